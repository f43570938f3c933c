// Stand-in for Google Sign-In's GoogleSignInOptions (scopes and flags of a sign-in request), with the obfuscated member names the code reads.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class GoogleSignInOptions implements N1.b_2 {
    /** openid, asked for when an ID token is requested. */
    public static final Scope E = new Scope("openid");
    /** Games-lite scope, dropped when the full games scope is present. */
    public static final Scope F = new Scope("https://www.googleapis.com/auth/games_lite");
    /** Full games scope. */
    public static final Scope G = new Scope("https://www.googleapis.com/auth/games");
    /** Default options for Play Games sign-in. */
    public static final GoogleSignInOptions D = new GoogleSignInOptions(3, new ArrayList<>(java.util.Collections.singletonList(G)),
            null, false, false, false, null, null, new HashMap<>(), null);

    public final int version;
    /** Scopes. */
    public final ArrayList<Scope> t;
    /** Account asked for, or null. */
    public final Account u;
    /** ID token requested. */
    public final boolean v;
    /** Server auth code requested. */
    public final boolean w;
    /** Force code for refresh token. */
    public final boolean x;
    /** Server client id. */
    public final String y;
    /** Hosted domain. */
    public final String z;
    /** Extensions. */
    public final ArrayList<Object> A;
    /** Log session id. */
    public final String B;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, HashMap<Integer, Object> extensions, String logSessionId) {
        this.version = version;
        this.t = new ArrayList<>(scopes);
        this.u = account;
        this.v = idTokenRequested;
        this.w = serverAuthCodeRequested;
        this.x = forceCodeForRefreshToken;
        this.y = serverClientId;
        this.z = hostedDomain;
        this.A = new ArrayList<>(extensions.values());
        this.B = logSessionId;
    }

    /** Extensions list to map, keyed by position. */
    public static HashMap<Integer, Object> x(Collection<?> extensions) {
        HashMap<Integer, Object> map = new HashMap<>();
        if (extensions != null) {
            for (Object extension : extensions) {
                map.put(map.size(), extension);
            }
        }
        return map;
    }
}
