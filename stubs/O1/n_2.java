// Stand-in for Google Play services' main-thread executor (obfuscated O1.n_2).
package O1;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class n_2 implements Executor {

    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
