package app.onboarding;

/**
 * Two parallel resource attribute ID arrays of equal length, ten entries each.
 */
public abstract class ThemeAttributes {

    /**
     * Literal resource IDs are fixed at build time, so they break if resources are renumbered.
     */
    public final static int[] attrIdsFirst = new int[]{2130968652, 2130968654, 2130968656, 2130968658, 2130968660, 2130969369, 2130969637, 2130969844, 2130969846, 2130969848};
    public final static int[] attrIdsSecond = new int[]{2130968651, 2130968653, 2130968655, 2130968657, 2130968659, 2130969368, 2130969636, 2130969842, 2130969845, 2130969847};
}
