/*
 * Runs a color-word observation game: a color word is shown in a randomly chosen ink color, and a
 * grid of colored square buttons, each tagged with a color word, is built below it. startGame
 * fills the nine-word pool, builds the grid with setupRound, switches the screen to the playing
 * state with showResultPanel and starts a 60-second GameTimer through startCountdown; GameTimer
 * and GameClickListener receive this activity and work on its public fields. The three difficulty
 * handlers set difficultyLevel, scoreKey and difficultyScale together, which setupRound and
 * updateBestScore then read. verAnuncioBonificado requests a rewarded ad through AdManager once a
 * network connection is found, and noVerAnuncioBonificado fades the bonus container out with a
 * listener.
 */
package renvitra.brain.games.Observacion;

import text.TextFormatter;

import app.games.BaseGameActivity;

import app.game.click.AdManager;
import app.game.click.GameClickListener;
import app.game.click.ProductInfo;

import config.AppFlags;

import screen.ScreenUtils;

import app.onboarding.GameTimer;

import handlers.AnimationComposer;
import handlers.DialogCancelListener;

import scores.ScoreStore;

import app.animation2.ObservationWordsRunnable;
import app.animation2.ServiceAdapter;
import app.animation2.ObservationWordsAnimationListener;

import renvitra.brain.games.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Suppresses the deprecation warnings raised by ProgressDialog, NetworkInfo, the no-argument
 * Handler and android.preference.PreferenceManager, all used below.
 */
@SuppressWarnings("deprecation")
public class ObservationWordsActivity extends BaseGameActivity {

    /**
     * scoreUploaded is passed to ScoreStore with each record write and cleared after every
     * comparison; paused follows onPause and onResume; vibrationEnabled and soundEnabled come from
     * preferences in onCreate; adCancelled and rewardDelivered are cleared before each rewarded-ad
     * request.
     */
    public boolean scoreUploaded,bonusOffered,interstitialPending,paused,vibrationEnabled,
            soundEnabled,adCancelled,rewardDelivered;

    /**
     * difficultyLevel is 1, 2 or 3 and selects the grid shape in setupRound; difficultyScale is
     * 50, 100 or 150 to match it; shadowRadius is 5% of the clock label's text size and is shared
     * by several labels.
     */
    public int score,difficultyLevel,hitCount,difficultyScale,shadowRadius,
            playButtonLeft;
    /**
     * Seconds granted by a bonus continuation; startCountdown recognizes a continuation by
     * comparing its argument with this value times 1000.
     */
    public final int extraSeconds = 15;
    /**
     * Holds the running GameTimer so onBackPressed can cancel it when the player leaves.
     */
    public CountDownTimer countdownTimer;

    /**
     * Bound in onCreate; easyButton, mediumButton and hardButton act as a radio group whose on/off
     * backgrounds are swapped by the difficulty handlers.
     */
    public Button primaryButton, secondaryButton, continueButton, easyButton,
            mediumButton, hardButton;
    /**
     * wordDisplay shows the round's color word, statusLabel and scoreValue show the best-score
     * message and value, and scoreLabel is reset through TextFormatter on a fresh start.
     */
    public TextView clockLabel, messageLabel, wordDisplay, scoreLabel,
            scoreChangeLabel, statusLabel, scoreValue, bonusVideoLabel, bonusInfoLabel;

    /**
     * optionsContainer is R.id.botonesDificultad and receives the grid of color buttons that
     * setupRound rebuilds each round.
     */
    public  RelativeLayout  gameAreaLayout,optionsContainer,timeUpPanel;

    public ScrollView wordsScrollView;

    public Context appContext;

    /**
     * bonusPanel is the R.id.containerMain view, the same view that showResultPanel and
     * noVerAnuncioBonificado animate.
     */
    public LinearLayout bonusPanel,optionRowLayout,resultLayout;
    public TextView timeUpLabel;
    public Animation slideInAnimation, fadeInAnimation, zoomExitAnimation, bounceAnimation;
    /**
     * Created by showLoadingDialog and dismissed in verAnuncioBonificado when the ad request
     * throws.
     */
    public ProgressDialog loadingDialog;
    public SharedPreferences settingsPreferences;
    /**
     * chosenColor is the round's word and is also used as a string resource name; scoreKey selects
     * the stored record for the current difficulty.
     */
    public String chosenColor,scoreKey;
    public RelativeLayout feedbackPanel;
    public TextView pointsLabel, hitsLabel, timePerHitLabel,pointsTitleLabel,hitsTitleLabel, timePerHitTitleLabel;
    public Typeface clarendoTypeface,crayonTypeface;
    /**
     * Raw list of color words filled by startGame. setupRound reads only indexes 0 to 8, which
     * hold the nine words from the first startGame; each later startGame adds another nine after
     * them.
     */
    public final ArrayList wordPool = new ArrayList();

    /**
     * Defaults match the easy level, the same three values checkedFacil sets, so a game started
     * without touching the radio buttons plays and records as easy.
     */
    public ObservationWordsActivity() {  scoreKey="obsv_word_facil"; difficultyLevel=1;difficultyScale=50; paused=false;interstitialPending=false;chosenColor= null; score=0; hitCount =0; scoreUploaded =false;bonusOffered =false;adCancelled=false; rewardDelivered=false; playButtonLeft =0;}

    /**
     * Starts the round timer. Only a call with exactly extraSeconds * 1000 (15 * 1000 = 15000 ms)
     * keeps the current score and hit count. Any other length, such as the 60000 ms from
     * startGame, starts a fresh game.
     */
    public final void startCountdown(final int totalMillis){
        // 15 * 1000 = 15000 ms; any other length, such as the 60000 from startGame, goes through
        // the reset below.
        final int extraMillis = extraSeconds * 1000;
        // Salvo al continuar con los segundos extra, se reinicia la partida
        if (totalMillis != extraMillis) {
            // Clearing bonusOffered lets a new game offer the bonus again, while a 15000 ms
            // continuation keeps it set.
            bonusOffered=false;
            hitCount =0;
            score = 0;
            TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.puntos)), 0, scoreLabel);
            statusLabel.setText("");
            scoreValue.setText("");
        }
        // A new timer is started on every call, and its reference replaces the previous one in
        // countdownTimer.
        countdownTimer=new GameTimer(this, totalMillis, 21).start();
    }

    /**
     * The dialog can be cancelled by the user; cancelling it calls DialogCancelListener, which
     * receives this activity and the code 11.
     */
    public final void showLoadingDialog(){
        loadingDialog = new ProgressDialog(this, R.style.CustomDialogTheme);
        loadingDialog.setTitle(getString(R.string.adv_title));
        loadingDialog.setMessage(getString(R.string.adv_message));
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        loadingDialog.setOnCancelListener(new DialogCancelListener(11,this));
    }

    /**
     * Switches the screen from the setup state to the playing state: the start and bonus buttons,
     * game area, level scroll view, bonus container, feedback and time-up panels are hidden, and
     * the word, score, clock, message and button grid are shown.
     */
    public final void showResultPanel(){
        primaryButton.setVisibility(View.INVISIBLE);
        secondaryButton.setVisibility(View.INVISIBLE);

        gameAreaLayout.setVisibility(View.INVISIBLE);
        wordsScrollView.setVisibility(View.INVISIBLE);
        wordDisplay.setVisibility(View.VISIBLE);
        bonusPanel.setVisibility(View.INVISIBLE);

        AnimationComposer.compose(Techniques.FadeIn, 10,
                Float.MAX_VALUE, Float.MAX_VALUE).playOn(findViewById(R.id.containerMain));

        // Any running animation is cleared before hiding, so it cannot keep drawing the panel
        // after it is made invisible.
        feedbackPanel.clearAnimation();
        feedbackPanel.setVisibility(View.INVISIBLE);

        timeUpPanel.clearAnimation();
        timeUpPanel.setVisibility(View.INVISIBLE);
        resultLayout.setVisibility(View.INVISIBLE);
        scoreLabel.setVisibility(View.VISIBLE);
        clockLabel.setVisibility(View.VISIBLE);
        messageLabel.setVisibility(View.VISIBLE);
        optionsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Compares score with the record stored under scoreKey and shows the outcome in statusLabel
     * and scoreValue: a higher score is written and shown in gold as a new record, otherwise the
     * stored best is shown in white. For example, with a stored 12, a score of 15 updates the
     * record and shows 15, while 10 or 12 shows 12.
     */
    public final void updateBestScore(){
        ProductInfo storedScoreProduct = ScoreStore.getRecord(this, scoreKey);
        // No record yet: a score of 0 is shown as the best score without being stored, so the
        // first record is created only by a nonzero score.
        if (storedScoreProduct == null) {
            if (score == 0) {
                statusLabel.setText(getString(R.string.bst_score));
                statusLabel.setTextColor(Color.parseColor("#FFFFFF"));
                scoreValue.setText(String.valueOf(score));
                scoreValue.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                ScoreStore.insertRecord(this, scoreKey,
                        String.valueOf(score), scoreUploaded);
                statusLabel.setText(getString(R.string.new_record));
                statusLabel.setTextColor(Color.parseColor("#DBA901"));
                scoreValue.setText(String.valueOf(score));
                scoreValue.setTextColor(Color.parseColor("#DBA901"));
            }
        } else if (Integer.valueOf(storedScoreProduct.name) < score) {
            ScoreStore.updateRecord(this, scoreKey,
                    String.valueOf(score), scoreUploaded);
            statusLabel.setText(getString(R.string.new_record));
            statusLabel.setTextColor(Color.parseColor("#DBA901"));
            scoreValue.setText(String.valueOf(score));
            scoreValue.setTextColor(Color.parseColor("#DBA901"));
        } else {
            statusLabel.setText(getString(R.string.bst_score));
            statusLabel.setTextColor(Color.parseColor("#FFFFFF"));
            scoreValue.setText(
                    storedScoreProduct.name
            );
            scoreValue.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // scoreUploaded is cleared after each comparison so it does not carry over into the next game.
        scoreUploaded =false;
    }

    /**
     * Builds one round: picks a word and an ink color independently, then builds a button list
     * holding the word, the ink color's word when it differs, and distinct filler words. The list
     * always has optionsCount + 1 entries, which matches the grid exactly: easy 3 + 1 = 4 for 2x2,
     * medium 5 + 1 = 6 for 2 rows of 3, hard 8 + 1 = 9 for 3x3. difficulty must be 1, 2 or 3; any
     * other value leaves the grid empty.
     */
    public final void setupRound(int difficulty){
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        int buttonSize = 0;

        wordDisplay.setText("");
        Random random = new Random();
        // nextInt(9) gives 0 to 8, covering the nine pool words and the nine ink colors in the
        // chain further down.
        int wordIndex = random.nextInt(9);
        String wordText;

        chosenColor=(String) wordPool.get(wordIndex);
        // Drawn independently of wordIndex, so the ink color can match the word or differ from it.
        int colorIndex = random.nextInt(9);


        int itemIndex;
        ArrayList itemValues;
        int gridColumns=0;
        int optionsCount=0;
        if(difficulty==1) gridColumns=2;
        else if(difficulty==2 || difficulty==3) gridColumns=3;
        int gridRows =0;
        if(difficulty==1) optionsCount=3;
        else if(difficulty==2) optionsCount=5;
        else if(difficulty==3) optionsCount=8;
        itemValues=new ArrayList();
        itemValues.add((String) wordPool.get(wordIndex));
        // == compares references; both elements come from the same list and the nine words are
        // distinct literals, so this holds exactly when wordIndex equals colorIndex.
        if(wordPool.get(wordIndex)==wordPool.get(colorIndex)){
            for(int i = 0; i<optionsCount; i++) {
                itemIndex = random.nextInt(9);
                wordText = (String) wordPool.get(itemIndex);
                while (itemValues.contains(wordText)) {
                    itemIndex = random.nextInt(9);
                    wordText = (String) wordPool.get(itemIndex);
                }
                itemValues.add(wordText);
            }
            Collections.shuffle(itemValues);
        }
        else{
            // The ink color's word is added first, so the list is guaranteed to contain both the
            // word and its ink color; one fewer filler keeps the total at optionsCount + 1.
            itemValues.add((String) wordPool.get(colorIndex));
            for(int i = 0; i<optionsCount-1; i++) {
                itemIndex = random.nextInt(9);
                wordText = (String) wordPool.get(itemIndex);
                // Redraws until a word not yet in the list comes up; with nine distinct words and
                // at most nine entries this always ends, and on hard the last filler is drawn
                // until it hits the only remaining word.
                while (itemValues.contains(wordText)) {
                    itemIndex = random.nextInt(9);
                    wordText = (String) wordPool.get(itemIndex);
                }
                itemValues.add(wordText);
            }
            Collections.shuffle(itemValues);
        }

        // Looks up a string resource whose name is the word, such as "rojo" for R.string.rojo.
        // getIdentifier returns 0 when no such resource exists, and getText(0) then throws
        // Resources.NotFoundException.
        int resourceId = getResources().getIdentifier(chosenColor, "string", appContext.getPackageName());
        CharSequence resolvedword =appContext.getResources().getText(resourceId);
        wordDisplay.setText(resolvedword);

        // The index follows the same order as the word pool, and the colors match the button
        // colors below; for example, index 2 is "rojo" in the pool and #7E0101 in both places.
        if(colorIndex==0) wordDisplay.setTextColor(Color.YELLOW);
        else if(colorIndex==1) wordDisplay.setTextColor(Color.GREEN);
        else if(colorIndex==2) wordDisplay.setTextColor(Color.parseColor("#7E0101"));
        else if(colorIndex==3) wordDisplay.setTextColor(Color.BLUE);
        else if(colorIndex==4) wordDisplay.setTextColor(Color.BLACK);
        else if(colorIndex==5) wordDisplay.setTextColor(Color.MAGENTA);
        else if(colorIndex==6) wordDisplay.setTextColor(Color.parseColor("#FFB301"));
        else if(colorIndex==7) wordDisplay.setTextColor(Color.GRAY);
        else if(colorIndex==8) wordDisplay.setTextColor(Color.WHITE);


        // Removes the previous round's buttons before the new grid is added.
        optionsContainer.removeAllViews();

        if(difficulty==1 || difficulty==2) gridRows =2;
        else if(difficulty==3) gridRows =3;



        for(int r = 0; r< gridRows; r++) {

            // Square button side per grid shape; with a screen height of 1920 it is 1920 / 5 = 384
            // for 2x2, 1920 / 6 = 320 for 2x3 and 1920 / 7 = 274 for 3x3.
            if(gridColumns==2) buttonSize=screenHeight/5;
            else if(gridColumns==3 && gridRows ==2) buttonSize=screenHeight/6;
            else if(gridRows ==3) buttonSize=screenHeight/7;
            // Each button needs its own params object because each gets its own margins; a fresh
            // one is created after every addView.
            RelativeLayout.LayoutParams gridLayoutParams = new RelativeLayout.LayoutParams(buttonSize,
                    buttonSize);
            int nextCol;
            // col advances only by the value returned from TextFormatter.appendNext, so the loop
            // relies on that value moving toward gridColumns.
            for (int col = 0; col < gridColumns; col = nextCol) {
                // Colocando el boton
                Button wordButton = new Button(this);
                // El id se forma a partir de la fila y la columna
                StringBuilder idBuilder = new StringBuilder();
                nextCol = TextFormatter.appendNext(r, 1, idBuilder, col, 1);
                // The button id is the digit string built in idBuilder parsed as an int;
                // Integer.valueOf throws NumberFormatException if the builder holds anything other
                // than a decimal number.
                wordButton.setId(Integer.valueOf(idBuilder.append(String.valueOf(nextCol)).toString()));
                wordButton.setBackgroundResource(R.drawable.rectangle);
                GradientDrawable drawable=(GradientDrawable) wordButton.getBackground();
                // Colocando color aleatorio
                int itemRef = r*gridColumns+col;
                // Colors the button by its word, using the same colors as the ink chain above.
                if(itemValues.get(itemRef).equals("amarillo")) drawable.setColor(Color.YELLOW);
                else if(itemValues.get(itemRef).equals("verde")) drawable.setColor(Color.GREEN);
                else if(itemValues.get(itemRef).equals("rojo")) drawable.setColor(Color.parseColor("#7E0101"));
                else if(itemValues.get(itemRef).equals("azul")) drawable.setColor(Color.BLUE);
                else if(itemValues.get(itemRef).equals("negro")) drawable.setColor(Color.BLACK);
                else if(itemValues.get(itemRef).equals("rosa")) drawable.setColor(Color.MAGENTA);
                else if(itemValues.get(itemRef).equals("naranja")) drawable.setColor(Color.parseColor("#FFB301"));
                else if(itemValues.get(itemRef).equals("gris")) drawable.setColor(Color.GRAY);
                else if(itemValues.get(itemRef).equals("blanco")) drawable.setColor(Color.WHITE);
                // The tag keeps the button's color word on the view, and the button is then given
                // a GameClickListener built with this activity and the button.
                wordButton.setTag(itemValues.get(itemRef));
                // Coloque los botones en diferentes coordenadas X
                int xPos = col*buttonSize;
                // Each button sits at its column and row offsets plus a gap that depends on screen
                // width. Easy on a 1080-wide screen with size 384: row gap (int)((1080 - 3.0) / 9)
                // = 119, so row 1 is at y = 384 + 119 = 503; column gap (int)((1080 - 3.0) / 12) =
                // 89, so column 1 is at x = 384 + 89 = 473.
                int yPos=0;
                int toleranceX=0;
                if(difficulty==1) {
                    yPos = (r * buttonSize) + (r * (int) ((screenWidth - (gridColumns * 1.5)) / 9));
                    // The first column gets no gap and sits at the left edge; from the second
                    // column on, the gap is applied col times.
                    if(col!=0) toleranceX =(int) ((screenWidth - (gridColumns * 1.5)) / 12);

                }
                else if(difficulty==2){
                    yPos = (r * buttonSize) + (r * (int) ((screenWidth - (gridColumns * 1.2)) / 9));
                    if(col!=0) toleranceX =(int) ((screenWidth - (gridColumns * 1.3)) / 17);
                }
                else if(difficulty==3){
                    yPos = (r * buttonSize) + (r * (int) ((screenWidth - (gridColumns * 1.4)) / 20));
                    if(col!=0) toleranceX =(int) ((screenWidth - (gridColumns * 1.4)) / 12);
                }

                // Only the left and top margins place the button inside the RelativeLayout
                // container.
                gridLayoutParams.setMargins((col *(toleranceX))+xPos,yPos,0,0 );
                // Agregando los parametros de disposicion
                wordButton.setLayoutParams(gridLayoutParams);
                wordButton.setSelected(false);
                // Escuchador de click
                wordButton.setOnClickListener(new GameClickListener(this,wordButton,20));
                // Añadiendo el boton
                optionsContainer.addView(wordButton);
                // Modificando layout para el siguente boton
                gridLayoutParams = new RelativeLayout.LayoutParams(buttonSize,
                        buttonSize);
            }
        }
    }

    /**
     * Order matters: the pool must be filled before setupRound, because get on an empty list
     * throws IndexOutOfBoundsException, and startCountdown(60000) resets score and hit count
     * because 60000 differs from 15000.
     */
    public void startGame(View view){
        // The interstitial is preloaded only when interstitialPending is set, ads are not removed
        // and AdCounter.count is at least 2.
        if(interstitialPending){
            if(!AppFlags.adsRemoved&&AdCounter.count>=2){
                loadInterstitial();
            }
        }
        wordDisplay.setText("");
        wordPool.add("amarillo"); wordPool.add("verde"); wordPool.add("rojo"); wordPool.add("azul"); wordPool.add("negro");
        wordPool.add("rosa"); wordPool.add("naranja");wordPool.add("gris"); wordPool.add("blanco");

        setupRound(difficultyLevel);
        showResultPanel();
        startCountdown(60 * 1000);
    }

    public void checkedFacil(View view){
        easyButton.setBackgroundResource(R.drawable.radiobutton_on);
        mediumButton.setBackgroundResource(R.drawable.radiobutton_off);
        hardButton.setBackgroundResource(R.drawable.radiobutton_off);
        // Level, record key and scale always change together, so each level keeps its own best
        // score.
        difficultyLevel=1;scoreKey="obsv_word_facil";difficultyScale=50;
    }

    public void checkedMedio(View view){
        easyButton.setBackgroundResource(R.drawable.radiobutton_off);
        mediumButton.setBackgroundResource(R.drawable.radiobutton_on);
        hardButton.setBackgroundResource(R.drawable.radiobutton_off);
        difficultyLevel=2;scoreKey="obsv_word_medio";difficultyScale=100;
    }

    public void checkedDificil(View view){
        easyButton.setBackgroundResource(R.drawable.radiobutton_off);
        mediumButton.setBackgroundResource(R.drawable.radiobutton_off);
        hardButton.setBackgroundResource(R.drawable.radiobutton_on);
        difficultyLevel=3;scoreKey="obsv_word_dificil";difficultyScale=150;
    }

    /**
     * Plays a FadeOut on R.id.containerMain with ObservationWordsAnimationListener attached; the
     * listener gets this activity.
     */
    public void noVerAnuncioBonificado(View view){
        AnimationComposer.compose(Techniques.FadeOut, 700,
                Float.MAX_VALUE, Float.MAX_VALUE).withListener(
                                new ObservationWordsAnimationListener(this))
                .playOn(findViewById(R.id.containerMain));
    }

    public void verAnuncioBonificado(View view){
        // Se comprueba primero si hay conexion a internet
        boolean isConnected=false;
        // Connectivity is checked in three steps: Wi-Fi, then mobile data, then the active
        // network. Any connected one is enough, and each step runs only if the earlier ones found
        // none.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeWiFi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (activeWiFi != null && activeWiFi.isConnected()) {
            isConnected = true;
        }
        // Si no lo hay entonces se comprueba si hay conexiones por datos
        if (!isConnected) {
            NetworkInfo activeMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (activeMobile != null && activeMobile.isConnected()) {
                isConnected = true;
            }
        }

        // Si no lo hay entonces se comprueba el estado general
        if (!isConnected) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                isConnected = true;
            }
        }

        // Si no hay conexion entonces mostrar un error
        if (!isConnected) {
            // Without a connection a short toast is shown, and the method returns before the
            // reward flags are touched or an ad is requested.
            Toast.makeText(this, getString(R.string.no_internet),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Both flags are cleared so the outcome of an earlier ad attempt does not carry into this
        // one.
        adCancelled=false;
        rewardDelivered=false;
        try {
            // The dialog is shown before the request so it is already visible while the ad loads;
            // interstitialManager is inherited, created on first use and reused afterwards.
            showLoadingDialog();
            if(interstitialManager==null) {
                interstitialManager=new AdManager(this);
            }

            interstitialManager.c(
                    new ServiceAdapter(0, this)
            );
        } catch (Exception e) {
            // The null check covers showLoadingDialog throwing before loadingDialog was assigned.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Toast.makeText(
                    getApplicationContext(),
                    getString(R.string.interstitialAdLoadingError),
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    @Override
    public final void onBackPressed() {
        // Activity.onBackPressed finishes the activity; the timer is cancelled next so it cannot
        // tick on a closing screen.
        super.onBackPressed();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        if(!AppFlags.adsRemoved) {
            final int adCounter = AdCounter.count;
            // When AdCounter.count is 2 or more, the runnable is posted after 50 ms. Otherwise the counter
            // is incremented and nothing is posted.
            if (adCounter >= 2) {
                // The no-argument Handler posts to the looper of the calling thread, here the main
                // thread.
                final Handler handler = new Handler();
                handler.postDelayed(new ObservationWordsRunnable(this, 0),50L);
            }
            else {
                // The counter grows only while it is below 2: the first back press takes it from 0
                // to 1, the second from 1 to 2, and from the third on the runnable is posted
                // instead.
                AdCounter.count++;
            }
        }
        finish();
        // Applies the zoom enter and exit animations to the transition caused by finish.
        overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsPreferences = android.preference.PreferenceManager
                .getDefaultSharedPreferences(this);
        // Both settings default to true when the "Vibracion" or "Sonido" key has never been saved.
        vibrationEnabled = settingsPreferences.getBoolean("Vibracion", true);
        soundEnabled = settingsPreferences.getBoolean("Sonido", true);
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        zoomExitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_exit);
        bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        // All findViewById calls below depend on this layout having been set; the animations above
        // do not, so they can load earlier.
        setContentView(R.layout.activity_observar_palabras);
        clarendoTypeface = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        crayonTypeface = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");

        primaryButton = (Button)findViewById(R.id.ponerAtento);
        primaryButton.setTypeface(clarendoTypeface);
        primaryButton.setPaintFlags(primaryButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The shadow scales with the text size; a 60 px text gives (int)(60 * 0.07) = 4 px for
        // radius and offsets.
        final int buttonShadow = (int) (primaryButton.getTextSize() * 0.07);
        primaryButton.setShadowLayer(buttonShadow, buttonShadow, buttonShadow, Color.BLACK);

        clockLabel = (TextView)findViewById(R.id.onLevel);
        // 5% of the clock's text size, for example 3 px for 60 px text, reused by the word, score
        // and message labels.
        shadowRadius = (int) (clockLabel.getTextSize() * 0.05);
        clockLabel.setTypeface(clarendoTypeface);
        clockLabel.setPaintFlags(clockLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        clockLabel.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

        scoreChangeLabel = (TextView)findViewById(R.id.textSelectCor);

        int screenHeight = ScreenUtils.getScreenHeight(this);
        RelativeLayout.LayoutParams headerLayoutParams =
                (RelativeLayout.LayoutParams) scoreChangeLabel.getLayoutParams();
        // Pushes scoreChangeLabel down by a ninth of the screen height, for example 1920 / 9 = 213
        // px.
        headerLayoutParams.setMargins(0, screenHeight / 9, 0, 0);
        scoreChangeLabel.setLayoutParams(headerLayoutParams);

        wordDisplay = (TextView)findViewById(R.id.changeColor);
        wordDisplay.setTypeface(clarendoTypeface);
        wordDisplay.setPaintFlags(wordDisplay.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        wordDisplay.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

        scoreLabel = (TextView)findViewById(R.id.tiempo);
        scoreLabel.setTypeface(clarendoTypeface);
        scoreLabel.setPaintFlags(scoreLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        scoreLabel.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

        gameAreaLayout = (RelativeLayout)findViewById(R.id.layout_area_juego);

        messageLabel = (TextView)findViewById(R.id.tiempoNombre);
        messageLabel.setTypeface(clarendoTypeface);
        messageLabel.setPaintFlags(messageLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        messageLabel.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

        optionsContainer=(RelativeLayout)findViewById(R.id.botonesDificultad);
        easyButton =  (Button)findViewById(R.id.checkedFacil);
        mediumButton =  (Button)findViewById(R.id.checkedMedio);
        hardButton = (Button)findViewById(R.id.checkedDificil);
        wordsScrollView =(ScrollView)findViewById(R.id.recuadroScrollNivel);
        TextView esperandoAlgunClick = (TextView)findViewById(R.id.stClickSeleccionar);
        esperandoAlgunClick.setTypeface(clarendoTypeface);
        esperandoAlgunClick.setPaintFlags(esperandoAlgunClick.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        TextView seleccionDificultad = (TextView) findViewById(R.id.yourChooser);
        seleccionDificultad.setTypeface(clarendoTypeface);
        seleccionDificultad.setPaintFlags(seleccionDificultad.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        appContext = getApplicationContext();
        statusLabel = (TextView)findViewById(R.id.score);
        statusLabel.setTypeface(clarendoTypeface);
        statusLabel.setPaintFlags(statusLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        scoreValue = (TextView)findViewById(R.id.valor);
        scoreValue.setTypeface(clarendoTypeface);
        scoreValue.setPaintFlags(scoreValue.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        secondaryButton = (Button)findViewById(R.id.btnVerAnuncioBonificado);
        continueButton = (Button)findViewById(R.id.btnNoVerAnuncioBonificado);
        continueButton.setTypeface(clarendoTypeface);
        continueButton.setPaintFlags(continueButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        final int continueShadow = (int) (continueButton.getTextSize() * 0.07);

        continueButton.setShadowLayer(continueShadow, continueShadow,
                continueShadow, Color.BLACK);

        bonusVideoLabel = (TextView)findViewById(R.id.bonificado);
        bonusVideoLabel.setTypeface(clarendoTypeface);
        bonusVideoLabel.setPaintFlags(bonusVideoLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        bonusVideoLabel.setShadowLayer(continueShadow, continueShadow,
                continueShadow, Color.BLACK);

        bonusInfoLabel = (TextView)findViewById(R.id.noBonificado);
        bonusInfoLabel.setTypeface(clarendoTypeface);
        optionRowLayout = (LinearLayout) findViewById(R.id.checkDificil);
        resultLayout = (LinearLayout)findViewById(R.id.dialogoBloqueoOnActivity);
        bonusPanel = (LinearLayout)findViewById(R.id.containerMain);
        timeUpPanel = (RelativeLayout)findViewById(R.id.dialogoBloqueo);

        timeUpLabel = (TextView)findViewById(R.id.yourChooser2);
        timeUpLabel.setTypeface(clarendoTypeface);

        feedbackPanel =(RelativeLayout)findViewById(R.id.llPanel);
        pointsTitleLabel = (TextView)findViewById(R.id.wordCuatro);
        pointsTitleLabel.setTypeface(crayonTypeface);
        hitsTitleLabel = (TextView)findViewById(R.id.wordCinco);
        hitsTitleLabel.setTypeface(crayonTypeface);
        timePerHitTitleLabel = (TextView)findViewById(R.id.wordSeis);
        timePerHitTitleLabel.setTypeface(crayonTypeface);
        pointsLabel = (TextView)findViewById(R.id.wordUno);
        pointsLabel.setTypeface(crayonTypeface);
        hitsLabel = (TextView)findViewById(R.id.wordDos);
        hitsLabel.setTypeface(crayonTypeface);
        timePerHitLabel = (TextView)findViewById(R.id.wordTres);
        timePerHitLabel.setTypeface(crayonTypeface);

        // Colocando los tamaños de los componentes
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Integer division happens first; 1080 / 7 = 154, times 6 gives 924.
        int layoutWidth4=screenWidth/7*6;
        screenHeight = ScreenUtils.getScreenHeight(this);
        double totalInches = ScreenUtils.getScreenInches(this);
        RelativeLayout initLayout = (RelativeLayout)findViewById(R.id.dialogo);
        android.view.ViewGroup.LayoutParams initLayoutParams = initLayout.getLayoutParams();
        // The params below are changed in place without setLayoutParams; this works because in
        // onCreate the views have not yet been laid out.
        initLayoutParams.height = screenHeight / 13;

        android.view.ViewGroup.LayoutParams startButtonParams = primaryButton.getLayoutParams();
        // Width 1080 / 4 = 270 times 2.4 = 648; height (int)(1080 / 5.8) = 186. The same size is
        // used for continueButton and optionRowLayout.
        startButtonParams.width = (int) ((screenWidth / 4) * 2.4);
        startButtonParams = primaryButton.getLayoutParams();
        startButtonParams.height = (int) (screenWidth / 5.8);

        android.view.ViewGroup.LayoutParams changeColorParams = wordDisplay.getLayoutParams();
        changeColorParams.width = (screenWidth / 10)*9;
        changeColorParams = wordDisplay.getLayoutParams();
        changeColorParams.height = (screenHeight / 4);

        android.view.ViewGroup.LayoutParams confirmButtonParams = continueButton.getLayoutParams();
        confirmButtonParams.width = (int) ((screenWidth / 4) * 2.4);
        confirmButtonParams = continueButton.getLayoutParams();
        confirmButtonParams.height = (int) (screenWidth / 5.8);

        android.view.ViewGroup.LayoutParams layoutParams = optionRowLayout.getLayoutParams();
        layoutParams.width = (int) ((screenWidth / 4) * 2.4);
        layoutParams = optionRowLayout.getLayoutParams();
        layoutParams.height = (int) (screenWidth / 5.8);

        android.view.ViewGroup.LayoutParams easyButtonParams = easyButton.getLayoutParams();
        // The radio buttons are squares of screenWidth / 14, for example 77 px on a 1080-wide
        // screen; the large-screen branch shrinks them to screenWidth / 17.
        easyButtonParams.width = screenWidth / 14;
        easyButtonParams = easyButton.getLayoutParams();
        easyButtonParams.height = screenWidth / 14;
        android.view.ViewGroup.LayoutParams mediumButtonParams = mediumButton.getLayoutParams();
        mediumButtonParams.width = screenWidth / 14;
        mediumButtonParams = mediumButton.getLayoutParams();
        mediumButtonParams.height = screenWidth / 14;

        android.view.ViewGroup.LayoutParams hardButtonParams = hardButton.getLayoutParams();
        hardButtonParams.width = screenWidth / 14;
        hardButtonParams = hardButton.getLayoutParams();
        hardButtonParams.height = screenWidth / 14;
        TextView tvFacil = (TextView) findViewById(R.id.tvFacil);
        TextView tvIntermedio = (TextView) findViewById(R.id.tvIntermedio);
        TextView tvDificil = (TextView) findViewById(R.id.tvDificil);
        RelativeLayout imgcrayones = (RelativeLayout) findViewById(R.id.imgcrayones);
        android.view.ViewGroup.LayoutParams iplLayoutParams = imgcrayones.getLayoutParams();
        iplLayoutParams.width = layoutWidth4;
        iplLayoutParams = imgcrayones.getLayoutParams();
        iplLayoutParams.height = (screenHeight / 5)*2;
        android.view.ViewGroup.LayoutParams feedbackPanelParams = feedbackPanel.getLayoutParams();
        feedbackPanelParams.width=layoutWidth4;
        android.view.ViewGroup.LayoutParams feedbackLogoLayoutParams = feedbackPanel.getLayoutParams();
        feedbackLogoLayoutParams.height=(screenHeight / 5)*2;
        if (!AppFlags.adsRemoved) {
            android.view.ViewGroup.LayoutParams rs = wordsScrollView.getLayoutParams();
            // The scroll view is resized only while ads are shown: (1920 / 6) * 3.3 = 1056 px.
            rs.height = (int) ((screenHeight / 6) * 3.3);
        }
        ImageView panel = (ImageView) findViewById(R.id.panel);
        android.view.ViewGroup.LayoutParams panelLayoutParams = panel.getLayoutParams();
        panelLayoutParams.height = screenWidth / 8;
        panelLayoutParams.width = screenWidth / 3;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Three tiers, and the first match wins: screens over 6.5 inches get large text
            // whatever their density, small high-density screens get small text, and other screens
            // under 800 px high only get margin and label tweaks. Anything else keeps the layout's
            // own sizes.
            if(totalInches>6.5){
                clockLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24); // 24
                messageLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24); // 24
                scoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24); // 24
                wordDisplay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45); // 45
                primaryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34); // 34
                continueButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28); // 28
                bonusVideoLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28); // 28
                bonusInfoLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24); // 24
                scoreChangeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40); // 40
                tvFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21); // 21
                tvIntermedio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21); // 21
                tvDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21); // 21
                android.view.ViewGroup.LayoutParams easyButtonLayoutParams = easyButton.getLayoutParams();
                easyButtonLayoutParams.width = screenWidth / 17;
                easyButtonLayoutParams = easyButton.getLayoutParams();
                easyButtonLayoutParams.height = screenWidth / 17;
                android.view.ViewGroup.LayoutParams mediumButtonLayoutParams = mediumButton.getLayoutParams();
                mediumButtonLayoutParams.width = screenWidth / 17;
                mediumButtonLayoutParams = mediumButton.getLayoutParams();
                mediumButtonLayoutParams.height = screenWidth / 17;

                android.view.ViewGroup.LayoutParams hardButtonLayoutParams = hardButton.getLayoutParams();
                hardButtonLayoutParams.width = screenWidth / 17;
                hardButtonLayoutParams = hardButton.getLayoutParams();
                hardButtonLayoutParams.height = screenWidth / 17;
                pointsTitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42); // 42
                hitsTitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42); // 42
                timePerHitTitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42); // 42
                pointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42); // 42
                hitsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42); // 42
                timePerHitLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42); // 42
                esperandoAlgunClick.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24); // 24
                seleccionDificultad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26); // 26
                statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30); // 30
                scoreValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32); // 32
                timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22); // 22

            }else if ((screenHeight< 1000 && displayMetrics.densityDpi>=320)
                    || (screenWidth<1000&&displayMetrics.densityDpi>400)){
                // Reached when the height is under 1000 at 320 dpi or more, or the width is under
                // 1000 above 400 dpi. A 720x1280 screen at 320 dpi matches neither: the height is
                // not under 1000, and 320 is not above 400.
                clockLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                messageLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                scoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                wordDisplay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                primaryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                continueButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                bonusVideoLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                bonusInfoLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                scoreChangeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                tvFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                tvIntermedio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                tvDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                pointsTitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                hitsTitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                timePerHitTitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                pointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                hitsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                timePerHitLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                esperandoAlgunClick.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                seleccionDificultad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                scoreValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }else if(screenHeight<800){
                RelativeLayout.LayoutParams startButtonLayoutParams = (RelativeLayout.LayoutParams) primaryButton.getLayoutParams();
                // Converts 5 dp to pixels with rounding; at density 2.0 this is (int)(10.5) = 10.
                // The start button gets that bottom margin and the game area a matching negative
                // one.
                float scale = getResources().getDisplayMetrics().density;
                int paddingTop = (int) (5.0f * scale + 0.5f);
                startButtonLayoutParams.setMargins(0, 0, 0, paddingTop);
                primaryButton.setLayoutParams(startButtonLayoutParams);

                RelativeLayout.LayoutParams centerLayoutParams = (RelativeLayout.LayoutParams) gameAreaLayout.getLayoutParams();
                centerLayoutParams.setMargins(0, 0, 0, -paddingTop);
                gameAreaLayout.setLayoutParams(centerLayoutParams);
                timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tvFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tvIntermedio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tvDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
            int ml = primaryButton.getLayoutParams().height;
            android.view.ViewGroup.LayoutParams buttonMlParams = secondaryButton.getLayoutParams();
            buttonMlParams.width = screenWidth / 6;
            buttonMlParams = secondaryButton.getLayoutParams();
            // Height is 99% of the start button's height, such as (int)(186 * 0.99) = 184; width
            // is screenWidth / 6, such as 180.
            buttonMlParams.height = (int) (ml*0.99);
        // Preloads an interstitial once the back-press counter has reached 2 and ads are not
        // removed.
        if (!AppFlags.adsRemoved && AdCounter.count >= 2) {
            loadInterstitial();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The paused flag mirrors the lifecycle and is cleared again in onResume.
        paused =true;
    }



    @Override
    public final void onResume() {
        super.onResume();
        paused=false;

        // While ads are shown, the AdManager is created if missing and the banner is loaded; any
        // exception from this is caught and ignored, so resuming continues.
        if(!AppFlags.adsRemoved) {
            try {
                    if(interstitialManager==null) {
                        interstitialManager=new AdManager(this);
                }
                loadBannerAd();
            } catch (Exception e) {
            }
        }
    }
}
