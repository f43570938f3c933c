// Stand-in for Google Play services' OnCompleteListener, under the app's second name for it.
package tasks;

public interface OnCompleteListener extends CompletionListener {
}
