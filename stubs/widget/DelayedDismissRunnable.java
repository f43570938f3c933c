// Stand-in for appcompat's ListPopupWindow runnable that its touch interceptor posts with a delay (not served):
// it closes the popup.
package widget;

public class DelayedDismissRunnable implements Runnable {
    public final PopupOverlay popup;

    public DelayedDismissRunnable(PopupOverlay popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.dismiss();
    }
}
