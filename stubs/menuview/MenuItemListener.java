// Stand-in for a library internal: the appcompat menu-view listener role (its calls arrive through menu.MenuCallback).
package menuview;

public interface MenuItemListener {
}
