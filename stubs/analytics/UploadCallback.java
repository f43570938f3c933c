// Stand-in for a library internal: the measurement SDK's upload result callback.
package analytics;

public interface UploadCallback {
    void onComplete(int responseCode, Exception error, byte[] response);
}
