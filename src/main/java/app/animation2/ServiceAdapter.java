/*
 * Adapts one object to many callback interfaces, with each method casting the shared target field
 * to the type it needs, so an instance works only for the methods that match the target it was
 * built with. The kind value picks what the one-argument constructors create and which branch get
 * takes. The methods serialize analytics events into crash-report breadcrumbs, read cached
 * settings JSON from disk, register measurement listeners, sort app set ID failures, send cached
 * crash reports, and react to an interstitial ad loading or timing out.
 */
package app.animation2;

import renvitra.brain.games.R;

import analytics.AnalyticsEventListener;

import android.content.Context;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;


import api.StatusException;

import app.game.click.TimeoutListener;
import app.billing.bridge.BridgeClient;
import app.billing.bridge.BridgeHandler;

import breadcrumbs.BreadcrumbSource;

import com.google.android.gms.internal.ads.c4_2;
import com.google.android.gms.internal.ads.d4_2;
import com.google.android.gms.internal.ads.mf;
import com.google.android.gms.internal.measurement.K1_2;
import com.google.android.gms.internal.measurement.X;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.l0_2;

import handlers.MultiCallback;

import config.ConfigSource;

import consent.ConsentParams;

import context.ContextHolder;

import crashreport.BreadcrumbReceiver;
import crashreport.CrashController;
import crashreport.CrashCore;
import crashreport.IoUtils;
import crashreport.StartupTask;
import crashreport.WriteLogTask;

import delegate.WindowDelegate;

import dialog.MenuCallback;
import dialog.OptionsMenu;

import events.MeasurementEventListener;

import files.FileStore;

import inject.ContextProvider;

import input.ConsentCallback;

import renvitra.brain.games.Observacion.ObservationWordsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.internal.consent_sdk.Provider;

import settings.AppSettings;

import source.ValueSource;

import storage.EventStoreHelper;

import support.ServiceHelper;

import tasks.ResultContinuation;
import tasks.TaskContinuation;
import tasks.TaskResult;

import util.ResponseListener;
import util.ViewUtils;

import widget.ProgressCallback;

public class ServiceAdapter implements TimeoutListener, Provider, MenuCallback, TaskContinuation, BreadcrumbSource, AnalyticsEventListener, ResultContinuation, ProgressCallback, ResponseListener, c4_2, ValueSource {
    public final int kind;
    /**
     * Untyped target for every method; a mismatch between it and the method called fails with
     * ClassCastException, and setBreadcrumbReceiver can replace it after construction.
     */
    public Object target;

    public ServiceAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                // The third argument makes iteration follow access order, least recently accessed
                // entry first.
                this.target = new LinkedHashMap(0, 0.75F, true);
                break;
            case 19:
                // Any other kind leaves target null in this constructor.
                this.target = new MultiCallback(23);
        }

    }

    /**
     * Builds {"name": eventName, "parameters": {...}} from every bundle key; for example,
     * "level_end" with score=5 gives {"name":"level_end","parameters":{"score":5}}. A
     * JSONException from a value that JSONObject rejects propagates to the caller.
     */
    public static String buildEventJson(String eventName, Bundle bundle) throws JSONException {
        JSONObject analyticsData = new JSONObject();
        JSONObject parameters = new JSONObject();
        Iterator iterator = bundle.keySet().iterator();

        while(iterator.hasNext()) {
            String parameter = (String)iterator.next();
            parameters.put(parameter, bundle.get(parameter));
        }

        analyticsData.put("name", eventName);
        analyticsData.put("parameters", parameters);
        return analyticsData.toString();
    }

    @Override
    public void onRetryCount(int i) {
    }

    @Override
    public void onMenuChanged(OptionsMenu optionsMenu, boolean b) {
        ((WindowDelegate)this.target).closeMenu(optionsMenu);
    }

    @Override
    public void setBreadcrumbReceiver(BreadcrumbReceiver breadcrumbDelegateReceiver) {
        // After this call, logAnalyticsEvent casts target to this receiver.
        this.target = breadcrumbDelegateReceiver;
        // Priority 3 is Log.DEBUG, so the confirmation is written only when debug logging is
        // enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", (Throwable)null);
        }

    }

    @Override
    public void recordNonFatal(String complaint, int maxDepth, Throwable throwable, byte[] threadBlockExecs, Map values) {
        ((ViewUtils)this.target).handleResponse(complaint, maxDepth, throwable, threadBlockExecs, values);
    }

    @Override
    public void onSelectionChanged(int i) {
    }

    @Override
    public void g(d4_2 finalLogText) {
        ((mf)this.target).d(finalLogText);
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 5:
                // Kind 5 needs a ContextHolder target; every other kind needs a ContextProvider
                // and yields the event store helper.
                return new BridgeClient((Context)((ContextHolder)this.target).context, new ServiceHelper(18), new ConsentParams(17), 10);
            default:
                Context context = (Context)((ContextProvider)this.target).get();
                return new EventStoreHelper(EventStoreHelper.schemaVersion, context, "com.google.android.datatransport.events");
        }
    }

    @Override
    public Object handleAppSetIdResult(TaskResult appSetIdFuture) {
        BridgeHandler handler = (BridgeHandler)this.target;
        // Only a failed, uncanceled result that carries a StatusException is inspected; successes,
        // cancellations and other exceptions are returned unchanged.
        if (!appSetIdFuture.isSuccessful() && !appSetIdFuture.canceled) {
            Exception exception = appSetIdFuture.getException();
            if (exception instanceof StatusException) {
                int statusCode = ((StatusException)exception).status.code;
                // Codes 43001, 43002, 43003 and 17 swap in a retry on the secondary client, while
                // 43000 and 15 become new failed results with readable messages. Any other code,
                // for example 99, falls through, and the original failure is returned.
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    if (statusCode == 43000) {
                        return K1_2.j(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                    }
                    if (statusCode == 15) {
                        return K1_2.j(new Exception("The operation to get app set ID timed out. Please try again later."));
                    }
                } else {
                    // These status codes fall back to the secondary client.
                    appSetIdFuture = ((BridgeClient)handler.secondary).retry();
                }
            }
        }

        return appSetIdFuture;
    }

    @Override
    public void onProgressChanged(int i, float v) {
    }

    @Override
    public boolean onMenuOpened(OptionsMenu optionsMenu) {
        Window.Callback callback = ((WindowDelegate)this.target).window.getCallback();
        // The menu is forwarded only when the window has a callback, but true is returned either
        // way.
        if (callback != null) {
            callback.onMenuOpened(108, optionsMenu);
        }

        return true;
    }

    @Override
    public void onTimeout() {
        ObservationWordsActivity activity = (ObservationWordsActivity) target;
        // Target must be an ObservationWordsActivity; the dialog is dismissed only if one exists,
        // and then a long error toast is shown.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        android.widget.Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_loading_ad), android.widget.Toast.LENGTH_LONG).show();
    }

    @Override
    public void logAnalyticsEvent(String eventName, Bundle parameters) {
        // With no receiver registered, the event is dropped without logging.
        if (this.target != null) {
            try {
                String breadcrumb = "$A$:" + buildEventJson(eventName, parameters);
                CrashCore core = ((BreadcrumbReceiver)this.target).core;
                // The breadcrumb time is milliseconds since the crash core's startTime, so an
                // event 2500 ms after start is stamped 2500.
                long currentTime = System.currentTimeMillis() - core.startTime;
                // The write runs on the core's common executor, so this method returns before the
                // breadcrumb is stored.
                core.executors.common.submit(new WriteLogTask(core, currentTime, breadcrumb, 0));
            } catch (JSONException e) {
                // A serialization failure only logs a warning, and the event is lost.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", (Throwable)null);
            }

        }
    }

    @Override
    public void onLoaded() {
        ObservationWordsActivity activity = (ObservationWordsActivity) target;
        // Unlike onTimeout, this dismisses without a null check, so the dialog must already
        // exist.
        activity.loadingDialog.dismiss();
        // The ad is shown only while the player has not cancelled the loading dialog.
        if (!activity.adCancelled) {
            // The ad display is handed to interstitialManager with a ClxComponent that wraps this
            // adapter.
            activity.interstitialManager.d(new ClxComponent(1, this));
        }
    }

    /**
     * Returns the parsed settings, or null when the file is missing or when reading or parsing
     * fails; exceptions are logged rather than thrown.
     */
    public JSONObject loadCachedSettings() {
        FileInputStream stream = null;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", (Throwable)null);
        }

        JSONObject data = null;

        try {
            File settingsFile = (File)this.target;
            if (settingsFile.exists()) {
                stream = new FileInputStream(settingsFile);
                data = new JSONObject(IoUtils.streamToString(stream));
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", (Throwable)null);
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Runs on every path, including when the file was missing and no stream was opened.
            IoUtils.closeOrLog(stream, "Error while closing settings cache file.");
        }

        return data;
    }

    public void registerEventListener(MeasurementEventListener bridge) {
        l0_2 client = (l0_2)this.target;
        ArrayList listeners = client.c;
        i0_2 bridge2;
        // Locking the listener list keeps the duplicate scan and the add together as one step for
        // any other code that locks the same list.
        synchronized(listeners) {
            for (int index = 0; index < listeners.size(); index++) {
                // Duplicates are found by equals against the caller's listener, stored as the
                // first element of each pair; a repeat logs a warning and returns without
                // registering.
                if (bridge.equals(((Pair)listeners.get(index)).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                }
            }

            bridge2 = new i0_2(bridge);
            listeners.add(new Pair(bridge, bridge2));
        }

        // When client.f is present, the wrapper is registered directly. If that throws one of the
        // listed exceptions, or f is null, registration goes through client.b instead.
        if (client.f != null) {
            try {
                client.f.registerOnMeasurementEventListener(bridge2);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }

        client.b(new X(client, bridge2, 3));
    }

    @Override
    public TaskResult sendCachedReports(Object appSettingsData) {
        AppSettings appSettings = (AppSettings)appSettingsData;
        StartupTask task = (StartupTask)this.target;
        // Null settings skip sending; both branches return K1_2.k(null).
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", (Throwable)null);
            return K1_2.k((Object)null);
        } else {
            CrashController controller = (CrashController)task.controller;
            // The controller is prepared before reports are sent with its metadata, and sendSignal
            // is completed only after that.
            CrashController.prepare(controller);
            controller.reportManager.sendReports(null, controller.metadata.value);
            controller.sendSignal.complete(null);
            return K1_2.k((Object)null);
        }
    }

    /**
     * Stores target as given, so kind and target must match the methods the caller will use.
     */
    public ServiceAdapter(int type, Object target) {
        this.kind = type;
        this.target = target;
    }

    public ServiceAdapter(ConfigSource source) {
        this.kind = 4;
        // Kind 4 starts with an empty AtomicReference as target.
        this.target = new AtomicReference<>();
    }

    public ServiceAdapter(FileStore store) {
        this.kind = 20;
        // Kind 20 points target at the settings file under the store's root directory, which is
        // the file loadCachedSettings reads.
        this.target = new File((File) store.rootDir, "com.crashlytics.settings.json");
    }

    public ServiceAdapter(EditText text) {
        this.kind = 6;
        // Kind 6 wraps the text field in a ConsentCallback.
        this.target = new ConsentCallback(text);
    }
}
