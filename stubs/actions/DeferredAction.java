// Stand-in for an AdMob SDK internal (not served): the debug-menu action that its dialogs act on (context = the
// screen the menu runs in); execute() runs it.
package actions;

import android.content.Context;

public abstract class DeferredAction {
    public Context context;

    public abstract void execute();
}
