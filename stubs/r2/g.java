// Stand-in for the obfuscated Play services Tasks API SuccessContinuation (r2.g; not served).
package r2;

public interface g {
    p_2 r(Object result);
}
