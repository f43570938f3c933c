// Stand-in for an obfuscated appcompat cascading-menu entry (k.e_2; appcompat is not served): the menu it shows.
package k;

public class e_2 {
    public l_2 b;
}
