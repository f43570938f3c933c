// Stand-in for Play Games' games client under the app's readable name (the same client as k2.a_2).
package gamesclient;

import android.app.Activity;

import gamesoptions.GamesOptions;

public final class GamesClient extends k2.a_2 {
    public GamesClient(Activity activity, GamesOptions options) {
        super(activity, options);
    }
}
