// Stand-in for a library internal: the view-inflation factory that runs the interceptor chain (LayoutInflater.Factory2-like).
package inflation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface InterceptorRunner {
    View onCreateView(View parent, String name, Context context, AttributeSet attrs);
}
