// Stand-in for an obfuscated UMP SDK form object (consent_sdk.k_2; not served), passed to consent listeners, and for the
// UMP calls that get it: the form is a plain dialog, needed until the user has closed it once (kept in its preferences).
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.game.click.ConsentDismissHandler;

import consentforms.FormLoadListener;

public class k_2 {
    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("consent_sdk", Context.MODE_PRIVATE);
    }

    /** ConsentInformation: whether a consent form is needed (until it has been closed once). */
    public static boolean isRequired(Context context) {
        return !store(context).getBoolean("formClosed", false);
    }

    /** UserMessagingPlatform.loadConsentForm: answers on the main looper with the form. */
    public static void load(Context context, FormLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormLoadSuccess(new k_2()));
    }

    /** ConsentForm.show: the plain dialog; its closing is stored, then reported with no error. */
    public void show(Activity activity, ConsentDismissHandler listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setPositiveButton(android.R.string.ok, null).create();
        dialog.setOnDismissListener(d -> {
            store(activity).edit().putBoolean("formClosed", true).apply();
            listener.onFormDismissed(null);
        });
        dialog.show();
    }
}
