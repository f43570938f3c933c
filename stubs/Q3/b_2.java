// Stand-in for the internal Q3.b_2 (obfuscated): a dependency-injection provider (get).
package Q3;

public interface b_2 {
    Object get();
}
