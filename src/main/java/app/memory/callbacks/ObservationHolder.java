/*
 * Runs one of many unrelated jobs, chosen by the kind code passed at construction, and casts the
 * payload to the type that job expects; a payload of the wrong type throws ClassCastException when
 * run() reaches the cast. The jobs cover scrollbar fading, ad callback failure notices, analytics
 * upload setup and backgrounding, app set ID expiry, and game countdown and animation steps. Any
 * kind with no case of its own, such as 5 to 11, 15 or 16, falls to the scrollbar fade-out. Three
 * game cases hand this same holder to an AnimationEndListener with a new kind, chaining a further
 * step after the animation ends.
 */
package app.memory.callbacks;

import service.broker.Checks;

import scheduler.UploadScheduler;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;


import com.google.android.gms.internal.ads.D1_2;
import com.google.android.gms.internal.ads.ne;
import com.google.android.gms.internal.ads.ub;

import renvitra.brain.games.Memoria.MemSimonActivity;
import renvitra.brain.games.Observacion.ObservacionRainActivity;
import renvitra.brain.games.Observacion.ObservationCuadradosActivity;
import renvitra.brain.games.Observacion.ObservationParejasActivity;

import app.animation.AnimationEndListener;
import app.animation2.ObservationParejasRunnable;
import appset.AppSetIdStore;
import binding.ServiceBinding;
import graphics.FadingDrawableContainer;
import handlers.MultiCallback;
import library.version.TaggedHolder;
import markers.InitToken;
import scroll.ScrollbarFader;
import tasks.GuardedCallback;
import tasks.TaskListener;
import widget.DropDownList;

import java.util.Collections;

import measurement.ControllerTask;
import measurement.ViewUtils;
import measurement.Flag;
import measurement.AnalyticsFlags;
import measurement.MeasurementUtils;
import measurement.AppInfo;
import measurement.AnalyticsController;
import measurement.AnalyticsLogger;
import measurement.UploadWorker;
import measurement.ConnectorAction;
import measurement.LongPreference;
import measurement.UriSourceStore;
import measurement.ConnectorTask;
import measurement.NetworkWatcher;
import measurement.ConnectionCallback;
import measurement.ServiceConnector;
import measurement.FlagSource;
import measurement.UploadState;
import measurement.BackgroundTransition;
import measurement.MeasurementWorker;
import measurement.DelayedTask;
import measurement.SessionTracker;
import measurement.AnalyticsServiceImpl;
import measurement.UploadPlanner;
import measurement.MeasurementConfig;
import measurement.MeasurementStore;
import measurement.UploadQueue;
import measurement.PendingTask;

import adclient.StubAdLoader;
import adclient.StubAdManager;
import adclient.StubPreloader;
import adclient.AdListenerProxy;

import adutil.AdsLog;

/**
 * Holds the kind and payload unchanged, so posting the same instance again repeats the same job.
 */
public final class ObservationHolder implements Runnable {
	public final int kind;
	public final Object payload;

	public ObservationHolder(final int kind, final Object payload) {
		this.kind = kind;
		this.payload = payload;
	}

	/**
	 * Notifies the payload's listener while holding the payload's lock, so this cannot interleave
	 * with other code that locks the same object. A null listener does nothing.
	 */
	private void cancelCurrent() {
		synchronized (((GuardedCallback) this.payload).lock) {
			final TaskListener listener = (TaskListener) ((GuardedCallback) this.payload).listener;
			if (listener != null) {
				listener.notifyListener();
			}
		}
	}

	@Override
	public final void run() {
		switch (this.kind) {
			default: {
				// Fade-out for a scrollbar: state 1 cancels the running animation first, state 2
				// starts from where it stands, and any other state leaves the fader alone.
				final ScrollbarFader fader = (ScrollbarFader) this.payload;
				final ValueAnimator animator = fader.animator;
				final int state = fader.animationState;
				if (state != 1) {
					if (state != 2) {
						return;
					}
				} else {
					animator.cancel();
				}
				// Animate from the current value down to zero
				fader.animationState = 3;
				// Starting from getAnimatedValue means a bar half faded in at 0.5 glides from 0.5
				// to 0 over 500 ms rather than jumping.
				animator.setFloatValues((float) animator.getAnimatedValue(), 0.0f);
				animator.setDuration(500L);
				animator.start();
				return;
			}
			// Each ad case reports failure with code 1 only when a listener or callback is set. A
			// RemoteException is logged and swallowed, so run() never rethrows it.
			case 28: {
				final ne remote = (ne) this.payload;
				if (remote != null) {
					try {
						if (false) {
							throw (RemoteException) null;
						}
						remote.v(1);
					} catch (RemoteException ex) {
						AdsLog.error("#007 Could not call remote method.", ex);
					}
				}
				return;
			}
			case 26: {
				final AdListenerProxy listener = ((StubAdManager) this.payload).listener;
				if (listener != null) {
					try {
						if (false) {
							throw (RemoteException) null;
						}
						listener.onAdFailedToLoad(1);
					} catch (RemoteException ex2) {
						AdsLog.warn("Could not notify onAdFailedToLoad event.", ex2);
					}
				}
				return;
			}
			case 25: {
				final AdListenerProxy listener2 = ((StubAdLoader) this.payload).builder.listener;
				if (listener2 != null) {
					try {
						if (false) {
							throw (RemoteException) null;
						}
						listener2.onAdFailedToLoad(1);
					} catch (RemoteException ex3) {
						AdsLog.warn("Could not notify onAdFailedToLoad event.", ex3);
					}
				}
				return;
			}
			case 27: {
				final ub callback = ((StubPreloader) this.payload).callback;
				if (callback != null) {
					try {
						if (false) {
							throw (RemoteException) null;
						}
						// An empty list is passed, so the callback receives no results.
						callback.h2(Collections.emptyList());
					} catch (RemoteException ex4) {
						AdsLog.warn("Could not notify onComplete event.", ex4);
					}
				}
				return;
			}
			case 24: {
				this.cancelCurrent();
				return;
			}
			// Trigger registration only runs when eligibility equals exactly 1; any other value
			// logs a warning instead. Any pending trigger is cancelled first, so a new
			// ControllerTask run on a fresh thread does not race an earlier one.
			case 23: {
				final AnalyticsServiceImpl analyticsServiceImpl = (AnalyticsServiceImpl) this.payload;
				final MeasurementUtils utils = analyticsServiceImpl.utils;
				final AnalyticsController controller = analyticsServiceImpl.controller;
				AnalyticsServiceImpl.checkStoreComponent(utils);
				utils.checkOnWorkerThread();
				if (utils.getTriggerEligibility() == 1L) {
					AnalyticsServiceImpl.checkControllerComponent(controller);
					controller.checkOnWorkerThread();
					final PendingTask pendingTrigger = controller.pendingTrigger;
					if (pendingTrigger != null) {
						pendingTrigger.cancel();
					}
					AnalyticsServiceImpl.checkControllerComponent(controller);
					new Thread(new ControllerTask(controller, 3)).start();
				} else {
					final AnalyticsLogger logger = analyticsServiceImpl.logger;
					AnalyticsServiceImpl.checkComponent(logger);
					logger.warningLog.log("registerTrigger called but app not eligible");
				}
				return;
			}
			case 22: {
				final AnalyticsServiceImpl analyticsServiceImpl2 = (AnalyticsServiceImpl) ((ServiceBinding) this.payload).service;
				AnalyticsServiceImpl.checkService(analyticsServiceImpl2.batchUploader);
				// The delay comes from the UPLOAD_DELAY flag's default, since get is called with
				// null.
				analyticsServiceImpl2.batchUploader.scheduleBatchUpload((Long) AnalyticsFlags.UPLOAD_DELAY.get(null));
				return;
			}
			case 21: {
				final ViewUtils uploadController = (ViewUtils) this.payload;
				// Builds the upload components in a fixed order, with each one initialized before
				// it is stored on the controller. The order matters because later steps use the
				// store, state and queue. The config gets the flag source, which must be non-null.
				uploadController.workerThread().checkOnWorkerThread();
				uploadController.networkWatcher = new NetworkWatcher(uploadController);
				final MeasurementStore store = new MeasurementStore(uploadController);
				store.initialize();
				uploadController.store = store;
				final FlagSource flagSource = uploadController.flagSource;
				final MeasurementConfig config = uploadController.config();
				Checks.checkNotNull(flagSource);
				config.flagSource = flagSource;
				final UploadState uploadState = new UploadState(uploadController);
				uploadState.initialize();
				uploadController.state = uploadState;
				final UploadQueue queue = new UploadQueue(uploadController);
				queue.initialize();
				uploadController.queue = queue;
				final UploadWorker uploader = new UploadWorker(uploadController, 1);
				uploader.initialize();
				uploadController.uploader = uploader;
				final UploadPlanner planner = new UploadPlanner(uploadController);
				planner.initialize();
				uploadController.planner = planner;
				uploadController.scheduler = new UploadScheduler(uploadController);
				// A count mismatch is only logged, and initialization still finishes and sets the
				// initialized flag.
				if (uploadController.initializedComponents != uploadController.expectedComponents) {
					uploadController.logger().errorLog.logWithValues(uploadController.initializedComponents, uploadController.expectedComponents, "Not all upload components initialized");
				}
				uploadController.initialized.set(true);
				uploadController.logger().verboseLog.log("UploadController is now fully initialized");
				uploadController.workerThread().checkOnWorkerThread();
				final MeasurementStore currentStore = uploadController.store;
				ViewUtils.requireInitialized(currentStore);
				currentStore.prepare();
				final MeasurementStore storeToClean = uploadController.store;
				ViewUtils.requireInitialized(storeToClean);
				storeToClean.checkOnWorkerThread();
				storeToClean.checkInitialized();
				// Stale trigger URIs are deleted only when the database is available and the max
				// age flag is non-zero, so a value of 0 turns cleanup off.
				if (storeToClean.isDatabaseAvailable()) {
					final Flag maxAge = AnalyticsFlags.TRIGGER_URI_MAX_AGE;
					if (((Long) maxAge.get(null)).longValue() != 0L) {
						final SQLiteDatabase database = storeToClean.getDatabase();
						final AnalyticsServiceImpl storeService = (AnalyticsServiceImpl) storeToClean.service;
						storeService.clock.getClass();
						// abs() removes rows too far in either direction: with max age 1000, rows
						// stamped 1500 ms before or after now both go.
						final int delete = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.get(null))});
						if (delete > 0) {
							final AnalyticsLogger storeLogger = storeService.logger;
							AnalyticsServiceImpl.checkComponent(storeLogger);
							storeLogger.verboseLog.logWithValue(delete, "Deleted stale trigger uris. rowsDeleted");
						}
					}
				}
				// The first run time is written only while it is still 0, so later runs keep the
				// original value.
				if (uploadController.state.firstRunTime.get() == 0L) {
					final LongPreference firstRunTime = uploadController.state.firstRunTime;
					uploadController.clock().getClass();
					firstRunTime.set(System.currentTimeMillis());
				}
				uploadController.scheduleNextUpload();
				return;
			}
			case 20: {
				// Marks the app as backgrounded, both in the stored preference and on the tracker.
				// Unless engagement is disabled, the engagement timer is stopped at the
				// transition's elapsed time.
				final BackgroundTransition transition = (BackgroundTransition) this.payload;
				final SessionTracker tracker = (SessionTracker) transition.owner.tracker;
				tracker.checkOnWorkerThread();
				final AnalyticsServiceImpl analyticsServiceImpl3 = (AnalyticsServiceImpl) tracker.service;
				final AnalyticsLogger logger2 = analyticsServiceImpl3.logger;
				final Context context = analyticsServiceImpl3.context;
				AnalyticsServiceImpl.checkComponent(logger2);
				logger2.infoLog.log("Application going to the background");
				final UriSourceStore uriSources = analyticsServiceImpl3.uriSources;
				AnalyticsServiceImpl.checkStoreComponent(uriSources);
				uriSources.backgroundPref.set(true);
				tracker.checkOnWorkerThread();
				tracker.inBackground = true;
				final MeasurementConfig serviceConfig = analyticsServiceImpl3.config;
				if (!serviceConfig.isEngagementDisabled()) {
					final long elapsedMillis = transition.elapsedMillis;
					final D1_2 engagementTimer = tracker.engagementTimer;
					engagementTimer.c(elapsedMillis, false, false);
					((DelayedTask) engagementTimer.u).cancelPending();
				}
				final long timestampMillis = transition.timestampMillis;
				AnalyticsServiceImpl.checkComponent(logger2);
				logger2.debugLog.logWithValue(timestampMillis, "Application backgrounded at: timestamp_millis");
				final AnalyticsController analyticsController = analyticsServiceImpl3.controller;
				AnalyticsServiceImpl.checkControllerComponent(analyticsController);
				analyticsController.checkOnWorkerThread();
				final AnalyticsServiceImpl controllerService = (AnalyticsServiceImpl) analyticsController.service;
				analyticsController.checkInitialized();
				final ServiceConnector connector = controllerService.connector();
				connector.checkOnWorkerThread();
				connector.checkInitialized();
				// The labelled block lets a remote service older than version 242600 skip the
				// connector action. A local connector always runs it.
				connect: {
					if (connector.usesRemoteService()) {
						final MeasurementUtils connectorUtils = ((AnalyticsServiceImpl) connector.service).utils;
						AnalyticsServiceImpl.checkStoreComponent(connectorUtils);
						if (connectorUtils.getServiceVersion() < 242600) {
							break connect;
						}
					}
					final ServiceConnector reconnector = controllerService.connector();
					reconnector.checkOnWorkerThread();
					reconnector.checkInitialized();
					final AppInfo appInfo = reconnector.createAppInfo(true);
					reconnector.runWhenConnected(new ConnectorAction(reconnector, appInfo, 2));
				}
				// With batch scheduling enabled, a requested fast upload uses a 1000 ms latency;
				// otherwise the per-package MIN_UPLOAD_LATENCY flag decides.
				if (serviceConfig.isEnabled(null, AnalyticsFlags.ENABLE_BATCH_UPLOAD_SCHEDULING)) {
					final MeasurementUtils serviceUtils = analyticsServiceImpl3.utils;
					AnalyticsServiceImpl.checkStoreComponent(serviceUtils);
					long latency;
					if (serviceUtils.isFastUploadRequested(context.getPackageName(), serviceConfig.debugSettings)) {
						latency = 1000L;
					} else {
						latency = serviceConfig.getLong(context.getPackageName(), AnalyticsFlags.MIN_UPLOAD_LATENCY);
					}
					AnalyticsServiceImpl.checkComponent(logger2);
					logger2.verboseLog.logWithValue(latency, "[sgtm] Scheduling batch upload with minimum latency in millis");
					AnalyticsServiceImpl.checkService(analyticsServiceImpl3.batchUploader);
					analyticsServiceImpl3.batchUploader.scheduleBatchUpload(latency);
				}
				return;
			}
			case 19: {
				// The connector task is posted to the measurement worker, not run here, so it
				// executes on the worker's thread.
				final ServiceConnector connector2 = ((ConnectionCallback) ((DelayedTextRunnable) this.payload).owner).connector;
				final MeasurementWorker worker = ((AnalyticsServiceImpl) connector2.service).worker;
				AnalyticsServiceImpl.checkComponent(worker);
				worker.post(new ConnectorTask(connector2, 0));
				return;
			}
			case 18: {
				final ServiceConnector connector3 = ((ConnectionCallback) this.payload).connector;
				// The disconnect is reported with a ComponentName for the measurement service
				// class in this app's context.
				connector3.handleDisconnect(new ComponentName(((AnalyticsServiceImpl) connector3.service).context, "com.google.android.gms.measurement.AppMeasurementService"));
				return;
			}
			case 17: {
				((ViewUtils) ((UploadScheduler) this.payload).controller).scheduleNextUpload();
				return;
			}
			case 14: {
				final DropDownList dropDownList = (DropDownList) this.payload;
				// The pending update is cleared before the state refresh, so the refresh does not
				// see it as still queued.
				dropDownList.pendingUpdate = null;
				dropDownList.drawableStateChanged();
				return;
			}
			case 13: {
				final FadingDrawableContainer drawable = (FadingDrawableContainer) this.payload;
				// The container is invalidated after animate(true), so the drawable is redrawn
				// with the new frame.
				drawable.animate(true);
				drawable.invalidateSelf();
				return;
			}
			case 12: {
				final Context appContext = (Context) ((AppSetIdStore) this.payload).context;
				// A stored value of -1 means no last use is recorded, and then nothing expires.
				final long lastUsedTime = AppSetIdStore.getPreferences(appContext).getLong("app_set_id_last_used_time", -1L);
				long expiryTime;
				if (lastUsedTime != -1L) {
					// 390 days after the last use
					expiryTime = lastUsedTime + 33696000000L;
				} else {
					expiryTime = -1L;
				}
				// Once expired, the ID and its last-used time are removed with separate commits.
				// Each failed commit is logged on its own and does not stop the other.
				if (expiryTime != -1L && System.currentTimeMillis() > expiryTime) {
					if (!AppSetIdStore.getPreferences(appContext).edit().remove("app_set_id").commit()) {
						final String packageName = String.valueOf(appContext.getPackageName());
						Log.e("AppSet",
								packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName)
								: new String("Failed to clear app set ID generated for App "));
					}
					if (!appContext.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
						final String packageName2 = String.valueOf(appContext.getPackageName());
						Log.e("AppSet",
								packageName2.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName2)
								: new String("Failed to clear app set ID last used time for App "));
					}
				}
				return;
			}
			case 4: {
				final ObservationParejasActivity parejasActivity = ((ObservationParejasRunnable) this.payload).activity;
				// Shows the activity's elapsed time on its progress bar.
				parejasActivity.pb_tiempo.setProgress(parejasActivity.elapsedTime);
				return;
			}
			case 3: {
				final DelayedTextRunnable delayedTextRunnable = (DelayedTextRunnable) this.payload;
				final ObservationParejasActivity pairsActivity = (ObservationParejasActivity) delayedTextRunnable.owner;
				// Decrements before display, so a countdown at 3 shows 2.
				pairsActivity.testCountdown--;
				((TextView) delayedTextRunnable.textView).setText(String.valueOf(pairsActivity.testCountdown));
				((TextView) ((DelayedTextRunnable) this.payload).textView).startAnimation(((ObservationParejasActivity) ((DelayedTextRunnable) this.payload).owner).counterAnimation);
				((ObservationParejasActivity) ((DelayedTextRunnable) this.payload).owner).counterAnimation.setAnimationListener(new AnimationEndListener(26, this));
				return;
			}
			case 2: {
				final DelayedTextRunnable delayedTextRunnable2 = (DelayedTextRunnable) this.payload;
				final ObservationCuadradosActivity squaresActivity = (ObservationCuadradosActivity) delayedTextRunnable2.owner;
				// The count is decremented before it is shown, so the view shows the new countdown
				// value.
				squaresActivity.testCountdown--;
				((TextView) delayedTextRunnable2.textView).setText(String.valueOf(squaresActivity.testCountdown));
				((TextView) ((DelayedTextRunnable) this.payload).textView).startAnimation(((ObservationCuadradosActivity) ((DelayedTextRunnable) this.payload).owner).slideInLeftAnimation);
				((ObservationCuadradosActivity) ((DelayedTextRunnable) this.payload).owner).slideInLeftAnimation.setAnimationListener(new AnimationEndListener(24, this));
				return;
			}
			case 1: {
				((ObservacionRainActivity) this.payload).startLayout.startAnimation(((ObservacionRainActivity) this.payload).reverseScaleAnimation);
				((ObservacionRainActivity) this.payload).reverseScaleAnimation.setAnimationListener(new AnimationEndListener(23, this));
				return;
			}
			case 0: {
				((MemSimonActivity)((MultiCallback)((TaggedHolder)this.payload).value).target).countDowTimer();
				return;
			}
		}
	}

	/**
	 * Fixes the kind at 17, so run() asks the scheduler's controller to schedule the next upload.
	 * The boolean only selects this overload.
	 */
	public ObservationHolder(final UploadScheduler payload, final boolean flag) {
		this.kind = 17;
		this.payload = payload;
	}

	/**
	 * Fixes the kind at 21, the full upload-controller initialization. The token only selects this
	 * overload.
	 */
	public ObservationHolder(final ViewUtils payload, final InitToken token) {
		this.kind = 21;
		this.payload = payload;
	}
}
