// Stand-in for an obfuscated Firebase analytics event listener (b3.b_2; not served): its kind and the object it reports to.
package b3;

public final class b_2 implements events.MeasurementEventListener {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
