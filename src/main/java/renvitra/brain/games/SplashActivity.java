package renvitra.brain.games;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.TextView;

import app.onboarding.GameTimer;

import errors.ConsentError;

import listeners.ConsentListener;

/**
 * Launcher screen. It waits for its timer (GameTimer kind 0), leaves room for the consent form
 * (which stops the timer while it is shown), then opens the main menu once.
 */
public class SplashActivity extends Activity implements ConsentListener {
    /** The timer has run out. */
    public boolean timerDone;
    /** An ad is on screen; the timer does not move on while it is. */
    public boolean adShowing;
    /** proceed() has already opened the main menu. */
    public boolean proceeded;
    /** The consent form is on screen (the timer was cancelled for it). */
    public boolean consentShowing;
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        title.setTextSize(32);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        setContentView(title);
        countDownTimer = new GameTimer(this);
        countDownTimer.start();
    }

    /** Opens the main menu, only the first time it is called. */
    public void proceed() {
        if (proceeded) {
            return;
        }
        proceeded = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /** The consent form was closed: the timer was stopped for it, so the main menu opens now. */
    @Override
    public void onConsentResult(ConsentError error) {
        consentShowing = false;
        proceed();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
