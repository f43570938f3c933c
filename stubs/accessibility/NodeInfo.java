// Stand-in for a library internal: androidx AccessibilityNodeInfoCompat (a wrapped platform node).
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public class NodeInfo {
    public AccessibilityNodeInfo info;
}
