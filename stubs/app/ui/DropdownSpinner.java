// Stand-in for the Material MaterialAutoCompleteTextView (not served): the selected-item colors its adapter reads.
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.AutoCompleteTextView;

public class DropdownSpinner extends AutoCompleteTextView {
    public int selectedItemColor;
    public ColorStateList selectedItemRippleColor;

    public DropdownSpinner(Context context) {
        super(context);
    }
}
