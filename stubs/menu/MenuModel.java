// Stand-in for a library internal: an appcompat menu model (a menu that can be closed, and the root it belongs to).
package menu;

public class MenuModel {
    public boolean closed;
    public boolean allMenusClosed;

    public MenuModel getRoot() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        // This stub only records the call, whereas appcompat's menu also tells each of its
        // presenters that it closed.
        closed = true;
        allMenusClosed = allMenusAreClosing;
    }
}
