// Stand-in for a library internal: androidx HandlerCompat's API 28 helper (an asynchronous Handler).
package handlers;

import android.os.Handler;
import android.os.Looper;

public final class Api28Impl {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
