/*
 * Checkbox that can tint its button from the current theme. A ColorStateList covering the four
 * enabled and checked combinations is built on first use and cached. It is applied through
 * CompoundButtonCompat whenever the material-theme flag is on, including again on attach.
 */
package ui.material;

import renvitra.brain.games.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.gms.internal.measurement.e2_2;

import widgets.CompatCheckBox;

public final class MaterialCheckBox extends CompatCheckBox {

    /**
     * Negated attribute ids mean the state must be absent; rows are matched in order and line up
     * index for index with the colors built in getMaterialThemeColorsTintList.
     */
    public static final int[][] ENABLED_CHECKED_STATES = new int[][] {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    public ColorStateList themeColorsTintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Built on first call and cached in themeColorsTintList, so theme attributes are resolved only
     * once per view.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (themeColorsTintList == null) {
            int[] colorStates = new int[ENABLED_CHECKED_STATES.length];
            // theme color attributes resolved from the view's context
            int colorPrimary = e2_2.j(this, R.attr.colorPrimary);
            int colorControlActivated = e2_2.j(this, R.attr.colorControlActivated);
            int colorOnSurface = e2_2.j(this, R.attr.colorOnSurface);
            // Each row gets colorOnSurface, a fraction and a theme color passed to e2_2.r; rows 2
            // and 3, the disabled ones, receive identical arguments, so a disabled box is tinted
            // the same checked or not.
            colorStates[0] = e2_2.r(colorOnSurface, 1.0f, colorPrimary);
            colorStates[1] = e2_2.r(colorOnSurface, 0.54f, colorControlActivated);
            colorStates[2] = e2_2.r(colorOnSurface, 0.38f, colorControlActivated);
            colorStates[3] = e2_2.r(colorOnSurface, 0.38f, colorControlActivated);
            themeColorsTintList = new ColorStateList(ENABLED_CHECKED_STATES, colorStates);
        }
        return themeColorsTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On attach the theme tint is reapplied only if the flag is set and no button tint is
        // present, so a tint set elsewhere is left in place.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Turning the flag off clears the button tint to null rather than restoring any earlier
        // tint.
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
