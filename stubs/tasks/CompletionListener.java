// Stand-in for Google Play services' task OnCompleteListener (told when a task ends, either way).
package tasks;

public interface CompletionListener {
    void onComplete(Task task);
}
