// Stand-in for the internal utility class e2_2 (obfuscated, merged into the measurement package).
package com.google.android.gms.internal.measurement;

public final class e2_2 {
    /** Called by the crash handler before it records a crash; the callers use no result of it. */
    public static void s() {
    }

    /** The color the view's theme gives the attribute. */
    public static int j(android.view.View view, int attr) {
        android.util.TypedValue value = new android.util.TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException("Theme attribute not set: " + attr);
        }
        return value.resourceId != 0 ? view.getContext().getColor(value.resourceId) : value.data;
    }

    /** overlay, its alpha scaled by alpha, composited over base. */
    public static int r(int overlay, float alpha, int base) {
        int scaled = androidx.core.graphics.ColorUtils.setAlphaComponent(overlay, Math.round(android.graphics.Color.alpha(overlay) * alpha));
        return androidx.core.graphics.ColorUtils.compositeColors(scaled, base);
    }

    /**
     * Seed row of the sudoku game (LogicSudokuActivity, table "sudokus"): an 81-digit puzzle, not
     * played yet. R8 merged the app's inserter here; the app's own code is GameDatabaseHelper's.
     */
    public static void o(android.database.sqlite.SQLiteDatabase db, int difficulty, String data) {
        app.game.click.GameDatabaseHelper.insertSudoku(db, difficulty, data);
    }
}
