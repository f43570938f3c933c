/*
 * Launcher screen that shows the app name, reads the stored "juego_prueba" record to set the
 * shared AppFlags.adsRemoved, then takes one path: the consent form when k_2.isRequired is true,
 * otherwise an interstitial request unless ads are removed. The state flags are public fields
 * shared with the callbacks; timerDone is only read in this class. proceed() is the only place
 * MainActivity is started, guarded so whichever path gets there first wins.
 */
package renvitra.brain.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.view.Gravity;
import android.widget.TextView;

import app.game.click.ConsentDismissHandler;
import app.game.click.ProductInfo;
import app.locale.LocaleWrapper;
import app.onboarding.GameTimer;

import com.google.android.gms.internal.ads.Cb;
import com.google.android.gms.internal.consent_sdk.k_2;

import config.AppFlags;

import consent.ConsentCallback;
import consent.ConsentFormHolder;

import errors.ConsentError;

import library.version.TaggedHolder;

import listeners.ConsentListener;

import scores.ScoreStore;

/**
 * Launcher screen. It waits for its timer (GameTimer kind 0). On a start that needs the consent
 * form it shows the form (which stops the timer) and closing it opens the main menu; otherwise,
 * without the full version, it shows an ad, and the main menu waits for it to close. The main
 * menu opens once.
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

    /** The texts follow the language chosen in the settings, as on the other screens. */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleWrapper.wrap(base));
    }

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
        // detail is the fourth column of the record's row, and only the exact text "true" counts,
        // so a missing record or "false" keeps ads on.
        ProductInfo purchase = ScoreStore.getRecord(this, "juego_prueba");
        // adsRemoved is static, so the value set here stays for any other code that reads
        // AppFlags.
        AppFlags.adsRemoved = purchase != null && "true".equals(purchase.detail);
        if (k_2.isRequired(this)) {
            ConsentCallback loadListener = new ConsentCallback();
            loadListener.splashCallback = new TaggedHolder(0, this);
            // The loaded form is first passed to loadListener, wrapped in a TaggedHolder, and then
            // shown over this activity.
            k_2.load(this, form -> {
                new TaggedHolder(0, loadListener).onConsentFormLoadSuccess(form);
                form.show(this, new ConsentDismissHandler(new ConsentFormHolder(this)));
            });
        } else if (!AppFlags.adsRemoved) {
            // Reached only when no form is needed and ads are not removed; the loaded ad object is
            // cast twice, to Cb to register the listener through its c field, and to x1.a_2 to
            // call b with this activity.
            x1.a_2.a(this, getString(R.string.adUnitIdInterstitial), new m1.f_2(new m1.e_2(3)), new G1.b_2() {
                @Override
                public void d(Object ad) {
                    // A RemoteException from k2 is ignored, and the b call after the try still
                    // runs.
                    try {
                        ((Cb) ad).c.k2(new parcelable.t_2(new m1.t_2() {
                            @Override
                            public void e() {
                                adShowing = true;
                            }

                            // The wait may be over: then it is the ad's close that moves on.
                            @Override
                            public void a() {
                                adShowing = false;
                                if (timerDone) {
                                    proceed();
                                }
                            }
                        }));
                    } catch (RemoteException ignored) {
                    }
                    ((x1.a_2) ad).b(SplashActivity.this);
                }
            });
        }
        // The wait starts once the form or the ad has been asked for.
        countDownTimer.start();
    }

    /** Opens the main menu, only the first time it is called. */
    public void proceed() {
        // More than one path can call this, such as the ad closing after the wait and the consent
        // result; the flag makes every later call do nothing.
        if (proceeded) {
            return;
        }
        proceeded = true;
        if (countDownTimer != null) {
            // Cancelled so no further tick or finish callback of the timer runs once the menu is
            // started.
            countDownTimer.cancel();
        }
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the splash screen, so going back from the menu does not return here.
        finish();
    }

    /** The consent form was closed: the timer was stopped for it, so the main menu opens now. */
    @Override
    public void onConsentResult(ConsentError error) {
        // The error is not inspected: a failed form still leads to the menu.
        consentShowing = false;
        proceed();
    }

    @Override
    public void onDestroy() {
        // A CountDownTimer keeps running after its activity ends until cancelled, so it is stopped
        // here when the screen is destroyed without proceed().
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
