// Stand-in for a library progress/selection callback interface (not served).
package widget;

public interface ProgressCallback {
    void onRetryCount(int count);

    void onSelectionChanged(int position);

    void onProgressChanged(int position, float offset);
}
