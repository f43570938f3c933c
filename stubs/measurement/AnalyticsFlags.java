// Stand-in for a library internal: the measurement SDK's flags used by the upload and trigger tasks.
package measurement;

public final class AnalyticsFlags {
    public static final Flag UPLOAD_DELAY = new Flag("measurement.upload.delay_millis", 60000L);
    public static final Flag MIN_UPLOAD_LATENCY = new Flag("measurement.upload.min_latency_millis", 60000L);
    /** 0 turns the clean-up of stale trigger URIs off. */
    public static final Flag TRIGGER_URI_MAX_AGE = new Flag("measurement.trigger_uri.max_age_millis", 0L);
    public static final Flag ENABLE_BATCH_UPLOAD_SCHEDULING = new Flag("measurement.upload.batch_scheduling", Boolean.FALSE);
}
