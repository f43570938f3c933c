// Stand-in for a library internal: the appcompat owner of a menu (its menu and the callback told of menu events).
package menuview;

import menu.MenuCallback;
import menu.MenuModel;

public class MenuOwner {
    public MenuModel menu;
    public MenuCallback callback;
}
