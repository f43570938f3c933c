// Stand-in for the appcompat MenuBuilder (not served), an android.view.Menu.
package dialog;

import android.view.Menu;

public interface OptionsMenu extends Menu {
}
