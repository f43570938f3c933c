// Stand-in for a Google Play services result type that the app hands on through handle().
package results;

public interface TaskResult {
    void handle();
}
