/*
 * Contract for choosing, or checking, a version number for a dex path.
 */
package app.loader;

import android.content.Context;

public interface VersionSelector {

    int selectVersion(Context context, String dexPath, boolean requireExperimentalApis);

    int checkVersion(Context context, String dexPath);
}
