// Stand-in for a library internal: a Play services remote call (client and completion in, no result).
package remotecall;

public interface RemoteCall {
    void accept(Object client, Object completion);
}
