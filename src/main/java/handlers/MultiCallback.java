/*
 * Packs many unrelated callback roles into one class: the kind field picks the behaviour and
 * target holds the object each role works on, cast to the type that role expects. Game activities
 * use it for rewarded and interstitial ad events, layout code for child and parent bounds, menus
 * for close and sub-menu forwarding, and analytics code for consent maps, event filtering and
 * session timing. Profile install results and uncaught crashes also pass through it. Constructors
 * fix kind and target once, and a method called on an instance whose target has another type fails
 * on its cast, so each instance must only be registered for the roles its kind serves.
 */
package handlers;



import renvitra.brain.games.R;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.internal.ads.Sg;
import com.google.android.gms.internal.ads.wg;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.e2_2;

import crashes.CrashController;
import crashes.TaskUtils;
import crashes.UncaughtExceptionTask;

import renvitra.brain.games.Matematicas.MathNumRomanosActivity;
import renvitra.brain.games.Memoria.MemMemoriaInmediataActivity;
import renvitra.brain.games.Memoria.MemSimonActivity;
import renvitra.brain.games.Observacion.ObservacionDiferentColorActivity;
import renvitra.brain.games.Observacion.ObservacionEncontrarNumerosActivity;
import renvitra.brain.games.Observacion.ObservationCuadradosActivity;

import java.util.EnumMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import menu.MenuCallback;
import menu.MenuModel;
import menu.SubMenuModel;
import menuview.MenuItemListener;
import menuview.MenuOwner;

import library.version.TaggedHolder;
import callbacks.AdCallback;
import adview.AdClient;
import connector.Connector;
import connector.ConnectorImpl;
import app.games.DialogClickHandler;
import eventfilter.EventFilters;
import events.EventCallback;
import app.game.click.FullScreenListener;
import app.game.click.TimeoutListener;
import hooks.Hook;
import lists.FixedList;
import app.animation2.ClxComponent;
import tasks.OnSuccessListener;
import tasks.TaskImpl;
import tasks.TaskSource;
import text.TextViewHelper;
import time.Clock;

import analytics.AnalyticsComponent;
import analytics.AnalyticsController;
import analytics.AnalyticsLogger;
import analytics.AnalyticsScope;
import analytics.AnalyticsServiceImpl;
import analytics.ConsentSource;
import analytics.ConsentType;
import analytics.UriSourceStore;

import recycler.BoundsCallback;
import recycler.ItemLayoutParams;
import recycler.LayoutHelper;

/* loaded from: classes.dex */
public final class MultiCallback implements TimeoutListener, FullScreenListener, Hook, MenuCallback, MenuItemListener, EventCallback, OnSuccessListener, BoundsCallback, Sg {
    // Selects which behaviour this shared callback implements.
    public final int kind;
    /**
     * Holds the object each role acts on; its runtime type is set by the constructor and kind,
     * e.g. an EnumMap of consent sources for kind 17 or a game activity for the interstitial ad
     * kinds.
     */
    public final Object target;

    /**
     * Kind 17 copies the given consent sources into a fresh map keyed by ConsentType, so later
     * changes to the caller's map do not reach this instance; toString encodes this map.
     */
    public MultiCallback(EnumMap enumMap) {
        this.kind = 17;
        this.target = new EnumMap(ConsentType.class);
        ((EnumMap) this.target).putAll(enumMap);
    }

    /**
     * A game's rewarded-ad callbacks: target is the game (kinds 0, 2, 3 and 5, which load the ad)
     * or the load callback that showed it (kinds 1 and 4).
     */
    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds its own target from the kind alone: 23 gets a new TaskImpl, 27 a ConcurrentHashMap,
     * and any other kind an empty consent map that putStatus and setStatusFromCode fill.
     */
    public MultiCallback(int i) {
        this.kind = i;
        switch (i) {
            case 23:
                this.target = new TaskImpl();
                return;
            case 27:
                ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
                new AtomicInteger(0);
                this.target = concurrentHashMap;
                return;
            default:
                this.target = new EnumMap(ConsentType.class);
                return;
        }
    }

    @Override
    public int getParentEnd() {
        LayoutHelper layout = (LayoutHelper) this.target;
        // Right edge children may use: full width minus right padding, e.g. 400 - 16 = 384.
        return layout.width - layout.getPaddingRight();
    }

    @Override
    public int getChildStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        // Left edge of the child including its decoration inset and margin, e.g. left 100, inset
        // 8, margin 4 gives 88; the layout params must be ItemLayoutParams or the cast fails.
        return view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).insets.left - layoutParams.leftMargin;
    }

    /**
     * Completes the task of the TaskSource held by the ClxComponent target once the awaited work
     * succeeds.
     */
    @Override
    public void onSuccess(Object obj) {
        ((TaskSource) ((ClxComponent) this.target).target).task.complete();
    }

    @Override
    public void onResultReceived(int i, Object obj) {
        String str;
        // Maps a profile install result code to its name; code 9 and any unknown value get an
        // empty name but are still logged and stored.
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Codes 6, 7 and 8 are failures, logged as errors with obj as the cause, so for them obj
        // must be a Throwable or null; every other code is a debug line. The code is then set as
        // the receiver's result whichever branch ran.
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    /**
     * Kind 1 targets the immediate-memory screen; every other kind targets the find-numbers
     * screen. The flag set here is read later by onDismissed.
     */
    @Override
    public void onReady() {
        switch (this.kind) {
            case 1:
                ((MemMemoriaInmediataActivity) ((AdCallback) this.target).target).anuncioBonificado = true;
                return;
            default:
                ((ObservacionEncontrarNumerosActivity) ((ClxComponent) this.target).target).adRewarded = true;
                return;
        }
    }

    @Override
    public void onTimeout() {
        // Each ad kind closes its game's loading dialog if one exists and shows a load-error
        // toast; kind 0 is the Roman numerals game, 2 Simon, 3 the different-colour game and any
        // other kind the squares game.
        switch (this.kind) {
            case 0: {
                MathNumRomanosActivity activity = (MathNumRomanosActivity) this.target;
                Dialog dialog = activity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_loading_ad), Toast.LENGTH_LONG).show();
                return;
            }
            case 2: {
                MemSimonActivity activity = (MemSimonActivity) this.target;
                Dialog dialog = activity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_loading_ad), Toast.LENGTH_LONG).show();
                return;
            }
            case 3: {
                ObservacionDiferentColorActivity activity = (ObservacionDiferentColorActivity) this.target;
                Dialog dialog = activity.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_loading_ad), Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                ObservationCuadradosActivity activity = (ObservationCuadradosActivity) this.target;
                Dialog dialog = activity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_loading_ad), Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    @Override
    public View getChildAt(int i) {
        return ((LayoutHelper) this.target).getChildAt(i);
    }

    @Override
    public int getParentStart() {
        return ((LayoutHelper) this.target).getPaddingLeft();
    }

    /**
     * The ad is shown only while the activity is not paused. Unlike onTimeout, the loading
     * dialog is assumed to be non-null.
     */
    @Override
    public void onLoaded() {
        // The dialog is dismissed before the ad is requested so it never stays over it; the holder
        // passed to the interstitial manager wraps this callback with a tag that differs per game,
        // and kind 2 skips the ad when its cancel flag is set rather than a pause flag.
        switch (this.kind) {
            case 0: {
                MathNumRomanosActivity activity = (MathNumRomanosActivity) this.target;
                activity.loadingDialog.dismiss();
                if (!activity.pausado) {
                    activity.interstitialManager.d(new TaggedHolder(24, this));
                }
                return;
            }
            case 2: {
                MemSimonActivity activity = (MemSimonActivity) this.target;
                activity.progressDialog.dismiss();
                if (!activity.adCancelled) {
                    activity.interstitialManager.d(new TaggedHolder(26, this));
                }
                return;
            }
            case 3: {
                ObservacionDiferentColorActivity activity = (ObservacionDiferentColorActivity) this.target;
                activity.loadingDialog.dismiss();
                if (!activity.pausado) {
                    activity.interstitialManager.d(new TaggedHolder(27, this));
                }
                return;
            }
            default: {
                ObservationCuadradosActivity activity = (ObservationCuadradosActivity) this.target;
                activity.progressDialog.dismiss();
                if (!activity.paused) {
                    activity.interstitialManager.d(new TaggedHolder(29, this));
                }
                return;
            }
        }
    }

    @Override
    public int getChildEnd(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        // Mirror of getChildStart: right edge plus inset and margin, e.g. right 300, inset 8,
        // margin 4 gives 312.
        return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).insets.right + layoutParams.rightMargin;
    }

    @Override
    public void onEventLogged(Bundle bundle) {
        // Forwards the event to the connector's SDK as origin clx and name _ae unless that origin
        // or name is blocked, or the bundle carries any blocked parameter key.
        ConnectorImpl connector = (ConnectorImpl) (Connector) this.target;
        connector.getClass();
        if (!EventFilters.blockedOrigins.contains("clx") && !EventFilters.blockedEvents.contains("_ae")) {
            FixedList params = EventFilters.blockedParams;
            int size = params.size;
            int i = 0;
            boolean containsKey;
            // Scans the blocked keys in order and stops at the first one the bundle contains,
            // dropping the event; only after all keys pass, at once when size is 0, is _r set to 1
            // and the event sent.
            do {
                if (i >= size) {
                    bundle.putLong("_r", 1L);
                    com.google.android.gms.internal.measurement.l0_2 sdk = (com.google.android.gms.internal.measurement.l0_2) connector.sdk.instance;
                    sdk.b(new Y_2(sdk, "clx", "_ae", bundle, 1));
                    return;
                }
                containsKey = bundle.containsKey((String) params.get(i));
                i++;
            } while (!containsKey);
        }
    }

    @Override
    public void onDismissed() {
        // Runs when the rewarded ad closes: the wait dialog is dismissed first, then a missing
        // reward shows a not-available alert while a granted one resumes play.
        switch (this.kind) {
            case 1: {
                MemMemoriaInmediataActivity activity = (MemMemoriaInmediataActivity) ((AdCallback) this.target).target;
                activity.waitDialog.dismiss();
                if (!activity.anuncioBonificado) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.aviso);
                    builder.setMessage(R.string.msn_anuncio_no_disponible);
                    builder.setPositiveButton(R.string.aceptar, new DialogClickHandler(15));
                    builder.show();
                } else {
                    // Kind 1 resumes by preparing the round, hiding the watch-ad button and
                    // re-enabling input before the round starts.
                    activity.prepararRonda();
                    activity.btnVerAnuncioBonificado.setVisibility(View.INVISIBLE);
                    activity.setButtonsEnabled(true);
                    activity.iniciarRonda();
                }
                return;
            }
            default: {
                ObservacionEncontrarNumerosActivity activity = (ObservacionEncontrarNumerosActivity) ((ClxComponent) this.target).target;
                activity.progressDialog_video.dismiss();
                if (!activity.adRewarded) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.aviso);
                    builder.setMessage(R.string.msn_anuncio_no_disponible);
                    builder.setPositiveButton(R.string.aceptar, new DialogClickHandler(19));
                    builder.show();
                } else {
                    activity.showGameLayout();
                    // Restarts the timer with the bonus seconds converted to milliseconds, e.g.
                    // 15 s gives 15000, the length that keeps the score.
                    activity.timerDelay(activity.tiempoExtra * 1000);
                }
                return;
            }
        }
    }

    @Override
    public void r(String str, int i, String str2, boolean z) {
        // Ignores its arguments and acts only when the AdClient target holds an ad view.
        wg ad = ((AdClient) this.target).adView;
        if (ad != null) {
            ad.y0();
        }
    }

    @Override // menu.MenuCallback
    public void onCloseMenu(MenuModel menu, boolean z) {
        // Closing a sub-menu closes its whole root menu first; the owner's callback, if any, then
        // gets the original menu and flag.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parent.getRoot().close(false);
        }
        MenuCallback callback = ((MenuOwner) this.target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, z);
        }
    }

    @Override // menu.MenuCallback
    public boolean onOpenSubMenu(MenuModel menu) {
        MenuOwner owner = (MenuOwner) this.target;
        // The owner's own menu is refused with false; any other menu is treated as a SubMenuModel
        // whose item must be non-null, since getClass on null throws. False is also returned when
        // no callback is set.
        if (menu == owner.menu) {
            return false;
        }
        ((SubMenuModel) menu).item.getClass();
        owner.getClass();
        MenuCallback callback = owner.callback;
        if (callback != null) {
            return callback.onOpenSubMenu(menu);
        }
        return false;
    }

    @Override
    public void onFailedToShow() {
        // Same dialog cleanup as onDismissed but with an error toast and no look at the reward
        // flag, so play does not resume.
        switch (this.kind) {
            case 1: {
                MemMemoriaInmediataActivity activity = (MemMemoriaInmediataActivity) ((AdCallback) this.target).target;
                activity.waitDialog.dismiss();
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_loading_ad), Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                ObservacionEncontrarNumerosActivity activity = (ObservacionEncontrarNumerosActivity) ((ClxComponent) this.target).target;
                activity.progressDialog_video.dismiss();
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_loading_ad), Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    /**
     * Holds the controller's lock while the crash is handled, so crashes from several threads are
     * processed one after another. The time is taken before queueing, and the calling thread
     * blocks on the queued task; a timeout is logged as a failure to fetch settings, any other
     * error logged generally, and neither is rethrown.
     */
    public void handleUncaughtException(com.google.android.gms.internal.consent_sdk.c_2 settingsProvider, Thread thread, Throwable th) {
        CrashController controller = (CrashController) this.target;
        synchronized (controller) {
            String str = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", str, null);
            }
            e2_2.s();
            long currentTimeMillis = System.currentTimeMillis();
            TaskImpl task = controller.worker.queue.submit(new UncaughtExceptionTask(controller, currentTimeMillis, th, thread, settingsProvider));
            try {
                TaskUtils.await(task);
            } catch (TimeoutException unused) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    /**
     * True when the analytics logger's tag is loggable at debug level (3); the logger is checked
     * before use.
     */
    public boolean isLoggable() {
        AnalyticsLogger analyticsLogger = ((AnalyticsServiceImpl) this.target).logger;
        AnalyticsServiceImpl.checkLogger(analyticsLogger);
        return Log.isLoggable(analyticsLogger.getLogTag(), 3);
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Records where a consent type's status came from, replacing any earlier source for that type.
     */
    public void putStatus(ConsentType consentType, ConsentSource consentSource) {
        ((EnumMap) this.target).put(consentType, consentSource);
    }

    /**
     * Must run on the analytics worker thread and does nothing while the service is disabled. The
     * session id is the start time in whole seconds, e.g. 90500 ms gives 90; it is set as the _sid
     * user property, stored, sent in the _s event, and startNewSession is cleared so the next
     * check does not start it again.
     */
    public void startSession(long timeMillis) {
        AnalyticsComponent component = (AnalyticsComponent) this.target;
        component.checkOnWorkerThread();
        AnalyticsServiceImpl analyticsServiceImpl = (AnalyticsServiceImpl) component.service;
        if (analyticsServiceImpl.isEnabled()) {
            UriSourceStore uriSourceStore = analyticsServiceImpl.store;
            AnalyticsServiceImpl.checkStore(uriSourceStore);
            uriSourceStore.lastActivityTime.set(timeMillis);
            analyticsServiceImpl.clock.getClass();
            // Elapsed realtime feeds only the debug log; every session field uses the wall-clock
            // timeMillis passed in.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AnalyticsLogger analyticsLogger = analyticsServiceImpl.logger;
            AnalyticsServiceImpl.checkLogger(analyticsLogger);
            analyticsLogger.debug.logWithValue(elapsedRealtime, "Session started, time");
            long sessionSeconds = timeMillis / 1000;
            Long valueOf = Long.valueOf(sessionSeconds);
            AnalyticsController analyticsController = analyticsServiceImpl.controller;
            AnalyticsServiceImpl.checkController(analyticsController);
            analyticsController.setUserProperty(timeMillis, valueOf, "auto", "_sid");
            AnalyticsServiceImpl.checkStore(uriSourceStore);
            uriSourceStore.sessionId.set(sessionSeconds);
            uriSourceStore.startNewSession.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionSeconds);
            AnalyticsServiceImpl.checkController(analyticsController);
            analyticsController.logEvent(timeMillis, bundle, "auto", "_s");
            String referrer = uriSourceStore.firebaseReferrer.get();
            // A stored referrer, when non-empty, is reported in a separate _ssr event under _ffr.
            if (!TextUtils.isEmpty(referrer)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", referrer);
                AnalyticsServiceImpl.checkController(analyticsController);
                analyticsController.logEvent(timeMillis, bundle2, "auto", "_ssr");
            }
        }
    }

    /**
     * An expired session only marks a new one as due and resets the session state; the activity
     * time is updated either way, and a session starts whenever the due flag is set, including one
     * left set by checkForegroundSession.
     */
    public void checkSessionTimeout(long timeMillis) {
        AnalyticsComponent component = (AnalyticsComponent) this.target;
        component.checkOnWorkerThread();
        component.checkInitialized();
        AnalyticsServiceImpl analyticsServiceImpl = (AnalyticsServiceImpl) component.service;
        UriSourceStore uriSourceStore = analyticsServiceImpl.store;
        AnalyticsServiceImpl.checkStore(uriSourceStore);
        if (uriSourceStore.isSessionExpired(timeMillis)) {
            AnalyticsServiceImpl.checkStore(uriSourceStore);
            uriSourceStore.startNewSession.set(true);
            analyticsServiceImpl.getSessionState().reset();
        }
        AnalyticsServiceImpl.checkStore(uriSourceStore);
        uriSourceStore.lastActivityTime.set(timeMillis);
        if (uriSourceStore.startNewSession.get()) {
            startSession(timeMillis);
        }
    }

    /**
     * Detects expiry with the current wall-clock time; the new session is marked due either way
     * but started at once only when the process importance is 100, the platform's foreground
     * value, otherwise the flag waits for checkSessionTimeout.
     */
    public void checkForegroundSession() {
        AnalyticsComponent component = (AnalyticsComponent) this.target;
        component.checkOnWorkerThread();
        AnalyticsServiceImpl analyticsServiceImpl = (AnalyticsServiceImpl) component.service;
        UriSourceStore uriSourceStore = analyticsServiceImpl.store;
        AnalyticsServiceImpl.checkStore(uriSourceStore);
        Clock clock = analyticsServiceImpl.clock;
        clock.getClass();
        if (uriSourceStore.isSessionExpired(System.currentTimeMillis())) {
            AnalyticsServiceImpl.checkStore(uriSourceStore);
            uriSourceStore.startNewSession.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                AnalyticsLogger analyticsLogger = analyticsServiceImpl.logger;
                AnalyticsServiceImpl.checkLogger(analyticsLogger);
                analyticsLogger.debug.log("Detected application was in foreground");
                clock.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Translates a numeric source code: -30 is TCF, -20 and 0 both API, -10 MANIFEST, 30
     * INITIALIZATION and anything else UNSET, e.g. 5 stores UNSET.
     */
    public void setStatusFromCode(ConsentType consentType, int i) {
        ConsentSource consentSource;
        if (i != -30) {
            if (i != -20) {
                if (i == -10) {
                    consentSource = ConsentSource.MANIFEST;
                } else if (i != 0) {
                    consentSource = i != 30 ? ConsentSource.UNSET : ConsentSource.INITIALIZATION;
                } else {
                    consentSource = ConsentSource.API;
                }
            } else {
                consentSource = ConsentSource.API;
            }
        } else {
            consentSource = ConsentSource.TCF;
        }
        ((EnumMap) this.target).put(consentType, consentSource);
    }

    @Override
    public String toString() {
        // Kind 17 encodes the consent map as 1 followed by one code per ConsentType in enum order,
        // using UNSET's code for types never set; other kinds use the default Object text.
        switch (this.kind) {
            case 17:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource consentSource = (ConsentSource) ((EnumMap) this.target).get(consentType);
                    if (consentSource == null) {
                        consentSource = ConsentSource.UNSET;
                    }
                    sb.append(consentSource.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 11 wraps the text view in a new helper as its target.
     */
    public MultiCallback(TextView textView) {
        this.kind = 11;
        this.target = new TextViewHelper(textView);
    }

    /**
     * Kind 19 keeps the analytics service as its target.
     */
    public MultiCallback(AnalyticsScope scope, AnalyticsServiceImpl analyticsServiceImpl) {
        this.kind = 19;
        this.target = analyticsServiceImpl;
    }
}
