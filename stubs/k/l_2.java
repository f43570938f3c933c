// Stand-in for an obfuscated appcompat MenuBuilder (k.l_2; appcompat is not served).
package k;

public class l_2 {
}
