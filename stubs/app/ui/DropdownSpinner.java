// Stand-in for the Material MaterialAutoCompleteTextView (not served): the selected-item colors its adapter reads,
// its list popup and the text of a chosen item.
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.AutoCompleteTextView;

public class DropdownSpinner extends AutoCompleteTextView {
    public int selectedItemColor;
    public ColorStateList selectedItemRippleColor;

    /** The drop-down list popup. */
    public final widget.PopupOverlay popup;

    public DropdownSpinner(Context context) {
        super(context);
        this.popup = new widget.PopupOverlay(context);
    }

    /** The text the field shows for a chosen item. */
    public static CharSequence textForItem(DropdownSpinner spinner, Object item) {
        return spinner.convertSelectionToString(item);
    }
}
