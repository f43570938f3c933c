// Stand-in for Google Mobile Ads' AdView banner (obfuscated m1.h_2; AdMob is not served here): a load ends in the listener's onAdLoaded and shows a plain grey placeholder view.
package m1;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import ads.AdListener;

public class h_2 extends FrameLayout {
    private g adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean paused;
    private boolean destroyed;

    public h_2(Context context) {
        super(context);
    }

    public void setAdSize(g adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /** loadAd: the placeholder is put in place and the listener told, on the main thread. */
    public void b(f_2 request) {
        // The request and ad unit id are never used here: every load shows a grey view and reports
        // success, and no load fails as a real AdView's can.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            removeAllViews();
            View placeholder = new View(getContext());
            placeholder.setBackgroundColor(Color.LTGRAY);
            float density = getResources().getDisplayMetrics().density;
            int width = adSize != null ? (int) (adSize.width * density) : LayoutParams.MATCH_PARENT;
            int height = (int) ((adSize != null ? adSize.height : 50) * density);
            addView(placeholder, new LayoutParams(width, height));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void loadAd(f_2 request) {
        b(request);
    }

    /** destroy. */
    public void a() {
        destroyed = true;
        removeAllViews();
    }

    /** pause. */
    public void c() {
        // Only a flag is set, where a real AdView pauses the ad itself.
        paused = true;
    }

    /** resume. */
    public void d() {
        paused = false;
    }

    public void pause() {
        c();
    }

    public void resume() {
        d();
    }
}
