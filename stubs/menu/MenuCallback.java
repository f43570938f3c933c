// Stand-in for a library internal: an appcompat menu presenter callback (menu closed, submenu opened).
package menu;

public interface MenuCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuModel menu);
}
