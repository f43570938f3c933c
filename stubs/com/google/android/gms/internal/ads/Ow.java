// Stand-in for Play Games' "submit score" call (obfuscated internal.ads.Ow): leaderboard id and score.
package com.google.android.gms.internal.ads;

public final class Ow {
    public final String a;
    public final long b;

    public Ow(String leaderboardId, long score) {
        this.a = leaderboardId;
        this.b = score;
    }
}
