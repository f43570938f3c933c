// Stand-in for Google Mobile Ads' InterstitialAd (obfuscated x1.a_2; AdMob is not served here): a = load (ends in the callback's d with the ad), b = show a plain full-screen placeholder.
package x1;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class a_2 {
    public final String adUnitId;

    protected a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Activity activity, String adUnitId, m1.f_2 request, G1.b_2 callback) {
        // The activity and request are ignored and loading always succeeds on the next main-thread
        // turn, unlike the real InterstitialAd.load, which fetches an ad and can report a load
        // failure.
        new Handler(Looper.getMainLooper()).post(() -> callback.d(new com.google.android.gms.internal.ads.Cb(adUnitId)));
    }

    /** Shows the ad. */
    public abstract void b(Activity activity);

    /**
     * Shows the plain full-screen placeholder of a full-screen ad: callback.e() once shown,
     * onClosed and then callback.a() when it is closed; callback.c() when there is no activity. For
     * an activity that is finishing it shows in AdActivity.
     */
    public static void showPlaceholder(Activity activity, m1.t_2 callback, Runnable onClosed) {
        if (activity == null) {
            if (callback != null) {
                callback.c(new X0.p_2(1, "The ad can not be shown: no activity."));
            }
            return;
        }
        if (activity.isFinishing()) {
            // as the real ad does, it shows in an activity of its own
            com.google.android.gms.ads.AdActivity.onClosed = () -> {
                if (onClosed != null) {
                    onClosed.run();
                }
                if (callback != null) {
                    callback.a();
                }
            };
            activity.startActivity(new android.content.Intent(activity, com.google.android.gms.ads.AdActivity.class));
            if (callback != null) {
                callback.e();
            }
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(d -> {
            if (onClosed != null) {
                onClosed.run();
            }
            if (callback != null) {
                callback.a();
            }
        });
        dialog.show();
        if (callback != null) {
            callback.e();
        }
    }
}
