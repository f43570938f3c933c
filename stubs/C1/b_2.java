// Stand-in for an obfuscated merged Runnable (C1.b_2; not served): posted work that carries its arguments.
package C1;

public final class b_2 implements Runnable {
    public final int kind;
    public final Object[] args;

    public b_2(Object owner, Object first, Object second, Object third) {
        this.kind = -1;
        this.args = new Object[]{owner, first, second, third};
    }

    public b_2(Object owner, Object first, Object second, Object third, int kind, boolean flag) {
        this.kind = kind;
        this.args = new Object[]{owner, first, second, third, flag};
    }

    @Override
    public void run() {
        // The stand-in has no library state to act on; the work it stands for is not served.
    }
}
