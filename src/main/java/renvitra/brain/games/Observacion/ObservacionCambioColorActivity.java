/*
 * Runs a color-change observation game screen. onCreate loads fonts and animations, finds the
 * views, sizes them from the screen's pixel size and picks text sizes by screen class. startGame
 * resets the round (28 turns, score 0), hides the menu and result panels, and calls createTileGrid
 * to build a 14 by 14 board of randomly colored tiles. It then adds six color buttons whose clicks
 * go to GameClickListener and starts the chronometer. onPause and onResume share pauseElapsed so
 * paused time is left out of the chronometer. When ads are not removed, AdCounter.count decides
 * whether an interstitial is loaded or shown.
 */
package renvitra.brain.games.Observacion;

import app.games.BaseGameActivity;

import app.game.click.AdManager;
import app.game.click.GameClickListener;

import config.AppFlags;

import screen.ScreenUtils;

import app.animation2.ColorChangeShowTask;

import renvitra.brain.games.R;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.ArrayList;
import java.util.Random;

public class ObservacionCambioColorActivity extends BaseGameActivity {

	public Button playButton;
	public Button actionButton;
	public ScrollView scrollView;
	public RelativeLayout boardLayout;
	public RelativeLayout sequenceLayout;
	public RelativeLayout panelLayout;
	public LinearLayout colorRow;

	public SharedPreferences preferences;
	public final String gameKey = "obs_cambio_color";
	public Typeface titleFont, crayonFont;
	public int screenWidth, screenHeight;
	public int playButtonLeft = 0;

	public TextView bigTitleText, counterText, messageText, statusText, resultText;
	public TextView pointsText, levelText, timeText, pointsTitleText, levelTitleText, timeTitleText;

	/**
	 * Raw lists rebuilt by createTileGrid each round: regionIndexes starts as just "0", and
	 * tileViews holds the 196 board tiles in row-major order, so tile (row, col) sits at index row
	 * * 14 + col.
	 */
	public ArrayList regionIndexes, tileViews;
	public Animation fadeInAnimation, slideDownAnimation;
	public Chronometer timer;

	/**
	 * Set to 1 by startGame; no other value is assigned in this class.
	 */
	public int phase;
	/**
	 * Turns left in the round, starting at 28 and shown in counterText.
	 */
	public int remaining;
	public int extraMoves;
	/**
	 * Stays true from the previous round until startGame has read it, so it can gate the
	 * interstitial load.
	 */
	public boolean roundOver;
	public long roundDuration = 0;
	public long lastClearTime = 0;
	public int score = 0;
	public boolean scoreUploaded = false;
	/**
	 * SystemClock.elapsedRealtime() taken at the last pause, read back by onResume; startGame
	 * resets it to 0.
	 */
	public long pauseElapsed = 0;
	/**
	 * Compared against 6.5 in both onCreate and createTileGrid to select large-screen sizes.
	 */
	public double screenSizeInches;

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		// Stopping the chronometer here halts timing before the activity finishes.
		if (timer != null) timer.stop();
		if (!AppFlags.adsRemoved) {
			// every few exits the interstitial is shown, otherwise the counter goes up
			if (AdCounter.count >= 2) new Handler().postDelayed(new ColorChangeShowTask(this, 1), 50);
			else AdCounter.count = AdCounter.count + 1;
		}
		// finish() plus overridePendingTransition makes the exit use the category enter/leave
		// animations instead of the default transition.
		finish();
		overridePendingTransition(R.anim.entrar_categoria, R.anim.salir_categoria);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_observacion_cambio_color);

		preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
		fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.aparecer);
		slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bajar_panel);
		titleFont = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
		crayonFont = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");

		playButton = (Button) findViewById(R.id.buttonPlayRapidezColor);
		playButton.setTypeface(titleFont);
		playButton.setPaintFlags(playButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		// Shadow radius and both offsets are 7% of the text size, truncated: a 40 px text size
		// gives (int) 2.8 = 2 px.
		int playShadow = (int) (playButton.getTextSize() * 0.07);
		playButton.setShadowLayer(playShadow, playShadow, playShadow, Color.BLACK);

		screenWidth = ScreenUtils.getScreenWidth(this);
		screenHeight = ScreenUtils.getScreenHeight(this);
		screenSizeInches = ScreenUtils.getScreenInches(this);

		counterText = (TextView) findViewById(R.id.textViewTimer);
		counterText.setTypeface(titleFont);
		counterText.setPaintFlags(counterText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		// 5% of the counter's text size; the same value is reused for messageText's shadow below.
		int counterShadow = (int) (counterText.getTextSize() * 0.05);
		counterText.setShadowLayer(counterShadow, counterShadow, counterShadow, Color.BLACK);

		boardLayout = (RelativeLayout) findViewById(R.id.relativeLayoutGrid);

		messageText = (TextView) findViewById(R.id.textViewStart);
		messageText.setTypeface(titleFont);
		messageText.setPaintFlags(messageText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		messageText.setShadowLayer(counterShadow, counterShadow, counterShadow, Color.BLACK);

		scrollView = (ScrollView) findViewById(R.id.scrollViewBanner);

		TextView instrText = (TextView) findViewById(R.id.textViewGameInstruction);
		instrText.setTypeface(titleFont);
		instrText.setPaintFlags(instrText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

		TextView statusBarText = (TextView) findViewById(R.id.textViewTitleStatus);
		statusBarText.setTypeface(titleFont);
		statusBarText.setPaintFlags(statusBarText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

		statusText = (TextView) findViewById(R.id.textViewStatus);
		statusText.setTypeface(titleFont);
		statusText.setPaintFlags(statusText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

		resultText = (TextView) findViewById(R.id.textViewResult);
		resultText.setTypeface(titleFont);
		resultText.setPaintFlags(resultText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

		actionButton = (Button) findViewById(R.id.ButtonBack);
		sequenceLayout = (RelativeLayout) findViewById(R.id.gameBarLayout);

		bigTitleText = (TextView) findViewById(R.id.titleLayoutText);
		bigTitleText.setTypeface(titleFont);
		RelativeLayout.LayoutParams bigTitleLP = (RelativeLayout.LayoutParams) bigTitleText.getLayoutParams();
		// Pushes the big title 70 dp down from the top of its parent.
		bigTitleLP.setMargins(0, ScreenUtils.dpToPx(this, 70), 0, 0);
		bigTitleText.setLayoutParams(bigTitleLP);

		// The chronometer is built in code rather than found in the layout, so only its base and
		// start/stop calls matter.
		timer = new Chronometer(this);

		colorRow = (LinearLayout) findViewById(R.id.colorTextLayout);
		panelLayout = (RelativeLayout) findViewById(R.id.bannerLayout);

		pointsTitleText = (TextView) findViewById(R.id.textViewWord4);
		pointsTitleText.setTypeface(crayonFont);
		levelTitleText = (TextView) findViewById(R.id.textViewWord5);
		levelTitleText.setTypeface(crayonFont);
		timeTitleText = (TextView) findViewById(R.id.textViewWord6);
		timeTitleText.setTypeface(crayonFont);
		pointsText = (TextView) findViewById(R.id.textViewWord1);
		pointsText.setTypeface(crayonFont);
		levelText = (TextView) findViewById(R.id.textViewWord2);
		levelText.setTypeface(crayonFont);
		timeText = (TextView) findViewById(R.id.textViewWord3);
		timeText.setTypeface(crayonFont);

		((RelativeLayout) findViewById(R.id.relativeLayout3)).getLayoutParams().height = screenHeight / 13;
		// Integer division runs before the multiply: on a 1080 px wide screen, 1080 / 4 = 270,
		// times 2.4 gives 648 px wide, and 1080 / 5.8 = 186.2 gives 186 px high.
		playButton.getLayoutParams().width = (int) ((screenWidth / 4) * 2.4);
		playButton.getLayoutParams().height = (int) (screenWidth / 5.8);
		RelativeLayout frameLayout = (RelativeLayout) findViewById(R.id.relativeLayoutFrame);
		// Frame and panel both take 6/7 of the width and 2/5 of the height; on 1080 by 1920 that
		// is 154 * 6 = 924 by 384 * 2 = 768.
		frameLayout.getLayoutParams().width = (screenWidth / 7) * 6;
		frameLayout.getLayoutParams().height = (screenHeight / 5) * 2;
		panelLayout.getLayoutParams().width = (screenWidth / 7) * 6;
		panelLayout.getLayoutParams().height = (screenHeight / 5) * 2;

		if (!AppFlags.adsRemoved) {
			// The scroll view is limited to 3/5 of the screen height only while ads are shown;
			// otherwise it keeps its layout height.
			scrollView.getLayoutParams().height = (screenHeight / 5) * 3;
		}

		ImageView bannerImg = (ImageView) findViewById(R.id.imageViewBanner);
		bannerImg.getLayoutParams().height = screenWidth / 8;
		bannerImg.getLayoutParams().width = screenWidth / 3;

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Three classes: above 6.5 inches gets large fixed sp sizes; small dense screens (height
		// under 1000 px with at least 320 dpi, or width under 1000 px above 400 dpi) get small
		// sizes; other screens under 800 px tall only tighten margins and the title. Anything else
		// keeps the layout's own sizes.
		if (screenSizeInches > 6.5) {
			counterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
			bigTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
			pointsTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			levelTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			timeTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			pointsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			levelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			((TextView) findViewById(R.id.textViewGameInstruction)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			((TextView) findViewById(R.id.textViewTitleStatus)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
			statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
		} else {
			if ((screenHeight < 1000 && metrics.densityDpi >= 320) || (screenWidth < 1000 && metrics.densityDpi > 400)) {
				counterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				pointsTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				levelTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				timeTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				pointsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				levelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				((TextView) findViewById(R.id.textViewGameInstruction)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				((TextView) findViewById(R.id.textViewTitleStatus)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			} else if (screenHeight < 800) {
				RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
				// Converts 5 dp to pixels with rounding: density 2.0 gives 10.5, cast to 10 px.
				int dp5 = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
				lp2.setMargins(0, 0, 0, dp5);
				playButton.setLayoutParams(lp2);
				lp2 = (RelativeLayout.LayoutParams) boardLayout.getLayoutParams();
				lp2.setMargins(0, 0, 0, 0);
				boardLayout.setLayoutParams(lp2);
				bigTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
			}
		}

		// Read after the size branches, so the action button follows the play button's final
		// height: 186 px gives (int) 184.14 = 184.
		int baseSize = playButton.getLayoutParams().height;
		actionButton.getLayoutParams().width = screenWidth / 6;
		actionButton.getLayoutParams().height = (int) (baseSize * 0.99);

		// Loads the interstitial up front when the exit counter has already reached 2.
		if (!AppFlags.adsRemoved && AdCounter.count >= 2) {
			loadInterstitial();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Worked example: with base B, a pause at time P and a resume at time R, the new base is R
		// + B - P = B + (R - P), so the time shown is the same as at the pause.
		if (timer != null) {
			// shift the base so the time spent paused is not counted
			timer.setBase(SystemClock.elapsedRealtime() + timer.getBase() - pauseElapsed);
			timer.start();
		}
		if (!AppFlags.adsRemoved) {
			try {
				// The AdManager is created only once and reused on later resumes.
				if (interstitialManager == null) {
					interstitialManager = new AdManager(this);
				}
				// Any exception from ad setup is swallowed, so the screen keeps running without
				// ads.
				loadBannerAd();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (timer != null) {
			// Saved so onResume can push the chronometer base forward by the length of the pause.
			pauseElapsed = SystemClock.elapsedRealtime();
			timer.stop();
		}
	}

	public void startGame(View view) {
		// roundOver is read before it is reset below, so an interstitial is loaded only when a
		// previous round had ended and the exit counter has reached 2.
		if (roundOver && !AppFlags.adsRemoved && AdCounter.count >= 2) {
			loadInterstitial();
		}
		// All per-round counters go back to their starting values before any view is rebuilt.
		phase = 1;
		remaining = 28;
		pauseElapsed = 0;
		roundDuration = 0;
		lastClearTime = 0;
		extraMoves = 0;
		// Shows the turns string resource followed by the count, e.g. "<turnos> 28".
		counterText.setText(getString(R.string.turnos) + " " + String.valueOf(remaining));
		messageText.setText("");
		counterText.setVisibility(View.VISIBLE);
		messageText.setVisibility(View.VISIBLE);
		roundOver = false;
		// Old tiles must be removed first; otherwise createTileGrid would stack a new grid over
		// the previous one.
		boardLayout.removeAllViews();
		boardLayout.clearAnimation();
		bigTitleText.clearAnimation();
		score = 0;
		statusText.setText("");
		resultText.setText("");
		// Hides the menu, result panel and buttons and shows only the board and the color bar.
		colorRow.setVisibility(View.INVISIBLE);
		panelLayout.clearAnimation();
		panelLayout.setVisibility(View.INVISIBLE);
		scrollView.setVisibility(View.INVISIBLE);
		playButton.setVisibility(View.INVISIBLE);
		actionButton.setVisibility(View.INVISIBLE);
		boardLayout.setVisibility(View.VISIBLE);
		sequenceLayout.setVisibility(View.VISIBLE);
		createTileGrid();

		RelativeLayout.LayoutParams seqLP = (RelativeLayout.LayoutParams) sequenceLayout.getLayoutParams();
		// Places the color bar 10 dp below its anchor.
		seqLP.setMargins(0, ScreenUtils.dpToPx(this, 10), 0, 0);
		sequenceLayout.setLayoutParams(seqLP);
		// On a 1080 px screen: tileSize = 135 and gap = (int) (166.15 - 135) = 31, so button i
		// starts at 166 * i px and the sixth ends at 830 + 135 = 965 px.
		int tileSize = screenWidth / 8;
		int gap = (int) ((screenWidth / 6.5) - tileSize);
		for (int i = 0; i < 6; i++) {
			RelativeLayout.LayoutParams tileLP = new RelativeLayout.LayoutParams(tileSize, tileSize);
			ImageView tileView = new ImageView(this);
			// Index order matches createTileGrid's color order 0 to 5, so a button's tag equals
			// the tag of board tiles of its color.
			if (i == 0) tileView.setBackgroundResource(R.drawable.customshape_camb_color_cuadrado_rojo);
			else if (i == 1) tileView.setBackgroundResource(R.drawable.customshape_camb_color_cuadrado_verde);
			else if (i == 2) tileView.setBackgroundResource(R.drawable.customshape_camb_color_cuadrado_rosa);
			else if (i == 3) tileView.setBackgroundResource(R.drawable.customshape_camb_color_cuadrado_amarillo);
			else if (i == 4) tileView.setBackgroundResource(R.drawable.customshape_camb_color_cuadrado_azul);
			else if (i == 5) tileView.setBackgroundResource(R.drawable.customshape_camb_color_cuadrado_naranja);
			// The tag is the index as a String, the same format createTileGrid uses for board
			// tiles.
			tileView.setTag(String.valueOf(i));
			tileLP.setMargins(gap * i + i * tileSize, 0, 0, 0);
			tileView.setLayoutParams(tileLP);
			tileView.setOnClickListener(new GameClickListener(this, tileView, 15));
			sequenceLayout.addView(tileView);
		}
		// Resets the base to now, which discards any pause adjustment left from an earlier round.
		timer.setBase(SystemClock.elapsedRealtime());
		timer.start();
	}

	/**
	 * Builds 14 * 14 = 196 square tiles inside boardLayout, placed by left and top margins rather
	 * than by a grid view.
	 */
	public final void createTileGrid() {
		// Both lists are recreated, so they only ever hold data for the current board.
		regionIndexes = new ArrayList();
		regionIndexes.add("0");
		tileViews = new ArrayList();

		// Tile edge by screen class: width / 14 by default, / 16 above 6.5 inches, / 17 under 600
		// px tall, / 16 under 800 px tall. At 1080 px wide the default gives 77 px, so a row spans
		// 14 * 77 = 1078 px.
		int totalSize = screenWidth / 14;
		if (screenSizeInches > 6.5) {
			totalSize = screenWidth / 16;
		} else if (screenHeight < 600) {
			totalSize = screenWidth / 17;
		} else if (screenHeight < 800) {
			totalSize = screenWidth / 16;
		}

		int tilesPerRow = 14;
		for (int row = 0; row < tilesPerRow; row++) {
			RelativeLayout.LayoutParams rowLP = new RelativeLayout.LayoutParams(totalSize, totalSize);
			for (int col = 0; col < tilesPerRow; col++) {
				ImageView tile = new ImageView(this);
				// A new Random is made for each tile; nextInt(6) returns 0 to 5, one value per
				// color branch below.
				int colorIndex = new Random().nextInt(6);
				if (colorIndex == 0) tile.setBackgroundColor(Color.RED);
				else if (colorIndex == 1) tile.setBackgroundColor(Color.GREEN);
				else if (colorIndex == 2) tile.setBackgroundColor(Color.MAGENTA);
				else if (colorIndex == 3) tile.setBackgroundColor(Color.YELLOW);
				else if (colorIndex == 4) tile.setBackgroundColor(Color.BLUE);
				else if (colorIndex == 5) tile.setBackgroundColor(Color.parseColor("#feb84b"));
				// The tag keeps the color index as a string, since the background color is not
				// read back here.
				tile.setTag(String.valueOf(colorIndex));
				// Absolute placement: tile (row, col) is offset by col * size from the left and
				// row * size from the top.
				rowLP.setMargins(col * totalSize, row * totalSize, 0, 0);
				tile.setLayoutParams(rowLP);
				tileViews.add(tile);
				boardLayout.addView(tile);
				// Each tile gets its own LayoutParams; reusing one object would let the next
				// tile's margins move every earlier tile.
				rowLP = new RelativeLayout.LayoutParams(totalSize, totalSize);
			}
		}
	}
}
