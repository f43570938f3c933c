// Stand-in for the internal c4.a_2 (obfuscated): a provider that returns the value it holds.
package c4;

public class a_2 implements Q3.b_2 {
    public Object value;

    @Override
    public Object get() {
        return value;
    }
}
