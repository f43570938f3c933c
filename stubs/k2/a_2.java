// Stand-in for Play Games' leaderboards/achievements client (obfuscated k2.a_2): keeps every call it is sent in `sent` (readable by tests); its intents open nothing real.
package k2;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2 extends N1.f_2 implements api.ApiClient {
    /**
     * Every call sent to the games service, oldest first: {method key, arguments...}. 6637 submit score
     * (leaderboard id, score), 6605 unlock (achievement id), 6607 increment (achievement id, steps),
     * 6630 all leaderboards, 6631 one leaderboard (id), 6601 achievements, 6641 current player.
     */
    public static final List<Object[]> sent = Collections.synchronizedList(new ArrayList<>());

    /** The best score each account has submitted to each leaderboard: "e-mail leaderboard id" -> score. */
    private static final Map<String, Long> best = new HashMap<>();

    public a_2(Activity activity, a2.d options) {
        super(activity, options);
    }

    @Override
    public r2.p_2 d(int mode, N2.e_2 call) {
        Object args = call.d;
        Object result = null;
        switch (call.c) {
            case 6637:
                com.google.android.gms.internal.ads.Ow score = (com.google.android.gms.internal.ads.Ow) args;
                sent.add(new Object[] {6637, score.a, score.b});
                // This keeps the larger score whatever the leaderboard's order, where the games
                // service also has leaderboards on which the lower score is best.
                best.merge(player() + " " + score.a, score.b, Math::max);
                break;
            case 6605:
                sent.add(new Object[] {6605, ((C4.t_2) args).t});
                break;
            case 6607:
                D1.a_2 increment = (D1.a_2) args;
                sent.add(new Object[] {6607, increment.b, increment.a});
                break;
            case 6631:
                String leaderboardId = ((j3.x_2) args).a;
                sent.add(new Object[] {6631, leaderboardId});
                result = new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
                break;
            case 6630:
                sent.add(new Object[] {6630});
                result = new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
                break;
            case 6601:
                sent.add(new Object[] {6601});
                result = new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
                break;
            case 6641:
                sent.add(new Object[] {6641});
                result = ((a2.d) v).account;
                break;
            default:
                sent.add(new Object[] {call.c, args});
                break;
        }
        // The task is already complete when it is returned, where a real games client's task
        // completes only after the service answers.
        r2.p_2 task = new r2.p_2();
        task.setResult(result);
        return task;
    }

    /** loadCurrentPlayerLeaderboardScore: the client's player's best submitted score on the leaderboard (a Long), or null when there is none. */
    public r2.p_2 loadCurrentPlayerLeaderboardScore(String leaderboardId) {
        r2.p_2 task = new r2.p_2();
        task.setResult(best.get(player() + " " + leaderboardId));
        return task;
    }

    private String player() {
        return ((a2.d) v).account == null ? null : ((a2.d) v).account.email;
    }

    @Override
    public tasks.Task doRead(int mode, N2.e_2 call) {
        return d(mode, call);
    }
}
