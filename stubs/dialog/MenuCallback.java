// Stand-in for the appcompat MenuPresenter.Callback interface (not served).
package dialog;

public interface MenuCallback {
    void onMenuChanged(OptionsMenu menu, boolean allMenusAreClosing);

    boolean onMenuOpened(OptionsMenu menu);
}
