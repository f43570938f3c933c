// Stand-in for a library internal: an appcompat submenu model (its parent menu and the item that opens it).
package menu;

public class SubMenuModel extends MenuModel {
    public MenuModel parent;
    public Object item;

    @Override
    public MenuModel getRoot() {
        return parent.getRoot();
    }
}
