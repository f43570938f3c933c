// Stand-in for a library internal: the receiver told when Google Play services has been (re)installed; it runs its callback.
package gmsapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import callbacks.ConsentCallback;

public class UpdateReceiver extends BroadcastReceiver {
    public Context context;
    public final ConsentCallback callback;

    public UpdateReceiver(ConsentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data != null && "com.google.android.gms".equals(data.getSchemeSpecificPart())) {
            callback.run();
            synchronized (this) {
                if (this.context != null) {
                    this.context.unregisterReceiver(this);
                }
                this.context = null;
            }
        }
    }
}
