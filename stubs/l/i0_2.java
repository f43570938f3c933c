// Stand-in for an obfuscated appcompat menu item hover listener (l.i0_2; appcompat is not served).
package l;

import android.view.MenuItem;

public interface i0_2 {
    void b(k.l_2 menu, k.n_2 item);

    void d(k.l_2 menu, MenuItem item);
}
