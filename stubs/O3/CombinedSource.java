// Stand-in for a library internal: the Firebase sessions settings built from remote and local state.
package O3;

public class CombinedSource {
    public final ConfigSource remote;
    public final SessionSource local;

    public CombinedSource(ConfigSource remote, SessionSource local) {
        this.remote = remote;
        this.local = local;
    }
}
