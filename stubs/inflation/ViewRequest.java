// Stand-in for a library internal: a view-inflation request (name, context, attributes, parent and fallback factory).
package inflation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class ViewRequest {
    public String name;
    public Context context;
    public AttributeSet attrs;
    public View parent;
    public LayoutInflater.Factory2 fallback;
}
