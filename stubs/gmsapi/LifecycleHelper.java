// Stand-in for a library internal: Play services' LifecycleCallback (the host fragment and its activity).
package gmsapi;

import android.app.Activity;

public class LifecycleHelper {
    public Object fragment;
    public Activity activity;

    public Activity getActivity() {
        return activity;
    }
}
