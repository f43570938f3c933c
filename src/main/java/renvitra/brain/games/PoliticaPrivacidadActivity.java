/*
 * Builds the policy screen in code with no layout file: a title and a body text stacked in a
 * padded vertical column inside a white ScrollView so long text can scroll. The locale wrapping in
 * attachBaseContext happens before onCreate, so the string resources load in the chosen language.
 */
package renvitra.brain.games;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.locale.LocaleWrapper;

/**
 * Shows the privacy policy text (opened from the link in the privacy dialog).
 */
public class PoliticaPrivacidadActivity extends Activity {
    /** The texts follow the language chosen in the settings, as on the other screens. */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleWrapper.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp converted for this screen's density, e.g. 32 px at density 2; the cast drops any
        // fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText(R.string.politica_titulo);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        title.setTextColor(Color.BLACK);
        column.addView(title);
        TextView text = new TextView(this);
        text.setText(R.string.politica_texto);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setTextColor(Color.DKGRAY);
        text.setPadding(0, padding, 0, 0);
        column.addView(text);
        // A ScrollView takes only one direct child, which is why both texts go into the column
        // first.
        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(Color.WHITE);
        scroll.addView(column);
        setContentView(scroll);
    }
}
