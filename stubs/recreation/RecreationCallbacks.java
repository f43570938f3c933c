// Stand-in for a library internal: appcompat's activity-recreation lifecycle callbacks (which activity is being recreated and how far it got).
package recreation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object recreatingActivity;
    public boolean started;
    public boolean destroyed;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity == recreatingActivity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * This is empty in the stub, whereas appcompat here queues the stop of the recreating activity
     * once it has started and is not yet destroyed.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == recreatingActivity) {
            destroyed = true;
            recreatingActivity = null;
        }
    }
}
