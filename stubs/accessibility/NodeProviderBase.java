// Stand-in for a library internal: androidx's platform AccessibilityNodeProvider that forwards to a compat provider (TaggedHolder kind 9).
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import library.version.TaggedHolder;

/**
 * Text searches are not forwarded here, so the platform default applies, while androidx forwards
 * them to the compat provider.
 */
public class NodeProviderBase extends AccessibilityNodeProvider {
    public final TaggedHolder compat;

    public NodeProviderBase(TaggedHolder compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfo node = compat.getPrimaryItem(virtualViewId);
        return node == null ? null : node.info;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        NodeInfo node = compat.getFallbackItem(focus);
        return node == null ? null : node.info;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return compat.handleCommand(virtualViewId, action, arguments);
    }
}
