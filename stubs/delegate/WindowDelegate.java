// Stand-in for the appcompat window delegate (not served): its window, and closing a menu.
package delegate;

import android.view.Window;

import dialog.OptionsMenu;

public class WindowDelegate {
    public Window window;

    public void closeMenu(OptionsMenu menu) {
        menu.close();
    }
}
