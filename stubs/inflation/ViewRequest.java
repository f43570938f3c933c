// Stand-in for a library internal: a view-inflation request (name, context, attributes, parent and fallback factory).
package inflation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class ViewRequest {
    public final String name;
    public final Context context;
    public final AttributeSet attrs;
    public final View parent;
    public final LayoutInflater.Factory2 fallback;

    public ViewRequest(String name, Context context, AttributeSet attrs, View parent, LayoutInflater.Factory2 fallback) {
        this.name = name;
        this.context = context;
        this.attrs = attrs;
        this.parent = parent;
        this.fallback = fallback;
    }
}
