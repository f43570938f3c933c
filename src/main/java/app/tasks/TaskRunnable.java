/*
 * Runs one of many unrelated small jobs chosen by the integer kind, each reading its inputs by
 * casting the payload objects first and second to the types that branch expects. A caller must
 * pair each kind with matching payload types, or the cast throws ClassCastException when the job
 * runs. The branches cover trigger registration results, activity recreation, ad signal queuing
 * and caching, draining of coroutine tasks, font and work callbacks, Play services connection and
 * error handling, billing timeouts, and game countdowns and sounds. The countdown branches post
 * follow-up work, and the draining branch may dispatch this same object again.
 */
package app.tasks;

import android.view.View;
import adlog.AdLog;

import adsupport.CacheWriteRequest;
import adsupport.DiskCache;
import adsupport.PreferenceStore;
import adsupport.SignalBundle;
import adsupport.SignalCollector;
import adsupport.TaggingJsInterface;

import analytics.AnalyticsController;
import analytics.AnalyticsLogger;
import analytics.AnalyticsServiceImpl;
import analytics.TriggerRecord;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;


import apiclient.ApiClient;

import billing.BillingResults;
import billing.ConsentInfo;
import billing.DetailsResult;

import app.billing.bridge.BridgeHandler;
import bridge.DescriptionBuilder;

import callbacks.ConsentCallback;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.internal.ads.Gt;
import com.google.android.gms.internal.ads.It;
import com.google.android.gms.internal.ads.Lm;
import com.google.android.gms.internal.ads.Z8;
import com.google.android.gms.internal.ads.d9;
import com.google.android.gms.internal.ads.g6;
import com.google.android.gms.internal.ads.nC;
import com.google.android.gms.internal.ads.xt;

import constraints.ConstraintWatcher;

import consumers.ValueConsumer;

import container.AppContainer;

import kotlin.coroutines.EmptyCoroutineContext;

import coroutines.ExceptionHandling;
import coroutines.TaskDispatcher;

import dispatch.BoundedDispatcher;

import fonts.FontCallback;

import futures.AppFlags;

import gmsapi.ApiConnection;
import gmsapi.ApiKey;
import gmsapi.ApiManager;
import gmsapi.ConnectionResolver;
import gmsapi.FailedConnection;
import gmsapi.HostFragment;
import gmsapi.LifecycleHelper;
import gmsapi.ServiceConnector;
import gmsapi.SignInHandler;
import gmsapi.UpdateReceiver;

import service.broker.AccountAccessorProxy;
import service.broker.AccountAccessor;
import service.broker.AccountAccessorStub;
import service.broker.Checks;
import gmsinternal.ErrorStrings;

import renvitra.brain.games.R;
import renvitra.brain.games.Logica.LogicCodigoSecretoActivity;
import renvitra.brain.games.Logica.LogicPanelOcultoActivity;
import renvitra.brain.games.Logica.LogicPuzzleBinaryActivity;
import renvitra.brain.games.Logica.LogicSudokuActivity;
import renvitra.brain.games.Matematicas.MathCalcu;
import renvitra.brain.games.Matematicas.MathSigno;
import renvitra.brain.games.Memoria.MemMemoriaInmediataActivity;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import callbacks.AdCallback;

import app.animation.MediaCompletionListener;

import org.json.JSONException;
import org.json.JSONObject;

import parcelable.FlagRegistry;
import parcelable.ScoreRecord;

import connection.ConnectionResult;
import playservices.PlayServicesChecker;
import playservices.PlayServicesUtil;

import recreation.ActivityRestarter;
import recreation.RecreationCallbacks;

import scheduling.WorkScheduleTracker;

import tasking.CallbackHolder;
import tasking.SerialExecutor;

import text.Strings;

import trackers.ConstraintTracker;

import util.IntentLauncher;

import app.game.click.TypewriterTextView;

import tasks.ActivityHolder;
import work.WorkLogger;

import workdata.WorkEntry;

public final class TaskRunnable implements Runnable {

    /**
     * Selects which branch of run executes; a kind without its own case, such as 12 or 16, runs
     * the default countdown branch.
     */
    public final int kind;
    /**
     * Not final because the task-draining branch (kind 7) replaces it with each next task, so a
     * later dispatch of this object resumes at the right task.
     */
    public Object first;
    public final Object second;


    public TaskRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Takes the two payloads in reverse order and ignores the boolean: the second argument becomes
     * first and the first becomes second.
     */
    public TaskRunnable(Object secondOuter, Object firstOuter, int kind, boolean unused) {
        this(firstOuter, kind, secondOuter);
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Kind 0 expects an ExecutingFuture in first and a BridgeHandler in second.
                ExecutingFuture future = (ExecutingFuture) first;
                BridgeHandler handler = (BridgeHandler) second;
                // Any failure from AppFlags.getDone ends the branch after it is handed to
                // onTriggerFailure, so the success steps below run only when that call returns
                // normally; an ExecutionException is unwrapped to its cause first.
                try {
                    AppFlags.getDone(future);
                } catch (ExecutionException execException) {
                    handler.onTriggerFailure(execException.getCause());
                    return;
                } catch (RuntimeException runtimeException) {
                    handler.onTriggerFailure(runtimeException);
                    return;
                } catch (Error error) {
                    handler.onTriggerFailure(error);
                    return;
                }

                // On success the controller is checked to be on its worker thread and the handler
                // saves its URI sources. Registration is then marked finished with state 1 before
                // the verbose log and the request for the next trigger.
                final AnalyticsController analyticsController = (AnalyticsController) handler.secondary;
                analyticsController.checkOnWorkerThread();
                handler.persistUriSources();
                analyticsController.registrationInProgress = false;
                analyticsController.registrationState = 1;

                final AnalyticsServiceImpl service = (AnalyticsServiceImpl) analyticsController.service;
                AnalyticsLogger logger = service.logger;
                // checkInitialized is called on the logger before its verbose channel is used.
                AnalyticsServiceImpl.checkInitialized(logger);
                logger.verbose.log(((TriggerRecord) handler.primary).uri, "Successfully registered trigger URI");
                analyticsController.registerNextTrigger();
                return;
            }

            case 1: {
                // Kind 1 records second as the activity being recreated on the callbacks object.
                RecreationCallbacks callbacks = (RecreationCallbacks) this.first;
                callbacks.recreatingActivity = this.second;
                return;
            }

            // Kind 2 detaches the recreation callbacks in second from the Application in first.
            case 2: {
                ((Application) this.first).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.second);
                return;
            }

            case 3: {
                Object obj = second;
                Object photoItem = first;
                try {
                    // Prefers the stop method that takes a reason string and falls back to the
                    // two-argument one when that method is null; both are invoked on first with
                    // second and false.
                    Method method = ActivityRestarter.performStopWithReason;
                    if (method != null) {
                        method.invoke(photoItem, obj, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRestarter.performStop.invoke(photoItem, obj, Boolean.FALSE);
                    }
                } catch (RuntimeException exception) {
                    // Only a RuntimeException of exactly that class whose message starts with
                    // "Unable to stop" is rethrown; any other RuntimeException is dropped without
                    // logging.
                    if (exception.getClass() == RuntimeException.class) {
                        if (exception.getMessage() != null && exception.getMessage().startsWith("Unable to stop")) {
                            throw exception;
                        }
                    }
                } catch (Throwable exception) {
                    // Other throwables are only logged. Method.invoke wraps anything thrown by the
                    // invoked method in InvocationTargetException, which is not a
                    // RuntimeException, so those exceptions land here.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", exception);
                }
                return;
            }

            case 4: {
                SignalCollector collector = (SignalCollector) this.first;
                // Only element 0 of the array in second is read, so the array must have at least
                // one element; a null element leaves the queue unchanged.
                Lm lm = ((Lm[]) second)[0];
                if (lm != null) {
                    It queue = collector.queue;
                    nC entry = Gt.d(lm);
                    // The converted entry goes to the front of the queue's deque while the queue's
                    // monitor is held, placing it ahead of entries already waiting.
                    synchronized (queue) {
                        queue.a.addFirst(entry);
                    }
                }
                return;
            }

            case 5: {
                // Kind 5 writes a signal bundle to the disk cache; see writeCacheEntry.
                this.writeCacheEntry();
                return;
            }

            case 6: {
                TaggingJsInterface jsInterface = (TaggingJsInterface) this.first;
                String str = (String) second;
                WebView webView = jsInterface.webView;
                Context context = jsInterface.context;
                // The URL string in second is parsed first; if appending a click signal fails, uri
                // keeps this parsed value and the click still goes through.
                Uri uri = Uri.parse(str);
                try {
                    Z8 flag = d9.Mc;
                    // When the flag is on, the clickSignals object is used if set and the signal
                    // appender otherwise; when the flag is off, the signal appender is always
                    // used.
                    if ((Boolean) FlagRegistry.instance.flags.get(flag)) {
                        xt clickSignals = jsInterface.clickSignals;
                        if (clickSignals != null) {
                            uri = clickSignals.a(uri, context, webView, null);
                        } else {
                            uri = jsInterface.signalAppender.appendClickSignal(uri, context, webView, null);
                        }
                    } else {
                        uri = jsInterface.signalAppender.appendClickSignal(uri, context, webView, null);
                    }
                } catch (g6 signalError) {
                    // A g6 failure is logged and sent to the crash reporter under the recordClick
                    // label rather than aborting the click.
                    AdLog.warn("Failed to append the click signal to URL: ", signalError);
                    AppContainer.instance.crashReporter.report("TaggingLibraryJsInterface.recordClick", signalError);
                }
                // The click handler gets the final URI as a string, with its remaining arguments
                // null.
                jsInterface.clickHandler.handleClick(uri.toString(), null, null, null);
                return;
            }

            case 7: {
                // Kind 7 runs the task in first, then keeps pulling tasks from the bounded
                // dispatcher in second until nextTask returns null.
                BoundedDispatcher limited = (BoundedDispatcher) second;
                TaskDispatcher dispatcher = limited.dispatcher;
                int runCount = 0;
                while (true) {
                    try {
                        ((Runnable) first).run();
                    } catch (Throwable th) {
                        // A throwing task goes to the coroutine exception handler, so the loop
                        // carries on with the next task.
                        ExceptionHandling.handle(EmptyCoroutineContext.INSTANCE, th);
                    }
                    Runnable next = limited.nextTask();
                    if (next == null) return;
                    first = next;
                    // After 16 tasks, hand the rest back to the dispatcher if it wants to dispatch
                    if (++runCount >= 16 && dispatcher.needsDispatch(limited)) {
                        dispatcher.dispatch(limited, this);
                        return;
                    }
                }
            }

            case 8: {
                CallbackHolder holder = (CallbackHolder) first;
                Typeface typeface = (Typeface) second;
                // The font callback is optional; when the holder has none, the typeface is
                // dropped.
                FontCallback callback = (FontCallback) holder.callback;
                if (callback != null) {
                    callback.onFontRetrieved(typeface);
                }
                return;
            }

            // Kind 9 hands second to the consumer in first.
            case 9: {
                ((ValueConsumer) first).accept(second);
                return;
            }

            case 10: {
                // Kind 10 logs the work id, then passes the entry to the tracker's scheduler.
                WorkLogger logger = WorkLogger.get();
                String tag = WorkScheduleTracker.TAG;
                WorkEntry entry = (WorkEntry) first;
                logger.debug(tag, Strings.concat("Scheduling work ", entry.id));
                ((WorkScheduleTracker) second).scheduler.schedule(entry);
                return;
            }

            case 11: {
                ConnectionResult connectionResult = (ConnectionResult) first;
                ServiceConnector connector = (ServiceConnector) second;
                ApiClient client = (ApiClient) connector.client;
                // The connection is looked up by the connector's API key; if none is registered,
                // the result is ignored.
                ApiConnection connection = (ApiConnection) ((ApiManager) connector.manager).connections.get((ApiKey) connector.apiKey);
                if (connection != null) {
                    // Error code 0 marks the connector connected and fetches the remote service;
                    // any other code is passed to onConnectionFailed unchanged.
                    if (connectionResult.errorCode == 0) {
                        connector.connected = true;
                        // Clients that need sign-in use the stored account accessor and scopes,
                        // and fetch nothing while no accessor is set; other clients fetch with no
                        // accessor and their own scopes.
                        if (client.requiresSignIn()) {
                            if (connector.connected) {
                                AccountAccessor accessor = (AccountAccessor) connector.accountAccessor;
                                if (accessor != null) {
                                    client.getRemoteService(accessor, (Set) connector.scopes);
                                }
                            }
                        } else {
                            try {
                                client.getRemoteService(null, client.getScopes());
                            } catch (SecurityException securityException) {
                                // A SecurityException from the broker disconnects the client and
                                // reports a new result with code 10 to the connection.
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", securityException);
                                client.disconnect("Failed to get service from broker.");
                                connection.onConnectionFailed(new ConnectionResult(10, null, null), null);
                            }
                        }
                    } else {
                        connection.onConnectionFailed(connectionResult, null);
                    }
                }
                return;
            }

            case 13: {
                // Kind 13 expects a FailedConnection in first and a ConnectionResolver in second.
                this.showPlayServicesError();
                return;
            }

            case 14: {
                ArrayList arrayList = (ArrayList) first;
                // The size is read once before the loop, and each watcher in the list receives the
                // state.
                int numberOfMatches = arrayList.size();
                int index = 0;
                while (index < numberOfMatches) {
                    Object obj = arrayList.get(index);
                    index++;
                    ConstraintWatcher watcher = (ConstraintWatcher) obj;
                    // Each watcher stores the tracker's current state as its value, then passes it
                    // to its listener.
                    Object state = watcher.currentValue = ((ConstraintTracker) second).state;
                    watcher.notifyListener(watcher.listener, state);
                }
                return;
            }

            case 15: {
                SerialExecutor syncQueue = (SerialExecutor) first;
                // The finally block makes the serial executor move on to its next task even when
                // this task throws.
                try {
                    ((Runnable) second).run();
                } finally {
                    syncQueue.scheduleNext();
                }
                return;
            }

            // Kinds 17, 20 and 21 report a service timeout. Each logs the failure through the
            // ConsentInfo and answers the callback in second with SERVICE_TIMEOUT; 20 and 21 also
            // pass the u_2.w value.
            case 17: {
                ((ConsentInfo) first).logFailure(24, 3, BillingResults.SERVICE_TIMEOUT);
                ((AdCallback) second).onAcknowledgePurchaseResponse(BillingResults.SERVICE_TIMEOUT);
                return;
            }

            case 18: {
                ConsentInfo consentInfo = (ConsentInfo) first;
                X0.f_2 outcome = (X0.f_2) second;
                // Kind 18 passes the outcome in second to handlePurchaseResult only when the
                // broadcast manager has a listener; otherwise it logs that none is set.
                BridgeHandler listener = (BridgeHandler) consentInfo.broadcastManager.listener;
                if (listener != null) {
                    listener.getClass();
                    BridgeHandler.handlePurchaseResult(outcome, null);
                    return;
                } else {
                    com.google.android.gms.internal.play_billing.v_2.h("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            }

            case 19: {
                Future future = (Future) first;
                // Kind 19 acts as a timeout watchdog: a future that is already done or cancelled
                // is left alone.
                if (future.isDone() || future.isCancelled()) {
                    return;
                }
                Runnable onTimeout = (Runnable) second;
                // Otherwise the future is cancelled with interruption allowed, the timeout is
                // logged, and the optional callback in second runs.
                future.cancel(true);
                com.google.android.gms.internal.play_billing.v_2.h("BillingClient", "Async task is taking too long, cancel it!");
                if (onTimeout != null) {
                    onTimeout.run();
                }
                return;
            }

            case 20: {
                ((ConsentInfo) first).logFailure(24, 7, BillingResults.SERVICE_TIMEOUT);
                com.google.android.gms.internal.play_billing.p_2 emptyList = com.google.android.gms.internal.play_billing.r_2.t;
                ((CallbackHolder) second).deliverDetails(BillingResults.SERVICE_TIMEOUT,
                        new DetailsResult(com.google.android.gms.internal.play_billing.u_2.w));
                return;
            }

            case 21: {
                ((ConsentInfo) first).logFailure(24, 9, BillingResults.SERVICE_TIMEOUT);
                com.google.android.gms.internal.play_billing.p_2 emptyList = com.google.android.gms.internal.play_billing.r_2.t;
                ((CallbackHolder) second).deliverPurchases(BillingResults.SERVICE_TIMEOUT,
                        com.google.android.gms.internal.play_billing.u_2.w);
                return;
            }

            case 22: {
                // Kind 22 and the other countdown kinds (24, 27, 28 and default) decrement the
                // activity's counter, show the new value in the TextView in first, animate it, and
                // post an ActivityHolder holding this runnable 1800 ms later. Example: a counter
                // at 3 becomes and shows 2.
                LogicCodigoSecretoActivity logicCodigoSecretoActivity = (LogicCodigoSecretoActivity) second;
                int i = logicCodigoSecretoActivity.testCountdown - 1;
                logicCodigoSecretoActivity.testCountdown = i;
                TextView textView = (TextView) first;
                textView.setText(String.valueOf(i));
                textView.startAnimation(logicCodigoSecretoActivity.enlargeAnimation);
                // new Handler() binds to the calling thread's Looper, so this branch must run on a
                // thread that has one, such as the main thread.
                new Handler().postDelayed(new ActivityHolder(14, this), 1800);
                return;
            }

            case 23: {
                LogicCodigoSecretoActivity logicCodigoSecretoActivity2 = (LogicCodigoSecretoActivity) second;
                // The sound plays only when the activity is not paused and sound is on; the wait
                // text is animated either way.
                if (!logicCodigoSecretoActivity2.paused && logicCodigoSecretoActivity2.soundEnabled) {
                    // the code was found: the win sound
                    LogicCodigoSecretoActivity.playSound(logicCodigoSecretoActivity2, 3);
                }
                ((TypewriterTextView) first).animateText(logicCodigoSecretoActivity2.getString(R.string.memorice_wait));
                return;
            }

            case 24: {
                LogicPanelOcultoActivity logicPanelOcultoActivity = (LogicPanelOcultoActivity) second;
                int i = logicPanelOcultoActivity.cuentaAtrasTest - 1;
                logicPanelOcultoActivity.cuentaAtrasTest = i;
                TextView mTextField = (TextView) first;
                mTextField.setText(String.valueOf(i));
                mTextField.startAnimation(logicPanelOcultoActivity.animZoomContador);
                // Same countdown steps as kind 22, using this activity's counter and zoom
                // animation with holder kind 16.
                new Handler().postDelayed(new ActivityHolder(16, this), 1800);
                return;
            }

            case 25: {
                LogicPuzzleBinaryActivity logicPuzzleBinaryActivity = (LogicPuzzleBinaryActivity) second;
                // MediaPlayer.create can return null, so playback is guarded; any exception is
                // swallowed so the wait text is still animated.
                if (logicPuzzleBinaryActivity.soundPuzzle) {
                    try {
                        MediaPlayer player = MediaPlayer.create(logicPuzzleBinaryActivity, R.raw.error_tipo);
                        if (player != null) {
                            player.start();
                            player.setOnCompletionListener(new MediaCompletionListener(3));
                        }
                    } catch (Exception ignored) {
                    }
                }
                ((TypewriterTextView) first).animateText(logicPuzzleBinaryActivity.getString(R.string.memorice_wait));
                return;
            }

            case 26: {
                LogicSudokuActivity logicSudokuActivity = (LogicSudokuActivity) second;
                // Kind 26 plays sound 0 when sound is on, then animates the wait text.
                if (logicSudokuActivity.soundEnabled) {
                    logicSudokuActivity.playSound(0);
                }
                ((TypewriterTextView) first).animateText(logicSudokuActivity.getString(R.string.memorice_wait));
                return;
            }

            case 27: {
                MathCalcu mathCalcu = (MathCalcu) second;
                int i = mathCalcu.testCountdown - 1;
                mathCalcu.testCountdown = i;
                TextView textView2 = (TextView) first;
                textView2.setText(String.valueOf(i));
                textView2.startAnimation(mathCalcu.popAnimation);
                // The posted holder kind differs per activity: 14, 16, 20, 22 and 24 for kinds 22,
                // 24, 27, 28 and default.
                new Handler().postDelayed(new ActivityHolder(20, this), 1800);
                return;
            }

            case 28: {
                MathSigno mathSigno = (MathSigno) second;
                int i = mathSigno.startCountdown - 1;
                mathSigno.startCountdown = i;
                TextView textView3 = (TextView) first;
                textView3.setText(String.valueOf(i));
                textView3.startAnimation(mathSigno.fadeInAnimation);
                new Handler().postDelayed(new ActivityHolder(22, this), 1800);
                return;
            }

            default: {
                // Any kind without its own case lands here and must carry a
                // MemMemoriaInmediataActivity in second and a TextView in first.
                MemMemoriaInmediataActivity memMemoriaInmediataActivity = (MemMemoriaInmediataActivity) second;
                int i = memMemoriaInmediataActivity.cuentaTest - 1;
                memMemoriaInmediataActivity.cuentaTest = i;
                TextView textView4 = (TextView) first;
                textView4.setText(String.valueOf(i));
                textView4.startAnimation(memMemoriaInmediataActivity.animLoad);
                new Handler().postDelayed(new ActivityHolder(24, this), 1800);
            }
        }
    }

    /**
     * Saves the signal bundle in second as a JSON string in the disk cache under the request's
     * key. It does nothing when the key is empty or the cache is disabled.
     */
    private void writeCacheEntry() {
        CacheWriteRequest request = (CacheWriteRequest) first;
        SignalBundle signal = (SignalBundle) second;
        DiskCache cache = request.cache;
        String value = request.key;
        cache.getClass();
        if (!TextUtils.isEmpty(value) && !cache.isDisabled()) {
            JSONObject cacheEntry = new JSONObject();
            String entryJson;
            try {
                JSONObject signalJson = new JSONObject();
                signalJson.put("params", signal.params);
                // The signal dictionary is converted by ScoreRecord's shared converter. A
                // JSONException anywhere in this block is reported, and whatever entry was built
                // so far is written.
                signalJson.put("signal_dictionary", ScoreRecord.instance.converter.toJson(signal.signals));
                cacheEntry.put("", signalJson);
                String str = signal.payload;

                // An empty payload leaves the entry text empty, and the check further down then
                // skips the write.
                if (TextUtils.isEmpty(str)) {
                    entryJson = "";
                } else {
                    // The payload is encoded by IntentLauncher.encode, turned into UTF-8 bytes and
                    // Base64-encoded. The current wall-clock time in milliseconds is stored after
                    // it.
                    cacheEntry.put("", Base64.encodeToString((str == null ? "" : IntentLauncher.encode(str, "")).getBytes(StandardCharsets.UTF_8), 10));
                    AppContainer.instance.clock.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    cacheEntry.put("", currentTimeMillis);
                    entryJson = cacheEntry.toString();
                }
            } catch (JSONException e2) {
                AppContainer.instance.crashReporter.report("DiskCachingManager.createStringToWrite", e2);
                entryJson = cacheEntry.toString();
            }

            if (!TextUtils.isEmpty(entryJson)) {
                PreferenceStore store = cache.store;
                // The store is loaded before writing, and the string is committed synchronously
                // while the store's lock is held.
                store.ensureLoaded();
                synchronized (store.lock) {
                    store.editor.putString(value, entryJson).commit();
                }
            }
        }
    }

    /**
     * Acts only while the resolver is started and tries, in order: the result's own resolution, an
     * error dialog, a plain failure report, and for code 18 an updating dialog.
     */
    private void showPlayServicesError() {
        ProgressBar progressBar;
        if (((ConnectionResolver) this.second).started) {
            ConnectionResult status = ((FailedConnection) this.first).status;
            int errorCode = status.errorCode;
            // A nonzero code with a resolution intent opens GoogleApiActivity for result with
            // request code 1, passing the pending intent and the failing client id.
            if (errorCode != 0 && status.resolution != null) {
                LifecycleHelper helper = (ConnectionResolver) second;
                Object fragment = helper.fragment;
                Activity activity = helper.getActivity();
                PendingIntent pendingIntent = status.resolution;
                Checks.checkNotNull(pendingIntent);
                int clientId = ((FailedConnection) first).clientId;
                int activityMarker = GoogleApiActivity.t;
                Intent intent = new Intent(activity, (Class<?>) GoogleApiActivity.class);
                intent.putExtra("pending_intent", pendingIntent);
                intent.putExtra("failing_client_id", clientId);
                intent.putExtra("notify_manager", false);
                ((HostFragment) fragment).startActivityForResult(intent, 1);
                return;
            }
            ConnectionResolver resolver = (ConnectionResolver) second;
            Activity activity = resolver.getActivity();
            // If the checker can build a resolution intent for the code, it shows its error dialog
            // with the resolver as listener.
            if (resolver.availability.getErrorResolutionIntent(status.errorCode, activity, null) != null) {
                ConnectionResolver dialogResolver = (ConnectionResolver) second;
                dialogResolver.availability.showErrorDialog(dialogResolver.getActivity(), (HostFragment) dialogResolver.fragment, status.errorCode, (ConnectionResolver) second);
                return;
            }
            // Any code other than 18 clears the pending failure and reports it to the manager with
            // the client id.
            if (status.errorCode != 18) {
                ConnectionResolver failedResolver = (ConnectionResolver) second;
                int clientId = ((FailedConnection) first).clientId;
                failedResolver.pendingFailure.set(null);
                failedResolver.manager.reportFailure(status, clientId);
                return;
            }
            ConnectionResolver updatingResolver = (ConnectionResolver) second;
            PlayServicesChecker checker = updatingResolver.availability;
            Activity activity1 = updatingResolver.getActivity();
            checker.getClass();
            // For code 18 an indeterminate large progress bar is shown in a dialog carrying the
            // code 18 message, tagged GooglePlayServicesUpdatingDialog.
            progressBar = new ProgressBar(activity1, null, android.R.attr.progressBarStyleLarge);
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(View.VISIBLE);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity1);
            builder.setView(progressBar);
            builder.setMessage(ErrorStrings.getMessage(activity1, 18));
            builder.setPositiveButton("", null);
            final AlertDialog create = builder.create();
            PlayServicesChecker.showDialog(activity1, create, "GooglePlayServicesUpdatingDialog", updatingResolver);
            ConnectionResolver receiverResolver = (ConnectionResolver) second;
            Context applicationContext = receiverResolver.getActivity().getApplicationContext();
            ConsentCallback updateCallback = new ConsentCallback(this, create, 9, false);
            receiverResolver.availability.getClass();
            // A receiver for package-added broadcasts with the package scheme is registered on the
            // application context. Its context field is set so the code below can unregister it.
            IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
            intentFilter.addDataScheme("package");
            final UpdateReceiver receiver = new UpdateReceiver(updateCallback);
            if (Build.VERSION.SDK_INT >= 33) {
                applicationContext.registerReceiver(receiver, intentFilter, Build.VERSION.SDK_INT >= 33 ? 2 : 0);
            } else {
                applicationContext.registerReceiver(receiver, intentFilter);
            }
            receiver.context = applicationContext;
            // While services are still updating, the dialog and receiver stay in place and the
            // method returns.
            if (PlayServicesUtil.isUpdating(applicationContext)) {
                return;
            }
            // Otherwise the pending failure is cleared, message 3 is sent to the manager's
            // handler, and the dialog is dismissed if showing. The receiver is then unregistered
            // under its own lock, and its context is nulled so a second pass skips unregistering.
            ConnectionResolver finishedResolver = (ConnectionResolver) second;
            finishedResolver.pendingFailure.set(null);
            Handler handler = finishedResolver.manager.handler;
            handler.sendMessage(handler.obtainMessage(3));
            if (create.isShowing()) {
                create.dismiss();
            }
            synchronized (receiver) {
                final Context context = receiver.context;
                if (context != null) {
                    context.unregisterReceiver(receiver);
                }
                receiver.context = null;
            }
        }
    }

    /**
     * Kind 0 builds a description named after this class that holds the handler in second; other
     * kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                final DescriptionBuilder description = new DescriptionBuilder(6, TaskRunnable.class.getSimpleName());
                BridgeHandler handler = (BridgeHandler) this.second;
                final ConsentCallback holder = new ConsentCallback(17, false);
                ((ConsentCallback) description.tail).next = holder;
                description.tail = holder;
                holder.value = handler;
                return description.toString();
            }
            default:
                return super.toString();
        }
    }
}
