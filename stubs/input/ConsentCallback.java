// Stand-in for an emoji EditText helper (not served): the text field it serves.
package input;

import android.widget.EditText;

public class ConsentCallback {
    public final EditText text;

    public ConsentCallback(EditText text) {
        this.text = text;
    }
}
