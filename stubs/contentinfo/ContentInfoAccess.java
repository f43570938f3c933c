// Stand-in for a library internal: androidx ContentInfoCompat's access to a wrapped platform ContentInfo.
package contentinfo;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoAccess {
    ClipData getClip();

    ContentInfo getWrapped();

    int getFlags();

    int getSource();
}
