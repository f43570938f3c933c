// Stand-in for a Play services client helper (not served) built with a kind number.
package support;

public final class ServiceHelper {
    public final int kind;

    public ServiceHelper(int kind) {
        this.kind = kind;
    }
}
