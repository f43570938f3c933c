// Stand-in for an obfuscated Google library class (g2.h_2; not served), used as the analytics listener type.
package g2;

public class h_2 {
}
