// Stand-in for a library internal: the AdMob string encoder used before a cache entry is Base64-encoded (prefixes the value with the given key);
// also starts intents for the SDK's debug menu.
package util;

public final class IntentLauncher {
    /** Starts the intent from the context (a new task when the context is no activity). */
    public static void launch(android.content.Context context, android.content.Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static String encode(String value, String key) {
        return key + value;
    }
}
