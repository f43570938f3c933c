// Stand-in for a library internal: a RecyclerView layout manager's view of its parent (width, paddings, children).
package recycler;

import android.view.View;
import android.view.ViewGroup;

public class LayoutHelper {
    public ViewGroup parent;
    public int width;

    public int getPaddingLeft() {
        // RecyclerView's layout manager gives 0 when it has no RecyclerView, but this stub throws
        // on a null parent.
        return parent.getPaddingLeft();
    }

    public int getPaddingRight() {
        return parent.getPaddingRight();
    }

    public View getChildAt(int index) {
        return parent.getChildAt(index);
    }
}
