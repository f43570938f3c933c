// Stand-in for Google Play services' task OnFailureListener (told the exception of a task that failed).
package tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
