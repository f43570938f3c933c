// Stand-in for the internal d1.b_2 (obfuscated): a marker interface of the merged handler class (no calls go through it here).
package d1;

public interface b_2 {
}
