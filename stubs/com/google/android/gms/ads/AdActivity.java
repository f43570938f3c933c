// Stand-in for Google Mobile Ads' AdActivity: the plain full-screen placeholder of an ad shown for an activity that is finishing; a tap or back closes it.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public final class AdActivity extends Activity {
    /** What runs when the placeholder closes (set by the ad that starts it). */
    public static Runnable onClosed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View placeholder = new View(this);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setOnClickListener(v -> finish());
        setContentView(placeholder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runnable closed = onClosed;
        onClosed = null;
        if (closed != null) {
            closed.run();
        }
    }
}
