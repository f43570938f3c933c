/*
 * Runs a timed round built on a grid of cells, each showing a digit in one of six text colours
 * over a random background, with a target digit and colour shown above the grid. startGame clears
 * the grid, initGame builds it and records each cell's digit-colour code in codigos,
 * pickTargetNumber draws the target from those codes, and timerDelay starts a GameTimer. The timer
 * runs for 60 seconds, or for 15 seconds of extra time that keeps the score. Clicks go to
 * GameClickListener and ticks to GameTimer, and updateRecord compares the final score with the one
 * stored under recordName. The video and bonus flow uses AdManager, the shared AdCounter.count and
 * the adRewarded, adCancelled and bonusOffered flags.
 */
package renvitra.brain.games.Observacion;

import text.TextFormatter;

import scores.ScoreStore;

import app.games.BaseGameActivity;

import app.game.click.AdManager;
import app.game.click.GameClickListener;
import app.game.click.ProductInfo;

import config.AppFlags;

import screen.ScreenUtils;

import app.onboarding.GameTimer;

import handlers.AnimationComposer;
import handlers.DialogCancelListener;

import app.animation2.NumbersAnimationListener;
import app.animation2.ClxComponent;
import app.animation2.FindNumbersEndTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.ArrayList;
import java.util.Random;

import renvitra.brain.games.R;

public class ObservacionEncontrarNumerosActivity extends BaseGameActivity {

	/**
	 * Read in onCreate from the "Vibracion" and "Sonido" preferences, both defaulting to true.
	 */
	public boolean vibrationEnabled, soundEnabled;
	public TextView scoreChangeText, clockText, levelText, scoreText, targetNumberText;
	public Button startButton, leaderboardButton, videoButton;
	public RelativeLayout gameLayout, timeUpLayout, resultLayout;
	public LinearLayout buttonLayout, hiddenLayout, bonusLayout;
	public TextView pointsTitleText, hitsTitleText, timePerHitTitleText, pointsText, hitsText, timePerHitText;
	public Typeface typeface, crayonTypeface;
	public TextView resultText, highScoreText;
	public TextView record;
	public SharedPreferences prefs;
	/**
	 * Two-character codes, digit then colour number, one per grid cell. initGame rebuilds the list
	 * and keeps the codes unique within one grid, and pickTargetNumber samples it.
	 */
	public ArrayList codigos;

	public Animation logoAnimation, textAnimation, translateAnimation, slideOutAnimation, scaleAnimation;
	public ScrollView infoScrollView;
	public TextView timeUpText;
	/**
	 * Full code of the current target, set by pickTargetNumber; null until the first round starts.
	 */
	public String ultimoCodigo = null;
	public ProgressDialog progressDialog_video;
	public TextView bonusInfoText;
	/**
	 * Kept so onBackPressed can cancel the running GameTimer; replaced each time timerDelay starts
	 * a new one.
	 */
	public CountDownTimer timer;

	/**
	 * Key under which ScoreStore saves and reads this game's best score.
	 */
	public final String recordName = "obs_numeros";

	public boolean scoreUploaded = false;
	public int score = 0;

	/*************************************************** ACERTADOS *********************************************************/
	public int hits = 0;

	/**
	 * True between onPause and the next onResume.
	 */
	public boolean paused = false;

	// Boolean to validate that the interstitial was pressed
	public boolean click_inter = false;

	public boolean bonusOffered = false;
	public boolean adRewarded = false;
	public boolean adCancelled = false;

	// Segundos del tiempo extra
	public final int tiempoExtra = 15;

	public int startButtonLeft = 0;

	/**
	 * Rebuilds the cell views inside gameLayout and creates a fresh codigos list. Callers must
	 * remove the old views first, as startGame does, or the new cells are added on top of the old
	 * ones.
	 */
	public final void initGame() {

		codigos = new ArrayList<>();

		int anchoPantalla = ScreenUtils.getScreenWidth(this);
		int altoPantalla = ScreenUtils.getScreenHeight(this);
		double diagonal = ScreenUtils.getScreenInches(this);

		// Obtener las dimensiones del celular
		DisplayMetrics metricas = getResources().getDisplayMetrics();

		// Iniciar animacion
		gameLayout.startAnimation(translateAnimation);

		int anchoBoton = 0;

		// Obtener dimension de cada boton depende del tamaño de la pantalla
		double medidas = (double) altoPantalla / anchoPantalla;

		if (medidas > 1.8) { // Celular

			anchoBoton = anchoPantalla / 5;

		} else {// Tablet
			if (altoPantalla < 500) {
				anchoBoton = altoPantalla / 10;
			} else {
				anchoBoton = altoPantalla / 9;
			}
		}

		int alto = 6;
		int ancho = 5;
		for (int i = 0; i < alto; i++) {

			RelativeLayout.LayoutParams parametros = new RelativeLayout.LayoutParams(anchoBoton, anchoBoton);

			int siguiente;
			// The column counter advances only through the value TextFormatter.appendNext returns,
			// which is also appended to the id string, so the loop ends only once that return
			// reaches ancho.
			for (int j = 0; j < ancho; j = siguiente) {

				TextView button = new TextView(this);
				button.setGravity(Gravity.CENTER);
				// El id se forma con la fila y la columna
				StringBuilder nombre = new StringBuilder();
				siguiente = TextFormatter.appendNext(i, 1, nombre, j, 1);
				// Integer.valueOf needs the built string to be all digits, otherwise it throws
				// NumberFormatException.
				button.setId(Integer.valueOf(nombre.append(String.valueOf(siguiente)).toString()));
				button.setEnabled(true);
				button.setTypeface(Typeface.DEFAULT_BOLD);

				Random generador = new Random();
				int calor = generador.nextInt(9) + 1;
				button.setText(String.valueOf(calor));

				int color = generador.nextInt(6) + 1;

				boolean existe = false;

				if (codigos.size() == 0) {
					codigos.add(String.valueOf(calor) + String.valueOf(color));
				} else {
					// Redraws digit and colour until the pair is unused. With 9 digits and 6
					// colours there are 54 codes, more than the 30 cells of a full 6 by 5 grid, so
					// a free code remains. The text is reset on each retry so the shown digit
					// matches the final code.
					existe = codigos.contains(String.valueOf(calor) + String.valueOf(color));

					while (existe) {
						calor = generador.nextInt(9) + 1;
						button.setText(String.valueOf(calor));

						color = generador.nextInt(6) + 1;

						existe = codigos.contains(String.valueOf(calor) + String.valueOf(color));
					}
					codigos.add(String.valueOf(calor) + String.valueOf(color));
				}

				// Cambiar los colores del texto
				if (color == 1) {
					button.setTextColor(Color.WHITE);
				} else if (color == 2) {
					button.setTextColor(Color.BLUE);
				} else if (color == 3) {
					button.setTextColor(Color.parseColor("#7E0101"));
				} else if (color == 4) {
					button.setTextColor(Color.GREEN);
				} else if (color == 5) {
					button.setTextColor(Color.MAGENTA);
				} else if (color == 6) {
					button.setTextColor(Color.YELLOW);
				}

				// Cambiar el tamaño de la letra
				if (diagonal > 6.5) {// Tablet Grande
					button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
				} else if ((altoPantalla < 1000 && metricas.densityDpi >= 320) || (anchoPantalla < 1000 && metricas.densityDpi > 400)) {// Celular o Tablet pequena
					button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				} else {// Tablet mediana
					button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
				}

				// Cambiar el fondo
				int fondo = generador.nextInt(6) + 1;

				if (fondo == 1) {
					button.setBackgroundResource(R.drawable.button_green_1);
				} else if (fondo == 2) {
					button.setBackgroundResource(R.drawable.button_purple_1);
				} else if (fondo == 3) {
					button.setBackgroundResource(R.drawable.button_red_1);
				} else if (fondo == 4) {
					button.setBackgroundResource(R.drawable.button_pink_1);
				} else if (fondo == 5) {
					button.setBackgroundResource(R.drawable.button_orange_1);
				} else if (fondo == 6) {
					button.setBackgroundResource(R.drawable.button_blue_1);
				}

				// The tag carries the same digit-colour code that was added to codigos, linking
				// the view to its entry.
				button.setTag(String.valueOf(calor) + String.valueOf(color));

				int margen_izq = 0;

				if (j != 0) {
					// The gap is the leftover width split into nine parts, and column j starts at
					// j gaps plus j cells. Example: an 800 px width with 142 px cells leaves 90
					// px, so the gap is 10 and column 2 starts at 20 + 284 = 304 px.
					margen_izq = (anchoPantalla - (anchoBoton * 5)) / 9;
				}

				margen_izq = margen_izq * j;
				margen_izq = margen_izq + (j * anchoBoton);

				// Rows reuse the horizontal gap vertically, so row i starts at i gaps plus i cell
				// heights; with the numbers above, row 3 starts at 30 + 426 = 456 px. This value
				// is the top margin.
				int margen_der = (anchoPantalla - (anchoBoton * 5)) / 9;
				margen_der = margen_der * i;

				margen_der = margen_der + (i * anchoBoton);

				// Se ingresan los valores de los margenes con respecto al eje
				// x.
				parametros.setMargins(margen_izq, margen_der, 0, 0);

				button.setLayoutParams(parametros);

				// Dejar el objeto con estado de libre en espera.
				button.setSelected(false);
				// Se asignan el evento respectivo al objeto.
				GameClickListener listener = new GameClickListener(this, button, 18);
				button.setOnClickListener(listener);

				// Se agrega al layout principal.
				gameLayout.addView(button);
				// Each cell needs its own LayoutParams, because a view keeps a reference to the
				// object it is given. A new object is made after every addView so setMargins on
				// the next cell doesn't move the previous one.
				parametros = new RelativeLayout.LayoutParams(anchoBoton, anchoBoton);

			}
		}
	}

	/******************************************** ONCREATE *************************************************/

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_find_the_number);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		vibrationEnabled = prefs.getBoolean("Vibracion", true);
		soundEnabled = prefs.getBoolean("Sonido", true);

		Context context = getApplicationContext();

		// Retrieve animations
		logoAnimation = AnimationUtils.loadAnimation(context, R.anim.logo_animation);
		textAnimation = AnimationUtils.loadAnimation(context, R.anim.text_animation);
		translateAnimation = AnimationUtils.loadAnimation(context, R.anim.translate_animation);
		slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.translate_out);
		scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_enter);

		typeface = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
		crayonTypeface = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");

		// Botón que inicia el juego
		startButton = (Button) findViewById(R.id.button1);
		startButton.setTypeface(typeface);
		startButton.setPaintFlags(startButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		// Shadow radius and offsets scale with the text size at 7% of it; a 40 px text gives a 2
		// px shadow.
		int sombraInicio = (int) (startButton.getTextSize() * 0.07);
		startButton.setShadowLayer(sombraInicio, sombraInicio, sombraInicio, Color.BLACK);

		clockText = (TextView) findViewById(R.id.textView1);
		clockText.setTypeface(typeface);
		clockText.setPaintFlags(clockText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		// The header texts use 5% instead, and the same value is reused for the level, score and
		// target texts.
		int sombraTexto = (int) (clockText.getTextSize() * 0.05);
		clockText.setShadowLayer(sombraTexto, sombraTexto, sombraTexto, Color.BLACK);

		levelText = (TextView) findViewById(R.id.textView3);
		levelText.setTypeface(typeface);
		levelText.setPaintFlags(levelText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		levelText.setShadowLayer(sombraTexto, sombraTexto, sombraTexto, Color.BLACK);

		scoreText = (TextView) findViewById(R.id.textPuntaje);
		scoreText.setTypeface(typeface);
		scoreText.setPaintFlags(scoreText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		scoreText.setShadowLayer(sombraTexto, sombraTexto, sombraTexto, Color.BLACK);

		scoreChangeText = (TextView) findViewById(R.id.textView2);
		// Pushes the score-change text down by a quarter of the screen height.
		int alto = ScreenUtils.getScreenHeight(this);
		RelativeLayout.LayoutParams params_title = (RelativeLayout.LayoutParams) scoreChangeText.getLayoutParams();
		params_title.setMargins(0, alto / 4, 0, 0);
		scoreChangeText.setLayoutParams(params_title);

		targetNumberText = (TextView) findViewById(R.id.textView7);
		targetNumberText.setTypeface(typeface);
		targetNumberText.setPaintFlags(targetNumberText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		targetNumberText.setShadowLayer(sombraTexto, sombraTexto, sombraTexto, Color.BLACK);

		infoScrollView = (ScrollView) findViewById(R.id.scrollView1);

		TextView infoMessage = (TextView) findViewById(R.id.infoMessageText);
		infoMessage.setTypeface(typeface);
		infoMessage.setPaintFlags(infoMessage.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

		TextView infoGrid = (TextView) findViewById(R.id.infoGridText);
		infoGrid.setTypeface(typeface);
		infoGrid.setPaintFlags(infoGrid.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

		resultText = (TextView) findViewById(R.id.textView6);
		resultText.setTypeface(typeface);
		resultText.setPaintFlags(resultText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

		record = (TextView) findViewById(R.id.textView5);
		record.setTypeface(typeface);
		record.setPaintFlags(record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

		leaderboardButton = (Button) findViewById(R.id.button4);

		videoButton = (Button) findViewById(R.id.button2);
		videoButton.setTypeface(typeface);
		videoButton.setPaintFlags(videoButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		int sombraVideo = (int) (videoButton.getTextSize() * 0.07);
		videoButton.setShadowLayer(sombraVideo, sombraVideo, sombraVideo, Color.BLACK);

		highScoreText = (TextView) findViewById(R.id.textView8);
		highScoreText.setTypeface(typeface);
		highScoreText.setPaintFlags(highScoreText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		highScoreText.setShadowLayer(sombraVideo, sombraVideo, sombraVideo, Color.BLACK);

		bonusInfoText = (TextView) findViewById(R.id.textView9);
		bonusInfoText.setTypeface(typeface);

		buttonLayout = (LinearLayout) findViewById(R.id.layout_botones);
		hiddenLayout = (LinearLayout) findViewById(R.id.layout_hidden);
		bonusLayout = (LinearLayout) findViewById(R.id.layoutparent8);
		gameLayout = (RelativeLayout) findViewById(R.id.gridLayout);
		timeUpLayout = (RelativeLayout) findViewById(R.id.informationLayout);

		timeUpText = (TextView) findViewById(R.id.textView4);
		timeUpText.setTypeface(typeface);

		resultLayout = (RelativeLayout) findViewById(R.id.layoutoscuro_2);

		pointsTitleText = (TextView) findViewById(R.id.textView10);
		pointsTitleText.setTypeface(crayonTypeface);

		hitsTitleText = (TextView) findViewById(R.id.textView10_2);
		hitsTitleText.setTypeface(crayonTypeface);

		timePerHitTitleText = (TextView) findViewById(R.id.textView10_3);
		timePerHitTitleText.setTypeface(crayonTypeface);

		pointsText = (TextView) findViewById(R.id.textView10_4);
		pointsText.setTypeface(crayonTypeface);

		hitsText = (TextView) findViewById(R.id.textView10_5);
		hitsText.setTypeface(crayonTypeface);

		timePerHitText = (TextView) findViewById(R.id.textView10_6);
		timePerHitText.setTypeface(crayonTypeface);

		////////////////////////////////////////////////

		int anchoPantalla = ScreenUtils.getScreenWidth(this);
		int altoPantalla = ScreenUtils.getScreenHeight(this);
		double diagonal = ScreenUtils.getScreenInches(this);

		RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.hiddenLayout3);
		// The header takes one thirteenth of the screen height.
		headerLayout.getLayoutParams().height = altoPantalla / 13;

		// Obtener tamano del boton
		int anchoBoton = anchoPantalla / 4;

		// The start button, video button and button row all size from the screen width. At 1080 px
		// wide they are 270 × 2.4 = 648 px wide and 1080 / 5.8 = 186 px high.
		startButton.getLayoutParams().width = (int) (anchoBoton * 2.4);
		startButton.getLayoutParams().height = (int) (anchoPantalla / 5.8);

		videoButton.getLayoutParams().width = (int) (anchoBoton * 2.4);
		videoButton.getLayoutParams().height = (int) (anchoPantalla / 5.8);

		buttonLayout.getLayoutParams().width = (int) (anchoBoton * 2.4);
		buttonLayout.getLayoutParams().height = (int) (anchoPantalla / 5.8);

		// current number TextView
		targetNumberText.getLayoutParams().width = anchoBoton;
		targetNumberText.getLayoutParams().height = altoPantalla / 12;
		targetNumberText.setBackgroundResource(R.drawable.button_yellow_1);

		// Table background
		RelativeLayout tableBackground = (RelativeLayout) findViewById(R.id.layout_final);
		// The result table and its background each span six sevenths of the width and two fifths
		// of the height.
		tableBackground.getLayoutParams().width = (anchoPantalla / 7) * 6;
		tableBackground.getLayoutParams().height = (altoPantalla / 5) * 2;

		resultLayout.getLayoutParams().width = (anchoPantalla / 7) * 6;
		resultLayout.getLayoutParams().height = (altoPantalla / 5) * 2;

		if (!AppFlags.adsRemoved) {
			// When ads are shown, the info panel is set to three fifths of the screen height.
			infoScrollView.getLayoutParams().height = (altoPantalla / 5) * 3;
		}

		ImageView logoImage = (ImageView) findViewById(R.id.logo_juego);

		logoImage.getLayoutParams().height = anchoPantalla / 8;
		logoImage.getLayoutParams().width = anchoPantalla / 3;

		DisplayMetrics metricas = getResources().getDisplayMetrics();

		// Size classes are checked in order: a diagonal above 6.5 inches, then a screen under 1000
		// px high at 320 dpi or more, or under 1000 px wide above 400 dpi, then a screen under 800
		// px high. Anything else keeps the layout's own sizes.
		if (diagonal > 6.5) {// Table Grande
			clockText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			levelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
			videoButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
			highScoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
			bonusInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			scoreChangeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
			targetNumberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
			pointsTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			hitsTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			timePerHitTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			pointsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			hitsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			timePerHitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

			((TextView) findViewById(R.id.infoMessageText)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			((TextView) findViewById(R.id.infoGridText)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
			resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
			timeUpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		} else if ((altoPantalla < 1000 && metricas.densityDpi >= 320) || (anchoPantalla < 1000 && metricas.densityDpi > 400)) { // Celular o Tablet pequena
			clockText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			levelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			videoButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			highScoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			bonusInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			scoreChangeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			targetNumberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
			pointsTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			hitsTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			timePerHitTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			pointsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			hitsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			timePerHitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

			((TextView) findViewById(R.id.infoMessageText)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			((TextView) findViewById(R.id.infoGridText)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			timeUpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

		} else if (altoPantalla < 800) {// Tablet 7''

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) startButton.getLayoutParams();

			// Se definen los margenes respecto al eje X, Y

			// Convert 5dp to pixel
			Resources r = getResources();
			// Converts 5 dp to pixels, rounding by adding 0.5 before truncating; at density 1.5
			// this gives 7.5 + 0.5 = 8 px.
			int px = (int) (r.getDisplayMetrics().density * 5.0F + 0.5F);

			params.setMargins(0, 0, 0, px);

			startButton.setLayoutParams(params);

			targetNumberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			timeUpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		}

		int alto_button = startButton.getLayoutParams().height;

		leaderboardButton.getLayoutParams().width = anchoPantalla / 6;
		// The leaderboard button is made slightly shorter than the start button, whose height was set
		// above from the screen width.
		leaderboardButton.getLayoutParams().height = (int) (alto_button * 0.99);

		if (!AppFlags.adsRemoved) {
			// AdCounter.count is a shared counter. An interstitial is preloaded only once it has reached 2.
			int count = AdCounter.count;
			if (count >= 2) {
				loadInterstitial();
			}
		}

	}

	/************************************************************************************************************/

	@Override
	public final void onResume() {
		super.onResume();
		// Ad setup runs on every resume. The manager is created only once, and any exception from
		// it or from the banner load is caught so resuming continues.
		paused = false;
		if (!AppFlags.adsRemoved) {
			try {
				if (interstitialManager == null) {
					interstitialManager = new AdManager(this);
				}
				loadBannerAd();
			} catch (Exception ignored) {
			}
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		// Stops the GameTimer so it doesn't keep running after the activity finishes.
		if (timer != null) {
			timer.cancel();
		}

		if (!AppFlags.adsRemoved) {
			// Shares AdCounter.count with onCreate and startGame. Once it reaches 2,
			// FindNumbersEndTask is posted 50 ms later; below 2 the back press only counts up, for
			// example from 0 to 1.
			int count = AdCounter.count;
			if (count >= 2) {
				new Handler().postDelayed(new FindNumbersEndTask(this, 0), 50);
			} else {
				count++;
				AdCounter.count = count;
			}

		}

		finish();// destruir activity
		overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
	}

	/*********************************************** STARTGAME *************************************************/
	public void startGame(View v) {

		// An interstitial is reloaded only when click_inter is set, ads are on and the shared
		// counter is at least 2.
		if (click_inter && !AppFlags.adsRemoved) {
			int count = AdCounter.count;
			if (count >= 2) {
				loadInterstitial();
			}
		}

		// Order matters here. Old cells are removed before initGame adds new ones, and
		// pickTargetNumber needs the fresh codigos, since Random.nextInt(0) on an empty list would
		// throw.
		targetNumberText.setText("");
		gameLayout.removeAllViews();
		initGame();
		pickTargetNumber();
		showGameLayout();

		// 60 000 ms is not the extra-time length, so timerDelay resets the score and hits for a
		// new round.
		timerDelay(60000);
	}

	public final void showGameLayout() {
		startButton.setVisibility(View.INVISIBLE);
		leaderboardButton.setVisibility(View.INVISIBLE);
		infoScrollView.setVisibility(View.INVISIBLE);
		bonusLayout.setVisibility(View.INVISIBLE);
		AnimationComposer.compose(Techniques.FadeIn, 10L, Float.MAX_VALUE, Float.MAX_VALUE).playOn(findViewById(R.id.layoutparent8));
		resultLayout.clearAnimation();
		resultLayout.setVisibility(View.INVISIBLE);
		timeUpLayout.clearAnimation();
		timeUpLayout.setVisibility(View.INVISIBLE);

		hiddenLayout.setVisibility(View.INVISIBLE);
		scoreText.setVisibility(View.VISIBLE);
		clockText.setVisibility(View.VISIBLE);
		levelText.setVisibility(View.VISIBLE);
		gameLayout.setVisibility(View.VISIBLE);
		targetNumberText.setVisibility(View.VISIBLE);
	}

	/********************************************** TIMER *****************************************************/
	public final void timerDelay(int duracion) {
		// The duration is in milliseconds. Only exactly tiempoExtra * 1000 = 15 000 keeps the
		// score, hits and bonus state; any other value starts from zero and clears the result
		// texts.
		int segundos = duracion;
		// Con el tiempo extra se conserva el puntaje
		if (segundos != tiempoExtra * 1000) {
			bonusOffered = false;
			hits = 0;
			score = 0;
			TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.points)), score, scoreText);
			resultText.setText("");
			record.setText("");
		}

		// The new timer is stored in timer so onBackPressed can cancel it.
		timer = new GameTimer(this, segundos, 17);
		timer.start();

	}

	/**
	 * Shows a cancellable progress dialog held in progressDialog_video so verAnuncioBonificado can
	 * dismiss it on failure. Cancelling it goes to DialogCancelListener.
	 */
	public final void loadingAlertDialog() {
		progressDialog_video = new ProgressDialog(this, R.style.ProgressDialogTheme);
		progressDialog_video.setTitle(getString(R.string.loading));
		progressDialog_video.setMessage(getString(R.string.wait_while_loading));
		progressDialog_video.setCancelable(true);
		progressDialog_video.show();
		progressDialog_video.setOnCancelListener(new DialogCancelListener(9, this));
	}

	/*********************************************** COMPARAR RECORDS ******************************************************/
	public final void updateRecord() {

		// Records are stored as strings. The name field of the returned ProductInfo holds the best
		// score, and null means nothing has been saved yet.
		ProductInfo record_2 = ScoreStore.getRecord(this, recordName);

		if (record_2 == null) {
			// With no stored record, a zero score is not saved; the texts then show save_score and
			// 0.
			if (score != 0) {
				ScoreStore.insertRecord(this, recordName, String.valueOf(score), scoreUploaded);

				resultText.setText(getString(R.string.newRecord));
				resultText.setTextColor(Color.parseColor("#DBA901"));
				// your_record
				record.setText(String.valueOf(score));
				record.setTextColor(Color.parseColor("#DBA901"));
			} else {
				resultText.setText(getString(R.string.save_score));
				resultText.setTextColor(Color.parseColor("#FFFFFF"));

				record.setText(String.valueOf(score));
				record.setTextColor(Color.parseColor("#FFFFFF"));
			}

		} else {

			// Only a strictly higher score replaces the record. With 120 stored, a score of 150
			// saves 150 as the new record, while a score of 120 keeps the record and shows 120.
			// The stored text must parse as an integer.
			if (Integer.valueOf(record_2.name) < score) {
				ScoreStore.updateRecord(this, recordName, String.valueOf(score), scoreUploaded);
				resultText.setText(getString(R.string.newRecord));
				resultText.setTextColor(Color.parseColor("#DBA901"));

				// your_record
				record.setText(String.valueOf(score));
				record.setTextColor(Color.parseColor("#DBA901"));
			} else {
				resultText.setText(getString(R.string.save_score));
				resultText.setTextColor(Color.parseColor("#FFFFFF"));

				record.setText(record_2.name);
				record.setTextColor(Color.parseColor("#FFFFFF"));
			}

		}

		// scoreUploaded is consumed by the create/update call and cleared so it applies to one save
		// only.
		scoreUploaded = false;

	}

	/**************************** NUMERO A BUSCAR *******************************/
	public final void pickTargetNumber() {
		// Draws the target from codigos, so it matches exactly one cell of the current grid;
		// codigos must be non-empty, which running initGame first ensures. Character 0 is the
		// digit and character 1 the colour number, each a single character since digits run 1 to 9
		// and colours 1 to 6.
		int indice = new Random().nextInt(codigos.size());
		String codigo = (String) codigos.get(indice);
		targetNumberText.setText(String.valueOf(codigo.charAt(0)));

		// El segundo caracter del codigo indica el color
		if (String.valueOf(codigo.charAt(1)).equals("1")) {
			targetNumberText.setTextColor(Color.WHITE);
		} else if (String.valueOf(codigo.charAt(1)).equals("2")) {
			targetNumberText.setTextColor(Color.BLUE);
		} else if (String.valueOf(codigo.charAt(1)).equals("3")) {
			targetNumberText.setTextColor(Color.parseColor("#7E0101"));
		} else if (String.valueOf(codigo.charAt(1)).equals("4")) {
			targetNumberText.setTextColor(Color.GREEN);
		} else if (String.valueOf(codigo.charAt(1)).equals("5")) {
			targetNumberText.setTextColor(Color.MAGENTA);
		} else if (String.valueOf(codigo.charAt(1)).equals("6")) {
			targetNumberText.setTextColor(Color.YELLOW);
		}
		// ultimoCodigo keeps the full code, colour included, while the text view shows only the
		// digit.
		ultimoCodigo = codigo;
	}

	/**************************************************** DIALOG VIDEO ************************************************/
	public void noVerAnuncioBonificado(View v) {

		// Fades out the bonus layout over 700 ms, with a NumbersAnimationListener built on this
		// activity attached to the animation.
		AnimationComposer.compose(Techniques.FadeOut, 700L, Float.MAX_VALUE, Float.MAX_VALUE).withListener(new NumbersAnimationListener(this)).playOn(
				findViewById(R.id.layoutparent8));

	}

	/***************************************************** VIDEO ********************************************************/
	public void verAnuncioBonificado(View v) {
		// funciona encendiendo wifi o datos, y validando que tenga transmision
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Checks Wi-Fi, then mobile data, then the active network. The empty branches mean a
		// connection was found, and execution falls through past the checks. Only when all three
		// fail does it show a toast and return, leaving the flags untouched.
		NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {

		} else {
			NetworkInfo mNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mNetworkInfo != null && mNetworkInfo.isConnected()) {

			} else {
				NetworkInfo mDatNetworkInfo = connectivityManager.getActiveNetworkInfo();
				if (mDatNetworkInfo != null && mDatNetworkInfo.isConnected()) {

				} else {
					Toast.makeText(ObservacionEncontrarNumerosActivity.this, getString(R.string.text_internet), Toast.LENGTH_SHORT).show();
					return;
				}
			}
		}

		// Both result flags are cleared for each attempt, before the loading dialog opens and the
		// AdManager request is made.
		adRewarded = false;
		adCancelled = false;

		try {

			loadingAlertDialog();

			// The manager can still be null if onResume's setup threw or ads were removed, so it
			// is created here when needed.
			if (interstitialManager == null) {
				interstitialManager = new AdManager(this);
			}

			interstitialManager.c(new ClxComponent(0, this));

		} catch (Exception e) {
			// On failure, the dialog opened just before is closed so it doesn't stay on screen,
			// and a connection message is shown.
			if (progressDialog_video != null) {
				progressDialog_video.dismiss();
			}
			Toast.makeText(getApplicationContext(), getString(R.string.text_internet_connection_2), Toast.LENGTH_LONG).show();
		}

	}

}
