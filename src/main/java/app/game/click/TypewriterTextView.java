/*
 * Text view that shows its text over time. animateText stores the text, resets index to 0, clears
 * the view, and schedules typeRunnable after characterDelay milliseconds.
 */
package app.game.click;

import tasks.ActivityHolder;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

public final class TypewriterTextView extends TextView {
    public CharSequence text;
    public int index;
    public long characterDelay = 500L; // Default delay in milliseconds
    public final Handler handler = new Handler();
    public final ActivityHolder typeRunnable = new ActivityHolder(7, this);

    public TypewriterTextView(Context context) {
        super(context);
    }

    public final void animateText(CharSequence text) {
        this.text = text;
        this.index = 0;
        setText("");
        // Removing pending posts first stops an earlier animation from running alongside the new
        // one.
        handler.removeCallbacks(typeRunnable);
        handler.postDelayed(typeRunnable, characterDelay);
    }

    /**
     * A new delay only takes effect the next time typeRunnable is posted.
     */
    public void setCharacterDelay(long characterDelay) {
        this.characterDelay = characterDelay;
    }
}
