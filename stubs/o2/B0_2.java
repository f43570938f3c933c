// Stand-in for the internal o2.B0_2 (obfuscated): the delayed retry of trigger registration (b = run after a delay).
package o2;

import android.os.Handler;
import android.os.Looper;

public class B0_2 implements Runnable {
    public final L0_2 controller;
    public final l0_2 service;
    public final int kind;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public B0_2(L0_2 controller, l0_2 service, int kind) {
        this.controller = controller;
        this.service = service;
        this.kind = kind;
    }

    /** Replaces a pending run by one after delayMillis. */
    public void b(long delayMillis) {
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        service.y.y(controller::O);
    }
}
