// Stand-in for Play Games' "leaderboard intent" call (obfuscated j3.x_2): the leaderboard id.
package j3;

public final class x_2 {
    public final String a;

    public x_2(String leaderboardId) {
        this.a = leaderboardId;
    }
}
