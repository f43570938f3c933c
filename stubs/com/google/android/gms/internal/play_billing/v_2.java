// Stand-in for the Play Billing internal v_2 (obfuscated): its log helper (h = warning).
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class v_2 {
    public static void h(String tag, String message) {
        Log.w(tag, message);
    }
}
