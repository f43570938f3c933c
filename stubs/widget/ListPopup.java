// Stand-in for appcompat's spinner drop-down popup (a ListPopupWindow with its adapter; not served).
package widget;

import android.content.Context;
import android.widget.ListAdapter;

public class ListPopup extends PopupOverlay {
    public ListAdapter adapter;

    public ListPopup(Context context) {
        super(context);
    }
}
