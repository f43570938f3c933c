// Stand-in for a library internal: the result of a view-inflation request (the view, possibly null, and its name).
package inflation;

import android.view.View;

public class ViewResult {
    public final View view;
    public final String name;

    public ViewResult(View view, String name) {
        this.view = view;
        this.name = name;
    }
}
