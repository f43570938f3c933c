// Stand-in for Play services' GoogleApiActivity (the activity that starts a connection resolution); t is its obfuscated request-code constant.
package com.google.android.gms.common.api;

import android.app.Activity;

public class GoogleApiActivity extends Activity {
    public static final int t = 0;
}
