// Stand-in for the internal Q3.c_2 (obfuscated): a provider that returns the value it holds.
package Q3;

public class c_2 implements b_2 {
    public Object value;

    @Override
    public Object get() {
        return value;
    }
}
