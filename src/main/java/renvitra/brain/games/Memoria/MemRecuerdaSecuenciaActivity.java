/*
 * Runs a sequence-memory game on a 6 by 5 grid: each level numbers level+3 distinct random cells
 * in the order they were picked and starts a countdown whose length grows with the level. onCreate
 * must run first, since it loads fonts, finds views and sizes them from the screen dimensions that
 * buildLevel later reads. startGame resets attempts, score and level and calls buildLevel, and
 * SigNivel raises the level and calls it again. Both clear the grid first. Cell clicks and the
 * countdown are handed to GameClickListener and GameTimer, which both receive this activity.
 */
package renvitra.brain.games.Memoria;

import app.games.BaseGameActivity;

import app.game.click.GameClickListener;

import screen.ScreenUtils;

import app.onboarding.GameTimer;

import renvitra.brain.games.R;

import android.content.SharedPreferences;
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

import java.util.ArrayList;
import java.util.Collections;

public class MemRecuerdaSecuenciaActivity
    extends BaseGameActivity {

  public final String gameKey = "mem_rec_secuencia";

  public Animation enterAnimation, exitAnimation;
  public Typeface clarendoFont, crayonFont;

  public TextView pointsCaption, levelCaption, maxNumbersCaption, levelLabel,
      maxNumbersLabel, pointsLabel, titleLabel, countdownLabel, recordTitleLabel,
      recordScoreLabel;
  public ImageView lifeIcon1, lifeIcon2, lifeIcon3;
  public LinearLayout livesPanel, infoPanel;
  public RelativeLayout resultLayout, gridLayout;
  public ScrollView scrollView;
  public Button nextLevelButton, leaderboardButton, startButton;
  /**
   * Raw list of the chosen cell coordinate strings such as "24", kept in pick order; a cell's
   * shown number is its index here plus one.
   */
  public ArrayList sequenceItems;

  public SharedPreferences preferences;

  public boolean vibrationEnabled, soundEnabled, scoreSubmitted = false;
  /**
   * level starts at 1, buildLevel resets stage to 1, startGame sets attempts to 3, and
   * sequenceLength is always level + 3 once a level is built.
   */
  public int screenWidth, screenHeight, level = 1, stage, attempts, startButtonLeft = 0,
      score = 0, sequenceLength;
  public double screenInches;
  public CountDownTimer countdownTimer;

  /**
   * Removes the old cells before rebuilding; without that, the new cells would stack over the old
   * ones and two views would share each coordinate id.
   */
  public void SigNivel(View view) {

    level++;
    gridLayout.removeAllViews();

    buildLevel();

    nextLevelButton.setVisibility(View.INVISIBLE);

  }

  @Override
  public final void onBackPressed() {

    super.onBackPressed();

    // Cancelling the stored timer stops a running countdown from ticking or finishing after the
    // activity is gone; it is null only if no level was ever built.
    if (countdownTimer != null) {
      countdownTimer.cancel();
    }

    MemRecuerdaSecuenciaActivity.this.finish();
    // The transition override comes right after finish so the closing animation applies to this
    // exit.
    overridePendingTransition(R.anim.enterleftactivity, R.anim.exit_left_activity);
    // When the user presses the back button, the activity will have a transition
    // as if is going to the left


  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.seccion_mem_rec_secuencia);
    preferences = PreferenceManager.getDefaultSharedPreferences(this);
    // It takes the settings values and stores them in their respective variables
    vibrationEnabled = preferences.getBoolean("Vibracion", true);
    soundEnabled = preferences.getBoolean("Sonido", true);

    enterAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);

    exitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeout);

    clarendoFont = Typeface.createFromAsset(MemRecuerdaSecuenciaActivity.this.getAssets(), "fonts/CLARENDO.TTF" );
    crayonFont = Typeface.createFromAsset(MemRecuerdaSecuenciaActivity.this.getAssets(), "fonts/Crayon_Crumble.ttf" );

    startButton = findViewById( R.id.btncompartir );
    startButton.setTypeface(clarendoFont);
    startButton.setPaintFlags(startButton.getPaintFlags() |Paint.SUBPIXEL_TEXT_FLAG);

    // The shadow radius and offsets are 7% of the button's text size in pixels, truncated; for
    // example, 60px text gives 4px, and text under about 15px gives no shadow at all.
    int url1 = ( (int) ((startButton.getTextSize()) * 0.07));
    startButton.setShadowLayer( url1, url1 , url1, Color.BLACK);

    titleLabel = findViewById( R.id.lblpintar );
    titleLabel.setTypeface(clarendoFont);
    titleLabel.setPaintFlags( titleLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

    // Title shadows use 5% of the title's text size; the countdown label below reuses this same
    // value instead of measuring its own text.
    int url2 = ( (int) ( titleLabel.getTextSize() * 0.05 ));
    titleLabel.setShadowLayer(url2, url2, url2, Color.BLACK);


    countdownLabel = findViewById(R.id.lblcontar);
    countdownLabel.setTypeface(clarendoFont );
    countdownLabel.setPaintFlags( countdownLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    countdownLabel.setShadowLayer(url2, url2, url2, Color.BLACK);

    nextLevelButton = findViewById(R.id.sig_nivel);
    nextLevelButton.setTypeface(clarendoFont );
    nextLevelButton.setPaintFlags(nextLevelButton.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG );
    nextLevelButton.setShadowLayer( url1, url1, url1, Color.BLACK );

    livesPanel = findViewById(R.id.linear_panel_vidas);
    screenWidth = ScreenUtils.getScreenWidth(this);
    screenHeight = ScreenUtils.getScreenHeight(this);
    screenInches = ScreenUtils.getScreenInches(this);

    infoPanel = findViewById(R.id.lin_info);

    lifeIcon1 = findViewById(R.id.imgvida1);
    lifeIcon2 = findViewById(R.id.imgvida2);
    lifeIcon3 = findViewById(R.id.imgvida3);

    gridLayout = findViewById(R.id.grid_pulsar);
    scrollView = findViewById(R.id.scroll);

    final TextView instructionsLabel = findViewById(R.id.txtvponer);
    instructionsLabel.setTypeface(clarendoFont);
    instructionsLabel.setPaintFlags(instructionsLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

    final TextView rememberLabel = findViewById(R.id.txtvinstrucciones);
    rememberLabel.setTypeface( clarendoFont );
    rememberLabel.setPaintFlags( rememberLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG );

    recordTitleLabel = findViewById(R.id.txtvpuntos);
    recordTitleLabel.setTypeface(clarendoFont);
    recordTitleLabel.setPaintFlags(recordTitleLabel.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG );

    recordScoreLabel = findViewById(R.id.ronda);
    recordScoreLabel.setTypeface(clarendoFont);
    recordScoreLabel.setPaintFlags(recordScoreLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG );

    leaderboardButton = findViewById(R.id.btn_reiniciar);
    resultLayout = findViewById(R.id.result_layout);

    pointsCaption = findViewById(R.id.txtv_primer_digito);
    pointsCaption.setTypeface( crayonFont );

    levelCaption = findViewById(R.id.txtv_ultimo_digito);
    levelCaption.setTypeface( crayonFont );

    maxNumbersCaption = findViewById(R.id.txtv_tercer_digito);
    maxNumbersCaption.setTypeface( crayonFont );

    levelLabel = findViewById(R.id.txtv_nivel);
    levelLabel.setTypeface(crayonFont );

    pointsLabel = findViewById(R.id.txtv_valor_puntos);
    pointsLabel.setTypeface( crayonFont );

    maxNumbersLabel = findViewById(R.id.txtv_valor_tiempo);
    maxNumbersLabel.setTypeface( crayonFont );


    //let resize the elements into different screens :)
    int screenWidthCustom = ScreenUtils.getScreenWidth( this );
    int screenHeightCustom = ScreenUtils.getScreenHeight( this );
    double screenSize = ScreenUtils.getScreenInches( this );

    //info bar layout height adjust
    RelativeLayout relativeLayout = findViewById( R.id.relativeInfo_vida );
    // url2 is reused here as the info bar height, one thirteenth of the screen height; for
    // example, 1920px gives 147px.
    url2 = (int) (screenHeightCustom / 13);
    relativeLayout.getLayoutParams().height = url2;

    //Start button size - width
    startButton.getLayoutParams().width = (int) ((screenWidthCustom / 4) * 2.4);
    // The integer division runs before the multiply: a 1080px width gives 270 * 2.4 = 648px wide,
    // about 60% of the screen, and 1080 / 5.8 gives 186px high.
    startButton.getLayoutParams().height = (int) (screenWidthCustom / 5.8);

    //next level button takes the start button size
    nextLevelButton.getLayoutParams().width = startButton.getLayoutParams().width;
    // The next-level button copies the start button's size, so it must be set after the start
    // button's width and height.
    nextLevelButton.getLayoutParams().height = startButton.getLayoutParams().height;

    //panel points and vidas
    infoPanel.getLayoutParams().width = (int) (screenWidthCustom / 4);

    //result layout and scrollview size changes
    relativeLayout = findViewById(R.id.main_result_layout);
    // Result panel: 1080 / 7 = 154, times 6 gives 924px wide; 1920 / 5 = 384, times 2 gives 768px
    // high. resultLayout then copies these sizes.
    relativeLayout.getLayoutParams().width = (int) (( screenWidthCustom / 7 ) *6);
    relativeLayout.getLayoutParams().height = (int) (( screenHeightCustom / 5) * 2);

    resultLayout.getLayoutParams().width = relativeLayout.getLayoutParams().width;
    resultLayout.getLayoutParams().height = relativeLayout.getLayoutParams().height;

    // The scroll area takes three fifths of the screen height, 1152px on a 1920px screen.
    scrollView.getLayoutParams().height = (int) ((screenHeightCustom / 5) * 3);

    //panel de vidas icon change
    final ImageView textView = findViewById(R.id.imgvicon_vidas);
    textView.getLayoutParams().height = (int) ( screenWidthCustom / 8 );
    textView.getLayoutParams().width = (int) ( screenWidthCustom / 3 );


    //next level button margins
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nextLevelButton.getLayoutParams();
    layoutParams.setMargins(0, (int) (screenHeightCustom / 30), 0, 0);
    nextLevelButton.setLayoutParams(layoutParams);

    //start button margins
    layoutParams = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
    layoutParams.setMargins(0, 0, 0, (int) (screenHeightCustom / 20 ));
    startButton.setLayoutParams(layoutParams);

    DisplayMetrics metrics = getResources().getDisplayMetrics();

    // Three text tiers: screens over 6.5 inches get large sizes, and dense screens under 1000px in
    // height (320 dpi or more) or in width (over 400 dpi) get small ones. Any other screen keeps
    // the sizes from the layout XML.
    if (screenSize > 6.5) {
      titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
      countdownLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
      startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
      nextLevelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
      pointsCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
      maxNumbersCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
      levelCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
      levelLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
      maxNumbersLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
      pointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

      TextView textView1 = findViewById(R.id.txtvponer);
      textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

      textView1 = findViewById(R.id.txtvinstrucciones);
      textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26 );

      recordTitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30 );

      recordScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32 );
    } else if ((screenHeightCustom < 1000 && metrics.densityDpi >= 320) || (screenWidthCustom < 1000 && metrics.densityDpi > 400)) {
      titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
      countdownLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
      startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
      nextLevelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
      pointsCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
      maxNumbersCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
      levelCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
      levelLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
      maxNumbersLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
      pointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

      final TextView textView1 = findViewById(R.id.txtvponer);
      textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

      TextView textView2 = findViewById(R.id.txtvinstrucciones);
      textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 );

      recordTitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 );

      recordScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 );
    }


    // This must come after the start button is sized; for example, 186px gives 184px for the
    // leaderboard button, whose width is one sixth of the screen.
    int height = startButton.getLayoutParams().height;
    // The leaderboard button height is set to 99% of the start button height, which has already been
    // sized above.
    url1 = ((int) (height *0.99));
    // leaderboard button size
    leaderboardButton.getLayoutParams().width = (int ) (screenWidthCustom / 6);
    leaderboardButton.getLayoutParams().height = url1;

  }
  //onCreate Ends


  public void startGame(View view) {

    // A new game gets three lives, zero points and level 1. The previous grid is removed before
    // the first level is built.
    attempts = 3;
    score = 0;
    infoPanel.setVisibility(View.VISIBLE);
    lifeIcon1.setImageResource(R.drawable.life);
    lifeIcon2.setImageResource(R.drawable.life);
    lifeIcon3.setImageResource(R.drawable.life);
    startButton.setVisibility(View.INVISIBLE);
    leaderboardButton.setVisibility(View.INVISIBLE);
    scrollView.setVisibility(View.INVISIBLE);
    recordTitleLabel.setText("");
    recordScoreLabel.setText("");

    gridLayout.removeAllViews();

    level = 1;

    buildLevel();
  }
  //StartGame Ends

  public final void buildLevel() {

    // Every level restarts at stage 1 and hides the result panel, clearing any animation still
    // running on it.
    stage = 1;

    resultLayout.clearAnimation();
    resultLayout.setVisibility(View.INVISIBLE);

    livesPanel.setVisibility(View.INVISIBLE);

    // Builds all 30 coordinate strings row by row, "11" through "65". Both parts are single
    // digits, so each string is unique, and shuffling then taking the first sequenceLength gives
    // distinct cells.
    ArrayList<String> gridCoords = new ArrayList<>();
    sequenceItems = new ArrayList<>();

    sequenceLength = level + 3;

    for (int row = 0; row < 6; row++) {
      for (int col = 0; col < 5; col++) {
        int x = row + 1;
        int y = col + 1;
        gridCoords.add(x + "" + y);
      }
    }
    Collections.shuffle(gridCoords);

    // sequenceLength must stay at most 30, so level at most 27, or get() runs past the 30-entry
    // list.
    for (int i = 0; i < sequenceLength; i++) {
      sequenceItems.add(gridCoords.get(i));
    }

    int cellSize;
    // Cells are one fifth of the width when the screen is at least 800px tall and not over 6.5
    // inches, otherwise one sixth; for example, a 1080px width gives 216px or 180px.
    if (screenHeight >= 800 && !(screenInches > 6.5)) {
      cellSize = screenWidth / 5;
    } else {
      cellSize = screenWidth / 6;
    }
    RelativeLayout.LayoutParams cellParams = new RelativeLayout.LayoutParams(cellSize, cellSize);
    TextView cell;

    for (int row = 0; row < 6; row++) {
      for (int col = 0; col < 5; col++) {
        cell = new TextView(MemRecuerdaSecuenciaActivity.this);
        if (screenInches > 6.5) {
          cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
        } else {
          if (screenHeight < 800) {
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
          } else {
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
          }
        }
        cell.setTextColor(Color.parseColor("#C6040E"));
        cell.setTypeface(clarendoFont);
        cell.setText("");
        cell.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        cell.setClickable(false);
        // Every cell starts disabled and blank except the chosen cells, which show their number.
        cell.setEnabled(false);

        // The coordinate doubles as the view id and the lookup key; for example, row index 1 and
        // column index 3 give "24", which becomes id 24 and is compared as the string "24". If
        // "24" was the third pick, the cell shows and is tagged "3".
        int cellCoordinate = Integer.valueOf(row + 1 + "" + (col + 1));
        if (sequenceItems.contains(String.valueOf(cellCoordinate))) {
          String cellText = String.valueOf( sequenceItems.indexOf(String.valueOf(cellCoordinate)) + 1);
          cell.setText(cellText);
          cell.setTag(cellText);
          cell.setBackgroundResource(R.drawable.borde_lapizpulsado);
        }

        cell.setId(cellCoordinate);
        // Each cell is placed by its top and left margins; for example, row index 2 and column
        // index 3 with 216px cells sit at left 648, top 432.
        cellParams.setMargins(col * cellSize, row * cellSize, 0, 0);
        cell.setLayoutParams(cellParams);
        cell.setOnClickListener(new GameClickListener(this, cell, 13));
        gridLayout.addView(cell);

        // A fresh params object is needed for each cell, because the one just added now belongs to
        // that view; reusing it would move every cell to the last margins.
        cellParams = new RelativeLayout.LayoutParams(cellSize, cellSize);
      }
    }

    countdownLabel.setVisibility(View.VISIBLE);

    // Level 1 gets exactly 2000 ms, skipping the extra 100 ms the formula would add. Level 4 gets
    // 2000 + 400 = 2400 ms.
    int second= 1000;
    int time = 0;
    if (level != 1) {
      time = second * 2 + ( level * 100 );
    } else {
      time = second * 2;
    }

    // The timer is kept in a field so onBackPressed can cancel it.
    countdownTimer = new GameTimer(this, time, 13);
    countdownTimer.start();

  }
}
