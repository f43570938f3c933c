/*
 * Runs a timed Sudoku screen. A level is chosen on a menu, startGame takes one unplayed puzzle of
 * that level from a local SQLite table, hands it to the board view and starts a chronometer, and
 * showEndScreen reports the time, the solved state and the stored best time for that level.
 * onCreate must run first: it binds every view field, sizes the layout from the screen measures
 * and, when the puzzle table cannot be read, creates and fills it. The fields paused and
 * pausedTime and the chronometer base are shared by pausar, continuarJugando, onPause and onResume
 * so that paused spans are left out of the shown time.
 */
package renvitra.brain.games.Logica;

import text.TextFormatter;

import callbacks.AdCallback;

import app.games.BaseGameActivity;

import sudoku.game.Board;
import sudoku.game.Cell;
import sudoku.game.CellState;
import sudoku.game.Game;

import screen.ScreenUtils;

import app.animation.MediaCompletionListener;
import app.animation.SudokuClickListener;

import app.billing.bridge.BridgeHandler;

import app.game.click.GameDatabaseHelper;
import app.game.click.ProductInfo;

import scores.ScoreStore;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.e2_2;

import renvitra.brain.games.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Stack;

import sudoku.SudokuBoardView;

/**
 * Every view and state field is public and is bound or set by onCreate and the handlers below. The
 * view-handling methods use these fields without null checks, so none of them may run before
 * onCreate has finished binding the views.
 */
public class LogicSudokuActivity extends BaseGameActivity {

    /**
     * Key under which ScoreStore keeps the best time for the chosen level. The checked* handlers
     * change it together with difficulty, so the two must stay paired or a time would be stored
     * under another level's record. The default matches difficulty 1.
     */
    public String difficultyKey = "logic_sudoku_facil";

    // Textos títulos
    public TextView timeLabel; // Label de la cronómetro: 'Tiempo'
    /**
     * Shows either the stored best time or the new record on the end screen. It is cleared in
     * startGame and filled in showEndScreen.
     */
    public TextView recordText; // Textview que muestra el mejor tiempo en el sudoku
    /**
     * Shows the solved or not-solved text on the end screen, green or red depending on solved.
     */
    public TextView statusText;
    /**
     * Heading above recordText. It reads best time in white, or new record in gold when
     * showEndScreen stores a better time.
     */
    public TextView resultMessage;
    /**
     * Level name on the end screen, chosen from difficulty in showEndScreen.
     */
    public TextView difficultyText;
    /**
     * Match time on the end screen, built in showEndScreen from elapsedMillis.
     */
    public TextView timeText;

    // Chronometer
    public Chronometer chronometer;

    // Botones
    public Button leaderboardButton;

    /**
     * The three difficulty buttons act as one radio group: each checked* handler resets all three
     * backgrounds so only the chosen one shows as on.
     */
    public Button facilButton;
    public Button medioButton;
    public Button dificilButton;
    /**
     * Bound to the finish button id. startGame hides it, and showEndScreen shows it and, when
     * signed in, moves it left to make room for leaderboardButton.
     */
    public Button startButton;
    /**
     * Sized like startButton in onCreate. Both startGame and showEndScreen hide it.
     */
    public Button playAgainButton; // Botón 'Jugar otra vez'
    /**
     * Bound to the new-sudoku button id; this class only sets its font, size and text size.
     */
    public Button resumeButton; // Botón 'Continuar'
    /**
     * Made unclickable while the pause screen is up, so a second pause cannot overwrite
     * pausedTime. continuarJugando and startGame enable it again.
     */
    public Button pauseButton; // Botón para pausar

    // Preferences: almacena valores de configuración
    public SharedPreferences preferences;

    // Animaciones
    public Animation slideInAnimation;

    // Fonts
    public Typeface clarendoFont;
    public Typeface crayonFont;
    public Typeface secretFont;

    // Layouts
    public LinearLayout menuLayout;
    /**
     * Information strip below the board. It is hidden with the board on pause and when the game is
     * left early.
     */
    public LinearLayout boardLayout;
    /**
     * End-screen panel. showEndScreen slides it in with slideInAnimation, and startGame clears the
     * animation before hiding it.
     */
    public RelativeLayout resultLayout;
    /**
     * Bottom bar whose height, screenHeight / 13, sets the pause button size in onCreate.
     */
    public RelativeLayout controlsLayout;
    /**
     * Its visibility tells onPause which screen is up: an invisible scrollView is taken to mean a
     * game is on screen. startGame hides it.
     */
    public ScrollView scrollView;
    /**
     * Parent of the board. onCreate gives it a top margin, and ContinuarPressed removes all of its
     * child views.
     */
    public RelativeLayout gridContainer;
    /**
     * Shown with the end screen and hidden when a game starts. On screens under 800 px tall,
     * onCreate gives it a negative bottom margin.
     */
    public RelativeLayout finishLayout;

    // SudokuBoardView
    public SudokuBoardView boardView;

    /**
     * True only from a leaderboard submission in showEndScreen until the end of that same call. It
     * is passed to ScoreStore along with the record.
     */
    public boolean scoreSubmitted = false;

    // Etiquetas sobre los botones de número debajo del sudoku
    public TextView timeCaptionLabel;
    public TextView resultCaptionLabel;
    /**
     * These three captions use crayonFont and, in each screen-size branch of onCreate, get the
     * same text size as the values beside them.
     */
    public TextView levelCaptionLabel;

    /**
     * Shadow radius and offsets in pixels, 5% of the chronometer's text size; for example, 40 px
     * text gives 2. timeLabel reuses it so both texts cast the same shadow.
     */
    public int shadowOffset; // for shadows in texts

    // Medidas de la pantalla
    public int screenWidth;
    /**
     * Pixel sizes from ScreenUtils, read once in onCreate. Every fractional layout size there is
     * derived from them.
     */
    public int screenHeight;
    /**
     * Diagonal in inches. Above 6.5, onCreate takes the large-screen branch for both layout and
     * button text sizes.
     */
    public double screenSize;

    // Dificultad (1: fácil, 2: medio, 3: difícil(hard))
    public int difficulty = 1;

    /**
     * Current puzzle, replaced only by startGame; inputNumber reaches it through its activity
     * argument. The difficulty field above, set to 1, 2 or 3 by the checked* handlers, picks the
     * puzzle rows by their dificultad column, the leaderboard and the level label.
     */
    public Game game;

    // Estado de la partida
    public boolean gameOver;
    /**
     * Read by showEndScreen to decide on the leaderboard submission, the status color and whether
     * the time may become a record. startGame resets it.
     */
    public boolean solved = false;
    /**
     * Set by pausar, and by onPause while a game is on screen; continuarJugando clears it. While
     * it is true, onPause keeps the earlier pausedTime and onResume shows the pause screen.
     */
    public boolean paused = false;

    // Tiempos
    public long pausedTime = 0;
    /**
     * Match time in milliseconds. startGame zeroes it, and showEndScreen formats it and compares
     * it with the stored record. pausedTime, above, holds SystemClock.elapsedRealtime() at the
     * moment of pausing.
     */
    public long elapsedMillis = 0;

    // Posición izquierda inicial del botón de terminar
    public int initialLeftMargin = 0;

    /**
     * Set as host on each new Game in startGame, before the game is handed to the board view.
     */
    public final AdCallback gameListener = new AdCallback(23, this);

    // Sonido activado
    public boolean soundEnabled;

    /**
     * Applies a number to the board view's selected cell, but only while gameOver is false. A
     * cell's options text of "-" means it holds no options. An empty cell with no options takes
     * the number directly. A filled cell with no options, given a different number, gets both
     * numbers toggled into its options and its value cleared to 0. Otherwise the number is toggled
     * in the options, and if a single entry remains, that entry becomes the value. Input equal to
     * the current value changes nothing.
     */
    public static void inputNumber(LogicSudokuActivity activity, int value) {
        if (!activity.gameOver) {
            try {
                Cell selectedCell = activity.boardView.getSelectedCell();
                // A value of 0 means the cell holds no number; every other value goes to the
                // default branch.
                switch (selectedCell.value) {
                    case 0:
                        // No options on an empty cell, so the number is written straight in
                        // without touching the options.
                        if (selectedCell.options.toText().equals("-")) {
                            activity.game.setValue(selectedCell, value);
                        } else {
                            // In this branch the cell value is 0, so only nonzero input gets past
                            // this test.
                            if (value != selectedCell.value) {
                                if (selectedCell.value != 0 && selectedCell.options.toText().equals("-")) {
                                    activity.game.update(selectedCell, selectedCell.options.toggle(selectedCell.value));
                                    activity.game.update(selectedCell, selectedCell.options.toggle(value));
                                    activity.game.setValue(selectedCell, 0);
                                } else if (!selectedCell.options.toText().equals("-")) {
                                    activity.game.update(selectedCell, selectedCell.options.toggle(value));
                                    // Splitting on commas gives one piece only when no comma is
                                    // left in the text, for example "4". The commas are then
                                    // stripped, the remaining digits are parsed as the new value
                                    // and the cell state goes back to CellState.EMPTY.
                                    if (selectedCell.options.toText().split(",").length == 1) {
                                        int textValue = Integer.valueOf(selectedCell.options.toText().replace(",", ""));
                                        activity.game.setValue(selectedCell, textValue);
                                        activity.game.update(selectedCell, CellState.EMPTY);
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        if (value != selectedCell.value) {
                            // A filled cell with no options is turned into an option cell: its old
                            // value and the new number are both passed through toggle and
                            // game.update, then its value is set to 0.
                            if (selectedCell.value != 0 && selectedCell.options.toText().equals("-")) {
                                activity.game.update(selectedCell, selectedCell.options.toggle(selectedCell.value));
                                activity.game.update(selectedCell, selectedCell.options.toggle(value));
                                activity.game.setValue(selectedCell, 0);
                            } else if (!selectedCell.options.toText().equals("-")) {
                                // Same path as for an empty cell with options: toggle the number,
                                // and promote a lone remaining entry to the cell value.
                                activity.game.update(selectedCell, selectedCell.options.toggle(value));
                                if (selectedCell.options.toText().split(",").length == 1) {
                                    int textValue = Integer.valueOf(selectedCell.options.toText().replace(",", ""));
                                    activity.game.setValue(selectedCell, textValue);
                                    activity.game.update(selectedCell, CellState.EMPTY);
                                }
                            }
                        }
                        break;
                }

            } catch (Exception e) {
                // Any exception while reading the selected cell or updating the game is logged,
                // and the input is dropped without changing gameOver or the board.
                Log.d("Error: ", "Error en Cell.getValue() al pulsar fuera del sudoku");
            }
        }
    }

    /**
     * Plays one of two raw sounds: index 0 or 1 picks the resource, and any other index plays
     * nothing. A new MediaPlayer is created for each call, and the completion listener is attached
     * after start. This method does not read soundEnabled. Any failure to create or start the
     * player is swallowed, so sound problems never reach the game.
     */
    public final void playSound(int soundIndex) {
        try {
            MediaPlayer sound = null;
            if (soundIndex == 0) {
                sound = MediaPlayer.create(this, R.raw.crowd121715573);
            } else if (soundIndex == 1) {
                sound = MediaPlayer.create(this, R.raw.mohenjodaro89950100);
            }
            if (sound != null) {
                sound.start();
                sound.setOnCompletionListener(new MediaCompletionListener(4));
            }
        } catch (Exception eCargarSonido) {
        }
    }

    /**
     * Leaves the running game for the end screen. It hides the board and its info strip, removes
     * every child view from gridContainer and then calls showEndScreen. gameOver and solved are
     * left as they are, so the end screen reports whatever solved held at that moment.
     */
    public void ContinuarPressed(View v) {
        boardLayout.setVisibility(View.INVISIBLE);
        boardView.setVisibility(View.INVISIBLE);
        gridContainer.removeAllViews();
        showEndScreen();
    }

    /**
     * Selects the hard level: sets its button on and the other two off, then sets difficulty 3 and
     * the matching record key. This only affects games started afterwards.
     */
    public void checkedDificil(View view) {
        facilButton.setBackgroundResource(R.drawable.ic_radio_button_off);
        medioButton.setBackgroundResource(R.drawable.ic_radio_button_off);
        dificilButton.setBackgroundResource(R.drawable.ic_radio_button_on);
        difficulty = 3;
        difficultyKey = "logic_sudoku_dificil";
    }

    /**
     * Selects the easy level; difficulty 1 and its key must be changed together for the record to
     * be saved under the right level.
     */
    public void checkedFacil(View view) {
        facilButton.setBackgroundResource(R.drawable.ic_radio_button_on);
        medioButton.setBackgroundResource(R.drawable.ic_radio_button_off);
        dificilButton.setBackgroundResource(R.drawable.ic_radio_button_off);
        difficulty = 1;
        difficultyKey = "logic_sudoku_facil";
    }

    /**
     * Selects the medium level with difficulty 2 and its record key, the same pairing as the other
     * two handlers.
     */
    public void checkedMedio(View view) {
        facilButton.setBackgroundResource(R.drawable.ic_radio_button_off);
        medioButton.setBackgroundResource(R.drawable.ic_radio_button_on);
        dificilButton.setBackgroundResource(R.drawable.ic_radio_button_off);
        difficulty = 2;
        difficultyKey = "logic_sudoku_medio";
    }

    /**
     * Leaves the pause screen, shows the board again and restarts the chronometer. Shifting the
     * base keeps the paused span out of the shown time.
     */
    public void continuarJugando(View view) {
        paused = false;
        pauseButton.setClickable(true);
        RelativeLayout pausedScreen = findViewById(R.id.pausedLayout);
        pausedScreen.setVisibility(View.INVISIBLE);
        boardView.setVisibility(View.VISIBLE);
        boardLayout.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.VISIBLE);
        // The base moves forward by the time spent paused. For example, base 1000 and pausedTime
        // 31000 (30 s shown), resumed at 41000: the new base is 11000, and 41000 - 11000 still
        // shows 30 s.
        chronometer.setBase(chronometer.getBase() + SystemClock.elapsedRealtime() - pausedTime);
        chronometer.start();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // After the superclass handling, the chronometer is stopped and the activity finished. The
        // enter and exit animations then replace the default transition.
        chronometer.stop();
        finish();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Binds every view, applies fonts, shadows and subpixel text, sizes views from the screen
     * measures, attaches the number-button listeners and makes sure the puzzle table exists. The
     * screen branches are chosen once here; nothing later re-reads the screen size except
     * showEndScreen's button shift.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any of the findViewById calls below, or they would
        // find nothing.
        setContentView(R.layout.fragment_main_sudoku);

        //================================================sound===================================================================================
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The sound setting is read once here and defaults to true when the "Sonido" key has never
        // been saved.
        soundEnabled = preferences.getBoolean("Sonido", true);

        // Cargar animación
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.right_in);

        // Fonts
        clarendoFont = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        crayonFont = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");
        secretFont = Typeface.createFromAsset(getAssets(), "fonts/Top_Secret.ttf");

        // ================== Crear el cronómetro ===================================================

        chronometer = findViewById(R.id.chronometer);

        // Establecer tipo de fuente
        chronometer.setTypeface(clarendoFont);

        // Set cronometer subpixel text rendering
        chronometer.setPaintFlags(chronometer.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        // Call method to set the TextView shadow,
        // passing in float for textSize in pixels
        shadowOffset = (int) (chronometer.getTextSize() * .05);
        chronometer.setShadowLayer(shadowOffset, shadowOffset, shadowOffset, Color.BLACK);

        // ============ Crear el botón de Terminado =================================================
        startButton = findViewById(R.id.finishButton);

        // Set finish-button text font
        startButton.setTypeface(clarendoFont);

        // Set finish-button subpixel text rendering
        startButton.setPaintFlags(startButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        // Call method to set the TextView shadow,
        // passing in float for textSize in pixels
        int finishShadowOffset = (int) (startButton.getTextSize() * .07);
        // The finish button's shadow is 7% of its text size; for example, 60 px text gives an
        // offset of 4.
        startButton.setShadowLayer(finishShadowOffset, finishShadowOffset, finishShadowOffset, Color.BLACK);

        // ============ Crear el label de Tiempo =================================================
        timeLabel = findViewById(R.id.timeLabel);

        // Set time-label text font
        timeLabel.setTypeface(clarendoFont);

        // Set time-label subpixel text rendering
        timeLabel.setPaintFlags(timeLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        // Same shadow as the chronometer
        timeLabel.setShadowLayer(shadowOffset, shadowOffset, shadowOffset, Color.BLACK);

        // ======= Set RelativeLayout for when feedback is obtained ================================
        finishLayout = findViewById(R.id.finishLayout);
        // Crear botones de la configuración de la dificultad
        this.facilButton = findViewById(R.id.facilButton);
        this.medioButton = findViewById(R.id.mediumButton);
        this.dificilButton = findViewById(R.id.hardButton);

        // Contenedor con el ScrollView
        this.scrollView = findViewById(R.id.scrollView);

        // ================ Crear Layout Fin del Juego ==============================================
        // Titulo Resultado
        TextView titleSudoku = findViewById(R.id.title_sudoku);
        titleSudoku.setTypeface(clarendoFont);
        titleSudoku.setPaintFlags(titleSudoku.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        TextView gameOverSubTitle = findViewById(R.id.gameOver);
        gameOverSubTitle.setTypeface(clarendoFont);
        gameOverSubTitle.setPaintFlags(gameOverSubTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        resultMessage = findViewById(R.id.feedback);
        resultMessage.setTypeface(clarendoFont);
        resultMessage.setPaintFlags(resultMessage.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        recordText = findViewById(R.id.recordText);
        recordText.setTypeface(clarendoFont);
        recordText.setPaintFlags(recordText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        // Botón reiniciar
        leaderboardButton = findViewById(R.id.restartButton);

        menuLayout = findViewById(R.id.menuLayout);

        resultLayout = findViewById(R.id.resultLayout);

        // Texto de los botones 1,2,...9 bajo el sudoku
        timeCaptionLabel = findViewById(R.id.numberLabel1);
        resultCaptionLabel = findViewById(R.id.numberLabel2);
        levelCaptionLabel = findViewById(R.id.numberLabel3);

        // Set font
        timeCaptionLabel.setTypeface(crayonFont);
        resultCaptionLabel.setTypeface(crayonFont);
        levelCaptionLabel.setTypeface(crayonFont);

        // Label tiempo
        this.timeText = findViewById(R.id.timeText);
        timeText.setTypeface(crayonFont);

        // Label dificultad
        difficultyText = findViewById(R.id.difficultyText);
        difficultyText.setTypeface(crayonFont);

        // Label resultado
        statusText = findViewById(R.id.statusText);
        statusText.setTypeface(crayonFont);

        // ===================================== Crear el Sudoku ====================================
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        screenSize = ScreenUtils.getScreenInches(this);

        boardLayout = findViewById(R.id.boardLayout);

        // Cargar sudoku desde clase SudokuBoardView
        boardView = findViewById(R.id.sudokuBoard);
        gridContainer = findViewById(R.id.gridRelativeLayout);

        // ============ Crear el botón de Jugar Otra Vez ============================================
        playAgainButton = findViewById(R.id.jugarOtraVezButton);

        // Set play_again-button text font
        playAgainButton.setTypeface(clarendoFont);

        // ============ Crear el botón NuevoJuego ===================================================
        resumeButton = findViewById(R.id.newSudokuButton);

        // Set new_sudoku-button text font
        this.resumeButton.setTypeface(clarendoFont);

        // ============ Crear el botón de Pausa =====================================================
        pauseButton = findViewById(R.id.pauseButton);

        // Establecer layout de los controles inferiores
        controlsLayout = findViewById(R.id.controlsLayout);

        // ====================== Modificar layouts según el tamaño de la pantalla ==================
        ViewGroup.MarginLayoutParams gridParams = (RelativeLayout.LayoutParams) gridContainer.getLayoutParams();
        // The board's top margin is the screen height over 5.5, so a 1920 px screen gives 349 px.
        gridParams.setMargins(0, (int) (screenHeight / 5.5), 0, 0);
        gridContainer.setLayoutParams(gridParams);

        // Establecer altura del contenedor de la botonera
        controlsLayout.getLayoutParams().height = screenHeight / 13;


        // Botones de la dificultad:
        facilButton.getLayoutParams().width = screenWidth / 14;
        facilButton.getLayoutParams().height = screenWidth / 14;

        medioButton.getLayoutParams().width = screenWidth / 14;
        medioButton.getLayoutParams().height = screenWidth / 14;

        dificilButton.getLayoutParams().width = screenWidth / 14;
        dificilButton.getLayoutParams().height = screenWidth / 14;

        // Labels bajo los RadioButtons
        TextView num1 = findViewById(R.id.text1);
        TextView num2 = findViewById(R.id.text2);
        TextView num3 = findViewById(R.id.text3);

        // Botones de terminado:
        startButton.getLayoutParams().width = (int) ((int) (screenWidth / 4) * 2.4);
        // The width above is screenWidth / 4 truncated and then multiplied by 2.4: 1080 px gives
        // 270 * 2.4 = 648. The height is 1080 / 5.8 = 186. playAgainButton gets the same size.
        startButton.getLayoutParams().height = (int) (screenWidth / 5.8);
        playAgainButton.getLayoutParams().width = (int) ((int) (screenWidth / 4) * 2.4);
        playAgainButton.getLayoutParams().height = (int) (screenWidth / 5.8);
        controlsLayout.getLayoutParams().height = screenHeight / 13;

        // The pause button is 70% of the bar height: 1920 / 13 = 147, and 147 * 0.7 = 102 px
        // square. Two of the branches below shrink it to 50%.
        pauseButton.getLayoutParams().height = (int) (controlsLayout.getLayoutParams().height * 0.7);
        pauseButton.getLayoutParams().width = (int) (controlsLayout.getLayoutParams().height * 0.7);

        resumeButton.getLayoutParams().width = (int) (0.7 * screenWidth);
        resumeButton.getLayoutParams().height = (int) (screenHeight / 7.5);

        // Padding scales with height: 1920 / 55 = 34 px above and 1920 / 45 = 42 px below. The
        // under-400 branch removes it.
        boardLayout.setPadding(0, screenHeight / 55, 0, screenHeight / 45);

        RelativeLayout centerLayout = findViewById(R.id.layout_final);
        // Integer division comes first: 1080 / 7 = 154, times 6 gives 924; 1920 / 5 = 384, times 2
        // gives 768. resultLayout gets the same size.
        centerLayout.getLayoutParams().width = (int) (screenWidth / 7) * 6;
        centerLayout.getLayoutParams().height = (int) (screenHeight / 5) * 2;

        resultLayout.getLayoutParams().width = (int) (screenWidth / 7) * 6;
        resultLayout.getLayoutParams().height = (int) (screenHeight / 5) * 2;
        // 1920 / 6 = 320, times 3.3 gives 1056 px for the menu scroll area.
        scrollView.getLayoutParams().height = (int) (screenHeight / 6 * 3.3);

        // Image 'fin del juego'
        ImageView imageText = findViewById(R.id.imageText);
        imageText.getLayoutParams().height = (int) (screenWidth / 8);
        imageText.getLayoutParams().width = (int) (screenWidth / 3);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The info strip is 92% of the width and 15% of the height: 993 x 288 on a 1080 x 1920
        // screen.
        boardLayout.getLayoutParams().width = (int) (0.92 * screenWidth);
        boardLayout.getLayoutParams().height = (int) (0.15 * screenHeight);

        TextView titleSudoku2 = findViewById(R.id.title_sudoku);
        TextView subTitleSudoku2 = findViewById(R.id.gameOver);

        // ================== Si la pantalla es muy grande (tablets de 7' o mayores) =============
        if (screenSize > 6.5) {
            // Botón pausa
            pauseButton.getLayoutParams().height = (int) (controlsLayout.getLayoutParams().height * 0.5);
            pauseButton.getLayoutParams().width = (int) (controlsLayout.getLayoutParams().height * 0.5);
            RelativeLayout.LayoutParams layoutPause = (RelativeLayout.LayoutParams) pauseButton.getLayoutParams();
            // The 20 is in pixels, since setMargins takes pixels, so the right gap shrinks in
            // physical size on denser screens.
            layoutPause.setMargins(0, 0, 20, 0);
            pauseButton.setLayoutParams(layoutPause);

            // Label tiempo y Label terminar(finish)
            chronometer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            playAgainButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);

            num1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            num2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            num3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);

            // The level buttons shrink from a 14th to a 17th of the width; for example, 1600 px
            // gives 94 px instead of 114.
            facilButton.getLayoutParams().width = screenWidth / 17;
            facilButton.getLayoutParams().height = screenWidth / 17;

            medioButton.getLayoutParams().width = screenWidth / 17;
            medioButton.getLayoutParams().height = screenWidth / 17;

            dificilButton.getLayoutParams().width = screenWidth / 17;
            dificilButton.getLayoutParams().height = screenWidth / 17;

            // Set textsize de los labels bajo el tablero
            this.timeCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            this.resultCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            this.levelCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

            this.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            this.difficultyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            this.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

            // Labels de la pantalla de 'fin del juego'
            titleSudoku2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24); // Titulo del Sudoku
            subTitleSudoku2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26); // Subtitulo de 'fin del juego'
            this.resultMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            this.recordText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            this.resumeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

            // Si la altura es inferior a 1000 con 320 dpi o más,
            // o el ancho es inferior a 1000 con más de 400 dpi
        } else if ((screenHeight < 1000 && metrics.densityDpi >= 320) || (screenWidth < 1000 && metrics.densityDpi > 400)) {
            // Botón pausa
            pauseButton.getLayoutParams().height = (int) (controlsLayout.getLayoutParams().height * 0.5);
            pauseButton.getLayoutParams().width = (int) (controlsLayout.getLayoutParams().height * 0.5);
            RelativeLayout.LayoutParams layoutPause = (RelativeLayout.LayoutParams) pauseButton.getLayoutParams();
            layoutPause.setMargins(0, 0, 20, 0);
            pauseButton.setLayoutParams(layoutPause);

            // Label tiempo y Label terminar(finish)
            chronometer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            playAgainButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            num1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            num2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            num3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

            // Set textsize de los labels bajo el tablero
            this.timeCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            this.resultCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            this.levelCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            this.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            this.difficultyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            this.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            // Labels de la pantalla de 'fin del juego'
            titleSudoku2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10); // Titulo del Sudoku
            subTitleSudoku2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12); // Subtitulo de 'fin del juego'
            this.resultMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            this.recordText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            // Si la altura de la pantalla es inferior a 400
        } else if (screenHeight < 400) {

            // The under-400 branch removes the strip padding and uses a narrower play-again
            // button: 640 / 4 = 160, times 1.8 gives 288 px wide and 640 / 7 = 91 px high.
            boardLayout.setPadding(0, 0, 0, 0);
            this.playAgainButton.getLayoutParams().width = (int) (screenWidth / 4 * 1.8);
            this.playAgainButton.getLayoutParams().height = (int) (screenWidth / 7);

            // Labels de la pantalla de 'fin del juego'
            this.playAgainButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            this.resumeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (screenHeight < 800) {

            // Label para terminar el juego (startButton)
            RelativeLayout.LayoutParams finishButtonRules = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
            float scale = getResources().getDisplayMetrics().density;
            // Converts 5 dp to pixels, with the added 0.5 rounding to the nearest pixel; at
            // density 2.0 this gives 10.5, which becomes 10.
            int pixels = (int) (5 * scale + 0.5f);
            finishButtonRules.setMargins(0, 0, 0, pixels); // 5 dp
            startButton.setLayoutParams(finishButtonRules);

            // Layout con el resultado
            RelativeLayout.LayoutParams resultLayoutRules = (RelativeLayout.LayoutParams) finishLayout.getLayoutParams();
            // A negative bottom margin of the same pixel count pulls the result layout down by as
            // much as the finish button was raised.
            resultLayoutRules.setMargins(0, 0, 0, -pixels);
            finishLayout.setLayoutParams(resultLayoutRules);

            // Labels de la pantalla de 'fin del juego'
            this.resumeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            num1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            num2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            num3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }

        // ================ Botón reiniciar ========================================================
        leaderboardButton.getLayoutParams().width = screenWidth / 6;
        // The leaderboard button is 99% of the finish button's height, for example 186 * 0.99 =
        // 184, and a sixth of the width.
        leaderboardButton.getLayoutParams().height = (int) (startButton.getLayoutParams().height * 0.99);

        Button opc1 = (Button) findViewById(R.id.opc1_button);
        // Each option button gets a SudokuClickListener built with this activity and its own
        // integer: 2 to 10 for opc1 to opc9 and 0 for delete. showEndScreen uses 1 for the
        // leaderboard button.
        opc1.setOnClickListener(new SudokuClickListener(this, 2));
        Button opc2 = (Button) findViewById(R.id.opc2_button);
        opc2.setOnClickListener(new SudokuClickListener(this, 3));
        Button opc3 = (Button) findViewById(R.id.opc3_button);
        opc3.setOnClickListener(new SudokuClickListener(this, 4));
        Button opc4 = (Button) findViewById(R.id.opc4_button);
        opc4.setOnClickListener(new SudokuClickListener(this, 5));
        Button opc5 = (Button) findViewById(R.id.opc5_button);
        opc5.setOnClickListener(new SudokuClickListener(this, 6));
        Button opc6 = (Button) findViewById(R.id.opc6_button);
        opc6.setOnClickListener(new SudokuClickListener(this, 7));
        Button opc7 = (Button) findViewById(R.id.opc7_button);
        opc7.setOnClickListener(new SudokuClickListener(this, 8));
        Button opc8 = (Button) findViewById(R.id.opc8_button);
        opc8.setOnClickListener(new SudokuClickListener(this, 9));
        Button opc9 = (Button) findViewById(R.id.opc9_button);
        opc9.setOnClickListener(new SudokuClickListener(this, 10));
        Button delete = (Button) findViewById(R.id.delete_button);
        delete.setOnClickListener(new SudokuClickListener(this, 0));

        // Ajustar tamaño de los números según la altura de la pantalla
        if (screenHeight < 800) {
            if (screenHeight < 400) {
                opc1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                opc2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                opc3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                opc4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                opc5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                opc6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                opc7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                opc8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                opc9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            opc1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            opc2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            opc3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            opc4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            opc5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            opc6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            opc7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            opc8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            opc9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

        } else {
            if (screenSize > 6.5) {
                opc1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
                opc2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
                opc3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
                opc4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
                opc5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
                opc6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
                opc7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
                opc8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
                opc9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
                delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
            }
        }

        // ========== CARGAR BASE DE DATOS CON LOS SUDOKUS =========================================

        // Cargar el helper de la BBDD
        GameDatabaseHelper helper = new GameDatabaseHelper(LogicSudokuActivity.this, "sudokus");

        // Abrir una conexión con la BBDD y leer
        SQLiteDatabase db = helper.getWritableDatabase();

        // A failed read of the sudokus table is taken as a sign that the table has not been built.
        // The catch opens a second connection, creates the table and makes the calls below; on
        // later launches the query succeeds and nothing is written.
        try {
            // Cursor con salida
            Cursor cursor = db.rawQuery("SELECT * FROM sudokus", null);

            // close cursor
            cursor.close();

        } catch (Exception e) {

            // Cargar el helper de la BBDD
            GameDatabaseHelper database = new GameDatabaseHelper(LogicSudokuActivity.this, "sudokus");

            // Abrir una conexión con la BBDD y leer
            SQLiteDatabase dr = database.getWritableDatabase();

            // Column order matters: startGame reads the id as column 0 and the puzzle text
            // data_juego as column 2. jugado is written and compared as the text 'true' or
            // 'false'.
            dr.execSQL("CREATE TABLE IF NOT EXISTS sudokus (id INTEGER PRIMARY KEY AUTOINCREMENT,dificultad INTEGER,data_juego TEXT,jugado BOOL)");

            //============= DIFICULTAD FÁCIL
            e2_2.o(dr, 1, "000410380154000090070000040205703000800206100060580003040030006701000004090020875");
            // Each call passes the open connection, a level of 1, 2 or 3 and a digit string.
            // startGame later parses the data_juego column with Board.fromString for the chosen
            // difficulty.
            e2_2.o(dr, 1, "020080400607000080489005007702003060008000001003007040004620503105900008200300704");
            e2_2.o(dr, 1, "190758600000000007067903201005400000973200000640800050700000300300090745200006009");
            e2_2.o(dr, 1, "050031000000007300002060709070080530000070004609020810007010403000893070860005000");
            e2_2.o(dr, 1, "009000071020008045047209306702910460000060800035000000000604000401000702590000000");
            e2_2.o(dr, 1, "002908000056214000008000109001020000004300050709401032003100000020805040040090007");
            e2_2.o(dr, 1, "010327000000090080030000079000200307040930000081050926790002000000670590000580010");
            e2_2.o(dr, 1, "200000080300100000009600070000700000605000920034862100082030040400200869006450300");
            e2_2.o(dr, 1, "040008006300000000860710500000020360000000810107643000000080400006070983730095600");
            e2_2.o(dr, 1, "029851000758030020004000500000000040010907030000308906462000701000086000000400003");
            e2_2.o(dr, 1, "000008327000000900280100000107000004305000189000009673000783005930000000004060001");
            e2_2.o(dr, 1, "189000460540000100620900000000000518006795000000800006290004830008000009000009007");
            e2_2.o(dr, 1, "900000020000030008370802010038000705000006000002907003095010800003000650000523940");
            e2_2.o(dr, 1, "209007030000003002040009057001050000700031860000740021600008200100005703050010000");
            e2_2.o(dr, 1, "000054708805307004900082050000540090400800370203000010501000600040005000000096030");
            e2_2.o(dr, 1, "008000001007005004000021703000050020010206000000810470050938047900047000030060059");
            e2_2.o(dr, 1, "010500008260800900009003701070900010190602005800017000740080500350000000000165047");
            e2_2.o(dr, 1, "000002006970000308020060010000300000360000059000019060602190030853000700197805000");
            e2_2.o(dr, 1, "001400000900008500580097340000036200128500000007182090800900007200000804350000000");
            e2_2.o(dr, 1, "000058090000001000004200000970004000483000006000036004008340025090000473040065809");
            e2_2.o(dr, 1, "000700002402300008000008790097000300060582000150003420700100000029800007010640009");
            e2_2.o(dr, 1, "000001502190005000650030198540000273200300050010200080030000006000027310028060005");
            e2_2.o(dr, 1, "000030050308004019507600080000010000086000000700009245050700000000080064964051300");
            e2_2.o(dr, 1, "004010050002090306010030098083004070009000104000060023400703500008000000690040007");
            e2_2.o(dr, 1, "800015000000020900309040205020000000413270006795106000000080064000000003000702809");
            e2_2.o(dr, 1, "700000105000160007002039086468000730071603000000470002000000600003500000105200000");
            e2_2.o(dr, 1, "056201000800090005000400306064970002002100060000006090080540230900003000100000070");
            e2_2.o(dr, 1, "080050300400060005300070000050403000000500802046900031010000070000740060837090200");
            e2_2.o(dr, 1, "000890050310024700000300600003000006109000080000201000000083100028009040031470800");
            e2_2.o(dr, 1, "609200047203000650000100308900405000005000000008001290000609030490027000032500004");
            e2_2.o(dr, 1, "002370000000026074607000890025741060000080730000050000900068407500000029060007000");
            e2_2.o(dr, 1, "509040700060290004000100500092000000000000006008007003817060090005030620306008401");
            e2_2.o(dr, 1, "000000042000700003425380000070100890006058200093004000000001050051003070380000600");
            e2_2.o(dr, 1, "702910030030025006060000520003000000000060080005100000000200308040683079328007165");
            e2_2.o(dr, 1, "000650070600030800010080400000500980800104000597060003000000005381705690040900700");
            e2_2.o(dr, 1, "020430080700000200400206000010050697290000400006894000059000002002007300087020000");
            e2_2.o(dr, 1, "058007004060005000010804600000080030503609180000730000000400078030000001400026503");
            e2_2.o(dr, 1, "031050060080000340020079000012086705305000010800003000040130000163000824000800000");
            e2_2.o(dr, 1, "500167000907400031601800000760004000305000028000001007074500302000002500000930010");
            e2_2.o(dr, 1, "780150000100400008040208160070045009200601034010020000300012005400000003090070000");
            e2_2.o(dr, 1, "000850100810000370052010060000406000684000500070000604100060430706003000003090800");
            e2_2.o(dr, 1, "900600050560000002004251980001730640007040001600020308050067120089000000020000030");
            e2_2.o(dr, 1, "060000500512030000703254900005070040100062050007105800000500060304800000020490130");
            e2_2.o(dr, 1, "501000040007080000000009206600007305070020800320510670930075000002004109100006037");
            e2_2.o(dr, 1, "000800630000071082180000000005010300001780056472003100020100800008000060730400900");
            e2_2.o(dr, 1, "003451806000900430409032000120008000350000600000000504006300005000810900005006208");
            e2_2.o(dr, 1, "608007500001002004000040010000006300910405000050001040083704600002590103000163000");
            e2_2.o(dr, 1, "014308050005100903000074820030940500001000008040200030069703005700000314003000060");
            e2_2.o(dr, 1, "100000003006070000308109504600847102000005780030000050003600000000310690005700040");
            e2_2.o(dr, 1, "000400608030900400060070230000007000608002140040030590000006080093080710006050020");
            e2_2.o(dr, 1, "009007080000001050578600003000950800800100060250400300000000108000002905910045600");
            e2_2.o(dr, 1, "016703090000080106005000300890000401000005702102070003001200800700000600003006075");
            e2_2.o(dr, 1, "020030000100072008040090003208710000305420000090380602010000720730940000504000130");
            e2_2.o(dr, 1, "000800090900600027107094086090400000002700058000253100300000800000975063000040000");
            e2_2.o(dr, 1, "001300002007050900800000134000400820080200000216008700108007000405890200009041603");
            e2_2.o(dr, 1, "900080004000600003010700200081000600000037405000040000020009810360271040000008302");
            e2_2.o(dr, 1, "060205000000008930040003200400681000000594003089000450052000100000072068006000004");
            e2_2.o(dr, 1, "000900837270601000094000000500473960009000000030800000080040006050009124040002700");
            e2_2.o(dr, 1, "009300000000009050601000809010085300728000005040160090407000103090000000130007080");
            e2_2.o(dr, 1, "500000003040006080070803401007694010300001605610002000000000040860307000020000900");
            //============= DIFICULTAD MEDIA
            e2_2.o(dr, 2, "002006090800000201900003005300700040000000600400100020000024800194000070500070000");
            // Level 2 calls, matching difficulty 2 as set by checkedMedio.
            e2_2.o(dr, 2, "034070060000010000020000090000005006806009000200600304560100000908203000002000003");
            e2_2.o(dr, 2, "000000936002009040000004080210030000095000700006080200500001060800000000630500000");
            e2_2.o(dr, 2, "100950700400030950000001063000800000006000500000400290200073100001000800000060000");
            e2_2.o(dr, 2, "800030000009200000000070200078020000003805000001000094000350000000901500250080300");
            e2_2.o(dr, 2, "000020500908000246000080007800000600020000000700100920082000004030608000000900001");
            e2_2.o(dr, 2, "000000300500980007000001080700605002000004000050023006960700000830000400000500060");
            e2_2.o(dr, 2, "000003000106500000000000710000710400081002000003000005060000083950060000310940000");
            e2_2.o(dr, 2, "600000000700090800230000090000000068009000420004510000406300050000406000057000100");
            e2_2.o(dr, 2, "790001000020078000000605030041003080005006000000090002308400100400000000062000009");
            e2_2.o(dr, 2, "000000010005300008030006040002000500400009700000001000080500000000200100100000060");
            e2_2.o(dr, 2, "000003000000856100007000400000000040000100560604932001000700904030019020060000000");
            e2_2.o(dr, 2, "201003500030000860006100000003000900000564000000000000000089300000000047564070000");
            e2_2.o(dr, 2, "100000040306000105400209800000078200500000003000020000090000400740050000000030001");
            e2_2.o(dr, 2, "000000000921000005008001730070000450005700068000090000000000010000605000700080902");
            e2_2.o(dr, 2, "002900000050000800000300601007080050009070000000160000300600000600000000000400070");
            e2_2.o(dr, 2, "100059000509070800000006004000004000050000000008900200060000305000800000000290000");
            e2_2.o(dr, 2, "020010400000000009000000800000804000010000050000900020908000300300406080200070010");
            e2_2.o(dr, 2, "600000004000000800000209700079000020000003000000780060000000300850040000000530090");
            e2_2.o(dr, 2, "002009000080000170003700500000007020700000090500180000000000000009400080040950600");
            e2_2.o(dr, 2, "900080020000500739001700006004000003076000400500020000230000080000604000000000000");
            e2_2.o(dr, 2, "000000006000000501007002000800000200260090000009000370400860000000050000602003407");
            e2_2.o(dr, 2, "370400090500000700000058000005002010000930000002010804040000000000500030108004200");
            e2_2.o(dr, 2, "005470928700608000000000100006090000400000507071020000090000000800300009010700004");
            e2_2.o(dr, 2, "000060083030970004600400000000609000060000700000008002900000000408000000000010506");
            e2_2.o(dr, 2, "000470003300000410000050009025004001090203000003000000500006230009000000017000060");
            e2_2.o(dr, 2, "060070000000000050030200400400093000000060807015000000000900000080000006000504020");
            e2_2.o(dr, 2, "030600100002400000000000780040000006009070000050080030108003600705000000400000005");
            e2_2.o(dr, 2, "000005000000607802006000300000000130500000000270008400050104000040009007090360004");
            e2_2.o(dr, 2, "000021000093000600000050000000800500200000000010000000075360000000000001048100095");
            e2_2.o(dr, 2, "650000009000050807002097400069070000000200015000800006000000000700500002003068700");
            e2_2.o(dr, 2, "000000600903700010060900000000048000070000008005010000801000200000000089000200076");
            e2_2.o(dr, 2, "900000000000603120002050300085070000000040000030000091008102040400907000070000800");
            e2_2.o(dr, 2, "000006002500070003000002000900817000004000710000493260056000000300900000000030001");
            e2_2.o(dr, 2, "090850400630002090000000000758401000000020000000006034007010000080003040002000870");
            e2_2.o(dr, 2, "300670000000080900006000004000000048000305001070060000201004000960002700530000082");
            e2_2.o(dr, 2, "010036050300040000700012009801790000000080004400600130020000807000000000003050000");
            e2_2.o(dr, 2, "000050003000000000800000702000408000006000009000027000400000800005160000700000205");
            e2_2.o(dr, 2, "000271050460000200127600000000007000000000009090000602000008170000000000082000060");
            e2_2.o(dr, 2, "000000961093700000000000003348000000000900402609080000100030000070400800000070500");
            e2_2.o(dr, 2, "005300871000000000000490020000500407300900000080010005920040080000000030000057000");
            e2_2.o(dr, 2, "000000380005923076000057010021000000000071600009080700000000009640008000100002000");
            e2_2.o(dr, 2, "000249360390080052000010070500000030000000409002700000000001000000003810008000207");
            e2_2.o(dr, 2, "000200000005601000007000309108040200000007000090000060060000000000008700020000400");
            e2_2.o(dr, 2, "050000073400820000000000010208000900000103000009400000000000000030007000001900200");
            e2_2.o(dr, 2, "000900450000268000000140000003609010000000602000000000610000000300004070520700093");
            e2_2.o(dr, 2, "000000007090004280000000510006847000000002968001900000000650074000100000030400009");
            e2_2.o(dr, 2, "000020041405000063200415008063000070000589000540000002800000100000600000070000000");
            e2_2.o(dr, 2, "200369007704000680010000002000204000100000050600900000400000906000400100002807000");
            e2_2.o(dr, 2, "500000000000000280004630700000000000009000034060275000000090003620000008000000000");
            e2_2.o(dr, 2, "600000030080000005000609100002000940001300000050800000020000000409002000000500008");
            e2_2.o(dr, 2, "000807001060000307103009000009000000000005280017060000000070030000000000200090050");
            e2_2.o(dr, 2, "000804005078060000000000000000980000800000007205000001090003680480502000000000700");
            e2_2.o(dr, 2, "000080007000000015006900000050000900231600400700500000000105040003000500004700302");
            e2_2.o(dr, 2, "000002000000048093109000007005000401700509600080000000600900000000360089400000020");
            e2_2.o(dr, 2, "700600000500000003900040025080000000000100070035900000040008060000003000600000010");
            e2_2.o(dr, 2, "470000036060038091010090000003007000080000000000600005240075900000000300600100000");
            e2_2.o(dr, 2, "000130002090670008010005600000000050700204080000060090130000000000009030207080000");
            e2_2.o(dr, 2, "000520007003000080450090000001004003000008004020000009000000910090060000015009340");
            e2_2.o(dr, 2, "900000000010007530002000000000003800000200000800000609005001006008645002073000001");
            //============= DIFICULTAD DIFÍCIL
            e2_2.o(dr, 3, "005009003006000000000100800480000100000005000000000200003000006000002005010480000");
            // Level 3 calls, matching difficulty 3 as set by checkedDificil.
            e2_2.o(dr, 3, "032000000050090000000700100008000000000000023100602000640000700000030000000050600");
            e2_2.o(dr, 3, "000004080400609000003000000030000690000000000007130000260000008010000007000050043");
            e2_2.o(dr, 3, "000030040007200001000000000000900008500000000430000060009000702006000010000054000");
            e2_2.o(dr, 3, "000090008000000030700200000000000000608000005000703100100000270009058000000000000");
            e2_2.o(dr, 3, "035000080000021000000000000100000902600040000000500000004000600200090000000300050");
            e2_2.o(dr, 3, "000010000060000070024000060000000200300050000000000940500800003700409000000002000");
            e2_2.o(dr, 3, "000025003090000070080060000700800010000900000208000005000400006500000300000000080");
            e2_2.o(dr, 3, "000005000600000000307000200050800400096000050000300026140709000000000073000000000");
            e2_2.o(dr, 3, "010000803020000000000400009000020140000000050403000000700000034200060007000012000");
            e2_2.o(dr, 3, "001000600007000000005800040000010085049007200000600030500300000800000000000009700");
            e2_2.o(dr, 3, "310006000090200047000000050000700000000540000800000009000009300004000000052300000");
            e2_2.o(dr, 3, "000000000048003000000050060000090000004008002900000000000000010600000590003802000");
            e2_2.o(dr, 3, "000560003009000000040000020000003000308000010000008400000014900000020000500000007");
            e2_2.o(dr, 3, "000730029003000000006080000920000007000060300000040000000000400000000680050900000");
            e2_2.o(dr, 3, "000010002003008000700000050100000030000000870060040000040500000020000004000700000");
            e2_2.o(dr, 3, "000080002690000007010000000000000700005020000000000090008930000007000604000001000");
            e2_2.o(dr, 3, "000300908700000000960000100200000090000800000000400500008000004005009000000010070");
            e2_2.o(dr, 3, "000000102900050000000000000010005080460007000007030050000006000700001000300000095");
            e2_2.o(dr, 3, "402000500000000100000037000000000060500490000000000007000200900090000003327006000");
            e2_2.o(dr, 3, "020700400000000000006000050000065080040000000000010000005000390000200000001407000");
            e2_2.o(dr, 3, "830200000040030000000000710000005000000000004001602000002000050000840000000000900");
            e2_2.o(dr, 3, "050360000008000107000000000300500060000000008007001000004007000000000430000000020");
            e2_2.o(dr, 3, "630000400000205000100700000000000180002000000000980040000010200000000700800030000");
            e2_2.o(dr, 3, "000008000004000005013000600700630000400000029000010000000000300000000000800002004");
            e2_2.o(dr, 3, "900000050000008040360020000004005000000090300700000200200700001000900000000004060");
            e2_2.o(dr, 3, "005030000000000100060000809080009000007000000000040030500000000000801000403000070");
            e2_2.o(dr, 3, "100500000000800073008900004000030006005000920002070000000000200470000000300080000");
            e2_2.o(dr, 3, "100080200090060000420000700060008003000001000000002400000000089200050000000030006");
            e2_2.o(dr, 3, "700000020050061000000000038002000090000005060100706000000000005003020000000000006");
            e2_2.o(dr, 3, "070000000020031000000000500106800000005100000000002031009500800010000020000609000");
            e2_2.o(dr, 3, "000008000030000020020000700804090000000200060000000000750600000000010804000000900");
            e2_2.o(dr, 3, "051000000080070200000000009000080700004000000900000030000300000000904002170000600");
            e2_2.o(dr, 3, "032000004000030000005019000000400800009000060700300000480000000200006079000000000");
            e2_2.o(dr, 3, "080006100610000300000005000702000000500300070000008000000000600000100908400070000");
            e2_2.o(dr, 3, "580000000000640000200030900000002050003900000007000000000300080000000020609010000");
            e2_2.o(dr, 3, "000500000005000106300090000020070080060000000000000500000901000803000090000206370");
            e2_2.o(dr, 3, "000000827080003000000000650010000004000250090090070030000004009000800000605000000");
            e2_2.o(dr, 3, "026000003000100040000000000000000602200000070390500000800009000000020000100600085");
            e2_2.o(dr, 3, "000900000300000600000704000000000200009150000060000370000000009200030000007000040");
            e2_2.o(dr, 3, "000530000000200007005400610200000000006005000000090083000008000090000040300600000");
            e2_2.o(dr, 3, "090014000008000070000006020807000009200000000000005004000000000000700060050009000");
            e2_2.o(dr, 3, "900007005000000003640000000003005000000000000200400060000260000010000000008000307");
            e2_2.o(dr, 3, "060000000000708000040000610000000000000350008010020060000040053803000000790000000");
            e2_2.o(dr, 3, "020000000300000000700400509000036020005000086800700000000000800009500000000000030");
            e2_2.o(dr, 3, "000060204510900000700000000002080009000000000000000053308000006000005310000000000");
            e2_2.o(dr, 3, "030000000000090210060000000002000306006057000000000400000010080041305000000000050");
            e2_2.o(dr, 3, "000160032020000000000090000070002000098040500150000060906000000000004207000000000");
            e2_2.o(dr, 3, "070000004600030008000010006049300000080000600000700010000804000100000000500000023");
            e2_2.o(dr, 3, "000000096100300004500700000000000300000009000080026000307100000000000000000008009");
            e2_2.o(dr, 3, "072000000000000600001000000000270000500040800029010000000003001000000007650009000");
            e2_2.o(dr, 3, "004009000600000000000300020050800000800000409000000076230000080000006000010040000");
            e2_2.o(dr, 3, "000002006800000900001000300000300080600000009040100000002000410000004500000006000");
            e2_2.o(dr, 3, "040000000590000008000003001800000000000490000006000073007001000000000006000500900");
            e2_2.o(dr, 3, "000090043006007000000000000000700160000020000390050000040000005030406000000001000");
            e2_2.o(dr, 3, "000000000020000600501003000083470900000000500090000130070000004000020000000061000");
            e2_2.o(dr, 3, "608000000000005000000041006007800400040000001000000030000200780000000020010000000");
            e2_2.o(dr, 3, "000400020100000000050000600000070200410060000903000000000000094080000000020056000");
            e2_2.o(dr, 3, "000080001000400000900000650070000500000000802300905000050000000000000097418020000");
            e2_2.o(dr, 3, "008000000000003002006700000000680400000000000200000003100000800000405090300002000");

            // Cerrar la segunda conexión
            dr.close();
        }

        // Cerrar conexión con la BBDD
        db.close();
    }

    // Parar cronómetro si la aplicación se minimiza
    @Override
    public final void onPause() {
        super.onPause();
        // Saves the moment of pausing, unless the game is already paused and that moment is kept.
        // continuarJugando() uses it to remove the paused interval from the chronometer.
        if (!paused) pausedTime = SystemClock.elapsedRealtime();
        // Stopping freezes the shown time. onResume does not restart it; only continuarJugando or
        // a new startGame does.
        chronometer.stop();

        // Si no se ha acabado el juego ni se solicita una nueva partida
        // se pone el juego en pausa
        if (!gameOver && scrollView.getVisibility() == View.INVISIBLE) {
            paused = true;
        }

    }

    // Al volver, si el juego estaba en pausa se muestra la pantalla de pausa
    @Override
    public final void onResume() {
        super.onResume();
        // Because onPause sets paused while a game is on screen, returning to the app lands on the
        // pause screen with the pause button blocked until continuarJugando runs.
        if (paused) {
            pauseButton.setClickable(false);
            RelativeLayout pausedScreen = findViewById(R.id.pausedLayout);
            pausedScreen.setVisibility(View.VISIBLE);
            boardView.setVisibility(View.INVISIBLE);
            boardLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pause button handler: hides the board behind the pause screen, records the pause moment and
     * stops the chronometer. continuarJugando undoes each of these steps.
     */
    public void pausar(View view) {
        paused = true;
        pauseButton.setClickable(false);
        RelativeLayout pausedScreen = findViewById(R.id.pausedLayout);
        pausedScreen.setVisibility(View.VISIBLE);
        boardView.setVisibility(View.INVISIBLE);
        boardLayout.setVisibility(View.INVISIBLE);
        // continuarJugando subtracts this timestamp from the resume time to shift the chronometer
        // base.
        pausedTime = SystemClock.elapsedRealtime();
        chronometer.stop();
    }

    // ======================================= SUDOKU GAME ==========================================================

    public void startGame(View view) {

        // Activate pause button
        pauseButton.setClickable(true);

        // With gameOver false, inputNumber accepts input again; solved starts false until the game
        // reports otherwise.
        gameOver = false; // Reset gameOver flag to false
        solved = false; // Reset solved flag to false

        // Both timers restart from zero so that an earlier game's time or pause cannot leak into
        // this one.
        elapsedMillis = 0;
        pausedTime = 0;

        // Limpiar menú y preparar para que aparezca el sudoku
        resultLayout.clearAnimation();
        resultLayout.setVisibility(View.INVISIBLE);

        // Hides the menu and end-screen pieces and shows the board, its strip and the pause
        // button.
        scrollView.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.INVISIBLE);
        leaderboardButton.setVisibility(View.INVISIBLE);
        finishLayout.setVisibility(View.INVISIBLE);
        playAgainButton.setVisibility(View.INVISIBLE);
        boardView.setVisibility(View.VISIBLE);
        boardLayout.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.VISIBLE);

        // Cargar de la BBDD un sudoku no jugado de la dificultad elegida
        int level = this.difficulty;
        // A fresh connection is opened for each start and closed before the game is handed to the
        // board view.
        SQLiteDatabase db = new GameDatabaseHelper(this, "sudokus").getWritableDatabase();
        // The level is put into the SQL text as a number. moveToFirst takes the first unplayed row
        // the query returns.
        String query = "SELECT * FROM sudokus WHERE dificultad='" + level + "' AND jugado='false'";
        Game newGame = null;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            newGame = new Game();
            newGame.board = Board.fromString(cursor.getString(2));
            newGame.revalidate();
            Board board = newGame.board;
            // The new game's history is a BridgeHandler whose primary is an empty stack and whose
            // secondary is the freshly parsed board.
            BridgeHandler history = new BridgeHandler(14);
            history.primary = new Stack<>();
            history.secondary = board;
            newGame.history = history;
            // Marking the row as played makes the next start pick another puzzle, until every
            // puzzle of the level has been used.
            db.execSQL("UPDATE sudokus SET jugado='true' WHERE id='" + cursor.getString(0) + "'");
        } else {
            // Todos jugados: se marcan como no jugados y se vuelve a empezar
            db.execSQL("UPDATE sudokus SET jugado='false' WHERE dificultad='" + level + "'");
            // When no unplayed row is left, every row of the level is first reset to 'false' and
            // the query is run again. A new cycle then starts from the first row returned.
            Cursor resetCursor = db.rawQuery("SELECT * FROM sudokus WHERE dificultad='" + level
                    + "' AND jugado='false'", null);
            if (resetCursor.moveToFirst()) {
                newGame = new Game();
                newGame.board = Board.fromString(resetCursor.getString(2));
                newGame.revalidate();
                Board board = newGame.board;
                BridgeHandler history = new BridgeHandler(14);
                history.primary = new Stack<>();
                history.secondary = board;
                newGame.history = history;
                db.execSQL("UPDATE sudokus SET jugado='true' WHERE id='" + resetCursor.getString(0) + "'");
            }
            resetCursor.close();
        }
        // Both cursors are closed before the connection; newGame stays null only when the level
        // has no rows at all.
        cursor.close();
        db.close();
        game = newGame;

        // Avoid marking errors
        boardView.setCorregirErrores(false);

        // The listener is attached to the game before the board view receives it.
        this.game.host = this.gameListener;

        // Enable modifying the sudoku
        boardView.setReadOnly(false);

        // Set new or existing sudoku board in boardView
        boardView.setGame(this.game);
        // The error count is reset along with error marking, which is switched off just above.
        boardView.setNumErrores(0);

        // Clean menu and start cronometer
        menuLayout.setVisibility(View.INVISIBLE);

        resultMessage.setText("");
        recordText.setText("");

        chronometer.setVisibility(View.VISIBLE);
        timeLabel.setVisibility(View.VISIBLE);
        // Setting the base to now makes the chronometer count from zero.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();

    }

    /**
     * Builds the end screen. When solved, it submits the time to the level's leaderboard if the
     * player is signed in. It then formats elapsedMillis into timeText, shows the status and
     * level, and compares the time with the ScoreStore record under difficultyKey. That record is
     * either created, replaced by a better time or only displayed. scoreSubmitted is cleared at
     * the end, so it only carries this call's submission.
     */
    public final void showEndScreen() {

        // Submit the time to the leaderboard if the user is signed in
        if (solved) {
            if (isSignedIn()) {
                // the leaderboards that the leaderboard button (SudokuClickListener) shows
                if (difficulty == 1)
                    submitScore(getString(R.string.leaderboard_sudoku_easy), elapsedMillis);
                else if (difficulty == 2)
                    submitScore(getString(R.string.leaderboard_sudoku_medium), elapsedMillis);
                else
                    submitScore(getString(R.string.leaderboard_sudoku_hard), elapsedMillis);
                // scoreSubmitted is passed to ScoreStore below and reset at the end of this method.
                scoreSubmitted = true;
            } else {
                // Informar que puede que se haya ganado una partida y no se haya actualizado el ranking
                TextFormatter.savePreference(preferences, "todoSubido", "false");
            }
        }

        playAgainButton.setVisibility(View.INVISIBLE);

        // Mostrar menu end the game
        resultLayout.setVisibility(View.VISIBLE);
        // The panel is made visible before the slide-in animation is started on it.
        resultLayout.startAnimation(slideInAnimation);

        // Create a time of the match's time
        int minutes;
        int seconds;
        // Example: 75432 ms gives totalSeconds 75, then minutes 1 and seconds 15 below.
        long totalSeconds = elapsedMillis / 1000;

        minutes = (int) (totalSeconds / 60);
        // Seconds is the remainder within the minute: 75 - 1 * 60 = 15.
        seconds = (int) (totalSeconds - minutes * 60);

        // Total seconds, rounded to at most two decimals, with a comma as separator, so 75432 ms
        // shows as "75,43". Each branch below checks for "," to see whether there is a fraction.
        Double miliseconds = ((elapsedMillis / 1000.0));
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        DecimalFormat format = new DecimalFormat("#.##", symbols); // formatter
        String miliSecs = format.format(miliseconds);

        // Under a minute, the seconds and the formatted total are used. 42500 ms formats to
        // "42,5", which has a comma; 42000 ms formats to "42", which gets the ",00" suffix.
        if (minutes < 1) {
            if (miliSecs.contains(",")) {
                TextFormatter.setDecimalSeconds(seconds, new StringBuilder(), miliSecs, ",", timeText);
            } else {
                TextFormatter.setTextWithSuffix(seconds, new StringBuilder(), ",00", timeText);
            }
        } else {
            // Assure that the time has 00:-- format
            if (seconds < 10) {

                // Seconds under 10 use ":0" as the joiner so the seconds keep two digits; for
                // example, 65432 ms gives minutes 1 and seconds 5.
                if (miliSecs.contains(",")) {
                    StringBuilder builder = new StringBuilder();
                    TextFormatter.appendClock(minutes, seconds, ":0", builder);
                    TextFormatter.setDecimalClock(miliSecs, ",", builder, timeText);
                } else {
                    timeText.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":0", seconds, ",00"));
                }

            } else {
                if (miliSecs.contains(",")) {
                    StringBuilder builder = new StringBuilder();
                    TextFormatter.appendClock(minutes, seconds, ":", builder);
                    TextFormatter.setDecimalClock(miliSecs, ",", builder, timeText);
                } else {
                    timeText.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":", seconds, ",00"));
                }

            }
        }

        if (solved) {
            // Green text for a solved board, red otherwise, each with its own string resource.
            statusText.setTextColor(Color.GREEN);
            statusText.setText(getString(R.string.resuelto));
        } else {
            statusText.setTextColor(Color.RED);
            statusText.setText(getString(R.string.no_resuelto));
        }

        // Write in textview the difficult level selected
        if (this.difficulty == 1) {
            // These are independent ifs; with difficulty limited to 1 to 3 by the checked*
            // handlers, exactly one of them sets the label.
            this.difficultyText.setText(getString(R.string.Fácil));
        }

        if (this.difficulty == 2) {
            this.difficultyText.setText(getString(R.string.medio));
        }

        if (this.difficulty == 3) {
            this.difficultyText.setText(getString(R.string.muy_dificil));
        }

        // Check if it is signed in
        if (isSignedIn()) {

            // Trying to decide where to put the button so that it is horizontally
            // centered thinking that there are two buttons instead of one
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
            // The existing bottom margin is kept, so only the left and top margins change below.
            int bottomMargin = layoutParams.bottomMargin;

            // Take initial startButton left-margin
            int initialWidthPos = startButton.getLeft();
            // The finish button's first left position is captured once and reused. Repeated end
            // screens therefore shift from the same origin instead of drifting further left each
            // time.
            if (initialLeftMargin == 0) {
                initialLeftMargin = initialWidthPos;
            }

            // Align startButton to the parent's left
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            // Set startButton position
            layoutParams.setMargins(initialLeftMargin - (ScreenUtils.getScreenWidth(this) / 12), ScreenUtils.dpToPx(this, 20), 0, bottomMargin);
            // The button moves a twelfth of the screen width left of its first position (1080 / 12
            // = 90 px), with a 20 dp top margin.
            startButton.setLayoutParams(layoutParams);

            leaderboardButton.setVisibility(View.VISIBLE);
            // The leaderboard button becomes visible and gets a SudokuClickListener with the
            // integer 1.
            leaderboardButton.setOnClickListener(new SudokuClickListener(this, 1));
        }

        finishLayout.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.VISIBLE);

        // The record for this level, looked up by difficultyKey. score.name holds the best time in
        // milliseconds as decimal text, or "0".
        ProductInfo score = ScoreStore.getRecord(this, difficultyKey);

        // No record yet for this level: one is created now, whatever the outcome.
        if (score == null) {
            // Si aún no se ha jugado:
            if (!solved) {
                // An unsolved first game stores "0" as a placeholder. The comparison below treats
                // a stored 0 as no time, so the first solved game replaces it.
                ScoreStore.insertRecord(this, difficultyKey, "0", scoreSubmitted);
                resultMessage.setText(getString(R.string.mejor_tiempo)); // Record time
                resultMessage.setTextColor(Color.parseColor("#FFFFFF"));
                recordText.setText("0");
                recordText.setTextColor(Color.parseColor("#FFFFFF"));
            } else { // Recibir primer score:
                // The first solved game stores its time and is shown as a new record.
                ScoreStore.insertRecord(this, difficultyKey, String.valueOf(elapsedMillis), scoreSubmitted);
                resultMessage.setText(getString(R.string.nuevo_récord)); // Record time
                resultMessage.setTextColor(Color.parseColor("#DBA901"));

                // The record text uses the same minute and seconds formatting as timeText above.
                if (minutes < 1) {
                    if (miliSecs.contains(",")) {
                        TextFormatter.setDecimalSeconds(seconds, new StringBuilder(), miliSecs, ",", recordText);
                    } else {
                        TextFormatter.setTextWithSuffix(seconds, new StringBuilder(), ",00", recordText);
                    }
                } else {
                    // Assure that the time has 00:-- format
                    if (seconds < 10) {
                        if (miliSecs.contains(",")) {
                            StringBuilder builder = new StringBuilder();
                            TextFormatter.appendClock(minutes, seconds, ":0", builder);
                            TextFormatter.setDecimalClock(miliSecs, ",", builder, recordText);
                        } else {
                            recordText.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":0", seconds, ",00"));
                        }
                    } else {
                        if (miliSecs.contains(",")) {
                            StringBuilder builder = new StringBuilder();
                            TextFormatter.appendClock(minutes, seconds, ":", builder);
                            TextFormatter.setDecimalClock(miliSecs, ",", builder, recordText);
                        } else {
                            recordText.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":", seconds, ",00"));
                        }
                    }
                }
                recordText.setTextColor(Color.parseColor("#DBA901"));
            }
        } else {
            // Comprobar si el nuevo record es mejor o peor que el anterior menor

            if ((solved && Integer.valueOf(score.name) > elapsedMillis) || (solved && Integer.valueOf(score.name) == 0)) { // Nuevo récord: mejora el anterior o no había tiempo guardado
                // Example: stored "90000" and solved in 75432 ms gives 90000 > 75432, so 75432
                // replaces it. A stored "0" is always replaced by a solved time. The whole test
                // needs solved, so unsolved games never change the record.
                ScoreStore.updateRecord(this, difficultyKey, String.valueOf(elapsedMillis), scoreSubmitted);
                resultMessage.setText(getString(R.string.nuevo_récord)); // Nuevo récord
                resultMessage.setTextColor(Color.parseColor("#DBA901"));
                if (minutes < 1) {
                    if (miliSecs.contains(",")) {
                        TextFormatter.setDecimalSeconds(seconds, new StringBuilder(), miliSecs, ",", recordText);
                    } else {
                        TextFormatter.setTextWithSuffix(seconds, new StringBuilder(), ",00", recordText);
                    }
                } else {
                    // Asegurar que el tiempo tiene formato 00:--
                    if (seconds < 10) {
                        if (miliSecs.contains(",")) {
                            StringBuilder builder = new StringBuilder();
                            TextFormatter.appendClock(minutes, seconds, ":0", builder);
                            TextFormatter.setDecimalClock(miliSecs, ",", builder, recordText);
                        } else {
                            recordText.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":0", seconds, ",00"));
                        }
                    } else {
                        if (miliSecs.contains(",")) {
                            StringBuilder builder = new StringBuilder();
                            TextFormatter.appendClock(minutes, seconds, ":", builder);
                            TextFormatter.setDecimalClock(miliSecs, ",", builder, recordText);
                        } else {
                            recordText.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":", seconds, ",00"));
                        }
                    }
                }

                recordText.setTextColor(Color.parseColor("#DBA901"));
            } else {

                // Not a new record: the stored best time is shown in white and left unchanged.
                resultMessage.setText(getString(R.string.mejor_tiempo));
                resultMessage.setTextColor(Color.parseColor("#FFFFFF"));

                // Read record best score
                int minutosRecord = ((Integer.valueOf(score.name) / 1000) / 60);
                int segundosRecord = (Integer.valueOf(score.name) / 1000 - (minutosRecord * 60));
                Double miliRecord = (Double.valueOf(score.name) / 1000);
                String miliSecsRecord = format.format(miliRecord);

                // The placeholder "0" is shown as is, without any time formatting.
                if (score.name.equals("0")) {
                    recordText.setText("0");
                } else {
                    if (minutosRecord < 1) {
                        if (miliSecsRecord.contains(",")) {
                            TextFormatter.setDecimalSeconds(segundosRecord, new StringBuilder(), miliSecsRecord, ",", recordText);
                        } else {
                            TextFormatter.setTextWithSuffix(segundosRecord, new StringBuilder(), ",00", recordText);
                        }
                    } else {
                        // Asegurar formato 00:--
                        if (segundosRecord < 10) {
                            if (miliSecsRecord.contains(",")) {
                                StringBuilder builder = new StringBuilder();
                                TextFormatter.appendClock(minutosRecord, segundosRecord, ":0", builder);
                                TextFormatter.setDecimalClock(miliSecsRecord, ",", builder, recordText);
                            } else {
                                recordText.setText(TextFormatter.formatPair(minutosRecord, new StringBuilder(), ":0", segundosRecord, ",00"));
                            }
                        } else {
                            if (miliSecsRecord.contains(",")) {
                                StringBuilder builder = new StringBuilder();
                                TextFormatter.appendClock(minutosRecord, segundosRecord, ":", builder);
                                TextFormatter.setDecimalClock(miliSecsRecord, ",", builder, recordText);
                            } else {
                                recordText.setText(TextFormatter.formatPair(minutosRecord, new StringBuilder(), ":", segundosRecord, ",00"));
                            }
                        }
                    }
                }
                recordText.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

        // Cleared so the next end screen starts with no submission recorded.
        scoreSubmitted = false;
    }

}
