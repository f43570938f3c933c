// Stand-in for a library internal (R8-merged): a linked value holder of a to-string helper, and the Play services update callback that dismisses its dialog.
package callbacks;

import android.app.Dialog;

public class ConsentCallback implements Runnable {
    public final int kind;
    public Object callback;
    public Object value;
    public ConsentCallback next;

    public ConsentCallback(int kind, boolean unused) {
        this.kind = kind;
    }

    public ConsentCallback(Object callback, Object value, int kind, boolean unused) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    /** Dismisses the dialog it holds, if any. */
    @Override
    public void run() {
        if (value instanceof Dialog && ((Dialog) value).isShowing()) {
            ((Dialog) value).dismiss();
        }
    }
}
