// Stand-in for the internal G0.q_2 (obfuscated): the runnable that tells a font callback its request failed.
package G0;

import fonts.FontCallback;
import tasking.CallbackHolder;

public class q_2 implements Runnable {
    public final CallbackHolder holder;
    public final int reason;
    public final int kind;

    public q_2(CallbackHolder holder, int reason, int kind) {
        this.holder = holder;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public void run() {
        FontCallback callback = (FontCallback) holder.callback;
        if (callback != null) {
            callback.onFontRetrievalFailed(reason);
        }
    }
}
