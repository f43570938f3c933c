/*
 * Runs a timed grid puzzle whose cells take values through zeroButton and oneButton, whose
 * listeners are built with 0 and 1. The player picks a level with checkedFacil, checkedMedio or
 * checkedDificil. startGame then takes the next unplayed row and the row after it from the local
 * SQLite table binary, builds a BoardView of 8, 10 or 12 cells a side and starts the chronometer.
 * applyCellValue judges each entry against the selected cell's solution, moving score, corrected
 * and numErrores and drawing red marks. pausar, onPause, onResume and continuarJugando share pause
 * and pausado so that paused time stays out of the clock.
 */
package renvitra.brain.games.Logica;

import app.games.BaseGameActivity;

import renvitra.brain.games.R;

import callbacks.PuzzleListener;

import config.AppFlags;

import app.game.click.AdManager;
import app.game.click.GameDatabaseHelper;

import app.animation.AnimationEndListener2;
import app.animation.BinaryClickListener;
import app.animation.BinaryResultRunnable;

import puzzle.BinaryPuzzle;
import puzzle.BoardView;
import puzzle.Cell;
import puzzle.PuzzleParser;

import screen.ScreenUtils;

import app.onboarding.ThemeAttributes;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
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

import com.google.android.gms.internal.measurement.K1_2;
import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.ArrayList;

/**
 * interstitialManager, loadInterstitial and loadBannerAd are not declared here, so they come from
 * BaseGameActivity. The public fields below are the state that the static applyCellValue reads and
 * writes through the activity it is handed, so they must stay reachable from outside an instance
 * method.
 */
public class LogicPuzzleBinaryActivity extends BaseGameActivity {

	/**
	 * Caption and value labels of the result panel. onCreate gives them the crayon font and, only
	 * in the large and dense screen branches, fixed text sizes.
	 */
	public TextView timeCaptionLabel;
	public TextView scoreCaptionLabel;
	public TextView hitsCaptionLabel;
	public TextView errorsCaptionLabel;
	public TextView timeLabel;
	public TextView finalScoreLabel;
	public TextView hitsLabel;
	public TextView errorsLabel;
	/**
	 * Floating label showing the points won or lost beside the judged cell. startGame creates a
	 * new one for each game and adds it to boardLayout after the board, so it is drawn over the
	 * cells.
	 */
	public TextView pointsLabel;
	public Animation fadeIn;
	/**
	 * Both animations are loaded once in onCreate. emerge is reused for every judged cell, and
	 * applyCellValue replaces its listener each time, so only the latest AnimationEndListener2
	 * stays attached.
	 */
	public Animation emerge;
	/**
	 * Running total that startGame resets to 0. It rises by 25, 50 or 75 for each correct entry
	 * and falls by 100, 200 or 300 for each wrong one, so it can go negative. corrected and
	 * numErrores count those two outcomes.
	 */
	public int score;
	public int corrected;
	public int numErrores;
	/**
	 * Screen size in pixels from ScreenUtils. width also serves as the board width, so one cell is
	 * width / gridSize pixels across wherever marks and labels are placed.
	 */
	public int width;
	public int heightScreen;
	/**
	 * Shadow radius and offset for the clarendo texts: 5% of the chronometer's layout text size,
	 * truncated, so 60 px text gives 3.
	 */
	public int shadowSize;
	public SharedPreferences preferences;
	/**
	 * Screen diagonal from ScreenUtils. Values above 6.5 select the large-screen sizes in
	 * onCreate.
	 */
	public double screenInches;
	public BoardView boardView;
	/**
	 * startGame sets this to false. While it is false, onPause may set pause. If it is true when
	 * startGame runs again, an interstitial may load before the new game.
	 */
	public boolean finished;
	/**
	 * Game in play. startGame replaces it and attaches puzzleListener, and applyCellValue hands
	 * each entry to its setCellValue.
	 */
	public BinaryPuzzle puzzle;
	public Typeface clarendo;
	/**
	 * Bar with the entry controls. pausar, onResume and ContinuarPressed hide it, and startGame
	 * and continuarJugando show it.
	 */
	public LinearLayout controlsLayout;
	public Typeface crayon;
	public LinearLayout endGameLayout;
	public Typeface topsecret;
	/**
	 * Read from the preference key Sonido, which defaults to true when the key has never been
	 * saved.
	 */
	public boolean soundPuzzle;
	public Button startButton;
	public Button leaderboardButton;
	/**
	 * Entry buttons. onCreate gives them BinaryClickListener instances built with this activity
	 * and the values 0 and 1, and startGame makes them visible.
	 */
	public Button zeroButton;
	public Button oneButton;
	public Button pauseButton;
	public Button resumeButton;
	/**
	 * Level buttons. The checked methods set all three backgrounds together, so exactly one shows
	 * the pressed drawable after any of them runs.
	 */
	public Button facil;
	public Button medio;
	public Button dificil;
	public TextView tiempoTrans;
	public TextView statusText;
	public TextView feedbackText;
	/**
	 * Game clock. startGame sets its base to now, pausar and onPause stop it, and continuarJugando
	 * moves the base forward by the paused span before starting it again.
	 */
	public Chronometer chronometer;
	/**
	 * startGame hides this view. onPause takes an invisible scroll as the sign that a game is on
	 * screen before it sets pause.
	 */
	public ScrollView scroll;
	/**
	 * Hidden by startGame. In the under-800 layout its negative bottom margin offsets the margin
	 * given to startButton.
	 */
	public RelativeLayout boardContainer;
	public RelativeLayout LLresult;
	/**
	 * Parent of the board, the points label and every red mark. Marks and labels are placed by
	 * left and top margins inside it, in pixels counted from the board's corner.
	 */
	public RelativeLayout boardLayout;
	/**
	 * onCreate places it at a fixed share of the screen height, and ContinuarPressed empties it.
	 */
	public RelativeLayout hintLayout;
	/**
	 * Bar holding the pause button. Its height, a thirteenth of the screen height, sets the pause
	 * button's size.
	 */
	public RelativeLayout pausarLayout;
	/**
	 * Ids, as text, of the red mark views currently shown. Each id is the cell's column followed
	 * by its row as two digits. startGame creates a new list at the same time as it clears
	 * boardLayout, so the list and the mark views start empty together.
	 */
	public ArrayList<String> wrongMarkIds;
	/**
	 * Level name kept in step with difficulty by the checked methods. It starts at the easy level
	 * to match difficulty 1.
	 */
	public String difficultyStr="logic_binary_facil";
	/**
	 * 1, 2 or 3. It picks the grid size (8, 10 or 12), the dificultad value queried in startGame,
	 * and the points and penalties in applyCellValue. Any value other than 1 or 2 is treated like
	 * 3.
	 */
	public int difficulty=1;
	public boolean scoreSubmitted=false;
	/**
	 * SystemClock.elapsedRealtime() at the moment the clock stopped. startGame resets it to 0, and
	 * continuarJugando subtracts it when shifting the chronometer base.
	 */
	public long pausado=0L;
	/**
	 * True while the game should come back on the pause panel. pausar and onPause set it, and
	 * continuarJugando clears it.
	 */
	public boolean pause=false;
	public long elapsedTime=0L;
	public int startButtonLeft=0;
	/**
	 * Built once per activity and attached to each new puzzle in startGame.
	 */
	public final PuzzleListener puzzleListener = new PuzzleListener(27, this);

	// Places the chosen value on the selected cell and shows the points won or lost
	public static void applyCellValue(LogicPuzzleBinaryActivity activity, int value) {
		// Any exception in this block ends in the catch, which only logs it. An example is a
		// NullPointerException raised when getSelectedCell returns null. Changes made before the
		// throw are kept.
		try {
			Cell selectedCell = activity.boardView.getSelectedCell();
			// An entry on a cell that already holds its solution is ignored. A correct cell
			// therefore can't be changed or scored twice, and no label or mark appears.
			if (selectedCell.value != selectedCell.solution) {
				int difficulty = activity.difficulty;
				int gridSize;
				// Grid size from difficulty: 1 gives 8, 2 gives 10, anything else 12. It must
				// match the gridSize startGame gave the board, or marks and labels land off their
				// cells.
				if (difficulty == 1) {
					gridSize = 8;
				} else if (difficulty == 2) {
					gridSize = 10;
				} else {
					gridSize = 12;
				}
				// A cell flagged wrong earlier loses its mark and its wrongMarkIds entry before the
				// new value is judged. A later correct answer then leaves no stale mark, and a
				// repeated wrong answer adds its id only once.
				if (selectedCell.markedWrong) {
					// The mark view id is the column digits followed by the row as two digits, read
					// as an integer. For example, column 3 and row 5 give "305", which becomes view
					// id 305. The same text is the entry stored in wrongMarkIds.
					String markId = String.valueOf(selectedCell.col) + (selectedCell.row < 10 ? "0" : "") + String.valueOf(selectedCell.row);
					((ImageView) activity.findViewById(Integer.valueOf(markId))).setVisibility(View.INVISIBLE);
					selectedCell.markedWrong = false;
					activity.wrongMarkIds.remove(markId);
				}
				// setCellValue's result chooses the outcome. A false result takes the penalty
				// path, which ends with return, so none of the scoring for a correct entry runs
				// after it.
				if (!activity.puzzle.setCellValue(selectedCell, value)) {
					// Same id as in the block above. It is built again because that variable is
					// scoped to the if.
					String markId = String.valueOf(selectedCell.col) + (selectedCell.row < 10 ? "0" : "") + String.valueOf(selectedCell.row);
					ImageView mark = (ImageView) activity.findViewById(Integer.valueOf(markId));
					// A mark already made for this cell is shown again. Otherwise a new one is
					// created, with the numeric cell id as its view id, so a later findViewById
					// for this cell finds it.
					if (mark != null) {
						mark.setVisibility(View.VISIBLE);
					} else {
						int boardWidth = activity.width;
						// Marks are square and one cell wide. With width 1080 and gridSize 8 a
						// cell is 135 px, and column 3, row 5 gives left and top margins of 405
						// and 675.
						RelativeLayout.LayoutParams markParams = new RelativeLayout.LayoutParams(boardWidth / gridSize,
								boardWidth / gridSize);
						ImageView newMark = new ImageView(activity);
						newMark.setId(Integer.valueOf(markId));
						newMark.setBackgroundResource(R.drawable.cruz_roja);
						markParams.setMargins(selectedCell.col * boardWidth / gridSize, selectedCell.row * boardWidth / gridSize, 0, 0);
						newMark.setLayoutParams(markParams);
						activity.boardLayout.addView(newMark);
					}
					// The id and markedWrong are set together. The next entry on this cell then
					// hides this mark and drops the id before it is judged.
					activity.wrongMarkIds.add(markId);
					selectedCell.markedWrong = true;
					RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					int boardWidth = activity.width;
					// The label sits a fifth of a cell right of the cell's left edge and a quarter
					// of a cell below its top, using integer division. For the 135 px cell at
					// column 3, row 5 that is 405 + 27 = 432 and 675 + 33 = 708.
					labelParams.setMargins(selectedCell.col * boardWidth / gridSize + boardWidth / gridSize / 5, selectedCell.row * boardWidth / gridSize + boardWidth / gridSize / 4, 0, 0);
					activity.pointsLabel.setLayoutParams(labelParams);
					activity.pointsLabel.setTextColor(Color.parseColor("#FF0000"));
					int penalty;
					// Penalty by level: 100, 200 or 300, which is four times the points a correct
					// entry earns at the same level.
					if (activity.difficulty == 1) {
						penalty = 100;
					} else if (activity.difficulty == 2) {
						penalty = 200;
					} else {
						penalty = 300;
					}
					activity.pointsLabel.setText("-" + String.valueOf(penalty));
					activity.score -= penalty;
					activity.numErrores++;
					// Text size follows the cell height, so the label scales with the grid. The
					// correct path uses 0.11 instead of 0.1.
					activity.pointsLabel.setTextSize(activity.boardView.getCellHeight() * 0.1F);
					activity.pointsLabel.startAnimation(activity.emerge);
					// The listener is attached after the animation has started. It is built with 0
					// here and with 1 on the correct path.
					activity.emerge.setAnimationListener(new AnimationEndListener2(activity, 0));
					return;
				}
				RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				int boardWidth = activity.width;
				// The left edge is computed in integer arithmetic and then widened to double. For
				// the column 3 cell, 135 / 2.8 is about 48.2, so the left margin truncates to 405
				// + 48 = 453.
				double left = selectedCell.col * boardWidth / gridSize;
				labelParams.setMargins((int) (boardWidth / gridSize / 2.8 + left), selectedCell.row * boardWidth / gridSize + boardWidth / gridSize / 4, 0, 0);
				activity.pointsLabel.setLayoutParams(labelParams);
				activity.pointsLabel.setTextSize(activity.boardView.getCellHeight() * 0.11F);
				activity.pointsLabel.setTextColor(Color.parseColor("#2EFE2E"));
				int points;
				// Points per correct entry: 25, 50 or 75 by level.
				if (activity.difficulty == 1) {
					points = 25;
				} else if (activity.difficulty == 2) {
					points = 50;
				} else {
					points = 75;
				}
				activity.pointsLabel.setText(String.valueOf(points));
				activity.pointsLabel.startAnimation(activity.emerge);
				activity.emerge.setAnimationListener(new AnimationEndListener2(activity, 1));
				// corrected and score change only on this path. A wrong entry returned earlier, so
				// it never reaches these lines.
				activity.corrected++;
				activity.score += points;
			}
		} catch (Exception e) {
			Log.d("Error: ", "Error en Cell.getValue() al pulsar fuera del panel");
		}
	}
	
	/**
	 * Hides the board and the controls and removes every view from hintLayout. pause, the
	 * chronometer and the score are left as they are.
	 */
	public void ContinuarPressed(View view) {
		controlsLayout.setVisibility(View.INVISIBLE);
		boardLayout.setVisibility(View.INVISIBLE);
		hintLayout.removeAllViews();
	}
	

	/**
	 * Each level method sets all three backgrounds, difficulty and difficultyStr together.
	 * startGame reads difficulty when it builds the next board, and applyCellValue reads it again
	 * for grid size and points.
	 */
	public void checkedDificil(View view){
		facil.setBackgroundResource(R.drawable.boton_no_pulsado);
		medio.setBackgroundResource(R.drawable.boton_no_pulsado);
		dificil.setBackgroundResource(R.drawable.boton_pulsado);	
		difficulty=3;
		difficultyStr="logic_binary_dificil";
	}
	
	public void checkedFacil(View view){
		facil.setBackgroundResource(R.drawable.boton_pulsado);
		medio.setBackgroundResource(R.drawable.boton_no_pulsado);
		dificil.setBackgroundResource(R.drawable.boton_no_pulsado);	
		difficulty=1;
		difficultyStr="logic_binary_facil";
	}
	
	public void checkedMedio(View view){
		facil.setBackgroundResource(R.drawable.boton_no_pulsado);
		medio.setBackgroundResource(R.drawable.boton_pulsado);
		dificil.setBackgroundResource(R.drawable.boton_no_pulsado);
		difficulty=2;
		difficultyStr="logic_binary_medio";
	}
	
	/**
	 * Reverses pausar: it clears pause, makes the pause button clickable again and shows the
	 * board, the controls and the pause bar.
	 */
	public void continuarJugando(View view) {
		pause=false;
		pauseButton.setClickable(true);

		((RelativeLayout) this.findViewById(R.id.panel_pausa)).setVisibility(View.INVISIBLE);

		boardLayout.setVisibility(View.VISIBLE);
		controlsLayout.setVisibility(View.VISIBLE);
		pausarLayout.setVisibility(View.VISIBLE);
		// Shifting the base by the paused span keeps the shown time unchanged. With a base of
		// 10000 ms, a stop at 25000 and a resume at 40000, the new base is 25000, so the clock
		// reads 15000 ms, just as it did when it stopped.
		chronometer.setBase(chronometer.getBase()+SystemClock.elapsedRealtime()-pausado);
	    chronometer.start();
	} 
	
	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		chronometer.stop();
		// With ads on, each back press raises AdCounter.count until it reaches 2. From then on,
		// each back press posts BinaryResultRunnable(this, 0) to run 50 ms later instead of
		// counting.
		if(!AppFlags.adsRemoved) {
			int anuncioInter=AdCounter.count;
			if(anuncioInter>=2){
				new Handler().postDelayed(new BinaryResultRunnable(this, 0), 50L);
			}
			else {
				anuncioInter++;
				AdCounter.count=anuncioInter;
			}
		}
		// finish and the category transition run whether or not a runnable was posted.
		finish();
		overridePendingTransition(R.anim.entrar_categoria, R.anim.salir_categoria);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Fonts and animations load first because later steps style views with them. width,
		// heightScreen and screenInches are read before any sizing that depends on them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logic_puzzle_binary);

		preferences= PreferenceManager.getDefaultSharedPreferences(this);
		soundPuzzle = preferences.getBoolean("Sonido", true);
		fadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.aparecer);
		emerge = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.emerger);

		clarendo = Typeface.createFromAsset(this.getAssets(),
				"fonts/CLARENDO.TTF");
		crayon = Typeface.createFromAsset(this.getAssets(),
				"fonts/Crayon_Crumble.ttf");
		topsecret = Typeface.createFromAsset(this.getAssets(),
				"fonts/Top_Secret.ttf");
		chronometer=(Chronometer)findViewById(R.id.txt_cabecera);
		chronometer.setTypeface(clarendo);
		chronometer.setPaintFlags(chronometer.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		// The shadow is taken from the chronometer's layout text size before any setTextSize call
		// below changes it, so it does not follow the size chosen for the screen.
		shadowSize=( int )(chronometer.getTextSize()*0.05);
		chronometer.setShadowLayer(shadowSize, shadowSize, shadowSize,Color.BLACK);
		
		startButton=(Button)findViewById(R.id.btn_atras);
		startButton.setTypeface(clarendo);
		startButton.setPaintFlags(startButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		// startButton's shadow uses 7% of its own text size. resumeButton reuses this value
		// further down.
		int chrSizeAtras=( int )(startButton.getTextSize()*0.07);
		startButton.setShadowLayer(chrSizeAtras, chrSizeAtras, chrSizeAtras,Color.BLACK);
		
		tiempoTrans=(TextView) findViewById(R.id.txt_tiempo_estado);
		tiempoTrans.setTypeface(clarendo);
		tiempoTrans.setPaintFlags(tiempoTrans.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		tiempoTrans.setShadowLayer(shadowSize, shadowSize, shadowSize,Color.BLACK);
        
		boardContainer= (RelativeLayout) findViewById(R.id.layout_area_juego);
		facil=(Button) findViewById(R.id.btn_nivel_facil);
		medio=(Button) findViewById(R.id.btn_nivel_medio);
		dificil=(Button) findViewById(R.id.btn_nivel_dificil);
		scroll=(ScrollView) findViewById(R.id.scroll_info);
		TextView textAlarmTitle=(TextView) findViewById(R.id.txt_alarma);
		textAlarmTitle.setTypeface(clarendo);
		textAlarmTitle.setPaintFlags(textAlarmTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		TextView textTiempoTitle=(TextView) findViewById(R.id.txt_tiempo_titulo);
		textTiempoTitle.setTypeface(clarendo);
		textTiempoTitle.setPaintFlags(textTiempoTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		statusText=(TextView) findViewById(R.id.txt_estado);
		statusText.setTypeface(clarendo);
		statusText.setPaintFlags(statusText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		feedbackText=(TextView) findViewById(R.id.txt_mensaje);
		feedbackText.setTypeface(clarendo);
		feedbackText.setPaintFlags(feedbackText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		leaderboardButton=(Button) findViewById(R.id.btn_accion);
		endGameLayout=(LinearLayout) findViewById(R.id.layout_opciones);
		LLresult=(RelativeLayout) findViewById(R.id.layout_resultado_a);
		timeCaptionLabel=(TextView) findViewById(R.id.txt_label_a);
		timeCaptionLabel.setTypeface(crayon);
		scoreCaptionLabel=(TextView) findViewById(R.id.txt_tecla1);
		scoreCaptionLabel.setTypeface(crayon);
		hitsCaptionLabel=(TextView) findViewById(R.id.txt_punt3);
		hitsCaptionLabel.setTypeface(crayon);
		errorsCaptionLabel=(TextView) findViewById(R.id.txt_punt4);
		errorsCaptionLabel.setTypeface(crayon);
		timeLabel=(TextView) findViewById(R.id.txt_label_d);
		timeLabel.setTypeface(crayon);
		finalScoreLabel=(TextView) findViewById(R.id.txt_tecla5);
		finalScoreLabel.setTypeface(crayon);
		hitsLabel=(TextView) findViewById(R.id.txt_punt7);
		hitsLabel.setTypeface(crayon);
		errorsLabel=(TextView) findViewById(R.id.txt_punt8);
		errorsLabel.setTypeface(crayon);
        // Every size below is derived from these three measures, so they must be read before the
        // first sizing call.
        width = ScreenUtils.getScreenWidth(this);
        heightScreen= ScreenUtils.getScreenHeight(this);
        screenInches= ScreenUtils.getScreenInches(this);
        controlsLayout=(LinearLayout) findViewById(R.id.layout_controles);
        boardLayout=(RelativeLayout) findViewById(R.id.layout_tablero_binario);
        hintLayout=(RelativeLayout) findViewById(R.id.layout_pista);
        resumeButton=(Button) findViewById(R.id.btn_bonificado);
        resumeButton.setTypeface(clarendo);
        resumeButton.setPaintFlags(resumeButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		resumeButton.setShadowLayer(chrSizeAtras, chrSizeAtras, chrSizeAtras, Color.BLACK);
	    pauseButton=(Button) findViewById(R.id.btn_pausa);
	    
	    pausarLayout=(RelativeLayout) findViewById(R.id.layout_anuncio);
	    
	    // The hint panel starts at a fixed share of the screen height: a 1920 px screen gives a
	    // top margin of 1920 / 5.5, about 349 px.
	    RelativeLayout.LayoutParams hintParams = (RelativeLayout.LayoutParams) hintLayout.getLayoutParams();
	    hintParams.setMargins(0,(int) (heightScreen/5.5), 0, 0); 
	    hintLayout.setLayoutParams(hintParams);
	    pausarLayout.getLayoutParams().height=(heightScreen/13);
	    // Level buttons are square at a fourteenth of the width, 77 px on a 1080 px screen. The
	    // large-screen branch narrows them to a seventeenth.
	    facil.getLayoutParams().width=width/14;
	    facil.getLayoutParams().height=width/14;
		medio.getLayoutParams().width=width/14;
		medio.getLayoutParams().height=width/14;
		dificil.getLayoutParams().width=width/14;
		dificil.getLayoutParams().height=width/14;
		
		TextView level1= (TextView) findViewById(R.id.txt_nivel_facil);
		TextView level2= (TextView) findViewById(R.id.txt_nivel_medio);
		TextView level3= (TextView) findViewById(R.id.txt_nivel_dificil);
		
		// width / 4 is integer division before the scale. A 1080 px screen gives 270 * 2.4 = 648
		// px wide and 1080 / 5.8 = 186 px high.
		startButton.getLayoutParams().width=(int)((width/4)*2.4);
		
		startButton.getLayoutParams().height=(int)(width/5.8);
		pausarLayout.getLayoutParams().height=(int) (heightScreen/13);
		// The pause button is square at 70% of the bar height: a 1920 px screen gives a 147 px bar
		// and a 102 px button. The large and dense branches below reduce it to 50%.
		pauseButton.getLayoutParams().height=(int) (pausarLayout.getLayoutParams().height*0.7);
		pauseButton.getLayoutParams().width=pauseButton.getLayoutParams().height;
		resumeButton.getLayoutParams().width=(int)(width*0.7);
		resumeButton.getLayoutParams().height=(int)(heightScreen/7.5);

		// The controls are padded by a share of the height, 34 px above and 42 px below on a 1920
		// px screen. The under-400 branch removes this padding.
		controlsLayout.setPadding(0,(int) (heightScreen/55),0, (int) (heightScreen/45));
		RelativeLayout removePanel=(RelativeLayout) findViewById(R.id.layout_final);
        // width / 7 is truncated before the multiplication. A 1080 px width gives 154 * 6 = 924
        // px, and a 1920 px height gives 384 * 2 = 768 px. removePanel and LLresult share these
        // sizes.
        removePanel.getLayoutParams().width=(int)(width/7*6);
        removePanel.getLayoutParams().height=(int)(heightScreen /5*2);
        LLresult.getLayoutParams().width=(int)(width/7*6);
        LLresult.getLayoutParams().height=(int)(heightScreen /5*2);
		// 1920 / 6 = 320, and 320 times 3.3 gives a 1056 px scroll area.
		scroll.getLayoutParams().height=(int) (heightScreen/6*3.3);
		ImageView titulo=(ImageView) findViewById(R.id.img_resultado);
		
		titulo.getLayoutParams().height=width/8;
		titulo.getLayoutParams().width=width/3;
		
		// metrics.densityDpi feeds the dense-screen test below.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		
		// The control bar is half the screen wide and 12% of it high: 540 by 230 px on a 1080 by
		// 1920 screen.
		controlsLayout.getLayoutParams().width=(int)(width*0.5);
		controlsLayout.getLayoutParams().height=(int)(heightScreen*0.12);
		
		// These look up the same views as textAlarmTitle and textTiempoTitle above.
		TextView textAlarm = (TextView) findViewById(R.id.txt_alarma);
		TextView textTiempo = (TextView) findViewById(R.id.txt_tiempo_titulo);
	    
		// Only one branch of this chain applies. Large screens (screenInches over 6.5) are tested first,
		// then dense small screens, then heights under 400, then heights under 800. A short screen
		// that also matches the density test gets only the density branch.
		if(screenInches>6.5){

			// Both the large and the dense branch resize the pause button to half the bar height,
			// keep it square and give it a 20 px right margin.
			pauseButton.getLayoutParams().height=(int) (pausarLayout.getLayoutParams().height*0.5);
			pauseButton.getLayoutParams().width=pauseButton.getLayoutParams().height;
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pauseButton.getLayoutParams();
			params.setMargins(0,0,20,0);
			pauseButton.setLayoutParams(params);
			// All sizes here are in sp, so they still scale with the user's font size setting.
			chronometer.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			tiempoTrans.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,34);
			level1.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
			level2.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
			level3.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
			
			// A seventeenth of the width, 63 px on a 1080 px screen, replacing the fourteenth set
			// earlier.
			facil.getLayoutParams().width=width/17;
			facil.getLayoutParams().height=width/17;
			medio.getLayoutParams().width=width/17;
			medio.getLayoutParams().height=width/17;
			dificil.getLayoutParams().width=width/17;
			dificil.getLayoutParams().height=width/17;
			
			// The eight result labels share one size per branch: 42 sp here and 18 sp on dense
			// screens. The other branches keep the layout's sizes.
			timeCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			scoreCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			hitsCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			errorsCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			finalScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			hitsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			errorsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			
			textAlarm.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			textTiempo.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
			statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
			feedbackText.setTextSize(TypedValue.COMPLEX_UNIT_SP,32);
			// The large, short and under-800 branches each set resumeButton's text size. The dense
			// branch keeps the layout's size.
			resumeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
		}
		
		else if((heightScreen<1000 && metrics.densityDpi>=320) || (width<1000 && metrics.densityDpi>400)){
	
			// This branch applies only to screens of 6.5 inches or less that are under 1000 px
			// high at 320 dpi or more, or under 1000 px wide above 400 dpi. A 540 by 960 screen at
			// 320 dpi qualifies through the first test.
			pauseButton.getLayoutParams().height=(int) (pausarLayout.getLayoutParams().height*0.5);
			pauseButton.getLayoutParams().width=pauseButton.getLayoutParams().height;
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pauseButton.getLayoutParams();
			params.setMargins(0,0,20,0);
			pauseButton.setLayoutParams(params);
			
			chronometer.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
			tiempoTrans.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
			startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
			level1.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
			level2.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
			level3.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
			
			timeCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			scoreCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			hitsCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			errorsCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			finalScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			hitsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			errorsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			
			textAlarm.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
			textTiempo.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
			statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
			feedbackText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
		}
		else if(heightScreen<400){
			
			// Very short screens drop the control padding and only shrink resumeButton's text.
			// Everything else keeps the sizes set before the chain.
			controlsLayout.setPadding(0,0,0, 0);
			resumeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		}
		
		else if(heightScreen<800){
			
			// 5 dp is converted to pixels with rounding: a density of 2.0 gives 5 * 2 + 0.5 =
			// 10.5, truncated to 10 px of bottom margin.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
			
			int dps=5;

			final float scale = getResources().getDisplayMetrics().density;
			int pixels = (int) (dps * scale + 0.5f);
			params.setMargins(0,0,0, pixels);
			startButton.setLayoutParams(params);
			
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) boardContainer.getLayoutParams();
			// The negative bottom margin on the board container cancels the extra space given to
			// startButton just above.
			params2.setMargins(0,0,0, -pixels);
			boardContainer.setLayoutParams(params2);
			
			resumeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
			// Level captions get 13 sp here. Only the large and dense branches set them otherwise.
			level1.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
			level2.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
			level3.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
			
		}
		
		// The start button height follows the back button height computed above, so it tracks
		// whichever branch resized startButton.
		int smallerSize=(int)(startButton.getLayoutParams().height);
		// The leaderboard button is a sixth of the width and 99% of startButton's final height: a
		// 186 px start button gives 184 px.
		leaderboardButton.getLayoutParams().width=width/6;
		leaderboardButton.getLayoutParams().height=(int)(smallerSize*0.99);
		
		// Each listener is built with this activity and the value of its button, 0 or 1.
		zeroButton=(Button) findViewById(R.id.btn_ver_pensar);
		zeroButton.setOnClickListener(new BinaryClickListener(this, 0));
		oneButton=(Button) findViewById(R.id.btn_ver_anuncio);
		oneButton.setOnClickListener(new BinaryClickListener(this, 1));
		
		// Heights under 800 are tested before screen size, so a large but short screen gets the 22
		// sp size rather than 37.
		if(heightScreen<800){
			if(heightScreen<400){
				zeroButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				oneButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			}
			zeroButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
			oneButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
		}
		else if(screenInches>6.5){
			zeroButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,37);
			oneButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,37);
		}

		// The probe query throws when the binary table does not exist yet, and the catch then
		// creates and fills it. When the table exists, its rows and their jugado flags are kept as
		// they are.
		SQLiteDatabase database = new GameDatabaseHelper(this, "binary").getWritableDatabase();
		try{
			database.rawQuery("SELECT * FROM binary",null).close();
		}
		catch(Exception e){
			// First run: create the table and fill it with the puzzles
			SQLiteDatabase seedDatabase = new GameDatabaseHelper(this, "binary").getWritableDatabase();
			// id is the primary key, so each seed id can appear only once. dificultad holds the
			// same 1, 2 or 3 as the difficulty field, and jugado flags the rows startGame has
			// used.
			seedDatabase.execSQL("CREATE TABLE IF NOT EXISTS binary (" + "id TEXT PRIMARY KEY," + "dificultad INTEGER,"
					+ "data_juego TEXT," + "jugado BOOL)");
			// Each call passes the seed database, an id, a difficulty and a digit string. Ids come
			// in pairs, n followed by sn. startGame reads the row after a puzzle row as its
			// partner, so each pair is written back to back. Ids 1 to 40 belong to difficulty 1.
			K1_2.o(seedDatabase,"1",1,"1212102021122200222222222020202122222122222122022022212222222022");
			K1_2.o(seedDatabase,"s1",1,"1010101001101100100101010010101111010100010110011010011001010011");
			
			K1_2.o(seedDatabase,"2",1,"2222020202020202222222222222121202202222022002222222222121212222");
			K1_2.o(seedDatabase,"s2",1,"1010010101010101101010101001101001100101011001101001100101011010");

			K1_2.o(seedDatabase,"3",1,"0220212222122221222202022222222222222222222200220222121221212221");
			K1_2.o(seedDatabase,"s3",1,"0110011010101001100101010101101010101100100100110110101001010101");
			
			K1_2.o(seedDatabase,"4",1,"0222202222022022212122222221202222022222222222221212022122212212");
			K1_2.o(seedDatabase,"s4",1,"0010101111001001110101000011001111001100010110101010010100110110");
			
			K1_2.o(seedDatabase,"5",1,"2120222222122002212222021221222220222121222222022212022120221222");
			K1_2.o(seedDatabase,"s5",1,"0110011010101001010101011101001000101101110011000011001110011010");
			
			K1_2.o(seedDatabase,"6",1,"0222202022222222222202201222022222122222002222202222222220202022");
			K1_2.o(seedDatabase,"s6",1,"0101101001001101101001101001001101101001001101101101010010101001");
			
			K1_2.o(seedDatabase,"7",1,"2211222202222202212202022222222211222022222022122222200222222122");
			K1_2.o(seedDatabase,"s7",1,"1011001001001101011001011001101011001001011001101001100100110110");
			
			K1_2.o(seedDatabase,"8",1,"2222112211202122222222202212222220222211222212222222222221222222");
			K1_2.o(seedDatabase,"s8",1,"0010110111001100110100100011010100101011110010101011010001010011");
			
			K1_2.o(seedDatabase,"9",1,"2122020202222122222122222212120222222222020222202222211221222222");
			K1_2.o(seedDatabase,"s9",1,"0110010100110110100110100110100110010101010110101010011011001001");

			K1_2.o(seedDatabase,"10",1,"0222221222220021212222222122212122222222211222222222020202221122");
			K1_2.o(seedDatabase,"s10",1,"0011001110010011110011000110010110011010011010101001010101101100");
			
			K1_2.o(seedDatabase,"11",1,"0210222222202022221222112122022222222120222202202202222221220202");
			K1_2.o(seedDatabase,"s11",1,"0010110111001010001100110101010110101100101100100100101111010100");		
			
			K1_2.o(seedDatabase,"12",1,"2202002222200222222222212212202212222222202220202222202222222221");
			K1_2.o(seedDatabase,"s12",1,"1101001010100110010011010011001111001100101100100101100100101101");
			
			K1_2.o(seedDatabase,"13",1,"2222222222021221222220222202122122212112022222210121220222222222");
			K1_2.o(seedDatabase,"s13",1,"0110011010011001101100100100110110010110011010010101010110101010");	
			
			K1_2.o(seedDatabase,"14",1,"1222222122222202022202202212222222202222222202012202212121222222");
			K1_2.o(seedDatabase,"s14",1,"1001001101101100010101101010100111001010001101011001010101101010");

			K1_2.o(seedDatabase,"15",1,"2022022222222212202120201220222222222212112222122202222202222022");
			K1_2.o(seedDatabase,"s15",1,"0011010101100110100110101100100100110110110010101001010101101001");
			
			K1_2.o(seedDatabase,"16",1,"2002220222212122022222002122222222202202222222212021222222222202");
			K1_2.o(seedDatabase,"s16",1,"1001100110010110011011000101001110101100010010111011001001100101");
			
			K1_2.o(seedDatabase,"17",1,"2222222222220211122121222202220221222112222120211212222122221212");
			K1_2.o(seedDatabase,"s17",1,"0110110000110011100101101100100101100110100110011010010101011010");
			
			K1_2.o(seedDatabase,"18",1,"2220202222222202022022222212200220222002222222220212222221222121");
			K1_2.o(seedDatabase,"s18",1,"1010101010010101011001100110100110011001100101100110101001010101");
			
			K1_2.o(seedDatabase,"19",1,"2221211222022222122222212002210222222222222002222122222220220220");
			K1_2.o(seedDatabase,"s19",1,"0101011001011010101010011001010101101010101001010101100110100110");
			
			K1_2.o(seedDatabase,"20",1,"2212222202122022222212122122222022220210222122122022212212220222");
			K1_2.o(seedDatabase,"s20",1,"1010110000110011010010111100110010110010010100110010110111010100");
			
			K1_2.o(seedDatabase,"21",1,"2211222222222222220222122221122221222222222222120221122202202020");
			K1_2.o(seedDatabase,"s21",1,"1011010010100101010010111001101001100101100101100101100101101010");
			
			K1_2.o(seedDatabase,"22",1,"1122212222221222202212202012220122222222202122112222202022121222");
			K1_2.o(seedDatabase,"s22",1,"1101010001001011101010100011010111001100001100111101001000101101");
			
			K1_2.o(seedDatabase,"23",1,"2022222222212222220222022222200222202222122022222022222212221200");
			K1_2.o(seedDatabase,"s23",1,"0011001110110010010011011001100101100110110010100011010111001100");
			
			K1_2.o(seedDatabase,"24",1,"2002222222222002222221212022222222222022212212210202122222222222");
			K1_2.o(seedDatabase,"s24",1,"1001011001101001010101011010101010110010010011010101101010100101");
			
			K1_2.o(seedDatabase,"25",1,"2112022221222222220222220222112202222220222222222022122222221212");
			K1_2.o(seedDatabase,"s25",1,"0110010111010010100110010010110101010110100100111010110001101010");
			
			K1_2.o(seedDatabase,"26",1,"1221211222212220212222220222222222222202122122221222222022222122");
			K1_2.o(seedDatabase,"s26",1,"1001011000110110110010010110101000110101100110011100101001100101");
			
			K1_2.o(seedDatabase,"27",1,"1222221122022222202220022222222222022202220222122222222202212222");
			K1_2.o(seedDatabase,"s27",1,"1001001101010110101010010110101010010101110010100110110000110101");

			K1_2.o(seedDatabase,"28",1,"2222222221222222022222002221020122222222222022121222222120200220");
			K1_2.o(seedDatabase,"s28",1,"1010100101010011011011001001010101011010011001101001100110100110");
			
			K1_2.o(seedDatabase,"29",1,"0222211222022222212211222222122221122220021212222022222022121222");
			K1_2.o(seedDatabase,"s29",1,"0101011010010011011011001001100101100110011010011001011010101001");

			K1_2.o(seedDatabase,"30",1,"2202020222202102022222200220220222222222222020222022202121022212");
			K1_2.o(seedDatabase,"s30",1,"1001010110100101010110100110100110010110011010101010100101010110");
			
			K1_2.o(seedDatabase,"31",1,"1221221212212222202222220221202222022022222212212212222200222212");
			K1_2.o(seedDatabase,"s31",1,"1101001011010100001011010011001111001010010011011011010000101011");

			K1_2.o(seedDatabase,"32",1,"2112222121222222222220212222221222220222222122112222222202202022");
			K1_2.o(seedDatabase,"s32",1,"0110010101010110100110011010101001010101100100111010110001101010");

			K1_2.o(seedDatabase,"33",1,"2222220022222222202021122202222022002222222222222022200220222222");
			K1_2.o(seedDatabase,"s33",1,"1101010001101001101001101001101001001101011001101001100100110011");
			
			K1_2.o(seedDatabase,"34",1,"2212222022222112221222222220221222222220120022222220222022122212");
			K1_2.o(seedDatabase,"s34",1,"1011010001010110101010010100101100110110110010011100110000110011");

			K1_2.o(seedDatabase,"35",1,"0212222222122221202202222222020222222122012202222222022222222122");
			K1_2.o(seedDatabase,"s35",1,"0110110000101011100100111101010000101101010100111011001011001100");

			K1_2.o(seedDatabase,"36",1,"2222202022222022222212221222022220222222222022122112222022222022");
			K1_2.o(seedDatabase,"s36",1,"1011001001011001010011011010011010011001011001100110110010010011");
			
			K1_2.o(seedDatabase,"37",1,"0222221222212222222212022020220211221222222222221222122222211212");
			K1_2.o(seedDatabase,"s37",1,"0110011010010110010110011010010111001010001101011010100101011010");

			K1_2.o(seedDatabase,"38",1,"2222122202222222221202220222220212021122221222222122220221122222");
			K1_2.o(seedDatabase,"s38",1,"1001101001001101101100100011010111001100001100111100100101100110");
			
			K1_2.o(seedDatabase,"39",1,"1121222221222202222201212022212222122212212222222222222122222202");
			K1_2.o(seedDatabase,"s39",1,"1101001001101001001101011001011001101010010011011001001110101100");
			
			K1_2.o(seedDatabase,"40",1,"2222022222212222102012122022222022222202222021222222220212122212");
			K1_2.o(seedDatabase,"s40",1,"0101010101011001101010101001011001101001011001101001100110100110");
			
			
			// Ids 41 to 80 belong to difficulty 2, in the same n and sn pairs.
			K1_2.o(seedDatabase,"41",2,"2221212202202222222222222222211222122121220222222222222222022222122222212222220011222222122202222222");
			K1_2.o(seedDatabase,"s41",2,"1011010100001011011001010010111010100101010011011011010010010010101011011011010011010010101001011001");
			
			K1_2.o(seedDatabase,"42",2,"2202222222020221222222222222122222220220120021222222222222222202212122122222221122202222221222121212");
			K1_2.o(seedDatabase,"s42",2,"1101100100010101100100101010111011010100110011001000110011010100110110100100101101100101011010101010");
			
			K1_2.o(seedDatabase,"43",2,"2212222211202222202222222222120222222122222221220222221222122120222222211202222122222202222212212221");
			K1_2.o(seedDatabase,"s43",2,"0011001011100101100111001001100110100110001101100110011010101100110100011001100110011001100110010101");

			K1_2.o(seedDatabase,"44",2,"2220122202121222122122222221222122022222221222220222202021212222202122222222220212222221222022220220");
			K1_2.o(seedDatabase,"s44",2,"0110101001101001100110011001100101011010011001100110101001010101100110010101100110101001101001010110");
			
			K1_2.o(seedDatabase,"45",2,"1222122120020220222222212220022022212222202222202022220022021222222222220222222122112202202221222202");
			K1_2.o(seedDatabase,"s45",2,"1010100110010110101001010110011010010101101010101001010011011010110010110010100100110101100101010101");
			
			K1_2.o(seedDatabase,"46",2,"2021222202202202020222020221222222222212202022022212222122212222220222220221222222222222202222112222");
			K1_2.o(seedDatabase,"s46",2,"1001101001101001010101010101100110101010101010010110010110010110100110010101100110110010100100110110");
			
			K1_2.o(seedDatabase,"47",2,"2222022221222222112102222122222222012222202202200222222222222222222212222222222212212222120221221212");
			K1_2.o(seedDatabase,"s47",2,"1010011001100100110101001101100110010011101100100111011001000010110110011001100110011001100101101010");
			
			K1_2.o(seedDatabase,"48",2,"2212211222122122222120222220022222222222222222022220022222222222222202112222122222120222222120211222");
			K1_2.o(seedDatabase,"s48",2,"0110011010100110010110011010010110010110100110011010010110010110100101110010101000110101100110011001");
			
			K1_2.o(seedDatabase,"49",2,"1122222122222222220222222220220222022221002222222220212021222222202212022212221202222122222220222221");
			K1_2.o(seedDatabase,"s49",2,"1100100110001011010110110010100101011001001011011010010011011101001010011011001000110101011100101001");

			K1_2.o(seedDatabase,"50",2,"2002222121222222222121122222022222202220022220022222221221222222222202022222220222221222221122020222");			
			K1_2.o(seedDatabase,"s50",2,"1001001101010010101101101101001011001010010110010100101101101010011001010100110110101100101101010010");
			
			K1_2.o(seedDatabase,"51",2,"2222221221112020222211202220222222221222022221222222122002220220222221022202122122222222122212211221");
			K1_2.o(seedDatabase,"s51",2,"0011011001110010011011001100100011001101010101101010101001100110100101010101100110011001101010011001");
			
			K1_2.o(seedDatabase,"52",2,"2212222222222220222222222002221202220222122222222222220221222122220221022122222122022022222202222021");
			K1_2.o(seedDatabase,"s52",2,"1010011010001010110101011001101101010010101010100100110101101100100101001101100111001001100101011001");
			
			K1_2.o(seedDatabase,"53",2,"2222212022222022222022220122202222022222222222222222222122222122221222222200222022211222002222222212");
			K1_2.o(seedDatabase,"s53",2,"1001011001110010110001100101100011001011100110010101001101100110011001101100101011011001000010110011");
			
			K1_2.o(seedDatabase,"54",2,"0222202222202222020222202122220022222222222220021222222221222220020222222022212222221222122102222112");
			K1_2.o(seedDatabase,"s54",2,"0110101001100110010101100110100011011001110010011010011011000110010011101001010110011010100101010110");
			
			K1_2.o(seedDatabase,"55",2,"2121202212020222222222222211222212202222022222222222222220021222222121220222022222222202122222022022");
			K1_2.o(seedDatabase,"s55",2,"0101100110010101001110101011001011001001010011011001100110011001001101100110011001101100101010011001");

			K1_2.o(seedDatabase,"56",2,"2002222200020222222022222222122222222222220222222222222212202222222122222222222222222112122002221122");
			K1_2.o(seedDatabase,"s56",2,"1001101100010110011001100100111011001001110011010001100110101001100101011011001000100110111001001101");

			K1_2.o(seedDatabase,"57",2,"2020222222222212221202122222102122212222222021122222202222222222122212022222211222212202221222202222");
			K1_2.o(seedDatabase,"s57",2,"1010011001100110011001101001100101011001101001101001101001011001101010011001011001010101011001101001");

			K1_2.o(seedDatabase,"58",2,"0222220022222202222220022201212222122222022222220022022222222222221222212221120222122222022222212222");
			K1_2.o(seedDatabase,"s58",2,"0110110010010100101110010101011010101010011010110001010101011001101010011001100110101001011001010110");

			K1_2.o(seedDatabase,"59",2,"0221222220022120222221222222222122222222222221220202022222222122122212222222221202221202222221222220");
			K1_2.o(seedDatabase,"s59",2,"0011010110001100110111001010011100110010001101010101001011011100101010101101001000101101011101001010");

			K1_2.o(seedDatabase,"60",2,"2112022022222202200220222212222212222222222221222222202222222122222222212112222222212222002222212122");
			K1_2.o(seedDatabase,"s60",2,"0110010011100101100110011011000110100110100101001110101010010110010110010110100110110011000100110110");

			K1_2.o(seedDatabase,"61",2,"2222112222222202212222022222202222122222221222212212122122222022222202222112222222222202022122222122");
			K1_2.o(seedDatabase,"s61",2,"0110110010001100110111001100101001101001011001011010100110101001100101010110101010100101010101001101");

			K1_2.o(seedDatabase,"62",2,"2220022122202222022222222222220220222022212220220222212221212222002222202222212202222222202112222202");
			K1_2.o(seedDatabase,"s62",2,"1010010110100110011001010110010010110011110010110001010101011011001010101010010101010110100110101001");

			K1_2.o(seedDatabase,"63",2,"2222020122221121222212222222222220222220221222222201220220222222222022211202222222222222210222212200");
			K1_2.o(seedDatabase,"s63",2,"1001010110001101001111001010011100101100001101011001010010111010101001011001011010011010010110110100");

			K1_2.o(seedDatabase,"64",2,"2211221022202200222122222220220222222221222222222112002221122122122221222221222122002222020222022222");
			K1_2.o(seedDatabase,"s64",2,"1011001010001100110111001100100010110101101100100111001001100100110011001101100111001011000101010110");

			K1_2.o(seedDatabase,"65",2,"2222221212222202222022212202222221122220220222221222222212202222222122122212220222222212220221212222");
			K1_2.o(seedDatabase,"s65",2,"1100101010011001101000110101011001101100010011001110110010100110010101100110010110101010100101010101");

			K1_2.o(seedDatabase,"66",2,"2022222122122221222122202222222222122222222020220222222222222112212102212222220222202202202212222121");
			K1_2.o(seedDatabase,"s66",2,"1001100110100101100101100110100101100110101010100110010110100110010101010110100110100101100110100101");

			K1_2.o(seedDatabase,"67",2,"2222222202202222220220022202221222222221222222122212222212222202222222212212022122222222221222222201");
			K1_2.o(seedDatabase,"s67",2,"0110110100001101100110011001101100100101011001101010110010100101100101010011001110100110101001001101");

			K1_2.o(seedDatabase,"68",2,"2120222212022221222222202222201122222220222221122222122222222220222020102212222112222222222202212002");
			K1_2.o(seedDatabase,"s68",2,"1100101010001101010100101101101101001010100101100101101001010110011010100110010110101001100101011001");

			K1_2.o(seedDatabase,"69",2,"2212222221212020202221021222122221220222202221201222212222121122222122222211202222222222212002222200");
			K1_2.o(seedDatabase,"s69",2,"1010010101011010101001011010101001010101101011001001010010111101001100001011001101100101011001101100");

			K1_2.o(seedDatabase,"70",2,"1122222220221202212010222222222202020212222102222220222202222222221212221220212012022021221222221222");
			K1_2.o(seedDatabase,"s70",2,"1100101010001101011010101010010101010110010101100110101001010101011010011010011010011001011010011001");

			K1_2.o(seedDatabase,"71",2,"2202212222222220222221202222122122222212222122022222020202202202222220222222020222022221222122222222");
			K1_2.o(seedDatabase,"s71",2,"1001011001001100110111001100100110101010001101010110010101101100101010011001010110011001100110101001");

			K1_2.o(seedDatabase,"72",2,"2122222012220220220221222212222022002202222222222202220222122222222022222222202212222212212222202222");			
			K1_2.o(seedDatabase,"s72",2,"0101011010100110010101100110101011001001010011010100110101101100101001011011001010010011011010100110");

			K1_2.o(seedDatabase,"73",2,"2220222222121222021200220222222221222212222222202222222222222002220222220221222212222122212222022222");
			K1_2.o(seedDatabase,"s73",2,"0100101101101011001000110101011101001010011011001000110011011001100110010011001110100110011101001100");
			
			K1_2.o(seedDatabase,"74",2,"2211222202222022222222222002022221222002220222022221222202022222122222221122222222222002222222200222");
			K1_2.o(seedDatabase,"s74",2,"0011011001011001101010011001011011001001010011011001100101011001101010001101101011001001011100100110");
			
			K1_2.o(seedDatabase,"75",2,"1222222222220201222222222200222122222222020202022222222221122222122222200222200222022222212122222022");
			K1_2.o(seedDatabase,"s75",2,"1001001101010101011010101100100110101001010101010110101001100110101010100101100110011001010110011010");
			
			K1_2.o(seedDatabase,"76",2,"2220222221022222112221202212222202222022222221122212220222222222222222121212202202222222222212222222");
			K1_2.o(seedDatabase,"s76",2,"0100110011001100110111001011001100110010001101100110010011010110100110101011001001010011011011010010");
			
			K1_2.o(seedDatabase,"77",2,"2112222222222202020222212222220222200212022022220022122222221222221222222222222022202222201222200222");
			K1_2.o(seedDatabase,"s77",2,"0110101010011001010110010110010101100110011010110010100100111001101001010101011010100110101001100101");
			
			K1_2.o(seedDatabase,"78",2,"2221222212202220222220220222202222212022222222222012200220202022222222122222212122222122122222022210");
			K1_2.o(seedDatabase,"s78",2,"0101010011001010110110110011000100110011110110010010100110100011011001110010010100101101101101001010");
			
			K1_2.o(seedDatabase,"79",2,"2002200222222222222222222021122120222222220020222022222222222222211212220222222220021222222222222212");
			K1_2.o(seedDatabase,"s79",2,"1001100101011001101010011001100110011001110010011010110010010011011010010011010110011010010110010110");
			
			K1_2.o(seedDatabase,"80",2,"2222222221212222222122222222222222222022222222220222002222022222222222022222002202212220222200212222");
			K1_2.o(seedDatabase,"s80",2,"0010011011010100110111001001101011010010001101100111001011001010100110001101001101011010011100110100");

			// Ids 81 to 120 belong to difficulty 3, again in pairs.
			K1_2.o(seedDatabase,"81",3,"212221212222212121210221222212222222112222222120220222222220222222212212220222212222212122220221222222122202222222222221221222222112222002222222");
			K1_2.o(seedDatabase,"s81",3,"011001011010010101010101101010101001110010010110010101101100101010010011100110011010010101100101101010101100010110010011001101100110101001101001");

			K1_2.o(seedDatabase,"82",3,"222112221222222222122222222220202212222212222012221222222222222220222122202112222112122222222220222222122222221122122222222222211220221122122200");
			K1_2.o(seedDatabase,"s82",3,"010110011001001001101101100110100110110011010010011001011001001100101101100110010110110011001010011001100101001100110011110010011010101101100100");

			K1_2.o(seedDatabase,"83",3,"102222222202202222222222222220222222222212202112220022222212222222222220211222222122022212022202222112222120122222200222221222222222122202222212");
			K1_2.o(seedDatabase,"s83",3,"100101101001001011011010010100110101101010100110010011001011101100110100011001100110010110011001100110010110101001100101011010011001110101001010");

			K1_2.o(seedDatabase,"84",3,"221122122221211220020202222220220222222222212220022221122222221222220022022202222212222021222220222222222212022022202220222202202220020222220212");
			K1_2.o(seedDatabase,"s84",3,"001101101001011010010101110010100110100101011010011001100101101010010011010101011010101001101100100110010011011010101100100101101100010110010011");

			K1_2.o(seedDatabase,"85",3,"220222212020210222211222222222222222122020222212200222222212222222202222220200221222212222222221002212021222222212022222221222222222222202202222");
			K1_2.o(seedDatabase,"s85",3,"100110110010010110011001011001001101101010100110100101010011011011001100100100101011010100110101001011011010110011001001101100110100011001100110");

			K1_2.o(seedDatabase,"86",3,"211222222222222212220220222002122222122222220222222122122212112222112212200222222222222022222122222212202202222222122221022222220022211220200220");
			K1_2.o(seedDatabase,"s86",3,"011001011001100110010110011001101001100110010101001101101010110010110010100101001101011001010110100110101001100100101101011011010010011010100110");

			K1_2.o(seedDatabase,"87",3,"222222122222220020222220022212020222222022220222020222022212202122222112221122212222222222122020212222202012220221222222211221222222122212212112");
			K1_2.o(seedDatabase,"s87",3,"001101101001110010011010010110010101101001100101010011011010101100100110001101010101110010101010011010101010100101010101011001101001100110010110");

			K1_2.o(seedDatabase,"88",3,"222022222222122222220221220220022202222120212022202222221212222212222222112222222122222212122222200222220202220202022202122222200222202220212202");
			K1_2.o(seedDatabase,"s88",3,"011001101010101001100101010110010101010110011010101001101010001011010101110100100110011010101010100101010101010101011001101010100110100110011001");

			K1_2.o(seedDatabase,"89",3,"102222222222221221220222120122222221222122021202122222222222202222222222221202022212222222202221202212002222222222222202121221220222222222020202");
			K1_2.o(seedDatabase,"s89",3,"100100110110011011010010110100101001001101001101110010110010001010101101001101011010110100100101101011001010010110011001101001100110010011010101");

			K1_2.o(seedDatabase,"90",3,"222221122122221202220222202222220220222221222222022222222222222112212002212212222222222220222220222020222022221222121221211222022202222221202022");
			K1_2.o(seedDatabase,"s90",3,"011001101100001100110011100110010110110011001001011001100110100110011001010011010101101100100110110010011010001101101001011010010101100101101010");

			K1_2.o(seedDatabase,"91",3,"222122112022120222221222222222222210221122212122202222222221221222221221002222202222222122222211221222222222202222212222222112222211222222222222");
			K1_2.o(seedDatabase,"s91",3,"100110110010110011001001011001100110001100110110100110011001011001001101001101100110100110010011011001101100101001011001010110010011110010101100");

			K1_2.o(seedDatabase,"92",3,"222202122020222212222212222022022222220022220202012222220222222221222222122021202212022222222211212120202222212202221222220222222022222222202222");
			K1_2.o(seedDatabase,"s92",3,"101100110010010110110010101001001101110011010100010100110011001101001101110011001010001010110011110100101100011001001101100110110010001011001101");

			K1_2.o(seedDatabase,"93",3,"222022022202122222012202121202220022222122222202221220221221222222222022222222202020222222222222222221202212122222022220222202200212222202222222");
			K1_2.o(seedDatabase,"s93",3,"011011001001110011010100101100110010010101001101001010101101100110110010110101001010001010110101001001101011110110010100110100100110001001011011");

			K1_2.o(seedDatabase,"94",3,"212122022002222222022222222222222221121122221202222220022222202222222022221220222222122222122122212222222122122012212202022202212202212222022222");
			K1_2.o(seedDatabase,"s94",3,"010110011001010011010110101001100101101100101001010110010110101001101010011010011001100101100110010101100110101010011001001100110101110011001010");

			K1_2.o(seedDatabase,"95",3,"222220022222222222121221221202222222222222222222222212222122022222222122222222002220212002220220212222222122222022202221112212202122212222020222");
			K1_2.o(seedDatabase,"s95",3,"101010011010100110101001011001010101001101011010100110101100010010110101101101001010011001100110010110010101101001101001110010100110010101010011");

			K1_2.o(seedDatabase,"96",3,"022222222220222022222022201212211222222222212221022202222202022222221222222022222222222220022021222122222222220222122202222200222002212022221222");
			K1_2.o(seedDatabase,"s96",3,"010101100110011001101001101010011010100110010101011001100101001101011010110010100110100110011001001101010110110010100101101100101001010011011010");

			K1_2.o(seedDatabase,"97",3,"222222221120022222202222212112122222222222122212222222222222122122122112200222220220222222212222222210222222020220220222122222222122222212112112");
			K1_2.o(seedDatabase,"s97",3,"101101001100011001001011010110110100100100110011011011001001100101100110100110110010011001011001101010101100010110010011101001001101010010110110");

			K1_2.o(seedDatabase,"98",3,"222021200202221222222222122022122221122221220221222222202122202220222221221220222221221222222222222222220222220222202222212222221222222022202022");
			K1_2.o(seedDatabase,"s98",3,"011001100101001101011010110010101001100101010101011001100110100110011001001100110101011011001010100110010110100101100101011010011010110010101010");

			K1_2.o(seedDatabase,"99",3,"202220020220222222122122220222220222122222222220222212222200222112222122122222222222202222202222221222222202022022022122021222222222221222220222");
			K1_2.o(seedDatabase,"s99",3,"100110010110001001101101010011010011110100101010101011001100010110010101110100110010001011001101101100101001010011010110011001101001101100110010");

			K1_2.o(seedDatabase,"100",3,"222020222220212222222022222222022202200220220222122222202222212220222012222122212212222121210222022202222222211222221202222220121221201222202222");
			K1_2.o(seedDatabase,"s100",3,"101010010110010101101001011001011001100110010110100101100101011010101010010110011010100101010101011001100110011010011001100110101001101001100110");

			K1_2.o(seedDatabase,"101",3,"222221222222222222212212202222222220202002220222222222200202222211222222220221222212220222022222122221212222002022222212222222020222222222022220");
			K1_2.o(seedDatabase,"s101",3,"011001100101010100110011101010011010101001100101010110100101001011011010100101101010010110010101101001011010001010101011110110010100110101001100");

			K1_2.o(seedDatabase,"102",3,"222222112222222222222022202202220222222202220020222122222220222222122222222122122212222122222222020222212122022222221220202220222220212202222222");
			K1_2.o(seedDatabase,"s102",3,"100110110100010011001011101001100101101100110010010110011010011001100101101100101010100110011001010011010101011001101010100110010110011001001101");

			K1_2.o(seedDatabase,"103",3,"222222222222121222220022222222222222112222120221220202202022212222222212220022122220222221200222212221222212022222222022222002202212222222222022");
			K1_2.o(seedDatabase,"s103",3,"010110101100101010010011001101011010110010100101100101101001011010010110110010101010100101100101011001010110010110011001101001100110001101011001");

			K1_2.o(seedDatabase,"104",3,"222122212222222122222221102220212212122220222221222222122202222222202222211222222222222220022222221222222220222022122220002220220202212202222122");
			K1_2.o(seedDatabase,"s104",3,"100101010110010101101001101010110010101010010101010101101100101001001011011010110010010110010101101101001010110010101010001010110101010101001101");

			K1_2.o(seedDatabase,"105",3,"022022220201202022020222222221222222002222212202222222122212222022122221222222202221202222222222222202122020212222221222222200202222221222222211");
			K1_2.o(seedDatabase,"s105",3,"011010100101101010010110010101101010001011011001100100110110110010101001011011001001100101010110101100110010010011001101110100101100001101010011");

			K1_2.o(seedDatabase,"106",3,"122222222220222222122222122202121202200221222221222222222202221222122121221022220222222222220020221122022222202222222222222212120221222222222002");
			K1_2.o(seedDatabase,"s106",3,"110010010110010110100110101001101001100101010011010110101100001001101101101011010010110100110010001101001101101010011010010110100101011001011001");

			K1_2.o(seedDatabase,"107",3,"212222202002222022222222220022202200222222122122222202222202122222222221221220122222212222220222022222202202022222002222212202222222222222221222");
			K1_2.o(seedDatabase,"s107",3,"010110101001101001010011110010101100010110100110101001011001100101010101011010101010110010010110001101100101001011001011110100110100001101011010");

			K1_2.o(seedDatabase,"108",3,"211220212222222222222022220202121221212221202221220022221222222222222222221222212220222020022221202022222222222202222222102022022002212202222002");
			K1_2.o(seedDatabase,"s108",3,"011010010110100110011010100101101001011001100101110010011010001101100101001101010110110010011001101010100110010101100110101010011001010101101001");

			K1_2.o(seedDatabase,"109",3,"211202120202222022122222021222222221021222222122222222222122222102222202222222210220222112222222202020021222222222222002220222222202212022222221");
			K1_2.o(seedDatabase,"s109",3,"011001100101110010101010001101011001011010010110100110100110100101011001011001010110100110100101101010011010010101101001100110110100011001001011");

			K1_2.o(seedDatabase,"110",3,"220212222221022222112222202212220122222220222221220022222022222212222212222022022222222220220222102222212222222222212222212220222222222212112221");
			K1_2.o(seedDatabase,"s110",3,"010011001101010100110011101011010100001100101101110011001010100110110010011001001101110100100110101011010010001101011001110100101100001010110011");

			K1_2.o(seedDatabase,"111",3,"220222222022122222222212122212222222212222220202222122222222221121221220202222022220222020202022222222222212222222222021022120212022212121212221");
			K1_2.o(seedDatabase,"s111",3,"010011011001101100100110101010101010010011010101110100100101001101101010101010010110110010101001001101010110101001101001010110011010010101010101");

			K1_2.o(seedDatabase,"112",3,"212222120222220222222122222220212222222222020122022222222222222112112022212222222222022222222222222222222222020222222222002221120222222122212122");
			K1_2.o(seedDatabase,"s112",3,"011010110010100101101100110010011001011001010110001100101101100110110010110011001001011001001101101100110010010011001011001101100101100110010110");

			K1_2.o(seedDatabase,"113",3,"212022002222212022202021222212222221022212222222222022202122222222222202211222222221211222222222222222222022220221121212212222212220222212222222");
			K1_2.o(seedDatabase,"s113",3,"011011001010011001101001100110010101010110011010101001100110100100110101011010011001011001100110100110011001100101101010011001010110100110100101");

			K1_2.o(seedDatabase,"114",3,"212221212222222222222220122211222020112222022022212222222202222222200222222222222222022021212112222122222112212221222222222102022222022222222200");
			K1_2.o(seedDatabase,"s114",3,"010101011001001100110110101011001010110010011001010101100101101010100110100110011001011001010110100110100110011001101001100101010011011010101100");

			K1_2.o(seedDatabase,"115",3,"022022022222022122222021222221202222222202122212220222221220222112221222222222222202021222222122022202222221222222121221222222222022021220212022");
			K1_2.o(seedDatabase,"s115",3,"011001010110010110011001100101100101101001100110010110011010100110101001101001100101011010010110010101101001100100101101101011010010011010011010");

			K1_2.o(seedDatabase,"116",3,"222220222220121222222122112212200220222222222202222222222222122022222121121222222202222220200222122122222022120202222222222222222222212222202222");
			K1_2.o(seedDatabase,"s116",3,"010110011010101001010101110010100110001101011001001101101010110010010101101101001001011010100110100110110010100101011001011001100110010010101101");

			K1_2.o(seedDatabase,"117",3,"022220222220021222022222222220221222222022202222212212202022220222222222212122220212222220220212211212212222222222211220222212222212212022022022");
			K1_2.o(seedDatabase,"s117",3,"010110100110011001010101100110011001101001100110011010101001100101011001010101100110101010100110011010011001100101011010100110100110011001011001");

			K1_2.o(seedDatabase,"118",3,"121221222222222122202122221202222121020221222222222222212222220022212222222222220220200222022122122221220222212202222222200222222122222212222202");
			K1_2.o(seedDatabase,"s118",3,"101011001010110100100110001100110101010011001011101100110100010011011001011010100110100101001101101011010010010100110011100101101100011010011001");

			K1_2.o(seedDatabase,"119",3,"122022202022122220222022202122221222222122022222202222022210222222202020212002212222202222022202222202222222221222102222211222202122222222222220");
			K1_2.o(seedDatabase,"s119",3,"110011001001110010110010001100101101010101010101101011010010100110101010011001010101001011001101110100110010001100101011011011001100100100110110");

			K1_2.o(seedDatabase,"120",3,"200212222202202212220221222022120222222222222020202022222022221222222222202200221202220020222220222222221212200222222222222222202222122221122222");
			K1_2.o(seedDatabase,"s120",3,"100110011001001011010101011001100110110100101010001011011001011001010110100100101101110010110010001101001011100110010101011010101010110101100100");

			// Only the seeding helper's database is closed here. database, opened before the
			// probe, is closed after the try on both paths.
			seedDatabase.close();
		}
		database.close();
		// With ads on and AdCounter.count at 2 or more, an interstitial is loaded as soon as the
		// screen opens.
		if(!AppFlags.adsRemoved && AdCounter.count>=2) {
			loadInterstitial();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		// The pause time is recorded unless the game is already paused, when the time the pause
		// began stays. continuarJugando uses it to move the chronometer base.
		if(!pause) pausado= SystemClock.elapsedRealtime();
		chronometer.stop();
		
		// pause is set only during a game, meaning finished is false and scroll is hidden, as
		// startGame leaves them. On the menu the clock stops, but no pause panel appears on
		// return.
		if(!finished && scroll.getVisibility()==View.INVISIBLE) pause=true;
	}

	@Override
	public final void onResume(){
		super.onResume();
		// Returning to a paused game shows the pause panel and hides the board. The chronometer
		// stays stopped until continuarJugando restarts it.
		if(pause){
			pauseButton.setClickable(false);
			((RelativeLayout) this.findViewById(R.id.panel_pausa)).setVisibility(View.VISIBLE);

			boardLayout.setVisibility(View.INVISIBLE);
			controlsLayout.setVisibility(View.INVISIBLE);
		}
		// Any exception from creating AdManager or loading the banner is swallowed, so the rest of
		// onResume and the game still run.
		if(!AppFlags.adsRemoved){
		
			try{
				// The manager is created only once and kept across later resumes.
				if(interstitialManager==null) {
					interstitialManager= new AdManager(this);
				}	
				loadBannerAd();
			}
			catch(Exception e){}
		}
	} 
	
	/**
	 * Leaves the same visible state as onResume's pause path. Unlike onPause, it records the stop
	 * time every time it runs.
	 */
	public void pausar(View view) {

		pause=true;
		pauseButton.setClickable(false);

		((RelativeLayout) this.findViewById(R.id.panel_pausa)).setVisibility(View.VISIBLE);

		boardLayout.setVisibility(View.INVISIBLE);
		controlsLayout.setVisibility(View.INVISIBLE);
		
		pausado=SystemClock.elapsedRealtime();
		chronometer.stop();
	} 

	/**
	 * Needs a difficulty chosen and the table filled by onCreate. It resets the counters and
	 * views, takes the next puzzle pair, builds a new BoardView and starts the clock from zero.
	 */
	public void startGame(View view) {
		// finished is true here only when a game has ended before. With ads on, a count of 1 or
		// more is enough here, which is lower than the threshold of 2 in onCreate.
		if(finished && !AppFlags.adsRemoved && AdCounter.count>=1) {
			loadInterstitial();
		}
		pauseButton.setClickable(true);
		finished=false;
		elapsedTime=0;
		pausado=0;
		// clearAnimation stops any running result animation before LLresult is hidden, so it
		// cannot show the panel again.
		LLresult.clearAnimation();
		LLresult.setVisibility(View.INVISIBLE);

        scroll.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.INVISIBLE);
        leaderboardButton.setVisibility(View.INVISIBLE);
        boardContainer.setVisibility(View.INVISIBLE);
        boardLayout.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
		score = 0;
		corrected = 0;
		numErrores=0;
		zeroButton.setVisibility(View.VISIBLE);
		oneButton.setVisibility(View.VISIBLE);
		// A new list to match the emptied boardLayout below.
		wrongMarkIds= new ArrayList<>();

		// Each puzzle row is followed by its "s" row; both get marked as played
		SQLiteDatabase database = new GameDatabaseHelper(this, "binary").getWritableDatabase();
		// The first matching row supplies the puzzle id (column 0) and its data (column 2,
		// data_juego). Its grid size follows difficulty.
		Cursor cursor = database.rawQuery("SELECT * FROM binary WHERE dificultad='" + this.difficulty
				+ "' AND jugado='false'", null);
		BinaryPuzzle newPuzzle;
		if (cursor.moveToFirst()) {
			if (difficulty == 1) {
				newPuzzle = new BinaryPuzzle(8);
			} else if (difficulty == 2) {
				newPuzzle = new BinaryPuzzle(10);
			} else {
				newPuzzle = new BinaryPuzzle(12);
			}
			String puzzleId = cursor.getString(0);
			String puzzleData = cursor.getString(2);
			// The next row is taken as the partner, and both data strings go to
			// PuzzleParser.parse, this row's first. Both ids are then flagged as played, so the
			// pair is skipped until the level is reset.
			cursor.moveToNext();
			String solutionId = cursor.getString(0);
			newPuzzle.loadPuzzle(PuzzleParser.parse(puzzleData, cursor.getString(2)));
			database.execSQL("UPDATE binary SET jugado='true' WHERE id='" + puzzleId + "'");
			database.execSQL("UPDATE binary SET jugado='true' WHERE id='" + solutionId + "'");
		} else {
			// Every puzzle of this difficulty was played: start over
			database.execSQL("UPDATE binary SET jugado='false' WHERE dificultad='" + this.difficulty + "'");
			// Same selection as above, now over the whole level again after the reset.
			Cursor retryCursor = database.rawQuery("SELECT * FROM binary WHERE dificultad='" + this.difficulty
					+ "' AND jugado='false'", null);
			if (retryCursor.moveToFirst()) {
				if (difficulty == 1) {
					newPuzzle = new BinaryPuzzle(8);
				} else if (difficulty == 2) {
					newPuzzle = new BinaryPuzzle(10);
				} else {
					newPuzzle = new BinaryPuzzle(12);
				}
				String puzzleId = retryCursor.getString(0);
				String puzzleData = retryCursor.getString(2);
				retryCursor.moveToNext();
				String solutionId = retryCursor.getString(0);
				newPuzzle.loadPuzzle(PuzzleParser.parse(puzzleData, retryCursor.getString(2)));
				database.execSQL("UPDATE binary SET jugado='true' WHERE id='" + puzzleId + "'");
				database.execSQL("UPDATE binary SET jugado='true' WHERE id='" + solutionId + "'");
			} else {
				newPuzzle = null;
			}
			// retryCursor is closed here and the first cursor after the branch, so every cursor
			// opened is closed on both paths.
			retryCursor.close();
		}
		cursor.close();
		database.close();
		puzzle = newPuzzle;
		// Removing all views drops the previous board, every red mark and the old pointsLabel, so
		// marks from the last game can't be found by their ids.
		boardLayout.removeAllViews();
		// Same mapping of 1, 2, 3 to 8, 10, 12 as in applyCellValue, so the board's cells and the
		// mark sizes agree.
		int gridSize = difficulty == 1 ? 8 : difficulty == 2 ? 10 : 12;
		int boardWidth = width;
		BoardView newBoard = new BoardView(this, null);
		// The board starts unlocked, with selection and touch highlighting and notes on. gridSize
		// gets the same value applyCellValue will derive from difficulty.
		newBoard.locked = false;
		newBoard.showingErrors = false;
		newBoard.highlightSelected = true;
		newBoard.highlightTouched = true;
		newBoard.showNotes = true;
		newBoard.offset = 0;
		newBoard.gridSize = gridSize;
		// boardWidth is static on BoardView, so this value is shared by every board instance.
		BoardView.boardWidth = boardWidth;
		newBoard.setFocusable(true);
		newBoard.setFocusableInTouchMode(true);
		// Every paint is created before the color setters below run on the board.
		newBoard.linePaint = new Paint();
		newBoard.sectorLinePaint = new Paint();
		Paint textPaint = newBoard.textPaint = new Paint();
		Paint textReadOnlyPaint = newBoard.textReadOnlyPaint = new Paint();
		Paint errorPaint = new Paint();
		newBoard.errorPaint = errorPaint;
		Paint notePaint = newBoard.notePaint = new Paint();
		newBoard.backgroundSecondaryPaint = new Paint();
		newBoard.backgroundReadOnlyPaint = new Paint();
		newBoard.backgroundTouchedPaint = new Paint();
		newBoard.backgroundSelectedPaint = new Paint();
		textPaint.setAntiAlias(true);
		textReadOnlyPaint.setAntiAlias(true);
		errorPaint.setAntiAlias(true);
		notePaint.setAntiAlias(true);
		errorPaint.setColor(Color.RED);
		// Colors come from ThemeAttributes.attrIdsFirst by index. Each getColor returns the
		// default given here when the theme leaves that attribute unset.
		TypedArray attributes = obtainStyledAttributes(null, ThemeAttributes.attrIdsFirst);
		newBoard.setLineColor(attributes.getColor(5, Color.BLACK));
		newBoard.setSectorLineColor(attributes.getColor(6, Color.parseColor("#52666b")));
		newBoard.setTextColor(attributes.getColor(7, Color.BLACK));
		newBoard.setTextColorReadOnly(attributes.getColor(9, Color.BLACK));
		newBoard.setTextColorNote(attributes.getColor(8, Color.BLACK));
		newBoard.setBackgroundColor(attributes.getColor(0, Color.WHITE));
		newBoard.setBackgroundColorSecondary(attributes.getColor(2, 2));
		newBoard.setBackgroundColorReadOnly(attributes.getColor(1, Color.parseColor("#B3bdd5da")));
		newBoard.setBackgroundColorTouched(attributes.getColor(4, Color.rgb(50, 50, 255)));
		newBoard.setBackgroundColorSelected(attributes.getColor(3, Color.YELLOW));
		// The TypedArray is released once all ten colors are read and must not be used after this.
		attributes.recycle();
		// boardView must point at the new board before any entry is judged, since applyCellValue
		// reads the selected cell from it.
		boardView = newBoard;
		boardLayout.addView(newBoard);
		// A new label for each game, added after the board so that it is drawn over the cells.
		pointsLabel = new TextView(this);
		pointsLabel.setTypeface(clarendo);
		boardLayout.addView(pointsLabel);
		boardView.setCorregirErrores(false);
		// The listener is attached before setGame hands the puzzle to the board, with error
		// correction off and the error count at 0.
		puzzle.listener = puzzleListener;
		boardView.setReadOnly(false);
		boardView.setGame(puzzle);
		boardView.setNumErrores(0);
		// The end-game options and both message texts are cleared for the new round.
		endGameLayout.setVisibility(View.INVISIBLE);
		statusText.setText("");
		feedbackText.setText("");
		chronometer.setVisibility(View.VISIBLE);
		tiempoTrans.setVisibility(View.VISIBLE);
		// A base of now makes the clock start at zero. continuarJugando later moves this base by
		// each paused span.
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
	}
}
