// Stand-in for appcompat's ListPopupWindow (not served): its popup window, the list it shows, its handler and
// the delayed runnable its touch interceptor posts.
package widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

public class PopupOverlay {
    public final PopupWindow popupWindow;

    public ListView listView;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final DelayedDismissRunnable dismissRunnable = new DelayedDismissRunnable(this);

    public PopupOverlay(Context context) {
        this.popupWindow = new PopupWindow(context);
    }

    /** Closes the popup and drops its list; a pending delayed dismiss is cancelled. */
    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        popupWindow.dismiss();
        popupWindow.setContentView(null);
        listView = null;
    }
}
