/*
 * Base activity for game screens that brings together banner and interstitial ads, Google sign-in,
 * and leaderboard and achievement calls. onCreate caches whether Play services are available and
 * builds the sign-in client. onResume re-enables touch and, when the "Google_play" preference is
 * set and no interactive sign-in is underway, runs a silent sign-in whose result goes to a
 * TaggedHolder. startSignIn launches the interactive flow through signInLauncher. Interstitials
 * take two steps: loadInterstitial requests one and sets the static
 * AdCounter.interstitialRequested flag, and showInterstitial shows it and clears the flag. The
 * score and achievement methods act only for a signed-in account and swallow exceptions.
 */
package app.games;

import C4.t_2;

import L1.l_2;
import L1.m_2;

import N1.o_2;

import O1.s_2;

import Q1.z_2;

import app.locale.LocaleWrapper;

import app.game.click.AdManager;

import library.version.TaggedHolder;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.ads.Ow;
import com.google.android.gms.internal.play_billing.AdCounter;

import j3.x_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import m1.h_2;

import m3.u0_2;

import r2.i_2;
import r2.p_2;

import renvitra.brain.games.R;

public abstract class BaseGameActivity extends FragmentActivity {
    /**
     * Rebuilt from the current signed-in account on each unlockAchievement or incrementAchievement
     * call; it is not reused between calls.
     */
    public k2.a_2 achievementsClient;
    /**
     * Created on the first loadBannerAd call that finds an ad container, and released in
     * onDestroy.
     */
    public h_2 adView;
    public RelativeLayout adContainer;
    /**
     * Stays null when Play services were unavailable in onCreate; onResume and startSignIn build
     * it again when needed.
     */
    public K1.a_2 signInClient;
    /**
     * Replaced on every submitScore call.
     */
    public k2.a_2 leaderboardsClient;
    /**
     * Created lazily by loadInterstitial and dropped in onDestroy.
     */
    public AdManager interstitialManager;
    /**
     * Cached once in onCreate and read by onResume; startSignIn checks availability again instead
     * of using this value.
     */
    public boolean playServicesAvailable;
    public SharedPreferences prefs;
    /**
     * Set by startSignIn; while it is true, onResume does not start a silent sign-in alongside the
     * interactive one.
     */
    public boolean signingIn;
    /**
     * Cleared by onBackPressed and set again by onResume; dispatchTouchEvent drops every touch
     * while it is false.
     */
    public boolean touchEnabled = true;
    /**
     * Registered as a field initializer, so the registration happens during construction, before
     * the activity is started, as registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> signInLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new SignInResultHandler(this));

    @Override
    public final void attachBaseContext(final Context base) {
        // The base context passes through u0_2.p and then LocaleWrapper.wrap before the superclass
        // stores it, so every later resource lookup uses the wrapped context.
        super.attachBaseContext(LocaleWrapper.wrap(u0_2.p(base)));

        // On API 25 and lower an empty override configuration is applied here, because
        // applyOverrideConfiguration only works before resources are first used.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            applyOverrideConfiguration(new Configuration());
        }
    }

    @Override
    public final boolean dispatchTouchEvent(final MotionEvent ev) {
        // While touchEnabled is false, this returns true without dispatching, which consumes the
        // event so no view receives it.
        return !touchEnabled || super.dispatchTouchEvent(ev);
    }

    public final void loadInterstitial() {
        try {
            // AdCounter.count is only logged here; this method does not change it.
            Log.d("zzzADSPedirIntertitial", "Juegos jugados: " + AdCounter.count);

            // AdCounter.interstitialRequested is a static flag shared by all activities, so only one interstitial is
            // requested until showInterstitial clears it after showing.
            if (!AdCounter.interstitialRequested) {
                // One manager is kept per activity and reused for later requests.
                if (interstitialManager == null) {
                    interstitialManager = new AdManager(this);
                }
                interstitialManager.b();

                // The flag is set only after b() returns; if it throws, the next call tries
                // again.
                AdCounter.interstitialRequested = true;
                Log.d("zzzADSPedirIntertitial", "Cargado interstitial");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The first call builds the banner and adds it to the layout; once a banner exists, later
     * calls only call d() on it.
     */
    public final void loadBannerAd() {
        if (this.adView != null) {
            this.adView.d();
        } else {
            // Layouts without an ad_container view get no banner, and adView stays null.
            this.adContainer = findViewById(R.id.ad_container);
            if (this.adContainer != null) {
                this.adView = new h_2(this.getApplicationContext());
                final Display display = (getWindowManager()).getDefaultDisplay();
                final DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                final float density = displayMetrics.density;
                // Before layout the banner's width is 0, so the full screen width in pixels is
                // used instead and then converted to dp. For example, 1080 px at density 2.625
                // gives (int) 411.43 = 411 dp.
                float adWidthPixels = this.adView.getWidth();
                if (adWidthPixels == 0)
                    adWidthPixels = displayMetrics.widthPixels;
                final int adWidth = (int) (adWidthPixels / density);
                this.adView.setAdSize(m1.g.a(this, adWidth));
                this.adView.setAdUnitId(this.getString(R.string.banner_app_id));

                this.adContainer.addView(this.adView);
                if (this.adView != null) {
                    this.interstitialManager.getClass();
                    // The request built with m1.e_2(3) is passed to the banner's b method, and a
                    // listener is attached after that.
                    final m1.e_2 builder = new m1.e_2(3);

                    this.adView.b(new m1.f_2(
                            builder));

                    this.adView.setAdListener(new AdLoadListener(0));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Touch is disabled only after super.onBackPressed returns, and stays disabled until the
        // next onResume.
        touchEnabled = false;

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These preferences are read later by onResume for the "Google_play" flag.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.playServicesAvailable = isPlayServicesAvailable();

        if (this.playServicesAvailable) {
            // Copy of the default sign-in options with the scope set adjusted
            GoogleSignInOptions signInOption = GoogleSignInOptions.D;
            new HashSet<>();
            new HashMap<>();
            z_2.h(signInOption);
            HashSet scopes = new HashSet<>(signInOption.t);
            HashMap extraOptions = GoogleSignInOptions.x(signInOption.A);
            // When scope G is in the set, scope F is removed.
            if (scopes.contains(GoogleSignInOptions.G)) {
                Scope overlappingScope = GoogleSignInOptions.F;
                if (scopes.contains(overlappingScope)) {
                    scopes.remove(overlappingScope);
                }
            }
            // Scope E is added only when flag v is set and either account u is null or the scope
            // set is not empty.
            if (signInOption.v && (signInOption.u == null || !scopes.isEmpty())) {
                scopes.add(GoogleSignInOptions.E);
            }
            // The rebuilt options keep every other field of D and take the adjusted scope list;
            // W1.a_2.m turns them into the client.
            signInClient = W1.a_2.m(this, new GoogleSignInOptions(3, new ArrayList<>(scopes), signInOption.u,
                    signInOption.v, signInOption.w, signInOption.x, signInOption.y, signInOption.z, extraOptions,
                    signInOption.B));

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared before a() is called, so the released banner has no listener
        // left to call back into this activity.
        if (this.adView != null) {
            this.adView.setAdListener(null);
            this.adView.a();
        }
        if (this.adContainer != null) {
            // Emptying the container removes the banner view from the layout being destroyed.
            this.adContainer.removeAllViews();

        }
        // Clearing the reference leaves the flag set, so a later showInterstitial from another
        // activity can still show the pending ad.
        if (interstitialManager != null) {
            // Only the reference is dropped; the static interstitial ad and the shared AdCounter.interstitialRequested flag
            // are kept.
            interstitialManager = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.adView != null) {
            // onResume does not undo this; loadBannerAd calls d() on a banner that already exists.
            this.adView.c();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // fallbackMode decides what happens when no saved result qualifies. If the client's f()
        // returns 3, it stays 1 and a failed result with Status(4) is returned at once. Any other
        // mode sets it to 0, and a real silent sign-in call is queued.
        int fallbackMode = 1;
        touchEnabled = true;

        if (this.playServicesAvailable) {
            // The preference defaults to false, so silent sign-in runs only after it has been set
            // to true.
            if (this.prefs.getBoolean("Google_play", false)) {
                if (!this.signingIn) {
                    final K1.a_2 silentSignInClient = this.signInClient;
                    // A missing client is built and the method returns, so the silent attempt
                    // waits for the next resume.
                    if (silentSignInClient == null) {
                        // Copy of the default sign-in options with the scope set adjusted
                        GoogleSignInOptions signInOption = GoogleSignInOptions.D;
                        new HashSet<>();
                        new HashMap<>();
                        z_2.h(signInOption);
                        HashSet scopes = new HashSet<>(signInOption.t);
                        HashMap extraOptions = GoogleSignInOptions.x(signInOption.A);
                        if (scopes.contains(GoogleSignInOptions.G)) {
                            Scope overlappingScope = GoogleSignInOptions.F;
                            if (scopes.contains(overlappingScope)) {
                                scopes.remove(overlappingScope);
                            }
                        }
                        if (signInOption.v && (signInOption.u == null || !scopes.isEmpty())) {
                            scopes.add(GoogleSignInOptions.E);
                        }
                        this.signInClient = W1.a_2.m(this, new GoogleSignInOptions(3, new ArrayList<>(scopes),
                                signInOption.u, signInOption.v, signInOption.w, signInOption.x, signInOption.y,
                                signInOption.z, extraOptions, signInOption.B));
                        return;
                    }
                    // Silent sign-in: a still valid saved result is reused before asking the service
                    s_2 apiClient = silentSignInClient.z;
                    Context context = silentSignInClient.s;
                    GoogleSignInOptions clientOptions = (GoogleSignInOptions) silentSignInClient.v;
                    if (silentSignInClient.f() != 3) {
                        fallbackMode = 0;
                    }
                    E.d logger = l_2.a;
                    logger.d("silentSignIn()");
                    logger.d("getEligibleSavedSignInResult()");
                    z_2.h(clientOptions);
                    m_2 signInStore = m_2.p(context);
                    GoogleSignInOptions savedOptions;
                    // The stored options are read while holding the shared store's lock, because
                    // m_2.p(context) hands back the same store to other callers.
                    synchronized (signInStore) {
                        savedOptions = (GoogleSignInOptions) signInStore.v;
                    }
                    K1.c_2 savedResult;
                    if (savedOptions != null) {
                        Account savedAccount = savedOptions.u;
                        Account requestedAccount = clientOptions.u;
                        // A saved result is reused only when all of these hold: the saved and
                        // requested accounts are equal, with two nulls counted as equal; the
                        // request's w flag is false; if the request sets v, the saved options also
                        // set v and z_2.l accepts both y values; and the saved scopes contain
                        // every requested scope.
                        if ((savedAccount == null ? requestedAccount == null : savedAccount.equals(requestedAccount))
                                && !clientOptions.w
                                && ((!clientOptions.v || savedOptions.v && z_2.l(clientOptions.y, savedOptions.y))
                                && new HashSet<>(new ArrayList(savedOptions.t))
                                        .containsAll(new HashSet<>(new ArrayList(clientOptions.t))))) {
                            GoogleSignInAccount account = m_2.p(context).r();
                            // z is compared in seconds and must be more than 300 seconds ahead of
                            // now. With z = 10000, a time of 9650 passes because 9650 < 9700,
                            // while 9750 fails, so the account is treated as stale.
                            if (account != null && System.currentTimeMillis() / 1000L < account.z - 300L) {
                                savedResult = new K1.c_2(account, Status.w);
                            } else {
                                savedResult = null;
                            }
                        } else {
                            savedResult = null;
                        }
                    } else {
                        savedResult = null;
                    }
                    O1.j_2 resultHolder;
                    // There are three outcomes: a saved result completes at once, fallback mode
                    // returns a ready failure, or a silent sign-in call is queued on apiClient.
                    if (savedResult != null) {
                        logger.d("Eligible saved sign in result found");
                        BasePendingResult result = new o_2(apiClient, 0);
                        result.a0(savedResult);
                        resultHolder = new O1.j_2(result);
                    } else if (fallbackMode != 0) {
                        K1.c_2 failedResult = new K1.c_2(null, new Status(4, null, null, null));
                        BasePendingResult result = new o_2(apiClient, 0);
                        result.a0(failedResult);
                        resultHolder = new O1.j_2(result);
                    } else {
                        logger.d("trySilentSignIn()");
                        L1.h_2 silentSignInCall = new L1.h_2(apiClient, context, clientOptions);
                        apiClient.b.c(0, silentSignInCall);
                        resultHolder = new O1.j_2(silentSignInCall);
                    }
                    // The pending result is converted with K1.a_2.C into the task taskSource. Its
                    // completion is handed to a TaggedHolder, tagged 11, that holds this activity.
                    K1.f_2 resultConverter = K1.a_2.C;
                    r2.h_2 taskSource = new r2.h_2();
                    Q1.r_2 completionListener = new Q1.r_2(resultHolder, taskSource, resultConverter);
                    resultHolder.c.W(completionListener);
                    taskSource.a.b(this, new TaggedHolder(11, this));
                }
            }
        }
    }

    /**
     * Only one path returns false. That happens when the first check returns a nonzero state
     * without throwing, or when, after an exception, the games package is enabled and googleApi.d
     * accepts the state. Every other outcome, including a disabled or unknown package, ends in
     * true.
     */
    public final boolean isPlayServicesAvailable() {
        try {
            return M1.e_2.d.c(this, M1.f_2.a) == 0;
        } catch (final Exception ignored) {

            try {
                final int state =
                        this.getPackageManager().getApplicationEnabledSetting("com.google.android.play" + ".games");
                if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED ||
                        state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
                    final M1.e_2 googleApi = M1.e_2.d;
                    final int servicesState = googleApi.c(this, M1.f_2.a);
                    if (servicesState == 0) {
                        return true;
                    } else if (googleApi.d(servicesState)) {
                        return false;
                    }
                }
            } catch (final IllegalArgumentException ignored2) {
            }
        }

        return true;
    }

    /**
     * Signed in means W1.a_2.p returns a non-null account for this context.
     */
    public final boolean isSignedIn() {
        return W1.a_2.p(this) != null;
    }

    /**
     * The flag is cleared only after the ad is shown. If the static ad is still null, the flag
     * stays set so a later call can show it once it has loaded.
     */
    public final void showInterstitial() {
        try {
            if (AdCounter.interstitialRequested) {
                AdManager manager = interstitialManager;
                x1.a_2 interstitialAd = AdManager.interstitialAd;
                if (interstitialAd != null) {
                    // The ad is shown on the activity held by the manager, which may differ from
                    // this one; without a manager here it is shown on this activity.
                    interstitialAd.b(manager != null ? (Activity) manager.target : this);

                    AdCounter.interstitialRequested = false;
                    return;
                }
                Log.d("zzzADS", "The interstitial ad wasn't ready yet.");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Needs a connected Wi-Fi, mobile or active network and a signed-in account. Otherwise the
     * user gets a toast or an error dialog, and nothing is requested.
     */
    public final void showLeaderboard(final String leaderboardID) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        final NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        final NetworkInfo active = connectivityManager.getActiveNetworkInfo();

        if (!((wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected()) || (active != null && active.isConnected()))) {
            Toast.makeText(this, this.getString(R.string.need_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.isSignedIn()) {
            GoogleSignInAccount account = W1.a_2.p(this);
            Objects.requireNonNull(account);
            // A new client is built from the current account on each call.
            N1.f_2 leaderboards = new k2.a_2(this, a2.d.a(account));
            k2.d.a("LeaderboardsClient",
                    "You are using the deprecated Play Games Services v1 SDK. We recommend that you migrate to games v2, see https://developer.android.com/games/pgs/android/migrate-to-v2.");
            k2.d.a("LeaderboardsClient",
                    "You are using the deprecated Play Games Services v1 SDK. We recommend that you migrate to games v2, see https://developer.android.com/games/pgs/android/migrate-to-v2.");
            k2.d.a("LeaderboardsClient",
                    "You are using the deprecated Play Games Services v1 SDK. We recommend that you migrate to games v2, see https://developer.android.com/games/pgs/android/migrate-to-v2.");
            // The call carries the leaderboard ID in x_2 and the code 6631. The returned task goes
            // to ActivityResultHandler through d with i_2.a.
            N2.e_2 callBuilder = N2.e_2.b();
            callBuilder.d = new x_2(leaderboardID);
            callBuilder.c = 6631;
            p_2 intentTask = leaderboards.d(0, callBuilder.a());
            ActivityResultHandler handler = new ActivityResultHandler(this);
            intentTask.d(i_2.a, handler);
        } else {
            this.showMessage(this.getString(R.string.error_signin));

        }
    }

    /**
     * Every message is shown under the error_competition title, whatever its text.
     */
    public final void showMessage(final String msg) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle(R.string.error_competition);
        // Setting Dialog Message
        alertDialog.setMessage(msg);
        // OK button
        alertDialog.setPositiveButton(R.string.ok, new DialogClickHandler(0));
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Does nothing when Play services are unavailable, and in that case signingIn is not set.
     */
    public final void startSignIn() {
        if (this.isPlayServicesAvailable()) {
            // This is set before launching, so the onResume that follows the sign-in screen skips
            // silent sign-in.
            this.signingIn = true;
            // Copy of the default sign-in options with the scope set adjusted
            GoogleSignInOptions signInOption = GoogleSignInOptions.D;
            new HashSet<>();
            new HashMap<>();
            z_2.h(signInOption);
            HashSet scopes = new HashSet<>(signInOption.t);
            HashMap extraOptions = GoogleSignInOptions.x(signInOption.A);
            if (scopes.contains(GoogleSignInOptions.G)) {
                Scope overlappingScope = GoogleSignInOptions.F;
                if (scopes.contains(overlappingScope)) {
                    scopes.remove(overlappingScope);
                }
            }
            if (signInOption.v && (signInOption.u == null || !scopes.isEmpty())) {
                scopes.add(GoogleSignInOptions.E);
            }
            // The client is rebuilt on every call and replaces any earlier one.
            this.signInClient = W1.a_2.m(this, new GoogleSignInOptions(3, new ArrayList<>(scopes), signInOption.u,
                    signInOption.v, signInOption.w, signInOption.x, signInOption.y, signInOption.z, extraOptions,
                    signInOption.B));

            // The sign-in intent depends on the implementation mode of the client
            N1.b_2 clientOptions = this.signInClient.v;
            Context context = this.signInClient.s;
            // The intent depends on f(). A mode of 3 gives an APPAUTH_SIGN_IN intent, 4 gives the
            // plain intent, and every other nonzero mode gives a NO_IMPL intent; a mode of 0
            // reaches throw null.
            int mode = this.signInClient.f();
            int modeIndex = mode - 1;
            if (mode == 0) {
                throw null;
            }
            Intent intent;
            if (modeIndex != 2) {
                if (modeIndex != 3) {
                    GoogleSignInOptions options = (GoogleSignInOptions) clientOptions;
                    l_2.a.d("getNoImplementationSignInIntent()");
                    intent = l_2.a(context, options);
                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                } else {
                    intent = l_2.a(context, (GoogleSignInOptions) clientOptions);
                }
            } else {
                GoogleSignInOptions options = (GoogleSignInOptions) clientOptions;
                l_2.a.d("getFallbackSignInIntent()");
                intent = l_2.a(context, options);
                intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
            }
            // The result of the launched screen is delivered to SignInResultHandler.
            this.signInLauncher.launch(intent);
        }
    }

    /**
     * Fire-and-forget. Without an account nothing happens, the task returned by d is not observed,
     * and any exception is swallowed.
     */
    public final void submitScore(final String leaderboardID, final long score) {
        try {
            if (W1.a_2.p(this.getApplicationContext()) != null) {
                GoogleSignInAccount account = W1.a_2.p(this.getApplicationContext());
                Objects.requireNonNull(account);
                this.leaderboardsClient = new k2.a_2(this, a2.d.a(account));
                k2.d.a("LeaderboardsClient",
                        "You are using the deprecated Play Games Services v1 SDK. We recommend that you migrate to games v2, see https://developer.android.com/games/pgs/android/migrate-to-v2.");
                N2.e_2 callBuilder = N2.e_2.b();
                // The score travels inside Ow together with the leaderboard ID, under the code
                // 6637.
                callBuilder.d = new Ow(leaderboardID, score);
                callBuilder.c = 6637;
                this.leaderboardsClient.d(1, callBuilder.a());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same account check and call pattern as submitScore, with the ID wrapped in t_2(3,
     * achievementID) under code 6605; the outcome is not observed.
     */
    public final void unlockAchievement(final String achievementID) {
        try {
            if (W1.a_2.p(this.getApplicationContext()) != null) {
                GoogleSignInAccount account = W1.a_2.p(this.getApplicationContext());
                Objects.requireNonNull(account);
                this.achievementsClient = new k2.a_2(this, a2.d.a(account));
                k2.d.a("AchievementsClient",
                        "You are using the deprecated Play Games Services v1 SDK. We recommend that you migrate to games v2, see https://developer.android.com/games/pgs/android/migrate-to-v2.");
                N2.e_2 callBuilder = N2.e_2.b();
                callBuilder.d = new t_2(3, achievementID);
                callBuilder.c = 6605;
                this.achievementsClient.d(1, callBuilder.a());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Follows the unlockAchievement pattern but sends D1.a_2(1, achievementID) under code 6607;
     * failures are swallowed.
     */
    public final void incrementAchievement(final String achievementID) {
        try {
            if (W1.a_2.p(this.getApplicationContext()) != null) {
                GoogleSignInAccount account = W1.a_2.p(this.getApplicationContext());
                Objects.requireNonNull(account);
                this.achievementsClient = new k2.a_2(this, a2.d.a(account));
                k2.d.a("AchievementsClient",
                        "You are using the deprecated Play Games Services v1 SDK. We recommend that you migrate to games v2, see https://developer.android.com/games/pgs/android/migrate-to-v2.");
                N2.e_2 callBuilder = N2.e_2.b();
                callBuilder.d = new D1.a_2(1, achievementID);
                callBuilder.c = 6607;
                this.achievementsClient.d(1, callBuilder.a());
            }
        } catch (Exception ignored) {
        }
    }
}
