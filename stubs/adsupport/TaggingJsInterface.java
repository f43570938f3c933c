// Stand-in for a library internal: the AdMob tagging-library JavaScript interface (web view, click signals, click handler).
package adsupport;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.g6;
import com.google.android.gms.internal.ads.xt;

public class TaggingJsInterface {
    public WebView webView;
    public Context context;
    public xt clickSignals;
    public SignalAppender signalAppender;
    public ClickHandler clickHandler;

    public interface SignalAppender {
        Uri appendClickSignal(Uri uri, Context context, View view, Activity activity) throws g6;
    }

    public interface ClickHandler {
        void handleClick(String url, Object view, Object activity, Object extras);
    }
}
