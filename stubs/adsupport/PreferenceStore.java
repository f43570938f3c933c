// Stand-in for a library internal: the AdMob disk cache's shared-preferences store (loaded on first use).
package adsupport;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public final Object lock = new Object();
    public Context context;
    public String name;
    public SharedPreferences.Editor editor;

    public void ensureLoaded() {
        synchronized (lock) {
            if (editor == null) {
                editor = context.getSharedPreferences(name, 0).edit();
            }
        }
    }
}
