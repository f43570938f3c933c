// Stand-in for an obfuscated appcompat cascading-menu entry (k.e_2; appcompat is not served): the menu it shows.
package k;

public class e_2 {
    public final l_2 b;

    public e_2(l_2 menu) {
        this.b = menu;
    }
}
