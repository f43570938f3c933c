// Stand-in for Firebase Analytics (not served here): the app only gets the instance; nothing is collected or sent.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        // The context is ignored here, unlike Firebase Analytics, which uses it to set up the
        // shared instance.
        return INSTANCE;
    }
}
