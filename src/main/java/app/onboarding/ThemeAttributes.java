/*
 * Holds two ten-entry arrays of theme attribute ids as shared constants; the abstract class has no
 * other members.
 */
package app.onboarding;

import renvitra.brain.games.R;

public abstract class ThemeAttributes {

    /**
     * The theme attributes by name; their ids ascend in the order listed, as obtainStyledAttributes needs.
     */
    public final static int[] attrIdsFirst = new int[]{R.attr.temaAttrPrimero1, R.attr.temaAttrPrimero2, R.attr.temaAttrPrimero3, R.attr.temaAttrPrimero4, R.attr.temaAttrPrimero5, R.attr.temaAttrPrimero6, R.attr.temaAttrPrimero7, R.attr.temaAttrPrimero8, R.attr.temaAttrPrimero9, R.attr.temaAttrPrimero10};
    /**
     * Second list of ten attribute ids, the same length as attrIdsFirst, with entries 1 to 10 in
     * the same order.
     */
    public final static int[] attrIdsSecond = new int[]{R.attr.temaAttrSegundo1, R.attr.temaAttrSegundo2, R.attr.temaAttrSegundo3, R.attr.temaAttrSegundo4, R.attr.temaAttrSegundo5, R.attr.temaAttrSegundo6, R.attr.temaAttrSegundo7, R.attr.temaAttrSegundo8, R.attr.temaAttrSegundo9, R.attr.temaAttrSegundo10};
}
