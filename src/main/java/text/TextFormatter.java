/*
 * Static helpers, never instantiated, that build text in a caller's StringBuilder and often show
 * it in a TextView. The builder is changed in place, so a caller reusing it sees what was
 * appended. Also stores string preferences, sets layout params and computes a flip scale.
 */
package text;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Small text, time and preference helpers shared by the screens and the games.
 */
public final class TextFormatter {
    /**
     * The private constructor stops instances; every member is static.
     */
    private TextFormatter() {
    }

    /** Stores a String preference and commits it. */
    public static void savePreference(SharedPreferences prefs, String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is stored once this method returns.
        editor.commit();
    }

    /** Appends the number to the text and shows the result: "Puntos: " + 150. */
    public static void appendAndSetText(StringBuilder text, long number, TextView view) {
        text.append(number);
        view.setText(text.toString());
    }

    /** Appends the number to the text and shows the result: "01:0" + 5. */
    public static void appendAndSetText(long number, StringBuilder text, TextView view) {
        text.append(number);
        view.setText(text.toString());
    }

    /** Appends the number and returns the text: "3 + " and 4 give "3 + 4". */
    public static String appendNumber(long number, StringBuilder text) {
        return text.append(number).toString();
    }

    /**
     * Builds "first, separator, second, suffix" after what text already holds: (1, "", ":0", 5,
     * ",00") gives "1:05,00"; (3, "(", " + ", 4, ")") gives "(3 + 4)".
     */
    public static String formatPair(long first, StringBuilder text, String separator, long second, String suffix) {
        return text.append(first).append(separator).append(second).append(suffix).toString();
    }

    /** Appends minutes, separator and seconds: (1, 5, ":0") gives "1:05". */
    public static void appendClock(long minutes, long seconds, String separator, StringBuilder text) {
        text.append(minutes).append(separator).append(seconds);
    }

    /**
     * Appends the decimal part of a formatted seconds value, from its last separator on, and
     * shows the text: "1:05" with "65,43" gives "1:05,43".
     */
    public static void setDecimalClock(String formatted, String separator, StringBuilder text, TextView view) {
        // The separator must occur in formatted; if it is absent, lastIndexOf gives -1 and
        // substring throws.
        text.append(formatted.substring(formatted.lastIndexOf(separator)));
        view.setText(text.toString());
    }

    /** Shows the number with its decimal part taken from the formatted value: 45 and "45,2" give "45,2". */
    public static void setDecimalSeconds(long number, StringBuilder text, String formatted, String separator, TextView view) {
        text.append(number);
        setDecimalClock(formatted, separator, text, view);
    }

    /** Shows the number followed by a suffix: 45 and ",00" give "45,00"; 30 and "%" give "30%". */
    public static void setTextWithSuffix(long number, StringBuilder text, String suffix, TextView view) {
        text.append(number).append(suffix);
        view.setText(text.toString());
    }

    /**
     * Appends row + rowStep to the id text and returns the next column, col + colStep: (2, 1, sb,
     * 0, 1) appends "3" and returns 1.
     */
    public static int appendNext(int row, int rowStep, StringBuilder text, int col, int colStep) {
        // Only the row sum is appended; the column step is returned, not appended.
        text.append(row + rowStep);
        return col + colStep;
    }

    /** True when the list holds the cell id made of the text and the column: "3" and 4 look for "34". */
    public static boolean containsWithSuffix(int col, StringBuilder text, List<?> cells) {
        // The column is appended to the caller's builder, so a second call on the same builder
        // looks for a longer id. contains matches by equals, so the list has to hold Strings.
        return cells.contains(text.append(col).toString());
    }

    /** Sets the layout parameters on the view and returns the view. */
    public static View applyLayoutParams(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Scale of a flipping view at time t (0 to 1): 1 at both ends and the given scale half way,
     * the curve sharpened by depth.
     */
    public static float scale(float scale, float t, int depth) {
        // With scale 0.5 and depth 2, t = 0.5 gives 0.5. At t = 0.25, sin squared is 0.5, giving 1
        // - 0.5 * 0.5 = 0.75. A higher depth keeps the dip narrower.
        double dip = Math.pow(Math.sin(Math.PI * t), depth);
        return (float) (1.0 - (1.0 - scale) * dip);
    }

    /** Returns prefix, number and suffix: (5, "Index > length: ", ", 47") gives "Index > length: 5, 47". */
    public static String format(long number, String prefix, String suffix) {
        // A fresh builder is used, so no caller text is changed.
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }
}
