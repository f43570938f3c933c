/*
 * Runs an eight-game assessment: startGame launches the first game, each result returns through
 * onActivityResult, which stores the score and advances testStep, and pasarPrueba launches the
 * next game from a countdown screen. After the eighth result the results panel is shown and a
 * delayed ActivityHolder task is posted, and showResults fills a pager fragment with paired
 * category totals and medals (page 0) or a graded summary built from the level1 fields (page 1).
 * Sound and vibration toggles are saved in default SharedPreferences under "Sonido" and
 * "Vibracion" and reloaded in onResume, while onCreate applies the "Idioma" language preference
 * and sizes views from the screen dimensions. testStep, countdownSeconds and the score strings are
 * shared between these callbacks, so calls must run as startGame followed by alternating results
 * and pasarPrueba.
 */
package renvitra.brain.games;

import paging.PageChangeListener;

import tasks.ActivityHolder;

import app.games.BaseGameActivity;

import app.onboarding.OnboardingIntroFragment;
import app.onboarding.OnboardingPageFragment;
import app.onboarding.OnboardingPagerAdapter;

import config.AppFlags;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import renvitra.brain.games.Logica.LogicCodigoSecretoActivity;
import renvitra.brain.games.Logica.LogicPanelOcultoActivity;
import renvitra.brain.games.Matematicas.MathCalcu;
import renvitra.brain.games.Matematicas.MathSigno;
import renvitra.brain.games.Memoria.MemMemoriaInmediataActivity;
import renvitra.brain.games.Memoria.MemRecordarCuadradosActivity;
import renvitra.brain.games.Observacion.ObservationCuadradosActivity;
import renvitra.brain.games.Observacion.ObservationParejasActivity;

import java.util.Locale;

/**
 * Extends BaseGameActivity, from which loadInterstitial, called in startGame, is inherited.
 */
public class TestActivity extends BaseGameActivity {
	
	/**
	 * Page the pager opens on; page 0 is the category-totals page that showResults fills.
	 */
	public static final int INITIAL_PAGE = 0;
	public RelativeLayout testLayout, resultsLayout;
	public TextView titleLabel, scoreLabel, subtitleLabel, instructionLabel;
	public Button mainButton, secondButton, thirdButton;
	public ImageView logoImage;
	public ScrollView scrollView;
	/**
	 * countdownSeconds starts at 8 and drops by one after each finished game, so it shows how many
	 * games remain: after game 1 it reads 7, and after game 7 it reads 1. testStep is the 1-based
	 * number of the game currently due and reaches 9 once all eight have returned. The
	 * correct/errors pairs are filled only by games 1 and 2.
	 */
	public int countdownSeconds = 8, testStep = 1, correct1 = 0, errors1 = 0, correct2 = 0, errors2 = 0;
	public boolean soundEnabled = true, vibrationEnabled = true;
	/**
	 * Scores arrive as strings from the games' result extras. Steps 1 to 4 fill score1 to score4,
	 * but steps 5 and 6 fill score7 and score8 and steps 7 and 8 fill score5 and score6, so each
	 * number matches the menu_name string of its game rather than the step.
	 */
	public String score1, score2, score3, score4, score5, score6, score7, score8;
	public SharedPreferences preferences;
	public Animation fadeInAnimation;
	public Button soundButton, vibrationButton;
	public Typeface customFont;
	public ViewPager2 pager;
	public OnboardingIntroFragment resultFragment;
	/**
	 * Inputs for the page-1 summary in showResults: correct count, percent, points, grade and
	 * three lines of text.
	 */
	public int level1Correct, level1Percent, level1Points, level1Grade;
	public String level1Text1, level1Text2, level1Text3;

	/**
	 * Opens the settings screen with request code 2. onActivityResult ignores that code, and
	 * onResume redraws the sound and vibration buttons from preferences when this activity comes
	 * back.
	 */
	public void cambiarPreferencias(View v) {
		startActivityForResult(new Intent(getApplicationContext(), PreferencesActivity.class), 2);
	}
	
	/**
	 * Flips soundEnabled, swaps the button icon to match, and writes the new value under "Sonido"
	 * with commit, which writes synchronously. onResume reads the same key with a default of true,
	 * so the choice survives restarts.
	 */
	public void cambiarSonido(View v){
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();
		
		if(soundEnabled == true){
			soundButton.setBackgroundResource(R.mipmap.ship_nosound);
			soundEnabled = false;
			editor.putBoolean("Sonido", false);
			editor.commit();
		}
		else{
			soundButton.setBackgroundResource(R.mipmap.ship_sound);
			soundEnabled = true;
			editor.putBoolean("Sonido", true);
			editor.commit();
		}
		
	}
	
	/**
	 * Same toggle as cambiarSonido, applied to vibration and stored under "Vibracion".
	 */
	public void cambiarVibracion(View v){
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();
		
		if(vibrationEnabled == true){
			vibrationButton.setBackgroundResource(R.mipmap.ship_novibration);
			vibrationEnabled = false;
			editor.putBoolean("Vibracion", false);
			editor.commit();
		}
		else{
			vibrationButton.setBackgroundResource(R.mipmap.ship_vibration);
			vibrationEnabled = true;
			editor.putBoolean("Vibracion", true);
			editor.commit();
		}
		
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled game returns to the start screen, whose button starts again at game 1
		// (startGame). In all other cases data is read directly, so a non-cancelled result
		// must carry an Intent. The games use request code 1; the settings screen uses 2.
		if (requestCode != 1) {
			return;
		}
		if (resultCode != RESULT_CANCELED) {

			String score = "";

			// Without extras, the step still advances and that step's score fields keep whatever
			// they held before.
			Bundle extras = data.getExtras();
			if (extras != null) {
			
				// A missing "puntuacion" counts as "0", and showResults gives the two logic games
				// 0 points when their score is "0".
				score = extras.getString("puntuacion");
				if (score == null){
					score = "0";
				}
				// Only the first two games also report "correctas" and "fallos", and both are
				// parsed as integers here.
				if(testStep==1){
					String correct = extras.getString("correctas");
					String errors = extras.getString("fallos");
					score1 = score;
					correct1 = Integer.parseInt(correct);
					errors1 = Integer.parseInt(errors);
				}
				if(testStep==2){
					String correct = extras.getString("correctas");
					String errors = extras.getString("fallos");
					score2 = score;
					correct2 = Integer.parseInt(correct);
					errors2 = Integer.parseInt(errors);
				}
				// Steps 5 to 8 are stored crosswise so each field matches the menu_name number of
				// its game (step 5 goes to score7, step 7 to score5).
				if(testStep == 3)
					score3 = score;
				else if(testStep == 4)
					score4 = score;
				else if(testStep == 5)
					score7 = score;
				else if(testStep == 6)
					score8 = score;
				else if(testStep == 7)
					score5 = score;
				else if(testStep == 8)
					score6 = score;
				
			}

			// Advances before the next screen is chosen, so every check below sees the number of
			// the game now due.
			testStep++;
			
			// After the eighth result testStep becomes 9, and the start and countdown views give
			// way to the results panel.
			if (testStep == 9) {
				
				testLayout.setVisibility(View.GONE);
				logoImage.setVisibility(View.GONE);
				scrollView.setVisibility(View.GONE);
				mainButton.setVisibility(View.GONE);
				resultsLayout.setVisibility(View.VISIBLE);

				// Handler() binds to the current thread's looper, here the main thread, so the
				// ActivityHolder task with code 11 runs there about 50 ms after this callback
				// returns.
				Handler handler = new Handler();
				handler.postDelayed(new ActivityHolder(11, this), 50);
				
			}
			else{
				
				// Example: after game 1, countdownSeconds goes from 8 to 7, and the score label
				// shows a red 7 followed by test_subtitle1.
				countdownSeconds--;
				String cuentaAtras;
				logoImage.setVisibility(View.GONE);
				scrollView.setVisibility(View.GONE);
				mainButton.setVisibility(View.GONE);
				testLayout.setVisibility(View.VISIBLE);
				titleLabel.setText(R.string.test_title);
				// Html.fromHtml renders the font tag, so only the number is coloured red.
				cuentaAtras = "<font color='#EE0000'>" + countdownSeconds + "</font>";
				cuentaAtras = cuentaAtras + getString(R.string.test_subtitle1);
				scoreLabel.setText(Html.fromHtml(cuentaAtras));
				subtitleLabel.setText(R.string.test_subtitle2);
				// instructionLabel names the game pasarPrueba will launch next. Steps 5 to 8 use
				// menu_name7, 8, 5 and 6 to match that launch order.
				if(testStep == 2){
					instructionLabel.setText(R.string.menu_name2);
				}
				else if(testStep == 3){
					instructionLabel.setText(R.string.menu_name3);
				}
				else if(testStep == 4){
					instructionLabel.setText(R.string.menu_name4);
				}
				else if(testStep == 5){
					instructionLabel.setText(R.string.menu_name7);
				}
				else if(testStep == 6){
					instructionLabel.setText(R.string.menu_name8);
				}
				else if(testStep == 7){
					instructionLabel.setText(R.string.menu_name5);
				}
				else if(testStep == 8){
					instructionLabel.setText(R.string.menu_name6);
				}
				
			}
			
		}
		else{
			
			// Brings back the start screen without touching testStep, countdownSeconds or the
			// stored scores.
			testLayout.setVisibility(View.GONE);
			logoImage.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.VISIBLE);
			mainButton.setVisibility(View.VISIBLE);
			
		}

	}
	
	@Override
	public final void onBackPressed(){ 
	    // Runs the default back handling, finishes explicitly, then replaces the exit animation
	    // with a slide to the right.
	    super.onBackPressed();
	    finish(); 
	    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out); //animación
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_activity_main);
		
		String idioma = null;
		
		// The stored "Idioma" value is a language's own display name, which is mapped to a code.
		// An empty or unrecognised value leaves idioma null, and the configuration is then left
		// unchanged.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		if (preferences.getString("Idioma", "").equals("Español"))
			idioma = "es";
		else if (preferences.getString("Idioma", "").equals("English"))
			idioma = "en";
		else if (preferences.getString("Idioma", "").equals("Français"))
			idioma = "fr";
		else if (preferences.getString("Idioma", "").equals("Italiano"))
			idioma = "it";
		else if (preferences.getString("Idioma", "").equals("Português"))
			idioma = "pt";
		else if (preferences.getString("Idioma", "").equals("中文（简体中文）"))
			idioma = "zh-rCN";
		else if (preferences.getString("Idioma", "").equals("中文（繁體中文）"))
			idioma = "zh-rTW";
		else if (preferences.getString("Idioma", "").equals("日本語"))
			idioma = "ja";
		else if (preferences.getString("Idioma", "").equals("한국어"))
			idioma = "ko";
		
		if(idioma != null){
			Locale locale = new Locale(idioma);
	        Locale.setDefault(locale);
	        Configuration config = new Configuration();
	        // "zh-rCN" and "zh-rTW" are written in resource-folder style, so Chinese uses the
	        // SIMPLIFIED_CHINESE and TRADITIONAL_CHINESE constants. Every other code uses the
	        // Locale built from it.
	        config.locale = idioma.equals("zh-rCN") ? Locale.SIMPLIFIED_CHINESE : idioma.equals("zh-rTW") ? Locale.TRADITIONAL_CHINESE : locale;
	        // Updates the base context's resources, so later getString calls in this activity
	        // resolve in the chosen language.
	        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
		}

		soundButton = (Button) findViewById(R.id.soundButton);
		vibrationButton = (Button) findViewById(R.id.vibrationButton);
		thirdButton = (Button)findViewById(R.id.thirdButton);
		fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
		customFont = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");

		mainButton = (Button) findViewById(R.id.mainButton);
		mainButton.setTypeface(customFont);
		mainButton.setPaintFlags(mainButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		// The shadow radius and both offsets are 7% of the main button's text size in pixels,
		// truncated; for example, 40 px text gives 2. The same value is reused for secondButton.
		int sombra = (int) (mainButton.getTextSize() * 0.07); 
		mainButton.setShadowLayer(sombra, sombra, sombra, Color.BLACK);
		
		logoImage = (ImageView) findViewById(R.id.logoImage);
		TextView textview = (TextView) findViewById(R.id.titleText);
		textview.setTypeface(customFont);
		textview.setPaintFlags(textview.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		TextView textview2 = (TextView) findViewById(R.id.titleText2);
		textview2.setTypeface(customFont);
		textview2.setPaintFlags(textview2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		resultsLayout = (RelativeLayout) findViewById(R.id.statisticsLayout);
		testLayout = (RelativeLayout) findViewById(R.id.testLayout);

		secondButton = (Button) findViewById(R.id.secondButton);
		secondButton.setTypeface(customFont);
		secondButton.setPaintFlags(secondButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		secondButton.setShadowLayer(sombra, sombra, sombra, Color.BLACK);
		titleLabel = (TextView) findViewById(R.id.titleLabel);
		titleLabel.setTypeface(customFont);
		titleLabel.setPaintFlags(titleLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		scoreLabel = (TextView) findViewById(R.id.scoreLabel);
		scoreLabel.setTypeface(customFont);
		scoreLabel.setPaintFlags(scoreLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		subtitleLabel = (TextView) findViewById(R.id.subtitleLabel);
		subtitleLabel.setTypeface(customFont);
		subtitleLabel.setPaintFlags(subtitleLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		instructionLabel = (TextView) findViewById(R.id.instructionLabel1);
		instructionLabel.setTypeface(customFont);
		instructionLabel.setPaintFlags(instructionLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);


		pager = findViewById(R.id.viewPager);
		OnboardingPagerAdapter pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager(), getLifecycle());
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(INITIAL_PAGE);
		pager.registerOnPageChangeCallback(new PageChangeListener(1, this));

		// Obtiene tamaño de pantalla en píxeles
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;

		// Obtiene tamaño de pantalla en píxeles
		DisplayMetrics displayMetrics2 = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
		int height = displayMetrics2.heightPixels;

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Screen diagonal in inches by Pythagoras, from the pixel counts divided by the measured
		// horizontal and vertical dpi.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		double screenInches = Math.sqrt(x + y); // Tamaño de pantalla en pulgadas
		
		// Screens under 800 px wide that measure over 6 inches are recomputed with densityDpi on
		// both axes. Example: 600×1024 at densityDpi 160 gives √(3.75² + 6.4²) ≈ 7.42 inches,
		// which then takes the large-tablet branch below.
		if (dm.widthPixels < 800 && screenInches > 6) { // Especial para tablet pequeña
			x = Math.pow(dm.widthPixels / (double) (dm.densityDpi), 2);
			y = Math.pow(dm.heightPixels / (double) (dm.densityDpi), 2);
			screenInches = Math.sqrt(x + y); // Tamaño de pantalla en pulgadas
		}
		
		ViewGroup.LayoutParams layoutParams = soundButton.getLayoutParams();
		// Sizes are fractions of the screen width in pixels. With a width of 1080, the three small
		// buttons are 90 px square, mainButton is (1080/4)·2.4 = 648 wide and 1080/5.8 ≈ 186 high,
		// and each logo is 432 px square.
		layoutParams.width = width / 12;
		soundButton.getLayoutParams().height = width / 12;
		vibrationButton.getLayoutParams().width = width / 12;
		vibrationButton.getLayoutParams().height = width / 12;
		thirdButton.getLayoutParams().width = width / 12;
		thirdButton.getLayoutParams().height = width / 12;
		mainButton.getLayoutParams().width = (int)((width / 4) * 2.4);
		mainButton.getLayoutParams().height = (int) (width / 5.8);
		logoImage.getLayoutParams().width = (int) (width / 2.5);
		logoImage.getLayoutParams().height = (int) (width / 2.5);

		ImageView logoImage2 = (ImageView) findViewById(R.id.imageView);
		logoImage2.getLayoutParams().width = (int) (width / 2.5);
		logoImage2.getLayoutParams().height = (int) (width / 2.5);

		// Integer division comes first: a width of 1080 gives 270·3 = 810.
		secondButton.getLayoutParams().width = (width / 4) * 3;
		secondButton.getLayoutParams().height = (int) (width / 5.8);

		RelativeLayout linear = (RelativeLayout) findViewById(R.id.statisticsLayout);
		// Divides, then multiplies: a height of 1920 gives 320·5 = 1600 for the results layout
		// (the same view as resultsLayout) and 320·3 = 960 for the scroll view.
		linear.getLayoutParams().height = height / 6 * 5;
		scrollView.getLayoutParams().height = height / 6 * 3;

		// Obtiene los dpi del dispositivo
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		// Above 6.5 inches, fixed larger sp text sizes are set. Otherwise text sizes change only
		// in the small-screen branch.
		if (screenInches > 6.5) { // Especial para tablet grande
			mainButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
			textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			textview2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
			secondButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
			titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
			scoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			subtitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			instructionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
		}
		else{
			// && binds before ||, so this holds for a height under 1000 px at 320 dpi or more, or
			// for a width under 1000 px above 400 dpi. Example: 720×1280 at 320 dpi matches
			// neither, while 900×1600 at 420 dpi matches the second and gets a 320 px logo.
			if(height < 1000 && metrics.densityDpi >= 320 || width < 1000 && metrics.densityDpi > 400){ // Smartphones y pantalla pequeña
				logoImage.getLayoutParams().width = height / 5;
				logoImage.getLayoutParams().height = height / 5;
			    mainButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				textview2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				secondButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				scoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				subtitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				instructionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			}
			else if(height < 800){
				// Short screens that miss the branch above keep their text sizes but shrink the
				// logo to a fifth of the height; a height of 600 px gives 120 px.
				logoImage.getLayoutParams().width = height / 5;
				logoImage.getLayoutParams().height = height / 5;
			}
		}
		
	}

	@Override
	public final void onResume() {
		// Each time the activity returns to the foreground, both toggles are reapplied from
		// preferences and default to on when nothing was saved, so the buttons match what is
		// stored at that moment.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		if (preferences.getBoolean("Sonido", true) == true){
			soundButton.setBackgroundResource(R.mipmap.ship_sound);
			soundEnabled = true;
		} else {
			soundButton.setBackgroundResource(R.mipmap.ship_nosound);
			soundEnabled = false;
		}
		
		if (preferences.getBoolean("Vibracion", true) == true){
			vibrationButton.setBackgroundResource(R.mipmap.ship_vibration);
			vibrationEnabled = true;
		} else {
			vibrationButton.setBackgroundResource(R.mipmap.ship_novibration);
			vibrationEnabled = false;
		}
		super.onResume();
	}
	
	public void pasarPrueba(View v){
		
		// Hides the countdown screen, then launches the game due at testStep with the "TEST" extra
		// and request code 1, so its result reaches onActivityResult. Steps 2 to 8 launch, in
		// order, MathSigno, MemMemoriaInmediata, MemRecordarCuadrados, ObservationCuadrados,
		// ObservationParejas, LogicCodigoSecreto and LogicPanelOculto. Any other step launches
		// nothing.
		testLayout.setVisibility(View.GONE);
		
		if(testStep == 2){
			Intent intentGame1 = new Intent(getApplicationContext(), MathSigno.class);
			intentGame1.putExtra("TEST", "test");
			startActivityForResult(intentGame1, 1);
		}
		else if(testStep == 3){
			Intent intentGame1 = new Intent(getApplicationContext(), MemMemoriaInmediataActivity.class);
			intentGame1.putExtra("TEST", "test");
			startActivityForResult(intentGame1, 1);
		}
		else if(testStep == 4){
			Intent intentGame1 = new Intent(getApplicationContext(), MemRecordarCuadradosActivity.class);
			intentGame1.putExtra("TEST", "test");
			startActivityForResult(intentGame1, 1);
		}
		else if(testStep == 5){
			Intent intentGame1 = new Intent(getApplicationContext(), ObservationCuadradosActivity.class);
			intentGame1.putExtra("TEST", "test");
			startActivityForResult(intentGame1, 1);
		}
		else if(testStep == 6){
			Intent intentGame1 = new Intent(getApplicationContext(), ObservationParejasActivity.class);
			intentGame1.putExtra("TEST", "test");
			startActivityForResult(intentGame1, 1);
		}
		else if(testStep == 7){
			Intent intentGame1 = new Intent(getApplicationContext(), LogicCodigoSecretoActivity.class);
			intentGame1.putExtra("TEST", "test");
			startActivityForResult(intentGame1, 1);
		}
		else if(testStep == 8){
			Intent intentGame1 = new Intent(getApplicationContext(), LogicPanelOcultoActivity.class);
			intentGame1.putExtra("TEST", "test");
			startActivityForResult(intentGame1, 1);
		}
		
	}
	
	public void startGame(View v){
		
		// The interstitial is requested only while AppFlags.adsRemoved is false.
		if(!AppFlags.adsRemoved)
			loadInterstitial();

		RelativeLayout frameLayout = (RelativeLayout) findViewById(R.id.frameLayout);
		// Hides the start frame before the first game opens.
		frameLayout.setVisibility(View.GONE);
		
		// This restarts the sequence at the first game regardless of any earlier progress, with
		// all eight games to go again.
		testStep=1;
		countdownSeconds = 8;

		// Game 1 is MathCalcu, launched here directly rather than through pasarPrueba.
		Intent intentGame1 = new Intent(getApplicationContext(), MathCalcu.class);
		intentGame1.putExtra("TEST", "test");
		startActivityForResult(intentGame1, 1);
		
	}


	/**
	 * Fills the pager page with the given number: page 0 gets category totals and medals, page 1
	 * gets the graded summary, and any other value does nothing. The fragment is looked up by the
	 * tag "f" plus the page number, so it must already be attached. Every score parsed here must
	 * hold an integer string.
	 */
	public final void showResults(int page) {

		if (page == 0) {

			OnboardingPageFragment fragment = (OnboardingPageFragment) getSupportFragmentManager().findFragmentByTag("f" + page);

			String s1 = score1;
			String s2 = score2;
			String s3 = score3;
			String s4 = score4;
			// Reorders into display order: s5 and s6 take score7 and score8 (the observation
			// games), and s7 and s8 take score5 and score6 (the logic games).
			String s5 = score7;
			String s6 = score8;
			String s7 = score5;
			String s8 = score6;

			int total;
			fragment.subtitle1.setText("- " + fragment.getString(R.string.menu_name1) + ": " + s1);
			fragment.subtitle2.setText("- " + fragment.getString(R.string.menu_name2) + ": " + s2);
			// Each category total is the sum of its two games. Its medal is the first threshold it
			// exceeds, checked from highest down. Example: 3300 + 3000 = 6300 is over 6100 but not
			// 6500, giving ship_golds.
			total = Integer.parseInt(s1) + Integer.parseInt(s2);
			fragment.title2.setText(String.valueOf(total));
			
			ImageView resultImage2 = (ImageView) fragment.rootView.findViewById(R.id.resultImage2);
			resultImage2.getLayoutParams().width = fragment.screenWidthPixels / 7;
			resultImage2.getLayoutParams().height = fragment.screenWidthPixels / 7;
			
			if (total > 6500)
				resultImage2.setImageResource(R.mipmap.ship_gold);
			else if (total > 6100)
				resultImage2.setImageResource(R.mipmap.ship_golds);
			else if (total > 5500)
				resultImage2.setImageResource(R.mipmap.ship_silver);
			else if (total > 5000)
				resultImage2.setImageResource(R.mipmap.ship_silvers);
			else if (total > 4500)
				resultImage2.setImageResource(R.mipmap.ship_bronze);
			else if (total > 4000)
				resultImage2.setImageResource(R.mipmap.ship_bronzes);
			else
				resultImage2.setImageResource(R.mipmap.ship_box);
			
			fragment.subtitle3.setText("- " + fragment.getString(R.string.menu_name3) + ": " + s3);
			fragment.subtitle4.setText("- " + fragment.getString(R.string.menu_name4) + ": " + s4);
			// Memory uses higher thresholds. Example: 2900 + 2500 = 5400 passes 5200 but not 5800,
			// giving ship_silvers.
			total = Integer.parseInt(s3) + Integer.parseInt(s4);;
			fragment.title4.setText(String.valueOf(total));
			
			ImageView resultImage = (ImageView) fragment.rootView.findViewById(R.id.resultImage);
			resultImage.getLayoutParams().width = fragment.screenWidthPixels / 7;
			resultImage.getLayoutParams().height = fragment.screenWidthPixels / 7;
			
			if (total > 7000)
				resultImage.setImageResource(R.mipmap.ship_gold);
			else if (total > 6500)
				resultImage.setImageResource(R.mipmap.ship_golds);
			else if (total > 5800)
				resultImage.setImageResource(R.mipmap.ship_silver);
			else if (total > 5200)
				resultImage.setImageResource(R.mipmap.ship_silvers);
			else if (total > 4500)
				resultImage.setImageResource(R.mipmap.ship_bronze);
			else if (total > 4000)
				resultImage.setImageResource(R.mipmap.ship_bronzes);
			else
				resultImage.setImageResource(R.mipmap.ship_box);

			fragment.subtitle5.setText("- " + fragment.getString(R.string.menu_name7) + ": " + s5);
			fragment.subtitle6.setText("- " + fragment.getString(R.string.menu_name8) + ": " + s6);
			// Example: 4200 + 3900 = 8100 passes 8000 but not 8500, giving ship_golds.
			total = Integer.parseInt(s5) + Integer.parseInt(s6);
			fragment.title6.setText(String.valueOf(total));
			
			ImageView resultImage4 = (ImageView) fragment.rootView.findViewById(R.id.resultImage4);
			resultImage4.getLayoutParams().width = fragment.screenWidthPixels / 7;
			resultImage4.getLayoutParams().height = fragment.screenWidthPixels / 7;
			
			if (total > 8500)
				resultImage4.setImageResource(R.mipmap.ship_gold);
			else if (total > 8000)
				resultImage4.setImageResource(R.mipmap.ship_golds);
			else if (total > 7000)
				resultImage4.setImageResource(R.mipmap.ship_silver);
			else if (total > 6000)
				resultImage4.setImageResource(R.mipmap.ship_silvers);
			else if (total > 5000)
				resultImage4.setImageResource(R.mipmap.ship_bronze);
			else if (total > 4000)
				resultImage4.setImageResource(R.mipmap.ship_bronzes);
			else
				resultImage4.setImageResource(R.mipmap.ship_box);

			int pepem, garo;
			// The logic games' raw value becomes points, with lower values scoring more: each unit
			// below 180 adds 10 to a base of 3000. Example: 120 gives (180 − 120)·10 + 3000 =
			// 3600. "0" gives 0 points rather than 4800.
			if (!s7.equals("0"))
				pepem = (180 - Integer.parseInt(s7)) * 10 + 3000;
			else
				pepem = 0;
			fragment.subtitle7.setText("- " + fragment.getString(R.string.menu_name5) + ": " + String.valueOf(pepem));

			// Same conversion with 240 as the reference: 200 gives (240 − 200)·10 + 3000 = 3400,
			// and any value above 240 yields less than 3000.
			if (!s8.equals("0"))
				garo = (240 - Integer.parseInt(s8)) * 10 + 3000;
			else
				garo = 0;
			fragment.subtitle8.setText("- " + fragment.getString(R.string.menu_name6) + ": " + String.valueOf(garo));
			
			// Example: 3600 + 3400 = 7000 is not over 7000 but is over 6000, giving ship_golds. On
			// this scale, totals over 3000 up to 3400 get ship_bronzes and there is no ship_bronze
			// step.
			total = pepem + garo;
			fragment.title8.setText(String.valueOf(total));
			
			ImageView resultImage3 = (ImageView) fragment.rootView.findViewById(R.id.resultImage3);
			resultImage3.getLayoutParams().width = fragment.screenWidthPixels / 7;
			resultImage3.getLayoutParams().height = fragment.screenWidthPixels / 7;
			
			if (total > 7000)
				resultImage3.setImageResource(R.mipmap.ship_gold);
			else if (total > 6000)
				resultImage3.setImageResource(R.mipmap.ship_golds);
			else if (total > 3800)
				resultImage3.setImageResource(R.mipmap.ship_silver);
			else if (total > 3400)
				resultImage3.setImageResource(R.mipmap.ship_silvers);
			else if (total > 3000)
				resultImage3.setImageResource(R.mipmap.ship_bronzes);
			else
				resultImage3.setImageResource(R.mipmap.ship_box);

		}
		else if (page == 1) { // Resultado de test

			OnboardingIntroFragment fragment = (OnboardingIntroFragment) getSupportFragmentManager().findFragmentByTag("f" + page);
			resultFragment = fragment;

			// The level1 values are read as they stand at this call, so they must be set before
			// page 1 is shown.
			int currentCorrect = level1Correct;
			int currentPercent = level1Percent;
			String currentText1 = level1Text1;
			String currentText2 = level1Text2;
			String currentText3 = level1Text3;
			int currentPoints = level1Points;
			int currentGrade = level1Grade;
			int correct = currentCorrect;
			int percent = currentPercent;
			String text1 = currentText1;
			String text2 = currentText2;
			String text3 = currentText3;
			int points = currentPoints;
			int grade = currentGrade;

			fragment.subtitle1.setText("- " + fragment.getString(R.string.test_result3) + " " + String.valueOf(percent) + "" + "%");
			fragment.subtitle2.setText("- " + fragment.getString(R.string.test_result4) + " " + String.valueOf(correct));
			String comment = "* ";
			// The comment line joins two phrases, one chosen by percent and one by the correct
			// count. Example: percent 90 with 55 correct gives test_result_text1b followed by
			// test_result_text2b.
			if (percent >= 95)
				comment += fragment.getString(R.string.test_result_text1);
			else if (percent > 85)
				comment += fragment.getString(R.string.test_result_text1b);
			else if (percent > 70)
				comment += fragment.getString(R.string.test_result_text1c);
			else
				comment += fragment.getString(R.string.test_result_text1c2);

			if (correct >= 60)
				comment += " " + fragment.getString(R.string.test_result_text2);
			else if (correct > 50)
				comment += " " + fragment.getString(R.string.test_result_text2b);
			else if (correct > 40)
				comment += " " + fragment.getString(R.string.test_result_text2c);
			else
				comment += " " + fragment.getString(R.string.test_result_text2c2);
			fragment.subtitle3.setText(comment);
			fragment.subtitle4.setText(text1);
			fragment.subtitle5.setText(text2);
			fragment.subtitle6.setText(text3);
			// Appends ": " and the points to whatever title2 already shows.
			fragment.title2.setText(fragment.title2.getText() + ": " + String.valueOf(points));
			
			ImageView resultImage = (ImageView) fragment.rootView.findViewById(R.id.testResultImage);
			// The medal is a square one-eleventh of the fragment's screen height; a height of 2200
			// px gives 200 px.
			resultImage.getLayoutParams().width = fragment.screenHeightPixels / 11;
			resultImage.getLayoutParams().height = fragment.screenHeightPixels / 11;
			
			// The grade picks both the medal and the closing line, with the first match checked
			// from 95 down to 50. Example: grade 72 gives ship_silvers with test_result_end1c, and
			// anything below 50 gives ship_box with test_result_end2.
			if (grade >= 95) {
				resultImage.setImageResource(R.mipmap.ship_gold);
				fragment.title3.setText(fragment.getString(R.string.test_result_end1));
			} else if (grade >= 85) {
				resultImage.setImageResource(R.mipmap.ship_golds);
				fragment.title3.setText(fragment.getString(R.string.test_result_end1b));
			} else if (grade >= 75) {
				resultImage.setImageResource(R.mipmap.ship_silver);
				fragment.title3.setText(fragment.getString(R.string.test_result_end1c2));
			} else if (grade >= 70) {
				resultImage.setImageResource(R.mipmap.ship_silvers);
				fragment.title3.setText(fragment.getString(R.string.test_result_end1c));
			} else if (grade >= 60) {
				resultImage.setImageResource(R.mipmap.ship_bronze);
				fragment.title3.setText(fragment.getString(R.string.test_result_end2c2));
			} else if (grade >= 50) {
				resultImage.setImageResource(R.mipmap.ship_bronzes);
				fragment.title3.setText(fragment.getString(R.string.test_result_end2c));
			} else {
				resultImage.setImageResource(R.mipmap.ship_box);
				fragment.title3.setText(fragment.getString(R.string.test_result_end2));
			}


		}

	}
	
}
