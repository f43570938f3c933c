// Stand-in for an obfuscated Crashlytics settings value (j3.k_2; not served), only held.
package j3;

public class k_2 {
}
