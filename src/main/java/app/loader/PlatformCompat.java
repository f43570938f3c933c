/*
 * Static wrappers, each around one platform call: a DelegateLastClassLoader over a dex path with
 * the given parent, showing an activity over the lock screen, a no-op text classifier for a
 * WebView, and an empty method.
 */
package app.loader;

import android.app.Activity;
import android.view.textclassifier.TextClassifier;
import android.webkit.WebView;

import dalvik.system.DelegateLastClassLoader;

public abstract class PlatformCompat {

    public static DelegateLastClassLoader createDelegateLoader(ClassLoader classLoader, String dexPath) {
        return new DelegateLastClassLoader(dexPath, classLoader);
    }

    public static void setShowOverLockscreen(final Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void disableTextClassifier(WebView webView) {
        webView.setTextClassifier(TextClassifier.NO_OP);
    }

    public static void noOp() {
        // Intentionally empty.
    }
}
