/*
 * Text view that, after applying a text appearance, may also apply a line height taken from that
 * appearance style. When A1_2.p returns true, setTextAppearance reads the style at attribute
 * indexes 2 and 4 and passes the first non-negative pixel size found to setLineHeight.
 */
package ui.styles;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.google.android.gms.internal.measurement.A1_2;

import styleables.TextAppearanceStyleable;
import widget.CompatTextView;

public final class AppearanceTextView extends CompatTextView {
    public AppearanceTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Returns the first non-negative dimension among the given attributes, following theme attribute references.
    public static int resolveDimensionAttr(Context context, TypedArray typedArray, int... iArr) {
        TypedValue typedValue;
        Theme theme;
        TypedArray typedArrayObtainStyledAttributes;
        int dimensionPixelSize = -1;
        // Stops at the first index giving a size of 0 or more; an index without a value gives -1
        // and the next one is tried. Example: with indexes 2 and 4, if 2 is unset and 4 holds
        // 18px, the result is 18.
        for (int i0 = 0; i0 < iArr.length && dimensionPixelSize < 0; i0++) {
            int i1 = iArr[i0];
            typedValue = new TypedValue();
            // Type 2 is TypedValue.TYPE_ATTRIBUTE, a reference to a theme attribute, so the size
            // is resolved against the context's theme rather than read directly.
            if (typedArray.getValue(i1, typedValue) && typedValue.type == 2) {
                theme = context.getTheme();
                typedArrayObtainStyledAttributes = theme.obtainStyledAttributes(new int[]{typedValue.data});
                dimensionPixelSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(0, -1);
                typedArrayObtainStyledAttributes.recycle();
            } else {
                dimensionPixelSize = typedArray.getDimensionPixelSize(i1, -1);
            }
        }
        return dimensionPixelSize;
    }

    @Override // android.widget.TextView
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (A1_2.p(context, 2130969819, true)) {
            Theme theme = context.getTheme();
            TypedArray typedArrayObtainStyledAttributes = theme.obtainStyledAttributes(resId, TextAppearanceStyleable.ATTRS);
            int dimensionPixelSize = resolveDimensionAttr(getContext(), typedArrayObtainStyledAttributes, 2, 4);
            typedArrayObtainStyledAttributes.recycle();
            // A result of -1 means neither attribute gave a size, so the current line height is
            // kept.
            if (dimensionPixelSize >= 0) {
                setLineHeight(dimensionPixelSize);
            }
        }
    }
}
