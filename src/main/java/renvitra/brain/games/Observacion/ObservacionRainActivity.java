/*
 * Runs a tap game in which stacked rows of slots each hold an empty space, a ghost or a coin, and
 * the player taps one of up to four columns to choose a slot in the row now being checked.
 * onCreate binds the views and sizes them from the screen, and the three difficulty selectors set
 * 2, 3 or 4 slots per row. startGame fills every row at random and starts a timer. Each tap goes
 * to handleColumnTap, which scores it against the checked row. A hit calls shiftColumns, which
 * moves that row to the top, refills it and advances rotation; the row lists, the numeric view ids
 * and rotation are the state they share.
 */
package renvitra.brain.games.Observacion;

import app.games.BaseGameActivity;

import screen.ScreenUtils;

import app.onboarding.GameTimer;

import renvitra.brain.games.R;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

// ========================================================
// CLASS DECLARATION
// ========================================================

public class ObservacionRainActivity extends BaseGameActivity  {
    public static final int INITIAL_ZERO = 0;
    public boolean scoreUploaded = false;
    //Settings
    public int difficulty = 1;
    /**
     * Key string kept in step with difficulty by the three selector methods: obsv_rain_facil for
     * 1, obsv_rain_medio for 2 and obsv_rain_dificil for 3.
     */
    public String difficultyKey = "obsv_rain_facil";
    /**
     * Both flags are read from the default shared preferences in onCreate; vibrationEnabled
     * decides whether a wrong tap also vibrates the device.
     */
    public boolean soundEnabled;
    public boolean vibrationEnabled;
    public SharedPreferences preferences;
    //Font
    public Typeface clarendoFont, crayonFont;
    //Animations
    public Animation fadeInAnimation, reverseScaleAnimation;
    public Animation slideInAnimation;
    /**
     * Started on the view of a wrongly tapped ghost, or of the coin the player passed over, by
     * handleColumnTap.
     */
    public Animation shakeAnimation;
    //Game tools
    public int missCount = 0;
    /**
     * hitCount and missCount count right and wrong taps, and score holds the running points;
     * startGame sets all three to zero, and a miss never leaves score below zero.
     */
    public int hitCount = 0;
    public int score = 0;
    /**
     * Timer from the latest startGame, kept so onBackPressed can cancel it; it stays null until
     * the first round starts, which is why onBackPressed checks for null.
     */
    public CountDownTimer countdownTimer;

    /**
     * True from onPause until onResume; only those two lifecycle methods write it.
     */
    public boolean paused = false;
    public int startButtonLeft = 0;

    public Button startButton;
    /**
     * The three difficulty selectors; after any of checkedFacil, checkedMedio or checkedDificil
     * runs, exactly one of them shows checked_circle.
     */
    public Button easyButton;
    public Button mediumButton;
    public Button hardButton;
    public TextView headerText;
    public TextView clockText;
    public TextView scoreText;

    public LinearLayout menuLayout;
    public LinearLayout statusLayout;
    public LinearLayout bottomLayout;

    public RelativeLayout overlayLayout;
    public RelativeLayout instructionsLayout;
    public RelativeLayout startLayout;
    public ScrollView scrollView;

    /**
     * Row containers whose slot views are created in startGame; shiftColumns moves them by
     * rewriting their Y positions instead of moving their children.
     */
    public LinearLayout row1Layout;
    public LinearLayout row2Layout;
    public LinearLayout row3Layout;
    public LinearLayout row4Layout;

    /**
     * Column images the player taps; the tapped one shows comecocos_right and the others
     * comecocos_left. Only the first two are visible on easy and the first three on medium.
     */
    public ImageView pacman1Image;
    public ImageView pacman2Image;
    public ImageView pacman3Image;
    public ImageView pacman4Image;

    /**
     * Result and record views; onCreate sizes them, and startGame clears the two record texts at
     * the start of each round.
     */
    public TextView timeUpText;
    public TextView recordStatusText;
    public TextView recordValueText;
    public TextView pointsTitleText,hitsTitleText,missesTitleText,hitRateTitleText,pointsText,hitsText,missesText,hitRateText;
    public Button   leaderboardButton;

    // row contents
    public ArrayList row1Contents;
    /**
     * Contents of each row, one string per slot: nada for empty, fantasma for a ghost and coin for
     * a coin. Index j matches the slot view whose id is the row number followed by j+1. A refill
     * replaces the whole list rather than editing it.
     */
    public ArrayList row2Contents;
    public ArrayList row3Contents;
    public ArrayList row4Contents;
    /**
     * Shadow radius and offset for the scoreboard texts, set to 5% of the clock's text size in
     * pixels; for example, 40 px text gives 2.
     */
    public int shadowRadius;
    /**
     * Number of the row handleColumnTap checks. It starts at 4, and after each hit shiftColumns
     * cycles it 4, 3, 2, 1, 4. Because each shift hands the next row the Y it replaces, the
     * checked row always sits where row4 was before any shift.
     */
    public int rotation = 4;

    /**
     * Decodes a bitmap from the app's assets at the given path. Both an open failure and a null
     * decode leave as an IOException whose message begins with File cannot be opened. The null
     * case is thrown inside the try and passes through the catch, so its message carries that
     * prefix twice.
     */
    public final Bitmap loadAssetBitmap(String bitmapFilename) throws IOException {

        try {

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inPurgeable = true; // inPurgeable is used to free up memory while required

            // getAssets().open throws IOException when the path is missing, while decodeStream
            // returns null instead of throwing when the bytes cannot be decoded, hence the
            // separate null check.
            Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open(bitmapFilename), null, bitmapOptions);

            if (bitmap == null) {

                throw new IOException("File cannot be opened: It's value is null");
            }

            return bitmap;

        } catch (IOException e) {

            throw new IOException("File cannot be opened: " + e.getMessage());
        }
    }
    // ========================================================
    // PUBLIC METHODS
    // ========================================================

    public void checkedDificil(final android.view.View v) {

        // Marks hard, leaving only the hard selector checked. difficulty 3 gives four slots per
        // row and four visible columns, but only from the next startGame call, which reads it.
        easyButton.setBackgroundResource(R.drawable.unchecked_circle);
        mediumButton.setBackgroundResource(R.drawable.unchecked_circle);
        hardButton.setBackgroundResource(R.drawable.checked_circle);

        difficulty = 3;//Hard
        difficultyKey = "obsv_rain_dificil";
    }

    public void checkedFacil(final android.view.View v) {

        // Marks easy: difficulty 1 gives two slots per row, each with exactly one item, and two
        // visible columns once startGame runs.
        easyButton.setBackgroundResource(R.drawable.checked_circle);
        mediumButton.setBackgroundResource(R.drawable.unchecked_circle);
        hardButton.setBackgroundResource(R.drawable.unchecked_circle);

        difficulty = 1;//Easy
        difficultyKey = "obsv_rain_facil";
    }

    public void checkedMedio(final android.view.View v) {

        // Marks medium: difficulty 2 gives three slots per row and three visible columns once
        // startGame runs.
        easyButton.setBackgroundResource(R.drawable.unchecked_circle);
        mediumButton.setBackgroundResource(R.drawable.checked_circle);
        hardButton.setBackgroundResource(R.drawable.unchecked_circle);

        difficulty = 2;//Medium
        difficultyKey = "obsv_rain_medio";
    }

    /**
     * Tap on the first column: its image turns to comecocos_right and the others to
     * comecocos_left, then column index 0 is scored against the checked row. The next three
     * handlers do the same for indices 1, 2 and 3.
     */
    public void comecocos1_clicked(final android.view.View v) {//first column tapped

        pacman1Image.setImageResource( R.drawable.comecocos_right);
        pacman2Image.setImageResource( R.drawable.comecocos_left);
        pacman3Image.setImageResource( R.drawable.comecocos_left);
        pacman4Image.setImageResource( R.drawable.comecocos_left);

        //check
        handleColumnTap(0);
    }

    public void comecocos2_clicked(final android.view.View v) {//second column tapped

        pacman1Image.setImageResource(R.drawable.comecocos_left);
        pacman2Image.setImageResource(R.drawable.comecocos_right);
        pacman3Image.setImageResource(R.drawable.comecocos_left);
        pacman4Image.setImageResource(R.drawable.comecocos_left);

        //check
        handleColumnTap(1);
    }

    /**
     * startGame sets this column GONE on easy, so index 2 is only checked against rows of three or
     * four slots.
     */
    public void comecocos3_clicked(final android.view.View v) {//third column tapped

        pacman1Image.setImageResource(R.drawable.comecocos_left);
        pacman2Image.setImageResource(R.drawable.comecocos_left);
        pacman3Image.setImageResource(R.drawable.comecocos_right);
        pacman4Image.setImageResource(R.drawable.comecocos_left);

        //check
        handleColumnTap(2);
    }

    /**
     * startGame sets this column GONE on easy and medium, so index 3 is only reached on hard,
     * where every row list has four entries.
     */
    public void comecocos4_clicked(final android.view.View v) {//fourth column tapped

        pacman1Image.setImageResource(R.drawable.comecocos_left);
        pacman2Image.setImageResource(R.drawable.comecocos_left);
        pacman3Image.setImageResource(R.drawable.comecocos_left);
        pacman4Image.setImageResource(R.drawable.comecocos_right);

        //check
        handleColumnTap(3);
    }

    /**
     * Cancels the timer of a running round before finishing, so the countdown stops along with the
     * activity; the scale transitions then animate the exit.
     */
    @Override
    public final void onBackPressed() {

        super.onBackPressed();

        if(countdownTimer!=null){countdownTimer.cancel();}

        finish();
        overridePendingTransition(R.anim.scale_activity, R.anim.reverse_scale_activity);
    }

    /**
     * Reads preferences, loads animations and fonts, binds every view, then sizes the views from
     * the screen's pixel width and height and its diagonal. No round starts here; startGame does
     * that.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //Preferences
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Both default to true when the keys have never been written.
        vibrationEnabled = preferences.getBoolean("Vibracion", true);
        soundEnabled = preferences.getBoolean("Sonido", true);

        // The layout must be set before the findViewById calls below, since each of them searches
        // this content view.
        setContentView(R.layout.obsv_rain_layout);

        // Animations are loaded once with the application context and reused for every round;
        // shakeAnimation is the one started on miss cells.
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        // This field holds the reverse-scale animation, not a fade.
        reverseScaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.reverse_scale_activity);
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_slide_in_top);
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

        // Text format
        clarendoFont = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        // clarendoFont goes to buttons, headers and result texts, and crayonFont to the tap title
        // and value labels.
        crayonFont = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");

        //Buttons
        startButton = findViewById(R.id.button_start_rain);
        // Shadow radius and offset are 7% of the start button's text size in pixels, so 60 px text
        // gives (int)4.2 = 4. SUBPIXEL_TEXT_FLAG is ORed into the existing paint flags, so none of
        // them are dropped.
        startButton.setTypeface(clarendoFont); startButton.setPaintFlags(startButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG); int shadowR = (int)(0.07 * startButton.getTextSize());
        startButton.setShadowLayer(shadowR, shadowR, shadowR, Color.BLACK);

        easyButton = findViewById(R.id.button_apple);
        mediumButton = findViewById(R.id.button_blackapple);
        hardButton = findViewById(R.id.button_shinyapple);

        //Scoreboard
        clockText = findViewById(R.id.textViewB); shadowRadius = (int)(0.05 * clockText.getTextSize());
        // Clock, score and header all share the one shadowRadius taken from the clock's text size.
        clockText.setTypeface(clarendoFont); clockText.setPaintFlags(clockText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG); clockText.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

        scoreText = findViewById(R.id.textView_rain);
        scoreText.setTypeface(clarendoFont); scoreText.setPaintFlags(scoreText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG); scoreText.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

        headerText = findViewById(R.id.textView);
        headerText.setTypeface(clarendoFont); headerText.setPaintFlags(headerText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG); headerText.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

        // overlayLayout and scrollView are hidden when a round starts; on screens shorter than 800
        // px overlayLayout also gets a negative bottom margin below.
        overlayLayout = (RelativeLayout) findViewById(R.id.overlay_layout);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        TextView about = (TextView) findViewById(R.id.instructions);
        about.setTypeface(clarendoFont);
        TextView title = (TextView) findViewById(R.id.title_instructions);
        title.setTypeface(clarendoFont); title.setPaintFlags(title.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        recordStatusText = (TextView) findViewById(R.id.result_textA);
        recordStatusText.setTypeface(clarendoFont);
        recordStatusText.setPaintFlags(recordStatusText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        recordValueText = (TextView) findViewById(R.id.result_textB);
        recordValueText.setTypeface(clarendoFont);
        recordValueText.setPaintFlags(recordValueText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // leaderboardButton is hidden by startGame and sized at the end of onCreate from the start
        // button's height.
        leaderboardButton = (Button) findViewById(R.id.button_salir_listening);

        menuLayout = (LinearLayout) findViewById(R.id.menu_layout);
        statusLayout = (LinearLayout) findViewById(R.id.status_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.linearLayout_Bottom);

        pacman1Image = (ImageView) findViewById(R.id.comecocos1);
        pacman2Image = (ImageView) findViewById(R.id.comecocos2);
        pacman3Image = (ImageView) findViewById(R.id.comecocos3);
        pacman4Image = (ImageView) findViewById(R.id.comecocos4);

        startLayout = (RelativeLayout) findViewById(R.id.start_layout);
        timeUpText = (TextView) findViewById(R.id.title_activity);
        timeUpText.setTypeface(clarendoFont);

        instructionsLayout = (RelativeLayout) findViewById(R.id.instructions_layout);

        // The four title labels and four value labels take crayonFont and are resized together in
        // the tablet and small-phone branches below.
        pointsTitleText = (TextView) findViewById(R.id.tap_label1);
        pointsTitleText.setTypeface(crayonFont);

        hitsTitleText = (TextView) findViewById(R.id.tap_label2);
        hitsTitleText.setTypeface(crayonFont);

        missesTitleText = (TextView) findViewById(R.id.tap_label3);
        missesTitleText.setTypeface(crayonFont);

        hitRateTitleText = (TextView) findViewById(R.id.tap_label4);
        hitRateTitleText.setTypeface(crayonFont);

        pointsText = (TextView) findViewById(R.id.tap_rain_label1);
        pointsText.setTypeface(crayonFont);

        hitsText = (TextView) findViewById(R.id.tap_rain_label2);
        hitsText.setTypeface(crayonFont);

        missesText = (TextView) findViewById(R.id.tap_rain_label3);
        missesText.setTypeface(crayonFont);

        hitRateText = (TextView) findViewById(R.id.tap_rain_label4);
        hitRateText.setTypeface(crayonFont);

        // Row containers whose children startGame creates at run time and whose Y positions
        // shiftColumns rewrites.
        row1Layout = (LinearLayout)findViewById(R.id.row1_layout);
        row2Layout = (LinearLayout)findViewById(R.id.row2_layout);
        row3Layout = (LinearLayout)findViewById(R.id.row3_layout);
        row4Layout = (LinearLayout)findViewById(R.id.row4_layout);

        // Size layout
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        // Every size below comes from these three values; the diagonal decides whether the tablet
        // text sizes apply.
        double diagonalInches = ScreenUtils.getScreenInches(this);

        RelativeLayout header = (RelativeLayout) findViewById(R.id.status_relative_layout);

        // The header takes a thirteenth and the bottom bar a sixth of the screen height; with
        // integer division, a 1920 px screen gives 147 and 320.
        header.getLayoutParams().height = (height/13);
        bottomLayout.getLayoutParams().height = (height/6);
        // The bottom bar gets a bottom margin of width/15, and each difficulty selector becomes a
        // square of width/14; a 1080 px width gives a 72 px margin and 77 px selectors.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();params.setMargins(0,0,0,(width/15));bottomLayout.setLayoutParams(params);      easyButton.getLayoutParams().width=width/14; easyButton.getLayoutParams().height=width/14;
        mediumButton.getLayoutParams().width=width/14; mediumButton.getLayoutParams().height=width/14;   hardButton.getLayoutParams().width=width/14; hardButton.getLayoutParams().height=width/14;
        TextView tapLabelA= (TextView) findViewById(R.id.tap_labelA);
        TextView tapLabelB= (TextView) findViewById(R.id.tap_labelB);
        TextView tapLabelC= (TextView) findViewById(R.id.tap_labelC);
        // Screens shorter than 800 px also get a small gap under the start button, a matching
        // negative margin under the overlay, and smaller timeUpText and tap labels.
        if (height<800){//for  normal phones

            // Integer division runs before the 2.4 factor, so width 720 gives 180 * 2.4 = 432 px
            // wide; the height is 720 / 5.8 = 124.1, truncated to 124 px.
            startButton.getLayoutParams().width=(int) ((width/4)*2.4);startButton.getLayoutParams().height=(int)((width/5.8));
            params = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
            // Converts 5 dp to pixels, rounded to the nearest pixel: density 2.0 gives (int)10.5 =
            // 10.
            int dpValue = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
            params.setMargins(0,0,0,dpValue); //left, top, right, bottom
            startButton.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams) overlayLayout.getLayoutParams();
            params.setMargins(0,0,0,-dpValue); //left, top, right, bottom
            overlayLayout.setLayoutParams(params);
            // These sizes can be overwritten by the small-phone branch below, which sets
            // timeUpText to 18 and the tap labels to 11 when it matches.
            timeUpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tapLabelA.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tapLabelB.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tapLabelC.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }else{//tabs and large phones
            // Same start button size as the short-screen branch, without the margins or text
            // changes.
            startButton.getLayoutParams().width=(int) ((width/4)*2.4); startButton.getLayoutParams().height=(int) ((int)((width/5.8)));
        }

        RelativeLayout overlay = (RelativeLayout) findViewById(R.id.layout_final);
        // The result panel and the instructions panel both get six sevenths of the width and two
        // fifths of the height; 1080 x 1920 gives 924 x 768 with integer division.
        overlay.getLayoutParams().width=(width/7)*6; overlay.getLayoutParams().height=(height/5)*2;
        instructionsLayout.getLayoutParams().width=(width/7)*6; instructionsLayout.getLayoutParams().height=(height/5)*2;
        // The scroll view is 3.3 times the bottom bar's height, so it must follow the assignment
        // above; a 320 px bar gives 1056.
        scrollView.getLayoutParams().height = (int) (bottomLayout.getLayoutParams().height*3.3);

        ImageView image = (ImageView) findViewById(R.id.img_resultado);
        image.getLayoutParams().height=(width/8); image.getLayoutParams().width=(width/3);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        TextView tapHere = (TextView) findViewById(R.id.instructions);
        TextView titleInstructions = (TextView) findViewById(R.id.title_instructions);
        // A diagonal over 6.5 inches takes the large text sizes and shrinks the selectors to
        // width/17. Otherwise the next branch may apply small sizes, and any remaining screen
        // keeps the sizes from the layout file.
        if (diagonalInches>6.5){//tabs

            clockText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);

            tapLabelA.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tapLabelB.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tapLabelC.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);

            easyButton.getLayoutParams().width=width/17; easyButton.getLayoutParams().height=width/17;
            mediumButton.getLayoutParams().width=width/17; mediumButton.getLayoutParams().height=width/17;
            hardButton.getLayoutParams().width=width/17; hardButton.getLayoutParams().height=width/17;

            pointsTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            hitsTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            missesTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            hitRateTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            pointsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            hitsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            missesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            hitRateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

            tapHere.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            titleInstructions.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

            recordStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            recordValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);

            timeUpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

        }else if (((height<1000 && (displayMetrics.densityDpi>=320))) || ((width<1000) && (displayMetrics.densityDpi>400))){//small phones
            // Reached only when the diagonal is 6.5 inches or less and either the height is under
            // 1000 px at 320 dpi or more, or the width is under 1000 px above 400 dpi.
            clockText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            tapLabelA.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tapLabelB.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tapLabelC.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

            pointsTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            hitsTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            missesTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            hitRateTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            pointsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            hitsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            missesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            hitRateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            tapHere.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            titleInstructions.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            recordStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            recordValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            timeUpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }

        // Must come after the branches that set the start button's height. The leaderboard button
        // takes 99% of that height, so 124 gives 122, and a sixth of the width.
        int extra = (int)(startButton.getLayoutParams().height*.99); leaderboardButton.getLayoutParams().width = width/6; leaderboardButton.getLayoutParams().height = extra;
    }

    /**
     * Only sets paused; onResume clears it again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * Starts a round. It swaps the menu views for the game views, rebuilds every row for the
     * current difficulty, resets the counters and the score line, and starts a new timer. rotation
     * and the rows' Y positions are left as they are, so the first row checked is whichever row
     * the previous round left in the checking place.
     */
    public void startGame(final android.view.View v) {

        // hide other views
        startLayout.clearAnimation();
        startLayout.setVisibility(View.INVISIBLE);

        overlayLayout.setVisibility(View.INVISIBLE);
        scrollView.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.INVISIBLE);
        leaderboardButton.setVisibility(View.INVISIBLE);

        // show game views
        bottomLayout.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.INVISIBLE);

        // Removes the old slot views so that the views added below are the only ones carrying the
        // ids 11 to 44 in these rows.
        row1Layout.removeAllViews();
        row2Layout.removeAllViews();
        row3Layout.removeAllViews();
        row4Layout.removeAllViews();

        // Screen width in pixels, used here only for the row and bottom bar widths.
        int width = ScreenUtils.getScreenWidth(this);

        // The first two column images are always visible; the third and fourth are shown or set
        // GONE below according to difficulty.
        pacman1Image.setImageResource(R.drawable.comecocos_left);
        pacman2Image.setImageResource(R.drawable.comecocos_left);

        //set Layout size of the rows according to the selected difficulty
        if (difficulty == 1){//easy

            // Easy rows and the bottom bar take 80% of the screen width, medium 90% and hard all
            // of it; 1080 px gives 864, 972 or 1080.
            row1Layout.getLayoutParams().width=(int) (width*.8); row2Layout.getLayoutParams().width=(int) (width*.8); row3Layout.getLayoutParams().width=(int) (width*.8); row4Layout.getLayoutParams().width=(int) (width*.8); bottomLayout.getLayoutParams().width=(int) (width*.8);
            // GONE rather than INVISIBLE, so these columns take no space and cannot be tapped,
            // which keeps easy taps to indices 0 and 1.
            pacman3Image.setVisibility(View.GONE);
            pacman4Image.setVisibility(View.GONE);

        }else if (difficulty == 2){//medium

            row1Layout.getLayoutParams().width=(int) (width*.9); row2Layout.getLayoutParams().width=(int) (width*.9); row3Layout.getLayoutParams().width=(int) (width*.9); row4Layout.getLayoutParams().width=(int) (width*.9); bottomLayout.getLayoutParams().width=(int) (width*.9);
            pacman3Image.setImageResource(R.drawable.comecocos_left);
            pacman3Image.setVisibility(View.VISIBLE);
            pacman4Image.setVisibility(View.GONE);

        }else if (difficulty == 3){//hard

            row1Layout.getLayoutParams().width = width; row2Layout.getLayoutParams().width = width; row3Layout.getLayoutParams().width = width; row4Layout.getLayoutParams().width=width;bottomLayout.getLayoutParams().width = width;
            pacman3Image.setImageResource(R.drawable.comecocos_left);
            pacman4Image.setImageResource(R.drawable.comecocos_left);
            pacman3Image.setVisibility(View.VISIBLE);
            pacman4Image.setVisibility(View.VISIBLE);

        }

        // create slot arrays
        row1Contents = new ArrayList();
        row2Contents = new ArrayList();
        row3Contents = new ArrayList();
        row4Contents = new ArrayList();

        // Slots per row: 3 for medium, 4 for hard, and 2 for easy or any other difficulty value.
        int slotCount;//initialise the contents per row
        if(difficulty == 2){slotCount=3;}
        else if(difficulty == 3){slotCount=4;}
        else {slotCount=2;}

        // fill the four rows
        Random generator = new Random();
        // Holds the row being built: it is replaced at slot 0, grows with each later slot, and is
        // then stored as that row's contents.
        ArrayList rowContents = new ArrayList();
        // Rows run i = 0 to 3 and slots j = 0 to slotCount - 1; i+1 and j+1 form the view ids set
        // below.
        for (int i = 0; i < 4; i++) {

            // in easy mode only one item is placed per row
            boolean addedBanana = false;
            // Each pass creates one ImageView; it gets a bitmap only when its slot is given a
            // ghost or a coin, so an empty slot's view shows nothing.
            for (int j = 0; j < slotCount; j++) {

                // create new image view
                ImageView image = new ImageView(this);

                // based on the slot number add a ghost, a coin or nothing
                if(slotCount == 2) {//easy
                    // Easy: slot 0 starts as nada and on a coin flip takes the row's single item,
                    // a ghost or a coin at even odds. Otherwise slot 1 takes it, so every easy row
                    // ends with one item and one empty slot.
                    if (j == 0) {
                        // A fresh list for each row, so no two row fields ever point at the same
                        // list.
                        rowContents = new ArrayList();
                        int random = generator.nextInt(2);
                        rowContents.add("nada");
                        if (random == 0) {
                            int middleRandom = generator.nextInt(2);
                            Bitmap bitmap = null;
                            try {
                                if (middleRandom == 0) {
                                    rowContents.set(j, "fantasma");bitmap = loadAssetBitmap("comecocos_fantasma.png");
                                }else{
                                    rowContents.set(j, "coin");bitmap = loadAssetBitmap("comecocos_coin.png");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            image.setImageBitmap(bitmap);
                            addedBanana = true;
                        }
                    } else {
                        // Slot 1 is the last easy slot, so once addedBanana shows whether slot 0
                        // took the item, the list is complete and is stored for row i below.
                        rowContents.add("nada");
                        if (!addedBanana) {
                            int random = generator.nextInt(2);
                            Bitmap bitmap = null;
                            try {
                                if (random == 0) {
                                    rowContents.set(j, "fantasma"); bitmap = loadAssetBitmap("comecocos_fantasma.png");
                                } else {
                                    rowContents.set(j, "coin"); bitmap = loadAssetBitmap("comecocos_coin.png");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            image.setImageBitmap(bitmap);
                            addedBanana = true;
                        }
                        if (i==0){//first row
                            row1Contents = rowContents;
                        }
                        else if (i==1){//second row
                            row2Contents = rowContents;
                        }
                        else if (i==2){//third row
                            row3Contents = rowContents;
                        }
                        else if (i==3){//fourth row
                            row4Contents = rowContents;
                        }
                    }
                }else if(slotCount == 3) {//medium
                    // Medium, slot 0: nada, fantasma or coin, one chance in three each. Only a
                    // non-empty slot loads an image.
                    if (j == 0) {
                        int random = generator.nextInt(3);
                        rowContents = new ArrayList();
                        if (random == 0) {
                            rowContents.add("nada");
                        } else if (random == 1) {
                            rowContents.add("fantasma");
                        } else if (random == 2) {
                            rowContents.add("coin");
                        }

                        if (random != 0) {
                            Bitmap bitmap = null;
                            try {//0=nada 1=fantasma 2=coin
                                    bitmap = loadAssetBitmap(random==1?"comecocos_fantasma.png":"comecocos_coin.png");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            image.setImageBitmap(bitmap);

                        }
                    } else if (j == 1) {
                        // Keeps at most one coin per row: once slot 0 holds the coin, slot 1 is a
                        // ghost or empty, one chance in two each.
                        if (rowContents.get(0).equals("coin")) {
                            int middleRandom = generator.nextInt(2);
                            if (middleRandom != 0) {
                                rowContents.add("fantasma");
                                Bitmap bitmap = null;
                                try {//0=nada 1=fantasma 2=coin
                                    bitmap = loadAssetBitmap("comecocos_fantasma.png");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                image.setImageBitmap(bitmap);
                            } else {
                                rowContents.add("nada");
                            }
                        } else{
                            int random = generator.nextInt(3);
                            if (random == 0) {
                                rowContents.add("nada");
                            } else if (random == 1) {
                                rowContents.add("fantasma");
                            } else if (random == 2) {
                                rowContents.add("coin");
                            }

                            if (random != 0) {
                                Bitmap bitmap = null;
                                try {//0=nada 1=fantasma 2=coin
                                        bitmap = loadAssetBitmap(random==1?"comecocos_fantasma.png":"comecocos_coin.png");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                image.setImageBitmap(bitmap);
                            }
                        }
                    } else if (j == 2) {
                        // Slot 2 in medium: an earlier coin means a ghost or empty here. With no
                        // coin, two empties force a ghost or a coin, two ghosts give a coin or
                        // empty, and any other pair draws freely. So a medium row never holds two
                        // coins and never ends as three empties or three ghosts.
                        if (   (rowContents.get(0).equals("coin"))  ||   (rowContents.get(1).equals("coin"))   ){
                            int middleRandom = generator.nextInt(2);
                            if (middleRandom != 0) {
                                rowContents.add("fantasma");
                                Bitmap bitmap = null;
                                try {
                                    bitmap = loadAssetBitmap("comecocos_fantasma.png");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                image.setImageBitmap(bitmap);
                            } else {
                                rowContents.add("nada");
                            }

                        }else{
                            if (slotCount==3 && (rowContents.get(0).equals("nada") && rowContents.get(1).equals("nada")) ){
                                int random = generator.nextInt(2);
                                if (random != 0) {
                                    rowContents.add("fantasma");
                                    Bitmap bitmap = null;
                                    try {//0=nada 1=fantasma 2=coin
                                        bitmap = loadAssetBitmap("comecocos_fantasma.png");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    image.setImageBitmap(bitmap);
                                } else {
                                    rowContents.add("coin");
                                    Bitmap bitmap = null;
                                    try {//0=nada 1=fantasma 2=coin
                                        bitmap = loadAssetBitmap("comecocos_coin.png");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    image.setImageBitmap(bitmap);
                                }
                            }else {
                                if (slotCount == 3 && (rowContents.get(0).equals("fantasma") && rowContents.get(1).equals("fantasma"))) {
                                    int middleRandom = generator.nextInt(2);
                                    if (middleRandom == 0) {
                                        rowContents.add("coin");
                                        Bitmap bitmap = null;
                                        try {//0=nada 1=fantasma 2=coin
                                            bitmap = loadAssetBitmap("comecocos_coin.png");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        image.setImageBitmap(bitmap);
                                    } else {
                                        rowContents.add("nada");
                                    }
                                }else{
                                    int random = generator.nextInt(3);
                                    if (random == 0) {
                                        rowContents.add("nada");
                                    } else if (random == 1) {
                                        rowContents.add("fantasma");
                                    } else if (random == 2) {
                                        rowContents.add("coin");
                                    }

                                    if (random != 0) {
                                        Bitmap bitmap = null;
                                        try {
                                            bitmap = loadAssetBitmap(random==1?"comecocos_fantasma.png":"comecocos_coin.png");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        image.setImageBitmap(bitmap);
                                    }
                                }
                            }
                        }
                        // A medium row is complete after slot 2, so its list is stored here under
                        // row index i.
                        if (slotCount==3) {
                            if (i == 0) {//first row
                                row1Contents = rowContents;
                            } else if (i == 1) {//second row
                                row2Contents = rowContents;
                            } else if (i == 2) {//third row
                                row3Contents = rowContents;
                            } else if (i == 3) {//fourth row
                                row4Contents = rowContents;
                            }
                        }
                    }
                }else if(slotCount == 4) {//hard
                    // Hard, slots 0 and 1, use the same draws as medium, including the one-coin
                    // rule.
                    if (j == 0) {
                        int random = generator.nextInt(3);
                        rowContents = new ArrayList();
                        if (random == 0) {
                            rowContents.add("nada");
                        } else if (random == 1) {
                            rowContents.add("fantasma");
                        } else if (random == 2) {
                            rowContents.add("coin");
                        }

                        if (random != 0) {
                            Bitmap bitmap = null;
                            try {//0=nada 1=fantasma 2=coin
                                    bitmap = loadAssetBitmap(random==1?"comecocos_fantasma.png":"comecocos_coin.png");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            image.setImageBitmap(bitmap);

                        }
                    } else if (j == 1) {
                        if (rowContents.get(0).equals("coin")) {
                            int middleRandom = generator.nextInt(2);
                            if (middleRandom != 0) {
                                rowContents.add("fantasma");
                                Bitmap bitmap = null;
                                try {//0=nada 1=fantasma 2=coin
                                    bitmap = loadAssetBitmap("comecocos_fantasma.png");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                image.setImageBitmap(bitmap);
                            } else {
                                rowContents.add("nada");
                            }
                        } else{
                            int random = generator.nextInt(3);
                            if (random == 0) {
                                rowContents.add("nada");
                            } else if (random == 1) {
                                rowContents.add("fantasma");
                            } else if (random == 2) {
                                rowContents.add("coin");
                            }

                            if (random != 0) {
                                Bitmap bitmap = null;
                                try {//0=nada 1=fantasma 2=coin
                                        bitmap = loadAssetBitmap(random==1?"comecocos_fantasma.png":"comecocos_coin.png");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                image.setImageBitmap(bitmap);
                            }
                        }
                    } else if (j==2) {
                        if (   (rowContents.get(0).equals("coin"))  ||   (rowContents.get(1).equals("coin"))   ){
                            int middleRandom = generator.nextInt(2);
                            if (middleRandom != 0) {
                                rowContents.add("fantasma");
                                Bitmap bitmap = null;
                                try {
                                    bitmap = loadAssetBitmap("comecocos_fantasma.png");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                image.setImageBitmap(bitmap);
                            } else {
                                rowContents.add("nada");
                            }
                        }else{
                            // slotCount is 4 here, so both slotCount==3 tests fail. With no coin
                            // yet, the third hard slot always takes the three-way draw in the
                            // innermost else.
                            if (slotCount==3 && (rowContents.get(0).equals("nada") && rowContents.get(1).equals("nada")) ){
                                int random = generator.nextInt(2);
                                if (random != 0) {
                                    rowContents.add("fantasma");
                                    Bitmap bitmap = null;
                                    try {//0=nada 1=fantasma 2=coin
                                        bitmap = loadAssetBitmap("comecocos_fantasma.png");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    image.setImageBitmap(bitmap);
                                } else {
                                    rowContents.add("coin");
                                    Bitmap bitmap = null;
                                    try {//0=nada 1=fantasma 2=coin
                                        bitmap = loadAssetBitmap("comecocos_coin.png");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    image.setImageBitmap(bitmap);
                                }
                            }else {
                                if (slotCount == 3 && (rowContents.get(0).equals("fantasma") && rowContents.get(1).equals("fantasma"))) {
                                    int middleRandom = generator.nextInt(2);
                                    if (middleRandom == 0) {
                                        rowContents.add("coin");
                                        Bitmap bitmap = null;
                                        try {//0=nada 1=fantasma 2=coin
                                            bitmap = loadAssetBitmap("comecocos_coin.png");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        image.setImageBitmap(bitmap);
                                    } else {
                                        rowContents.add("nada");
                                    }
                                }else{
                                    int random = generator.nextInt(3);
                                    if (random == 0) {
                                        rowContents.add("nada");
                                    } else if (random == 1) {
                                        rowContents.add("fantasma");
                                    } else if (random == 2) {
                                        rowContents.add("coin");
                                    }

                                    if (random != 0) {
                                        Bitmap bitmap = null;
                                        try {
                                            bitmap = loadAssetBitmap(random==1?"comecocos_fantasma.png":"comecocos_coin.png");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        image.setImageBitmap(bitmap);
                                    }
                                }
                            }
                        }
                        // With slotCount at 4 this branch is skipped, and the hard row is stored
                        // after its fourth slot below.
                        if (slotCount==3) {
                            if (i == 0) {//first row
                                row1Contents = rowContents;
                            } else if (i == 1) {//second row
                                row2Contents = rowContents;
                            } else if (i == 2) {//third row
                                row3Contents = rowContents;
                            } else if (i == 3) {//fourth row
                                row4Contents = rowContents;
                            }
                        }
                    } else if (j == 3) {
                        // Fourth hard slot: a coin in any of slots 0 to 2 gives a ghost or empty
                        // here. With no coin, three empties force a ghost or a coin, and three
                        // ghosts give a coin or empty. So a hard row never holds two coins and
                        // never ends as four empties or four ghosts.
                        if (   (rowContents.get(0).equals("coin"))  ||   (rowContents.get(1).equals("coin")) ||   (rowContents.get(2).equals("coin"))  ){
                            int middleRandom = generator.nextInt(2);
                            if (middleRandom != 0) {
                                rowContents.add("fantasma");
                                Bitmap bitmap = null;
                                try {
                                    bitmap = loadAssetBitmap("comecocos_fantasma.png");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                image.setImageBitmap(bitmap);
                            } else {
                                rowContents.add("nada");
                            }
                        }else{
                            if (   (rowContents.get(0).equals("nada"))  &&   (rowContents.get(1).equals("nada")) &&   (rowContents.get(2).equals("nada"))  ){
                                int random = generator.nextInt(2);
                                if (random != 0) {
                                    rowContents.add("fantasma");
                                    Bitmap bitmap = null;
                                    try {//0=nada 1=fantasma 2=coin
                                        bitmap = loadAssetBitmap("comecocos_fantasma.png");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    image.setImageBitmap(bitmap);
                                } else {
                                    rowContents.add("coin");
                                    Bitmap bitmap = null;
                                    try {//0=nada 1=fantasma 2=coin
                                        bitmap = loadAssetBitmap("comecocos_coin.png");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    image.setImageBitmap(bitmap);
                                }
                            }else {
                                if (   (rowContents.get(0).equals("fantasma"))  &&   (rowContents.get(1).equals("fantasma")) &&   (rowContents.get(2).equals("fantasma"))  ){
                                    int middleRandom = generator.nextInt(2);
                                    if (middleRandom == 0) {
                                        rowContents.add("coin");
                                        Bitmap bitmap = null;
                                        try {//0=nada 1=fantasma 2=coin
                                            bitmap = loadAssetBitmap("comecocos_coin.png");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        image.setImageBitmap(bitmap);
                                    } else {
                                        rowContents.add("nada");
                                    }
                                }else{
                                    int random = generator.nextInt(3);
                                    if (random == 0) {
                                        rowContents.add("nada");
                                    } else if (random == 1) {
                                        rowContents.add("fantasma");
                                    } else if (random == 2) {
                                        rowContents.add("coin");
                                    }

                                    if (random != 0) {
                                        Bitmap bitmap = null;
                                        try {
                                            bitmap = loadAssetBitmap(random==1?"comecocos_fantasma.png":"comecocos_coin.png");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        image.setImageBitmap(bitmap);
                                    }
                                }
                            }
                        }
                        // The hard row is complete after its fourth slot and is stored under row
                        // index i.
                        if      (i==0){//first row
                            row1Contents = rowContents;
                        }else if (i==1){//second row
                            row2Contents = rowContents;
                        }else if (i==2){//third row
                            row3Contents = rowContents;
                        }else if (i==3){//fourth row
                            row4Contents = rowContents;
                        }
                    }
                }

                // add image to layout, its id is the row number followed by the column number
                image.setId((Integer)Integer.valueOf(String.valueOf(i+1)+String.valueOf(j+1)));

                // Each slot view has weight 1, so the row's space is split equally among its 2, 3
                // or 4 slots, whether or not they show a bitmap.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                layoutParams.gravity = Gravity.CENTER;
                image.setLayoutParams(layoutParams);

                // Row index i picks the container. The ids set above, such as 23 for row 2, slot
                // 3, are how handleColumnTap and shiftColumns find these views later.
                if(i==0){row1Layout.addView(image);}else if (i==1){row2Layout.addView(image);}else if (i==2){row3Layout.addView(image);}else if (i==3){row4Layout.addView(image);}

            }

        }

        //Reset variables
        instructionsLayout.clearAnimation();
        instructionsLayout.setVisibility(View.INVISIBLE);
        menuLayout.setVisibility(View.INVISIBLE);
        // Counters and score restart at zero each round, and the record texts are emptied so an
        // old result does not show during play.
        missCount=0;
        hitCount =0;
        score=0;
        recordStatusText.setText("");
        recordValueText.setText("");
        //set and show the hud
        clockText.setVisibility(View.VISIBLE);
        headerText.setVisibility(View.VISIBLE);
        scoreText.setVisibility(View.VISIBLE);
        // At the start of a round the score line is the label_score string followed by 0.
        scoreText.setText(this.getString(R.string.label_score)+score);

        // A new GameTimer is built with this activity and 18, started, and kept in countdownTimer
        // so onBackPressed can cancel it.
        countdownTimer = new GameTimer(this, 18).start();
    }

    /**
     * Scores a tap on column index columna (0 to 3) against the row named by rotation. A hit calls
     * shiftColumns and adds points. A miss subtracts points, clamps the score at zero, shakes one
     * slot and may vibrate. On every path the score line is rewritten.
     */
    public final void handleColumnTap(int columna) {

        // Indices of the other three columns in ascending order: for column 0 they are 1, 2 and 3;
        // for column 2 they are 0, 1 and 3. Any columna outside 0 to 3 leaves all three at 0.
        int rowTwoA = 0;
        int rowThreeA = 0;
        int rowFourA = 0;

        if (columna == 0) {//when first column is tapped
            rowFourA = 3;
            rowThreeA = 2;
            rowTwoA = 1;
        }
        else if (columna == 1) {//when second column is tapped
            rowFourA = 3;
            rowThreeA = 2;
            rowTwoA = 0;
        }
        else if (columna == 2) {//when third column is tapped
            rowFourA = 3;
            rowThreeA = 1;
            rowTwoA = 0;
        }
        else if (columna == 3) {//when fourth column is tapped
            rowFourA = 2;
            rowThreeA = 1;
            rowTwoA = 0;
        }

        // imgA is the tapped cell, imgB, imgC and imgD are the cells at rowFourA, rowThreeA and rowTwoA
        ImageView imgA = null;
        ImageView imgB = null;
        ImageView imgC = null;
        ImageView imgD = null;

        // check selected item

        ArrayList rowContents = new ArrayList();
        // Each rotation branch looks up the checked row's slot views by id, row digit first. On
        // easy and medium some of these ids have no view in the row, so the lookup gives null, but
        // the scoring below reads only slots those rows have.
        if (rotation == 4){

            // The stored list itself, which is only read here; shiftColumns replaces it on a hit.
            rowContents = row4Contents;
            String row4A = "44";
            String row4B = "43";
            String row4C = "42";
            String row4D = "41";
            // Example for column 0 in row 4: imgA is 41, imgB 44, imgC 43 and imgD 42, matching
            // rowFourA 3, rowThreeA 2 and rowTwoA 1.
            if (columna == 0) {//when first column is tapped
                imgA = (ImageView) findViewById(Integer.valueOf(row4D));
                imgB = (ImageView) findViewById(Integer.valueOf(row4A));
                imgC = (ImageView) findViewById(Integer.valueOf(row4B));
                imgD = (ImageView) findViewById(Integer.valueOf(row4C));
            }
            else if (columna == 1) {//when second column is tapped
                imgA = (ImageView) findViewById(Integer.valueOf(row4C));
                imgB = (ImageView) findViewById(Integer.valueOf(row4A));
                imgC = (ImageView) findViewById(Integer.valueOf(row4B));
                imgD = (ImageView) findViewById(Integer.valueOf(row4D));
            }
            else if (columna == 2) {//when third column is tapped
                imgA = (ImageView) findViewById(Integer.valueOf(row4B));
                imgB = (ImageView) findViewById(Integer.valueOf(row4A));
                imgC = (ImageView) findViewById(Integer.valueOf(row4C));
                imgD = (ImageView) findViewById(Integer.valueOf(row4D));
            }
            else if (columna == 3) {//when fourth column is tapped
                // Column 3 is the only case where imgA is the last slot; imgB, imgC and imgD then
                // run 43, 42, 41, matching indices 2, 1 and 0.
                imgA = (ImageView) findViewById(Integer.valueOf(row4A));
                imgB = (ImageView) findViewById(Integer.valueOf(row4B));
                imgC = (ImageView) findViewById(Integer.valueOf(row4C));
                imgD = (ImageView) findViewById(Integer.valueOf(row4D));
            }

        }
        else if (rotation == 3){

            // Row 3 is checked after one hit from rotation 4, and its ids start with 3.
            rowContents = row3Contents;
            String row3A = "34";
            String row3B = "33";
            String row3C = "32";
            String row3D = "31";
            if (columna == 0) {//when first column is tapped
                imgA = (ImageView) findViewById(Integer.valueOf(row3D));
                imgB = (ImageView) findViewById(Integer.valueOf(row3A));
                imgC = (ImageView) findViewById(Integer.valueOf(row3B));
                imgD = (ImageView) findViewById(Integer.valueOf(row3C));
            }
            else if (columna == 1) {//when second column is tapped
                imgA = (ImageView) findViewById(Integer.valueOf(row3C));
                imgB = (ImageView) findViewById(Integer.valueOf(row3A));
                imgC = (ImageView) findViewById(Integer.valueOf(row3B));
                imgD = (ImageView) findViewById(Integer.valueOf(row3D));
            }
            else if (columna == 2) {//when third column is tapped
                imgA = (ImageView) findViewById(Integer.valueOf(row3B));
                imgB = (ImageView) findViewById(Integer.valueOf(row3A));
                imgC = (ImageView) findViewById(Integer.valueOf(row3C));
                imgD = (ImageView) findViewById(Integer.valueOf(row3D));
            }
            else if (columna == 3) {//when fourth column is tapped
                imgA = (ImageView) findViewById(Integer.valueOf(row3A));
                imgB = (ImageView) findViewById(Integer.valueOf(row3B));
                imgC = (ImageView) findViewById(Integer.valueOf(row3C));
                imgD = (ImageView) findViewById(Integer.valueOf(row3D));
            }

        }
        else if (rotation == 2){

            rowContents = row2Contents;
            String row2A = "24";
            String row2B = "23";
            String row2C = "22";
            String row2D = "21";
            if (columna == 0) {//when first column is tapped
                imgA = (ImageView) findViewById(Integer.valueOf(row2D));
                imgB = (ImageView) findViewById(Integer.valueOf(row2A));
                imgC = (ImageView) findViewById(Integer.valueOf(row2B));
                imgD = (ImageView) findViewById(Integer.valueOf(row2C));
            }
            else if (columna == 1) {//when second column is tapped
                imgA = (ImageView) findViewById(Integer.valueOf(row2C));
                imgB = (ImageView) findViewById(Integer.valueOf(row2A));
                imgC = (ImageView) findViewById(Integer.valueOf(row2B));
                imgD = (ImageView) findViewById(Integer.valueOf(row2D));
            }
            else if (columna == 2) {//when third column is tapped
                imgA = (ImageView) findViewById(Integer.valueOf(row2B));
                imgB = (ImageView) findViewById(Integer.valueOf(row2A));
                imgC = (ImageView) findViewById(Integer.valueOf(row2C));
                imgD = (ImageView) findViewById(Integer.valueOf(row2D));
            }
            else if (columna == 3) {//when fourth column is tapped
                imgA = (ImageView) findViewById(Integer.valueOf(row2A));
                imgB = (ImageView) findViewById(Integer.valueOf(row2B));
                imgC = (ImageView) findViewById(Integer.valueOf(row2C));
                imgD = (ImageView) findViewById(Integer.valueOf(row2D));
            }

        }
        else if (rotation == 1){

            // Row 1 is checked last before shiftColumns wraps rotation back to 4.
            rowContents = row1Contents;
            String row1A = "14";
            String row1B = "13";
            String row1C = "12";
            String row1D = "11";
            if (columna == 0) {//when first column is tapped
                imgA = (ImageView) findViewById(Integer.valueOf(row1D));
                imgB = (ImageView) findViewById(Integer.valueOf(row1A));
                imgC = (ImageView) findViewById(Integer.valueOf(row1B));
                imgD = (ImageView) findViewById(Integer.valueOf(row1C));
            }
            else if (columna == 1) {//when second column is tapped
                imgA = (ImageView) findViewById(Integer.valueOf(row1C));
                imgB = (ImageView) findViewById(Integer.valueOf(row1A));
                imgC = (ImageView) findViewById(Integer.valueOf(row1B));
                imgD = (ImageView) findViewById(Integer.valueOf(row1D));
            }
            else if (columna == 2) {//when third column is tapped
                imgA = (ImageView) findViewById(Integer.valueOf(row1B));
                imgB = (ImageView) findViewById(Integer.valueOf(row1A));
                imgC = (ImageView) findViewById(Integer.valueOf(row1C));
                imgD = (ImageView) findViewById(Integer.valueOf(row1D));
            }
            else if (columna == 3) {//when fourth column is tapped
                imgA = (ImageView) findViewById(Integer.valueOf(row1A));
                imgB = (ImageView) findViewById(Integer.valueOf(row1B));
                imgC = (ImageView) findViewById(Integer.valueOf(row1C));
                imgD = (ImageView) findViewById(Integer.valueOf(row1D));
            }

        }

        // Easy has its own rules because each row holds exactly one item. Tapping the coin, or the
        // empty slot beside a ghost, is a hit worth 25. Tapping the ghost, or the empty slot
        // beside the coin, is a miss costing 50.
        if (difficulty == 1) {//if easy

            //Check for selected item and validate
            if (rowContents.get(columna).equals("coin")) {//when the chosen image is the coin

                // shiftColumns advances rotation, so the next tap is checked against the next row.
                shiftColumns();
                // update hitCount
                hitCount++;
                score = score + 25;

            } else if (rowContents.get(columna).equals("nada") && rowContents.get(rowTwoA).equals("fantasma")) {//when a ghost is next to the chosen empty space

                // In a two-slot row rowTwoA is the only other slot and so holds the item; a ghost
                // there means the empty tap avoided it.
                shiftColumns();
                // update hitCount
                hitCount++;
                score = score + 25;

            }else{//when a wrong selection was chosen
                // On a miss the tapped ghost shakes, or else imgD, which in a two-slot row is the
                // coin the player passed over.
                View imgView;
                if (rowContents.get(columna).equals("fantasma")){//if a ghost was chosen
                    imgView = imgA;
                }else{//otherwise mark the neighbouring item
                    imgView = imgD;
                }
                // animate
                imgView.startAnimation(shakeAnimation);
                // update missCount
                missCount++;

                // Clamped at zero: a score of 30 minus 50 gives -20, which is reset to 0.
                score = score - 50;
                if (score<=0){score=0;}

                //vibration
                if (vibrationEnabled) {ScreenUtils.vibrate(this.getApplicationContext(), 150);
                }
            }

            scoreText.setText((this.getString(R.string.label_score)) + score);
            // Returns so the medium and hard rules below, which read up to three other columns,
            // never run on easy.
            return;//avoid the other tasks
        }

        //check
        ImageView imageView = null;

        // Medium and hard: a tap is right if its slot holds the coin, or if it is empty and the
        // row has no coin at all. For example, nada, fantasma, nada lets either empty slot score.
        if (rowContents.get(columna).equals("coin")) {//when the chossen image is the coin

            shiftColumns();

            hitCount++;
            // Hits are worth 50 on medium and 75 on hard; any difficulty other than 2 takes the
            // hard value here.
            if (difficulty == 2) {//medium
                score = score + 50;
            } else {//hard
                score = score + 75;
            }

        } else if (rowContents.get(columna).equals("nada") && !rowContents.contains("coin")) {//when an empty space is chosen and the row has no coin

            // An empty tap counts only when no slot in the row holds a coin, however many ghosts
            // there are; if a coin is present, the same tap is a miss.
            shiftColumns();

            hitCount++;
            if (difficulty == 2) {//medium
                score = score + 50;
            } else {//hard
                score = score + 75;
            }

        } else {

            // Medium misses cost 100. The shaken slot is the tapped ghost, or else the coin the
            // row did hold. A miss on an empty slot means the coin is in one of the other slots,
            // so one of these tests finds it. rowFourA, always 3 here, is not read, since a medium
            // row has only three entries.
            if (difficulty == 2) {//medium
                if (rowContents.get(columna).equals("fantasma")) {
                    imageView = imgA;
                } else if (rowContents.get(rowTwoA).equals("coin")) {
                    imageView = imgD;
                } else if (rowContents.get(rowThreeA).equals("coin")) {
                    imageView = imgC;
                }

                score = score - 100;
            } else {//hard
                // Hard misses cost 150, and all three other slots are searched, since a four-slot
                // row can hold its coin at any index.
                if (rowContents.get(columna).equals("fantasma")) {
                    imageView = imgA;
                } else if (rowContents.get(rowTwoA).equals("coin")) {
                    imageView = imgD;
                } else if (rowContents.get(rowThreeA).equals("coin")) {
                    imageView = imgC;
                } else if (rowContents.get(rowFourA).equals("coin")) {
                    imageView = imgB;
                }

                // Example: a score of 100 on hard minus 150 gives -50, which the clamp below turns
                // into 0.
                score = score - 150;
            }

            // update missCount
            missCount++;

            if (score<=0){score=0;}

            // animate
            imageView.startAnimation(shakeAnimation);

            //vibration
            if (vibrationEnabled) {ScreenUtils.vibrate(this.getApplicationContext(), 150);
            }
        }

        // Reached on every medium or hard tap, hit or miss, so the score line always shows the
        // updated value.
        scoreText.setText((this.getString(R.string.label_score)) + score);
    }

    /**
     * Called after each hit. It moves the checked row to the top and every other row down one
     * place, advances rotation, then refills the moved row with new contents and images. The
     * refill keeps startGame's limits: one item per easy row, and on medium and hard at most one
     * coin and never an all-empty or all-ghost row.
     */
    public final void shiftColumns() {


        // Order matters: each row copies the Y of the next row before that row moves. At rotation
        // 4, row1 takes row2's old Y, row2 takes row3's, row3 takes row4's, and row4 goes to 0.
        // Each branch comment gives the top-to-bottom order before the move.
        if(rotation == 4){//1234
            row1Layout.setY(row2Layout.getY());
            row2Layout.setY(row3Layout.getY());
            row3Layout.setY(row4Layout.getY());
            // The row set to Y 0 is the one just checked, and it is the row refilled below.
            row4Layout.setY(0);
            rotation = 3;
        }else if (rotation == 3){//4123
            row4Layout.setY(row1Layout.getY());
            row1Layout.setY(row2Layout.getY());
            row2Layout.setY(row3Layout.getY());
            row3Layout.setY(0);
            rotation = 2;
        }else if (rotation == 2){//3412
            row3Layout.setY(row4Layout.getY());
            row4Layout.setY(row1Layout.getY());
            row1Layout.setY(row2Layout.getY());
            row2Layout.setY(0);
            rotation = 1;
        }else if (rotation == 1){//2341
            row2Layout.setY(row3Layout.getY());
            row3Layout.setY(row4Layout.getY());
            row4Layout.setY(row1Layout.getY());
            row1Layout.setY(0);
            rotation = 4;
        }

        ArrayList rowContents = new ArrayList();

        String replaceField1 = null;
        String replaceField2 = null;
        String replaceField3 = null;
        String replaceField4 = null;

        // rotation now names the next row to check, and the ids chosen are those of the row just
        // moved to the top. rotation 3 means row 4 was moved, so ids 41 to 44 are refilled.
        if(rotation == 4){
            replaceField1 = "11";
            replaceField2 = "12";
            replaceField3 = "13";
            replaceField4 = "14";
        }else if (rotation == 3){
            replaceField1 = "41";
            replaceField2 = "42";
            replaceField3 = "43";
            replaceField4 = "44";
        }else if (rotation == 2){
            replaceField1 = "31";
            replaceField2 = "32";
            replaceField3 = "33";
            replaceField4 = "34";
        }else if (rotation == 1){
            replaceField1 = "21";
            replaceField2 = "22";
            replaceField3 = "23";
            replaceField4 = "24";
        }

        ImageView replaceImage1;
        ImageView replaceImage2;
        ImageView replaceImage3;
        ImageView replaceImage4;

        Random generator = new Random();

        // Slots 1 and 2 exist in every mode; slot 3 is looked up only for medium and hard, and
        // slot 4 only for hard, since easy rows have no such views.
        replaceImage1 = (ImageView) findViewById(Integer.valueOf(replaceField1));
        replaceImage2 = (ImageView) findViewById(Integer.valueOf(replaceField2));

        if (difficulty ==1) {//easy

            // Easy refill: slot 0 is empty one time in three. If slot 0 gets the item, slot 1 is
            // cleared and recorded as nada. If not, slot 1 gets a ghost or a coin at even odds, so
            // the row still holds exactly one item.
            int random = generator.nextInt(3);
            if (random == 0) {
                rowContents.add("nada");
            } else if (random == 1) {
                rowContents.add("fantasma");
            } else if (random == 2) {
                rowContents.add("coin");
            }

            if (random != 0) {
                Bitmap bitmap = null;
                try {//0=nada 1=ghost - 2=coin
                        bitmap = loadAssetBitmap(random==1?"comecocos_fantasma.png":"comecocos_coin.png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                replaceImage1.setImageBitmap(bitmap);
                replaceImage2.setImageDrawable(null);
                rowContents.add("nada");

            }else{
                int midddleRandom = generator.nextInt(2);
                Bitmap bitmap = null;
                try {//0=nada 1=ghost - 2=coin
                    if (midddleRandom == 0){
                        rowContents.add("fantasma");
                        bitmap = loadAssetBitmap("comecocos_fantasma.png");
                    }else{
                        rowContents.add("coin");
                        bitmap = loadAssetBitmap("comecocos_coin.png");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Both views are set on each path, so no bitmap from the row's old contents
                // survives the refill.
                replaceImage1.setImageDrawable(null);
                replaceImage2.setImageBitmap(bitmap);

            }
            // The new list replaces the contents of the row that was moved; rotation 3 stores into
            // row4Contents because row 4 went to the top.
            if      (rotation==4){//first row
                row1Contents = rowContents;
            }else if (rotation==3){//fourth row
                row4Contents = rowContents;
            }else if (rotation==2){//third row
                row3Contents = rowContents;
            }else if (rotation==1){//second row
                row2Contents = rowContents;
            }

        }else {

            replaceImage3 = (ImageView) findViewById(Integer.valueOf(replaceField3));

            // 3 slots for medium and 4 for hard; any other value leaves 0 and the loop does
            // nothing.
            int iterations=0;
            if(difficulty == 2){iterations=3;}
            else if(difficulty == 3){iterations=4;}

            for (int j = 0; j < iterations; j++) {

                // Slots are drawn in order because later slots read the earlier entries of
                // rowContents to keep at most one coin per row.
                if (j == 0) {
                    int random = generator.nextInt(3);
                    rowContents = new ArrayList();
                    if (random == 0) {
                        rowContents.add("nada");
                    } else if (random == 1) {
                        rowContents.add("fantasma");
                    } else if (random == 2) {
                        rowContents.add("coin");
                    }

                    if (random != 0) {
                        Bitmap bitmap = null;
                        try {//0=nada 1=fantasma 2=coin
                                bitmap = loadAssetBitmap(random==1?"comecocos_fantasma.png":"comecocos_coin.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        replaceImage1.setImageBitmap(bitmap);
                    }else{
                        // The drawable of an empty slot is cleared, so the picture always matches
                        // the nada entry.
                        replaceImage1.setImageDrawable(null);
                    }
                } else if (j == 1) {
                    // With the coin already in slot 0, slot 1 is a ghost or empty, one chance in
                    // two each.
                    if (rowContents.get(0).equals("coin")) {
                        int middleRandom = generator.nextInt(2);
                        if (middleRandom != 0) {
                            rowContents.add("fantasma");
                            Bitmap bitmap = null;
                            try {//0=nada 1=fantasma 2=coin
                                bitmap = loadAssetBitmap("comecocos_fantasma.png");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            replaceImage2.setImageBitmap(bitmap);
                        } else {
                            rowContents.add("nada");
                            replaceImage2.setImageDrawable(null);
                        }
                    } else{
                        int random = generator.nextInt(3);
                        if (random == 0) {
                            rowContents.add("nada");
                        } else if (random == 1) {
                            rowContents.add("fantasma");
                        } else if (random == 2) {
                            rowContents.add("coin");
                        }

                        if (random != 0) {
                            Bitmap bitmap = null;
                            try {//0=nada 1=fantasma 2=coin
                                bitmap = loadAssetBitmap(random==1?"comecocos_fantasma.png":"comecocos_coin.png");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            replaceImage2.setImageBitmap(bitmap);
                        }else{
                            replaceImage2.setImageDrawable(null);
                        }

                    }
                } else if (j == 2) {
                    // Third slot, with the same rules as in startGame. The two iterations==3 tests
                    // apply only to medium, so on hard a coinless pair goes to the three-way draw.
                    if (   (rowContents.get(0).equals("coin"))  ||   (rowContents.get(1).equals("coin"))   ){
                        int middleRandom = generator.nextInt(2);
                        if (middleRandom != 0) {
                            rowContents.add("fantasma");
                            Bitmap bitmap = null;
                            try {
                                bitmap = loadAssetBitmap("comecocos_fantasma.png");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            replaceImage3.setImageBitmap(bitmap);
                        } else {
                            rowContents.add("nada");
                            replaceImage3.setImageDrawable(null);
                        }
                    }else{
                        if (iterations==3 && (rowContents.get(0).equals("nada") && rowContents.get(1).equals("nada")) ){
                            int random = generator.nextInt(2);
                            if (random != 0) {
                                rowContents.add("fantasma");
                                Bitmap bitmap = null;
                                try {//0=nada 1=fantasma 2=coin
                                    bitmap = loadAssetBitmap("comecocos_fantasma.png");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                replaceImage3.setImageBitmap(bitmap);
                            } else {
                                rowContents.add("coin");
                                Bitmap bitmap = null;
                                try {//0=nada 1=fantasma 2=coin
                                    bitmap = loadAssetBitmap("comecocos_coin.png");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                replaceImage3.setImageBitmap(bitmap);
                            }
                        }else {
                            if (iterations == 3 && (rowContents.get(0).equals("fantasma") && rowContents.get(1).equals("fantasma"))) {
                                int middleRandom = generator.nextInt(2);
                                if (middleRandom == 0) {
                                    rowContents.add("coin");
                                    Bitmap bitmap = null;
                                    try {//0=nada 1=fantasma 2=coin
                                        bitmap = loadAssetBitmap("comecocos_coin.png");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    replaceImage3.setImageBitmap(bitmap);
                                } else {
                                    rowContents.add("nada");
                                    replaceImage3.setImageDrawable(null);
                                }
                            }else{
                                int random = generator.nextInt(3);
                                if (random == 0) {
                                    rowContents.add("nada");
                                } else if (random == 1) {
                                    rowContents.add("fantasma");
                                } else if (random == 2) {
                                    rowContents.add("coin");
                                }

                                if (random != 0) {
                                    Bitmap bitmap = null;
                                    try {
                                        bitmap = loadAssetBitmap(random==1?"comecocos_fantasma.png":"comecocos_coin.png");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    replaceImage3.setImageBitmap(bitmap);
                                }else{
                                    replaceImage3.setImageDrawable(null);
                                }
                            }
                        }
                    }
                    // A medium row is complete after its third slot, so the list is stored here;
                    // hard stores it after the fourth.
                    if (iterations==3) {
                        if      (rotation==4){//first row
                            row1Contents = rowContents;
                        }else if (rotation==3){//fourth row
                            row4Contents = rowContents;
                        }else if (rotation==2){//third row
                            row3Contents = rowContents;
                        }else if (rotation==1){//second row
                            row2Contents = rowContents;
                        }
                    }
                } else if (j == 3) {
                    // Looked up only here because only hard rows have a fourth slot view.
                    replaceImage4 = (ImageView) findViewById(Integer.valueOf(replaceField4));

                    // Fourth slot: a coin in slots 0 to 2 gives a ghost or empty. With no coin,
                    // three empties force an item and three ghosts give a coin or empty.
                    if (   (rowContents.get(0).equals("coin"))  ||   (rowContents.get(1).equals("coin")) ||   (rowContents.get(2).equals("coin"))  ){
                        int middleRandom = generator.nextInt(2);
                        if (middleRandom != 0) {
                            rowContents.add("fantasma");
                            Bitmap bitmap = null;
                            try {
                                bitmap = loadAssetBitmap("comecocos_fantasma.png");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            replaceImage4.setImageBitmap(bitmap);
                        } else {
                            rowContents.add("nada");
                            replaceImage4.setImageDrawable(null);
                        }
                    }else{
                        if (   (rowContents.get(0).equals("nada"))  &&   (rowContents.get(1).equals("nada")) &&   (rowContents.get(2).equals("nada"))  ){
                            int random = generator.nextInt(2);
                            if (random != 0) {
                                rowContents.add("fantasma");
                                Bitmap bitmap = null;
                                try {//0=nada 1=fantasma 2=coin
                                    bitmap = loadAssetBitmap("comecocos_fantasma.png");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                replaceImage4.setImageBitmap(bitmap);
                            } else {
                                rowContents.add("coin");
                                Bitmap bitmap = null;
                                try {//0=nada 1=fantasma 2=coin
                                    bitmap = loadAssetBitmap("comecocos_coin.png");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                replaceImage4.setImageBitmap(bitmap);
                            }
                        }else {
                            if (   (rowContents.get(0).equals("fantasma"))  &&   (rowContents.get(1).equals("fantasma")) &&   (rowContents.get(2).equals("fantasma"))  ){
                                int middleRandom = generator.nextInt(2);
                                if (middleRandom == 0) {
                                    rowContents.add("coin");
                                    Bitmap bitmap = null;
                                    try {//0=nada 1=fantasma 2=coin
                                        bitmap = loadAssetBitmap("comecocos_coin.png");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    replaceImage4.setImageBitmap(bitmap);
                                } else {
                                    rowContents.add("nada");
                                    replaceImage4.setImageDrawable(null);
                                }
                            }else{
                                int random = generator.nextInt(3);
                                if (random == 0) {
                                    rowContents.add("nada");
                                } else if (random == 1) {
                                    rowContents.add("fantasma");
                                } else if (random == 2) {
                                    rowContents.add("coin");
                                }

                                if (random != 0) {
                                    Bitmap bitmap = null;
                                    try {
                                        bitmap = loadAssetBitmap(random==1?"comecocos_fantasma.png":"comecocos_coin.png");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    replaceImage4.setImageBitmap(bitmap);
                                }else{
                                    replaceImage4.setImageDrawable(null);
                                }
                            }
                        }
                    }
                    // Stores the finished hard row under the row that was moved to the top, as in
                    // the easy and medium cases above.
                    if      (rotation==4){//first row
                        row1Contents = rowContents;
                    }else if (rotation==3){//fourth row
                        row4Contents = rowContents;
                    }else if (rotation==2){//third row
                        row3Contents = rowContents;
                    }else if (rotation==1){//second row
                        row2Contents = rowContents;
                    }
                }

            }

        }

    }
}
