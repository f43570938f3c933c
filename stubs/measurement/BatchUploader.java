// Stand-in for a library internal: the measurement SDK's batch upload scheduler.
package measurement;

public class BatchUploader {
    /** Time (System.currentTimeMillis) at which the next batch upload is due, 0 when none is scheduled. */
    public long nextUploadAt;

    public void scheduleBatchUpload(long delayMillis) {
        nextUploadAt = System.currentTimeMillis() + delayMillis;
    }
}
