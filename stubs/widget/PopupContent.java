// Stand-in for the appcompat DropDownListView (not served): the list a popup shows.
package widget;

import android.content.Context;
import android.widget.ListView;

public class PopupContent extends ListView {
    public PopupContent(Context context) {
        super(context);
    }
}
