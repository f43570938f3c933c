// Stand-in for a library internal: the measurement upload controller's network watcher.
package measurement;

public class NetworkWatcher {
    public final ViewUtils controller;

    public NetworkWatcher(ViewUtils controller) {
        this.controller = controller;
    }
}
