/*
 * Runnable whose three constructors each fix the mode and decide what target, code, extra and data
 * hold. Mode 0 applies a points penalty in MemJuegoParejasActivity. Mode 1 hands an upload result
 * to the UploadRequest's callback. Mode 2 completes a measurement service's wakeful intent once
 * the host accepts the start id. run casts each field back to the type its constructor stored, so
 * a field's meaning depends on the mode.
 */
package app.memory.callbacks;

import renvitra.brain.games.R;

import analytics.AnalyticsLogger;
import analytics.AnalyticsServiceImpl;
import analytics.MeasurementServiceHost;
import analytics.UploadCallback;
import analytics.UploadRequest;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.android.gms.internal.measurement.A1_2;

import renvitra.brain.games.Memoria.MemJuegoParejasActivity;

import java.util.Map;

import app.animation2.ServiceAdapter;

import text.TextFormatter;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int code;
    public final Object extra;
    public final Object data;

    /**
     * In mode 2, target is the ServiceAdapter, code the start id, extra the logger and data the
     * intent.
     */
    public TaskRunnable(final ServiceAdapter target, final int code,
                        final AnalyticsLogger logger, final Intent intent) {
        this.mode = 2;

        this.target = target;
        this.code = code;
        this.extra = logger;
        this.data = intent;
    }

    @Override
    public final void run() {
        int j = this.mode;
        Object object = this.target;
        switch (j) {
            case 0: {
                final MemJuegoParejasActivity activity = (MemJuegoParejasActivity) this.data;
                int i = activity.score;
                // The labels show code, but the score drops by twice that: code 5 shows "-5" and
                // takes 10. If the result would go below 0, the score becomes 0 and the labels
                // stay unchanged.
                int n = this.code * 2;

                if ((i - n) < 0) {
                    activity.score = 0;
                } else {
                    activity.firstPointsLabel.setTextColor(Color.RED);
                    activity.secondPointsLabel.setTextColor(Color.RED);

                    activity.firstPointsLabel.setText("-" + this.code);
                    activity.secondPointsLabel.setText("-" + this.code);

                    activity.firstPointsLabel.startAnimation(activity.flipInAnimation);
                    activity.secondPointsLabel.startAnimation(activity.flipInAnimation);

                    activity.score -= n;
                }

                // Both ViewAnimators go through A1_2.g whether or not points were taken.
                A1_2.g((ViewAnimator) this.target);
                A1_2.g((ViewAnimator) this.extra);

                // The combo resets, and then pointsLabel shows the puntos string followed by the
                // score after the penalty.
                activity.comboCount = 0;

                TextView textView = activity.pointsLabel;
                StringBuilder written = new StringBuilder();

                written.append(activity.getString(R.string.puntos));
                TextFormatter.appendAndSetText(written, activity.score, textView);
                break;
            }
            case 1: {
                ((UploadCallback)((UploadRequest)object).callback).onComplete(this.code, (Exception) this.extra, (byte[]) this.data);
                break;
            }
            default: {
                final AnalyticsLogger logger = (AnalyticsLogger) this.extra;
                final Intent intent = (Intent) this.data;
                // The ServiceAdapter's target must be a Service that is also a
                // MeasurementServiceHost.
                final MeasurementServiceHost host = (MeasurementServiceHost) ((Service) ((ServiceAdapter) object).target);

                // The wakeful intent is completed only when handleStartId(code) returns true;
                // otherwise nothing is logged or completed.
                if (host.handleStartId(this.code)) {
                    logger.debug.logWithValue(this.code, "Local AppMeasurementService processed last upload request. StartId");
                    AnalyticsServiceImpl v = AnalyticsServiceImpl.obtain((Service) ((ServiceAdapter) object).target, null, null);
                    final AnalyticsLogger l = v.logger;
                    AnalyticsServiceImpl.checkInitialized(l);
                    l.debug.log("Completed wakeful intent.");
                    host.completeWakefulIntent(intent);
                }

                break;
            }
        }
    }

    /**
     * In mode 1, code, extra and data reach onComplete as int, Exception and byte[].
     */
    public TaskRunnable(UploadRequest target, int code, final Exception thrown,
                            final byte[] data, Map map) {
        this.mode = 1;
        this.target = target;
        this.code = code;
        this.extra = thrown;
        this.data = data;
    }

    /**
     * In mode 0, data holds the activity, code the penalty base, and target and extra the two
     * ViewAnimators passed to A1_2.g.
     */
    public TaskRunnable(final MemJuegoParejasActivity activity, final int code,
                        ViewAnimator labelA, ViewAnimator labelB) {
        this.mode = 0;
        this.data = activity;
        this.code = code;
        this.target = labelA;
        this.extra = labelB;
    }
}
