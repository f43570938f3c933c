/*
 * Wraps one object in value and lets the int type pick which of several roles the instance plays,
 * so each method casts value to what that role needs and fails with ClassCastException on a
 * mismatched pairing. The int constructor builds value itself, while the other constructors take
 * it from the caller or, for type 16, build an interceptor list. Reward callbacks work as a pair
 * on a game activity: onReady sets its reward flag and the later onDismissed reads it to resume
 * play or warn. Other methods forward to a wrapped ContentInfo, a consent flow, view inflation, an
 * AppSet service call and a games sign-in result.
 */
package library.version;

import accessibility.NodeInfo;
import accessibility.NodeProviderApi26;
import accessibility.NodeProviderBase;

import adlog.AdLog;

import adrequests.AdRequestBuilder;

import api.ApiClient;

import apis.ApiKey;

import app.game.click.FullScreenListener;
import app.game.click.TimeoutListener;

import handlers.MultiCallback;

import app.games.BaseGameActivity;
import app.games.DialogClickHandler;
import app.games.SignInCompleteListener;
import app.games.SignInResultHandler;

import appset.AppSetClient;
import appset.AppSetServiceProxy;

import banners.BannerHandle;

import callbacks.AdCallback;

import calls.CallBuilder;

import chain.ViewInterceptorChain;

import components.CollectorAdapter;
import components.Component;
import components.ComponentHandle;

import consent.ConsentCallback;

import consentforms.FormLoadListener;

import contentinfo.ContentInfoAccess;

import kotlin.coroutines.Continuation;

import di.scoped.ScopedProvider;
import di.scoped.ValueSource;

import flows.FlowSink;
import flows.FlowSource;

import gamesclient.GamesClient;

import gamesfeatures.GamesFeatures;

import gamesoptions.GamesOptions;

import handlers.Api28Impl;

import inflation.InterceptorRunner;
import inflation.ViewInterceptor;
import inflation.ViewRequest;
import inflation.ViewResult;

import interceptors.NetworkInterceptor;

import nativeads.MediaContentHolder;

import nullchecks.ParamChecks;

import parcelutil.ParcelHelper;

import remotecall.MainThreadExecutor;
import remotecall.RemoteCall;

import app.memory.callbacks.ObservationHolder;

import service.broker.BrokerClient;
import service.broker.BrokerRequest;
import service.broker.Checks;

import signin.PurchaseClient;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import tasks.CompletionEntry;
import tasks.CompletionListener;
import tasks.Task;
import tasks.TaskCompletion;
import tasks.TaskExecutors;

import kotlin.Unit;

import wrappers.WrappedObject;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContentInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.internal.ads.YB;
import com.google.android.gms.internal.ads.Z6;
import com.google.android.gms.internal.ads.ma;

import renvitra.brain.games.Matematicas.MathAgilidadMentalActivity;
import renvitra.brain.games.Matematicas.MathCalcu;
import renvitra.brain.games.Matematicas.MathNumRomanosActivity;
import renvitra.brain.games.Matematicas.MathSigno;
import renvitra.brain.games.Memoria.MemSimonActivity;
import renvitra.brain.games.Observacion.ObservacionDiferentColorActivity;
import renvitra.brain.games.Observacion.ObservacionEncontrarCartaActivity;
import renvitra.brain.games.Observacion.ObservationCuadradosActivity;
import renvitra.brain.games.R;
import renvitra.brain.games.SplashActivity;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Multi-purpose holder: {@link #type} selects the behaviour and {@link #value} holds the wrapped object.
 */


public class TaggedHolder implements YB, ContentInfoAccess, ValueSource, CompletionListener, RemoteCall, FormLoadListener,
        InterceptorRunner, FlowSource, FullScreenListener, TimeoutListener {

    public static volatile TaggedHolder cachedInstance;
    public static TaggedHolder defaultInstance;

    /**
     * Fixed at construction; toString, onDismissed, onLoaded, onFailedToShow, onTimeout and
     * onReady switch on it, and values they don't list fall to each switch's default branch.
     */
    public final int type;

    /**
     * Its runtime class must match the cast in whichever method is called; the (int, boolean)
     * constructor leaves it null, so it must be assigned before use.
     */
    public Object value;

    /**
     * Type 6 gets an asynchronous main-looper Handler, 9 a node provider built around this holder,
     * and any other value, for example 0, an empty HashSet, which is what getUnmodifiableSet casts
     * to.
     */
    public TaggedHolder(int type) {
        this.type = type;
        switch (type) {
            case 6:
                // asynchronous Handler on the main looper
                Looper mainLooper = Looper.getMainLooper();
                Handler firstCloseHandler;
                // From API 28 a factory creates the async Handler; older releases look up the
                // Handler(Looper, Callback, boolean) constructor by reflection and pass true as
                // the third argument.
                if (Build.VERSION.SDK_INT >= 28) {
                    firstCloseHandler = Api28Impl.createAsync(mainLooper);
                } else {
                    try {
                        firstCloseHandler = (Handler) Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException |
                             NoSuchMethodException e) {
                        // If that constructor is missing or inaccessible, construction degrades to
                        // a plain Handler on the main looper instead of failing.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        firstCloseHandler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // An exception thrown inside the constructor is rethrown unwrapped when it
                        // is a RuntimeException or Error; only a checked cause is wrapped in a
                        // RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }

                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }

                        throw new RuntimeException(cause);
                    }
                }
                value = firstCloseHandler;
                break;
            case 9:
                // API 26 and later get NodeProviderApi26, earlier releases NodeProviderBase; both
                // are constructed with this holder.
                if (Build.VERSION.SDK_INT >= 26) {
                    value = new NodeProviderApi26(this);
                } else {
                    value = new NodeProviderBase(this);
                }
                break;
            default:
                value = new HashSet();
        }
    }

    public TaggedHolder(int type, boolean z) {
        this.type = type;
    }

    /**
     * Stores the caller's object as is; it must fit the role, e.g. type 22 needs an AdCallback
     * whose target is a MathAgilidadMentalActivity, while 23 needs the MathCalcu activity itself.
     */
    public TaggedHolder(int type, Object holder) {
        this.type = type;
        this.value = holder;
    }

    /**
     * Always type 16. A NetworkInterceptor is appended after the caller's interceptors, so a
     * two-element list becomes three with it at index 2, and the list built here is never empty.
     */
    public TaggedHolder(List list) {
        super();
        this.type = 16;
        NetworkInterceptor networkInterceptor = new NetworkInterceptor();
        // Sized for the caller's list plus the appended interceptor; the caller's list is copied,
        // so changing it later doesn't alter the chain.
        ArrayList arrayList = new ArrayList(list.size() + 1);
        arrayList.addAll(list);
        arrayList.add(networkInterceptor);
        value = new ArrayList(arrayList);
    }

    /**
     * Type 8; requireNonNull rejects a null ContentInfo here, at construction, instead of at the
     * first accessor call.
     */
    public TaggedHolder(ContentInfo contentInfo) {
        this.type = 8;
        this.value = Objects.requireNonNull(contentInfo);
    }

    /**
     * getClip, getWrapped, getFlags and getSource all assume type 8 and read straight from the
     * wrapped ContentInfo; on any other type the cast fails.
     */
    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.value;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public String toString() {
        // Only type 8 gets custom text, embedding the ContentInfo's own toString; every other type
        // falls back to Object's default identity string.
        switch (this.type) {
            case 8:
                return "ContentInfoCompat{" + value + "}";
            default:
                return super.toString();
        }
    }

    public NodeInfo getPrimaryItem(int i2) {
        return null;
    }

    public NodeInfo getFallbackItem(int i2) {
        return null;
    }

    /**
     * Needs value to be the HashSet from the int constructor and locks on that set while wrapping
     * it; the returned view reflects later additions and throws UnsupportedOperationException if
     * modified.
     */
    public Set getUnmodifiableSet() {
        synchronized (this.value) {
            return Collections.unmodifiableSet((HashSet) this.value);
        }
    }

    public boolean handleCommand(int command, int flags, Bundle options) {
        return false;
    }

    /**
     * name and context go through ParamChecks first. With null attrs nothing is delegated and null
     * is returned; otherwise value must be a LayoutInflater.Factory2, which creates the view.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        ParamChecks.checkParam(name, "name");
        ParamChecks.checkParam(context, "context");
        if (attrs != null) {
            return ((LayoutInflater.Factory2) this.value).onCreateView(parent, name, context, attrs);
        }
        return null;
    }

    /**
     * Needs the interceptor list from the List constructor. Interceptor 0 is invoked here with a
     * chain created at index 1, so reaching later interceptors is left to that chain; an empty
     * list raises AssertionError before any indexing.
     */
    public ViewResult proceed(ViewRequest request) {
        ArrayList interceptors = (ArrayList) this.value;
        ParamChecks.checkParam(interceptors, "interceptors");
        if (interceptors.size() <= 0) {
            throw new AssertionError("no interceptors added to the chain");
        }
        ViewInterceptorChain chain = new ViewInterceptorChain(interceptors, 1, request);
        return ((ViewInterceptor) interceptors.get(0)).intercept(chain);
    }

    @Override
    public void onDismissed() {
        AlertDialog.Builder builder;
        // Mapping shared with onFailedToShow and onReady: 22 reaches MathAgilidadMentalActivity
        // through AdCallback.target, while 24, 26, 27 and any other type go through
        // MultiCallback.target to MathNumRomanosActivity, MemSimonActivity,
        // ObservacionDiferentColorActivity and ObservationCuadradosActivity. Every branch closes
        // the activity's dialog before testing the flag.
        switch (this.type) {
            case 22:
                MathAgilidadMentalActivity math = (MathAgilidadMentalActivity) ((AdCallback) this.value).target;
                math.loadingDialog.dismiss();
                // The flag read here is the one onReady sets to true; false means no reward
                // was earned, so a warning dialog is shown instead of resuming.
                if (!math.rewardEarned) {
                    builder = new AlertDialog.Builder(math);
                    builder.setTitle(R.string.dialog_warning_title);
                    builder.setMessage(R.string.ob_msg_reward_failed);
                    builder.setPositiveButton(R.string.ok_button, new DialogClickHandler(10));
                    builder.show();
                } else {
                    math.prepareRound();
                    // startTimer takes milliseconds, so a timeLimitSeconds of 30 becomes 30000.
                    math.startTimer(math.timeLimitSeconds * 1000);
                }
                break;
            case 24:
                MathNumRomanosActivity mathRom = (MathNumRomanosActivity) ((MultiCallback) this.value).target;
                mathRom.loadingDialog.dismiss();
                if (!mathRom.rewardEarned) {
                    builder = new AlertDialog.Builder(mathRom);
                    builder.setTitle(R.string.dialog_warning_title);
                    builder.setMessage(R.string.ob_msg_reward_failed);
                    builder.setPositiveButton(R.string.ok_button, new DialogClickHandler(13));
                    builder.show();
                } else {
                    mathRom.showGameLayout();
                    // timeLimit is refilled in milliseconds from initialTime before the
                    // argument-less startTimer runs; an initialTime of 45 gives 45000.
                    mathRom.timeLimit = mathRom.initialTime * 1000;
                    mathRom.startTimer();
                }
                break;
            case 26:
                MemSimonActivity memSimon = (MemSimonActivity) ((MultiCallback) this.value).target;
                memSimon.progressDialog.dismiss();
                if (!memSimon.bonificado) {
                    builder = new AlertDialog.Builder(memSimon);
                    builder.setTitle(R.string.dialog_warning_title);
                    builder.setMessage(R.string.ob_msg_reward_failed);
                    builder.setPositiveButton(R.string.ok_button, new DialogClickHandler(16));
                    builder.show();
                } else {
                    // A granted reward restarts the Simon round from scratch: screen reset, round
                    // and replay flags cleared, step and input index back to 0, and state 0.
                    memSimon.resetear_screen();
                    memSimon.roundComplete = false;
                    memSimon.replayFinished = false;
                    memSimon.currentStep = 0;
                    memSimon.inputIndex = 0;
                    memSimon.gameActivityState(0);
                    // new Handler() binds to the calling thread's looper; the ObservationHolder
                    // built with this holder runs 500 ms later.
                    memSimon.timerHandler = new Handler();
                    memSimon.timerHandler.postDelayed(new ObservationHolder(0, this), 500L);
                }
                break;
            case 27:
                ObservacionDiferentColorActivity colorNames = (ObservacionDiferentColorActivity) ((MultiCallback) this.value).target;
                colorNames.loadingDialog.dismiss();
                if (!colorNames.timeRewarded) {
                    builder = new AlertDialog.Builder(colorNames);
                    builder.setTitle(R.string.dialog_warning_title);
                    builder.setMessage(R.string.ob_msg_reward_failed);
                    builder.setPositiveButton(R.string.ok_button, new DialogClickHandler(17));
                    builder.show();
                } else {
                    colorNames.showGameBoard();
                    // playTime is reset to the full TIME_PLAY seconds in milliseconds, e.g. 20
                    // becomes 20000, before the countdown restarts.
                    colorNames.playTime = colorNames.TIME_PLAY * 1000;
                    colorNames.startCountdown();
                }
                break;
            default:
                ObservationCuadradosActivity observation = (ObservationCuadradosActivity) ((MultiCallback) this.value).target;
                observation.progressDialog.dismiss();
                if (!observation.adRewarded) {
                    builder = new AlertDialog.Builder(observation);
                    builder.setTitle(R.string.dialog_warning_title);
                    builder.setMessage(R.string.ob_msg_reward_failed);
                    builder.setPositiveButton(R.string.ok_button, new DialogClickHandler(20));
                    builder.show();
                } else {
                    // Each picked id string is itself a view id, and its paired view's id is the
                    // same digits prefixed with 55: for pick "12", view 12 is deselected and view
                    // 5512 goes back to the question image.
                    Iterator it =
                            observation.pickedIds.iterator();
                    while (it.hasNext()) {
                        String nr = (String) it.next();
                        ((ImageView) observation.findViewById(Integer.valueOf(nr).intValue())).setSelected(false);
                        ((ImageView) observation.findViewById(Integer.valueOf("55" + nr).intValue())).setImageResource(R.drawable.question);
                    }
                    // The selection is cleared after the loop, which still walks the old list, and
                    // before the end screen and new timer, so the next round starts with no picks.
                    observation.pickedIds = new ArrayList();
                    observation.pickCount = 0;
                    observation.showEndScreen();
                    observation.startTimer(observation.secondsPerRound * 1000);
                }
                break;
        }
    }

    /**
     * Value must be a ScopedProvider; each call wraps the provided Component in a new
     * ComponentHandle, so repeated calls return distinct handles.
     */
    @Override
    public Object get() {
        Component component = (Component) ((ScopedProvider) this.value).get();
        return new ComponentHandle(component);
    }

    @Override
    public Object collect(FlowSink d, Continuation c) {

        // The sink is wrapped in a CollectorAdapter before delegating to the ConsentCallback. A
        // suspended call returns the suspension marker so the caller suspends too; any finished
        // result is replaced by Unit.
        Object obj = ((ConsentCallback) this.value).collect(new CollectorAdapter(1, d), c);
        if (obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return obj;
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onLoaded() {
        // Here value is the activity itself, not a callback: 23 is MathCalcu, 25 MathSigno,
        // anything else ObservacionEncontrarCartaActivity. The dialog is closed, and unless
        // loading was cancelled a new AdCallback wrapping this holder, typed 24, 26 or 29
        // respectively, goes to interstitialManager.d.
        switch (this.type) {
            case 23:
                MathCalcu mathCalcu = (MathCalcu) this.value;
                mathCalcu.loadingDialog.dismiss();
                if (!mathCalcu.loadingCancelled) {
                    mathCalcu.interstitialManager.d(new AdCallback(24, this));
                }
                break;
            case 25:
                MathSigno mathSigno = (MathSigno) this.value;
                mathSigno.loadingDialog.dismiss();
                if (!mathSigno.loadingCancelled) {
                    mathSigno.interstitialManager.d(new AdCallback(26, this));
                }
                break;
            default:
                ObservacionEncontrarCartaActivity observacion = (ObservacionEncontrarCartaActivity) this.value;
                observacion.loadingDialog.dismiss();
                if (!observacion.adCancelled) {
                    observacion.interstitialManager.d(new AdCallback(29, this));
                }
                break;
        }
    }

    @Override
    public void onFailedToShow() {
        // Same activity mapping as onDismissed; the reward flag is neither read nor set, so this
        // path only reports the error with a long toast.
        switch (this.type) {
            case 22:
                MathAgilidadMentalActivity math = (MathAgilidadMentalActivity) ((AdCallback) this.value).target;
                math.loadingDialog.dismiss();
                Toast.makeText(math.getApplicationContext(), math.getString(R.string.ads_error), Toast.LENGTH_LONG).show();
                break;
            case 24:
                MathNumRomanosActivity mathRom = (MathNumRomanosActivity) ((MultiCallback) this.value).target;
                mathRom.loadingDialog.dismiss();
                Toast.makeText(mathRom.getApplicationContext(), mathRom.getString(R.string.ads_error), Toast.LENGTH_LONG).show();
                break;
            case 26:
                MemSimonActivity memSimon = (MemSimonActivity) ((MultiCallback) this.value).target;
                memSimon.progressDialog.dismiss();
                Toast.makeText(memSimon.getApplicationContext(), memSimon.getString(R.string.ads_error), Toast.LENGTH_LONG).show();
                break;
            case 27:
                ObservacionDiferentColorActivity colorName = (ObservacionDiferentColorActivity) ((MultiCallback) this.value).target;
                colorName.loadingDialog.dismiss();
                Toast.makeText(colorName.getApplicationContext(), colorName.getString(R.string.ads_error), Toast.LENGTH_LONG).show();
                break;
            default:
                ObservationCuadradosActivity observation = (ObservationCuadradosActivity) ((MultiCallback) this.value).target;
                observation.progressDialog.dismiss();
                Toast.makeText(observation.getApplicationContext(), observation.getString(R.string.ads_error), Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onTimeout() {
        // Same activity mapping as onLoaded. The dialog is null-checked here, unlike the other
        // callbacks, so a timeout before any dialog exists still shows the error toast.
        switch (this.type) {
            case 23:
                MathCalcu calParams = (MathCalcu) this.value;
                Dialog dialog = calParams.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(calParams.getApplicationContext(), calParams.getString(R.string.ads_error), Toast.LENGTH_LONG).show();
                break;
            case 25:
                MathSigno signo = (MathSigno) this.value;
                Dialog dialog2 = signo.loadingDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                Toast.makeText(signo.getApplicationContext(), signo.getString(R.string.ads_error), Toast.LENGTH_LONG).show();
                break;
            default:
                ObservacionEncontrarCartaActivity carta = (ObservacionEncontrarCartaActivity) this.value;
                Dialog dialog3 = carta.loadingDialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                }
                Toast.makeText(carta.getApplicationContext(), carta.getString(R.string.ads_error), Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public BannerHandle a_7() {
        // Value must be an AdRequestBuilder. The request uses the builder's own context, the
        // "BANNER" format, a fresh empty Bundle and null or zero for the rest; its response is
        // resolved and cast to BannerHandle.
        AdRequestBuilder requestBuilder = (AdRequestBuilder) this.value;
        return (BannerHandle) requestBuilder.buildRequest(requestBuilder.context, null, "BANNER", null, null, 0, null, new Bundle(),
                null).response.resolve();
    }

    @Override
    public void onConsentFormLoadSuccess(com.google.android.gms.internal.consent_sdk.k_2 form) {
        Log.d("zzzADS", "onConsentFormLoadSuccess");
        // The ConsentCallback's splashCallback is itself a TaggedHolder whose value is the
        // SplashActivity; when present, the splash is marked as showing consent and a non-null
        // countdown timer is cancelled.
        TaggedHolder obj = (TaggedHolder) ((ConsentCallback) this.value).splashCallback;
        if (obj != null) {
            Log.d("zzzADS", "mostrandoEEUUConsent");
            SplashActivity splash = (SplashActivity) obj.value;
            splash.consentShowing = true;
            CountDownTimer perdiste2 = splash.countDownTimer;
            if (perdiste2 != null) {
                perdiste2.cancel();
            }
        }
    }

    @Override
    public void onReady() {
        switch (this.type) {
            case 22:
                // Sets the flag that onDismissed reads to decide whether to resume the
                // game.
                MathAgilidadMentalActivity math = (MathAgilidadMentalActivity) ((AdCallback) this.value).target;
                math.rewardEarned = true;
                break;
            // Unlike 22, these types reach the activity through MultiCallback.target; each case
            // sets only a flag and leaves all UI work to onDismissed.
            case 24:
                MathNumRomanosActivity mathRom = (MathNumRomanosActivity) ((MultiCallback) this.value).target;
                mathRom.rewardEarned = true;
                break;
            case 26:
                MemSimonActivity memSimon = (MemSimonActivity) ((MultiCallback) this.value).target;
                memSimon.bonificado = true;
                break;
            case 27:
                ObservacionDiferentColorActivity colorName = (ObservacionDiferentColorActivity) ((MultiCallback) this.value).target;
                colorName.timeRewarded = true;
                break;
            default:
                ObservationCuadradosActivity observation = (ObservationCuadradosActivity) ((MultiCallback) this.value).target;
                observation.adRewarded = true;
                break;
        }
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // Value is the request to send and may be null. The parcel carries the proxy's interface
        // token, then 0 for no request or 1 followed by the request's own fields.
        try {
            BrokerClient client = (AppSetClient) obj;
            TaskCompletion completion = (TaskCompletion) obj2;
            Z6 proxy = (AppSetServiceProxy) client.getService();
            BrokerRequest request = (BrokerRequest) this.value;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.u);
            int flag = ParcelHelper.flag;
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // one-way call
                proxy.t.transact(1, parcel, null, 1);
            } finally {
                // The parcel is recycled even if transact throws, and the task result is set to
                // null only after transact has returned.
                parcel.recycle();
            }
            completion.setResult(null);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged through sneakyThrow instead of
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Forwards the scale type, wrapped in a WrappedObject, to the media content's delegate; a null
     * delegate or null scale type makes this a no-op, and a RemoteException is logged, not thrown.
     */
    public void setMediaViewScaleType(ImageView.ScaleType scaleType) {
        ma delegate = ((MediaContentHolder) this.value).delegate;
        if (delegate != null && scaleType != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                delegate.X1(new WrappedObject(scaleType));
            } catch (RemoteException e) {
                AdLog.error("Unable to call setMediaViewImageScaleType on delegate", e);
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        BaseGameActivity baseGame = (BaseGameActivity) this.value;
        // On success the account is null-checked before use; achievements and leaderboards each
        // get their own GamesClient for that account, and a separate client issues the player
        // read.
        if (task.isSuccessful()) {
            GoogleSignInAccount googleSignAccount = (GoogleSignInAccount) task.getResult();
            ApiKey apiKey = GamesOptions.API_KEY;
            Checks.checkNotNull(googleSignAccount, "GoogleSignInAccount must not be null");
            baseGame.achievementsClient = new GamesClient(baseGame, GamesOptions.forAccount(googleSignAccount));
            baseGame.leaderboardsClient = new GamesClient(baseGame, GamesOptions.forAccount(googleSignAccount));
            new GamesClient(baseGame, GamesOptions.forAccount(googleSignAccount));
            ApiClient gamesApi = new GamesClient(baseGame, GamesOptions.forAccount(googleSignAccount));
            CallBuilder callBuilder = CallBuilder.newBuilder();
            callBuilder.features = GamesFeatures.REQUIRED;
            callBuilder.methodKey = 6641;
            // The read requires GamesFeatures.REQUIRED with method key 6641, and its completion is
            // delivered to SignInCompleteListener on the main-thread executor.
            Task playerTask = gamesApi.doRead(0, callBuilder.build());
            SignInCompleteListener listener = new SignInCompleteListener(baseGame);
            MainThreadExecutor executor = TaskExecutors.MAIN;
            CompletionEntry entry = new CompletionEntry((Executor) executor, (CompletionListener) listener);
            // The entry joins the task's listener list before flushListeners is called, so it is
            // part of that flush.
            playerTask.listeners.add(entry);
            playerTask.flushListeners();
            return;
        }

        // On failure, a still-stored account has its access dropped.
        Log.d("SUPER BRAIN GAMES", "signInSilently(): failure", task.getException());

        if (baseGame.isSignedIn()) {
            PurchaseClient purchaseClient = baseGame.signInClient;
            if (purchaseClient != null) {
                purchaseClient.requestAccess().addListener(baseGame,
                        new SignInResultHandler(baseGame));
            }
        }
        // With the Google_play preference true or unset, startSignIn runs only if a network is
        // connected: Wi-Fi (type 1), then mobile (type 0), then the active network are tried, and
        // if none is connected the method returns without calling it.
        if (baseGame.prefs.getBoolean("Google_play", true)) {
            ConnectivityManager conectionManager = (ConnectivityManager) baseGame.getSystemService("connectivity");
            NetworkInfo wifiInfo = conectionManager.getNetworkInfo(1);
            if (wifiInfo == null || !wifiInfo.isConnected()) {
                NetworkInfo mobileInfo = conectionManager.getNetworkInfo(0);
                if (mobileInfo == null || !mobileInfo.isConnected()) {
                    NetworkInfo activeInfo = conectionManager.getActiveNetworkInfo();
                    if (activeInfo == null || !activeInfo.isConnected()) {
                        return;
                    }
                }
            }
            baseGame.startSignIn();
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged without any
        // checked-exception declaration; the RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }

}
