// Stand-in for an obfuscated appcompat MenuItemImpl (k.n_2; appcompat is not served).
package k;

public class n_2 {
}
