// Stand-in for a library internal: Play services' availability checker (error resolution intents and dialogs).
package playservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import gmsapi.ConnectionResolver;
import gmsapi.HostFragment;
import gmsinternal.ErrorStrings;

/**
 * In this stub the context and tag arguments of getErrorResolutionIntent are ignored, and the
 * store link carries only the package id; Google Play services' own availability check also uses
 * them when it builds that intent.
 */
public class PlayServicesChecker {
    public static final String GMS_PACKAGE = "com.google.android.gms";

    /** Store page for a missing or outdated Play services, its settings page when disabled, else null. */
    public Intent getErrorResolutionIntent(int errorCode, Context context, String tag) {
        switch (errorCode) {
            case 1:
            case 2:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GMS_PACKAGE));
            case 3:
                return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + GMS_PACKAGE));
            default:
                return null;
        }
    }

    public void showErrorDialog(Activity activity, HostFragment fragment, int errorCode, ConnectionResolver resolver) {
        Intent resolution = getErrorResolutionIntent(errorCode, activity, "d");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(ErrorStrings.getMessage(activity, errorCode));
        if (resolution != null) {
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> fragment.startActivityForResult(resolution, 2));
        }
        showDialog(activity, builder.create(), "GooglePlayServicesErrorDialog", resolver);
    }

    public static void showDialog(Activity activity, AlertDialog dialog, String tag, ConnectionResolver resolver) {
        resolver.dialogTag = tag;
        dialog.show();
    }
}
