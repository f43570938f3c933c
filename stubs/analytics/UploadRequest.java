// Stand-in for a library internal: the measurement SDK's network upload request with its result callback.
package analytics;

public class UploadRequest {
    public UploadCallback callback;
}
