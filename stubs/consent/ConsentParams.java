// Stand-in for Play services client options (not served) built with a kind number.
package consent;

public final class ConsentParams {
    public final int kind;

    public ConsentParams(int kind) {
        this.kind = kind;
    }
}
