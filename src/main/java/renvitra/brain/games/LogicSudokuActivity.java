/*
 * Runs a timed Sudoku game. The three difficulty checkboxes set Dificultad and the score key
 * nom_juego, and startGame takes an unplayed puzzle of that difficulty from a local SQLite table,
 * marks it played, hands it to the board view and starts the chronometer. Keypad presses go
 * through AniadirNumCelda, which switches the selected cell between a value and pencil notes. When
 * SudokuGame reports the puzzle solved, finalizar stops the clock, stores the elapsed milliseconds
 * in tiempoFinal, and shows either a typed success message or the solution. mostrarPuntuacionFinal
 * then submits a correct time to a Play Games leaderboard when signed in, and compares it with the
 * best time in a local scores table. pausar, continuarJugando and the lifecycle callbacks share
 * pause state through pausado and lastPause.
 */
package renvitra.brain.games;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import complementos.CrearBaseDeDatos;
import complementos.InsertSudokus;
import complementos.Juego;
import complementos.Premium;
import complementos.Typewriter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import playgames.BaseGameActivity;

import sudoku.Cell;
import sudoku.CellCollection;
import sudoku.CellNote;
import sudoku.SudokuBoardView;
import sudoku.SudokuGame;

/**
 * Inherits getGameHelper, isSignedIn and getApiClient from BaseGameActivity, which drive sign-in
 * here and the leaderboard submissions and views.
 */
public class LogicSudokuActivity extends BaseGameActivity {

    /**
     * Bounce animation replayed on the end-of-game panel each time mostrarPuntuacionFinal shows
     * it; startGame clears it before hiding the panel.
     */
    private Animation animBounce;

    /**
     * The chronometer's base is the reference for both the pause shift in continuarJugando and the
     * final elapsed time in finalizar.
     */
    private Chronometer tvTime;
    private RelativeLayout rlDificultad, rlJuegoFinalizado, rlBarraTiempo, rlWriter;
    private ScrollView ScrollExplic;
    private Button btnEmpezar, btnContinuar, btnContinuarJugando, btnPause, btnRanking;
    private LinearLayout llBotones;
    private TextView txtTime, pts_record, txtpts_max, Resultado, TiempoTot, DificultadElegida, txtResultado, txtTiempoTot, txtDificultadElegida;
    private Typeface faceTiza,face, faceSello;
    private SharedPreferences prefs;

    private SudokuBoardView mSudokuBoard;

    private SudokuGame mSudokuGame;

    /**
     * Asset fonts: face is used for most controls, faceTiza for the end-of-game panel labels and
     * faceSello for the typewriter success text.
     */
    private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
    private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
    private final String LOCATION_PATH3 = "fonts/Top_Secret.ttf";
    /**
     * Read once in onCreate from the "Sonido" preference (default true); it gates both the
     * typewriter and the wrong-answer sound effects.
     */
    private boolean Sonido;
    /**
     * Dificultad 1, 2 and 3 select the puzzle rows by their dificultad column, the difficulty
     * label and the leaderboard; the default 1 matches the default nom_juego.
     */
    private int PixelsWidth, PixelsHeight, Dificultad = 1;
    /**
     * Shadow radius and offset for the chronometer and time label, 5% of the chronometer text
     * size, e.g. 40 px text gives 2 px.
     */
    int shadow2;
    /**
     * Screen diagonal from getScreenInches; above 6 it selects the large-screen text sizes
     * throughout.
     */
    private double inches;
    /**
     * Key of this difficulty's row in the puntuaciones table; the checked* handlers keep it in
     * step with Dificultad.
     */
    private String nom_juego = "logic_sudoku_facil";
    /**
     * puntuacionSubida becomes true after a leaderboard submit, is written with the local score
     * and is reset at the end of mostrarPuntuacionFinal; finalizado is set by finalizar and
     * cleared by startGame, and onPause reads it.
     */
    private boolean puntuacionSubida = false, finalizado;
    /**
     * Elapsed-realtime moment the clock was stopped; continuarJugando adds the time since then to
     * the chronometer base so paused time is not counted.
     */
    private long lastPause = 0;
    /**
     * Whether the last finished puzzle was correct; it picks the success or reveal path in
     * finalizar and whether a time or "0" is stored.
     */
    private boolean completado =false;
    private boolean pausado = false;
    /**
     * Milliseconds from the start to the finish, with pauses excluded; used for display,
     * leaderboard submission and the local record.
     */
    private long tiempoFinal=0;
    /**
     * Left position of the start button captured the first time the ranking layout is applied; 0
     * means not captured yet, and reusing the stored value keeps later games from shifting the
     * button further left.
     */
    private int btnEmpezarXposition =0;
    /**
     * Once a sign-in is seen at the end of a game this stays true, so the ranking button keeps
     * being shown for later games in this activity.
     */
    private boolean logueado = false;

    final int RC_RESOLVE = 5000;
    /**
     * Request code passed when launching the leaderboard screen.
     */
    final int RC_UNUSED = 5001;

    public LogicSudokuActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logic_sudoku);

        prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        // With the "Google_play" preference set to false (default true), automatic sign-in
        // attempts are set to zero.
        if(!prefs.getBoolean("Google_play", true)){
            getGameHelper().setMaxAutoSignInAttempts(0);
        }

        Sonido = prefs.getBoolean("Sonido", true);
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        face = Typeface.createFromAsset(getAssets(), LOCATION_PATH);
        faceTiza = Typeface.createFromAsset(getAssets(), LOCATION_PATH2);
        faceSello = Typeface.createFromAsset(getAssets(), LOCATION_PATH3);

        // Get a reference to our chronometer
        tvTime = (Chronometer)findViewById(R.id.time);
        tvTime.setTypeface(face);
        tvTime.setPaintFlags(tvTime.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        shadow2 = (int) (tvTime.getTextSize()*0.05);
        tvTime.setShadowLayer(shadow2, shadow2,shadow2,Color.BLACK);

        btnEmpezar =(Button)findViewById(R.id.btnEmpezarS);
        btnEmpezar.setTypeface(face);
        btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The start button shadow uses 7% of its own text size, e.g. 60 px text gives 4 px.
        int shadow = (int) (btnEmpezar.getTextSize()*0.07);
        btnEmpezar.setShadowLayer(shadow, shadow,shadow,Color.BLACK);

        txtTime = (TextView)findViewById(R.id.txttime);
        txtTime.setTypeface(face);
        txtTime.setPaintFlags(txtTime.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        txtTime.setShadowLayer(shadow2, shadow2,shadow2,Color.BLACK);

        rlDificultad = (RelativeLayout) findViewById(R.id.rlElegirDificultadSudoku);

        ScrollExplic = (ScrollView) findViewById(R.id.scrollExplic);
        TextView explic =  (TextView)findViewById(R.id.explic_sudoku);
        explic.setTypeface(face);
        explic.setPaintFlags(explic.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        TextView comoJugar =  (TextView)findViewById(R.id.comojugar_sudoku);
        comoJugar.setTypeface(face);
        comoJugar.setPaintFlags(comoJugar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        txtpts_max = (TextView)findViewById(R.id.txtpts_max);
        txtpts_max.setTypeface(face);
        txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        pts_record = (TextView)findViewById(R.id.pts_record);
        pts_record.setTypeface(face);
        pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        btnRanking = (Button)findViewById(R.id.btnRanking);

        rlJuegoFinalizado=(RelativeLayout)findViewById(R.id.rlJuegoFinalizadoLogicSudoku);
        TiempoTot=(TextView)findViewById(R.id.TiempoTot);
        TiempoTot.setTypeface(faceTiza);
        DificultadElegida=(TextView)findViewById(R.id.DificultadElegida);
        DificultadElegida.setTypeface(faceTiza);
        Resultado=(TextView)findViewById(R.id.Resultado);
        Resultado.setTypeface(faceTiza);
        txtTiempoTot=(TextView)findViewById(R.id.txtTiempoTot);
        txtTiempoTot.setTypeface(faceTiza);
        txtDificultadElegida=(TextView) findViewById(R.id.txtDificultadElegida);
        txtDificultadElegida.setTypeface(faceTiza);
        txtResultado=(TextView)findViewById(R.id.txtResultado);
        txtResultado.setTypeface(faceTiza);


        // The screen size is read here because resizeObjects and the keypad text-size choice below
        // both depend on it.
        PixelsWidth = getPixelsWidth();
        PixelsHeight =getPixelsHeight();
        inches = getScreenInches();

        llBotones = (LinearLayout)findViewById(R.id.llBotones);
        mSudokuBoard = (SudokuBoardView) findViewById(R.id.sudoku_board);
        rlWriter=(RelativeLayout)findViewById(R.id.rlWriter);
        btnContinuar =(Button)findViewById(R.id.btnContinuar);
        btnContinuar.setTypeface(face);
        btnContinuarJugando =(Button)findViewById(R.id.btnContinuarJugando);
        btnContinuarJugando.setTypeface(face);
        btnPause = (Button)findViewById(R.id.btnPause);
        rlBarraTiempo =(RelativeLayout)findViewById(R.id.rlbarraTiempoSudoku);

        // Must run after all the views above are looked up and the pixel sizes are known, since it
        // reads them directly.
        resizeObjects();

        // Each digit button 1 to 9 sends its number to AniadirNumCelda, which decides between
        // value and note on the selected cell.
        Button btn1 =(Button)findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AniadirNumCelda(1);
            }
        });

        Button btn2=(Button)findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AniadirNumCelda(2);
            }
        });

        Button btn3=(Button)findViewById(R.id.btn3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AniadirNumCelda(3);
            }
        });

        Button btn4=(Button)findViewById(R.id.btn4);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AniadirNumCelda(4);
            }
        });

        Button btn5=(Button)findViewById(R.id.btn5);
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AniadirNumCelda(5);
            }
        });

        Button btn6=(Button)findViewById(R.id.btn6);
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AniadirNumCelda(6);
            }
        });

        Button btn7=(Button)findViewById(R.id.btn7);
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AniadirNumCelda(7);
            }
        });

        Button btn8=(Button)findViewById(R.id.btn8);
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AniadirNumCelda(8);
            }
        });

        Button btn9=(Button)findViewById(R.id.btn9);
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AniadirNumCelda(9);
            }
        });

        Button btnClear=(Button)findViewById(R.id.btnClear);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear key empties both the notes and the value of the selected cell, so it
                // leaves no pencil marks behind.
                Cell celda = mSudokuBoard.getSelectedCell();
                mSudokuGame.setCellNote(celda, CellNote.EMPTY);
                mSudokuGame.setCellValue(celda, 0);
            }
        });


        //Tamaño letra teclado
        if(PixelsHeight<800) {
            // Keypad text size: under 400 px high gives 18sp, 400 to 799 px gives 22sp, and 800 px
            // or more on a screen over 6 inches gives 37sp; a tall screen of 6 inches or less
            // keeps the layout's size.
            if (PixelsHeight < 400) {
                btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btn3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btn4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btn5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btn6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btn7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btn8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btn9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btnClear.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                btn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                btn3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                btn4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                btn5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                btn6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                btn7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                btn8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                btn9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                btnClear.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }
        }else if(inches>6){
            btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
            btn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
            btn3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
            btn4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
            btn5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
            btn6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
            btn7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
            btn8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
            btn9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
            btnClear.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
        }

        // Makes sure the puzzle table exists and is filled before startGame queries it.
        comprobarSudokusInsertados();
    }

    /**
     * Layout click handler that begins a new game: it resets the per-game flags and timers, hides
     * the menu and end panel, loads a new puzzle for the current Dificultad and starts the clock
     * from zero.
     */
    public void startGame(View view) {
        btnPause.setClickable(true);
        finalizado=false;
        completado = false;
        tiempoFinal = 0;
        lastPause = 0;
        // The end panel may still carry the bounce animation from the previous game, so the
        // animation is cleared before the panel is hidden.
        rlJuegoFinalizado.clearAnimation();
        rlJuegoFinalizado.setVisibility(View.GONE);
        ScrollExplic.setVisibility(View.GONE);
        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);
        rlDificultad.setVisibility(View.GONE);
        btnContinuar.setVisibility(View.GONE);
        mSudokuBoard.setVisibility(View.VISIBLE);
        llBotones.setVisibility(View.VISIBLE);
        btnPause.setVisibility(View.VISIBLE);

        // recuperarSudoku marks the returned puzzle as played, so puzzles of a difficulty are not
        // repeated until that difficulty's pool runs out.
        mSudokuGame = recuperarSudoku(Dificultad);
        mSudokuBoard.setCorregirErrores(false);
        // This listener is the only route to finalizar, so the end of a game depends on it being
        // attached to each new SudokuGame.
        mSudokuGame.setOnPuzzleSolvedListener(onSolvedListener);
        mSudokuBoard.setReadOnly(false);
        mSudokuBoard.setGame(mSudokuGame);
        mSudokuBoard.setNumErrores(0);

        txtpts_max.setVisibility(View.GONE);
        pts_record.setVisibility(View.GONE);
        // Set the base time to the SystemClock time
        tvTime.setVisibility(View.VISIBLE);
        txtTime.setVisibility(View.VISIBLE);
        // Setting the base to the current elapsed time makes the clock read zero; finalizar later
        // measures tiempoFinal against this base.
        tvTime.setBase(SystemClock.elapsedRealtime());
        tvTime.start();
    }

    /**
     * Layout handler for the pause button; it records lastPause and stops the clock, and disabling
     * the button keeps a second press from overwriting lastPause.
     */
    public void pausar(View view) {
        pausado=true;
        btnPause.setClickable(false);
        RelativeLayout rlPausar = (RelativeLayout)findViewById(R.id.PantallaPause);
        rlPausar.setVisibility(View.VISIBLE);
        mSudokuBoard.setVisibility(View.GONE);
        llBotones.setVisibility(View.GONE);
        lastPause = SystemClock.elapsedRealtime();
        tvTime.stop();
    }

    /**
     * Resumes after a pause by moving the base forward by the paused span, e.g. base 10000, paused
     * at 40000 and resumed at 55000 gives base 25000, so the clock still shows 30 s as it did when
     * paused.
     */
    public void continuarJugando(View view) {
        pausado=false;
        btnPause.setClickable(true);
        RelativeLayout rlPausar = (RelativeLayout)findViewById(R.id.PantallaPause);
        rlPausar.setVisibility(View.GONE);
        mSudokuBoard.setVisibility(View.VISIBLE);
        llBotones.setVisibility(View.VISIBLE);
        rlBarraTiempo.setVisibility(View.VISIBLE);
        tvTime.setBase(tvTime.getBase() + SystemClock.elapsedRealtime() - lastPause);
        tvTime.start();

    }

    /**
     * Called by SudokuGame when the puzzle reports solved; correctness is checked separately with
     * isSudokuCorrecto, so a wrongly filled board still ends the game, as a failure.
     */
    private SudokuGame.OnPuzzleSolvedListener onSolvedListener =
            new SudokuGame.OnPuzzleSolvedListener() {
                @Override
                public void onPuzzleSolved() {
                    // The board becomes read-only first so no cell can change while the end
                    // sequence runs.
                    mSudokuBoard.setReadOnly(true);

                    if(mSudokuGame.isSudokuCorrecto())
                        completado = true;
                    else
                        completado = false;

                    finalizar();
                }
            };

    /**
     * Ends the game: it stops the clock and fixes tiempoFinal, then on a correct board types a
     * success message and shows the scores after a delay; on a wrong board it plays a sound,
     * reveals the solution and waits for the Continue button.
     */
    private void finalizar() {
        finalizado=true;
        tvTime.stop();
        tvTime.setVisibility(View.INVISIBLE);
        txtTime.setVisibility(View.INVISIBLE);
        btnPause.setVisibility(View.INVISIBLE);
        // Elapsed time is now minus the pause-shifted base, e.g. base 100000 and now 185230 give
        // 85230 ms.
        tiempoFinal = SystemClock.elapsedRealtime() - tvTime.getBase();

        if(completado){

            rlWriter.setVisibility(View.VISIBLE);
            // A new Typewriter is added to rlWriter on each success; rlWriter.removeAllViews
            // before the score panel takes it out again.
            final Typewriter writer = new Typewriter(this);
            writer.setTypeface(faceSello);
            rlWriter.addView(writer);
            writer.setCharacterDelay(100L);
            writer.setTextColor(Color.GREEN);
            if(inches>6) {
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 55sp on screens over 6
                // inches and 45sp otherwise.
                writer.setTextSize(2, 55);
            }else {
                writer.setTextSize(2, 45);
            }

            //Pausa antes de escribir
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if(Sonido) {
                        MediaPlayer mp = MediaPlayer.create(LogicSudokuActivity.this, R.raw.maquina_escribir);
                        if(mp!=null) {
                            mp.start();
                            // Each player releases itself when playback ends, so every finished
                            // game frees its MediaPlayer.
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mp.stop();
                                    mp.release();
                                }
                            });
                        }
                    }
                    writer.animateText(getString(R.string.completado));
                }
            }, 1500);

            //Pausa antes de mostrar la puntuacion.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    llBotones.setVisibility(View.GONE);
                    mSudokuBoard.setVisibility(View.GONE);
                    rlWriter.removeAllViews();
                    mostrarPuntuacionFinal();
                }
            }, 5500);

        }else{
            if(Sonido) {
                MediaPlayer mp = MediaPlayer.create(LogicSudokuActivity.this, R.raw.wrong);
                if(mp!=null) {
                    if (mp != null) {
                        mp.start();
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.stop();
                                mp.release();
                            }
                        });
                    }
                }
            }
            // On a wrong board the solution is shown and the keypad hidden; the Continue button
            // then leads to ContinuarPressed.
            mSudokuBoard.ResolverSudoku();
            llBotones.setVisibility(View.GONE);
            btnContinuar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Layout handler for Continue after a failed game; it does the same cleanup as the success
     * path's delayed runnable, then shows the scores.
     */
    public void ContinuarPressed(View view) {
        llBotones.setVisibility(View.GONE);
        mSudokuBoard.setVisibility(View.GONE);
        rlWriter.removeAllViews();
        mostrarPuntuacionFinal();
    }

    /**
     * Shows the end panel with time, result and difficulty, submits a correct time when signed in,
     * and then reads, stores or updates the local best time for nom_juego and shows it under the
     * panel.
     */
    private void mostrarPuntuacionFinal() {
        //Subir puntuacion si hay conexion
        if(completado) {
            if (this.isSignedIn()) {
                subirPuntuacionPlayGame();
            }else{
                SharedPreferences.Editor editorPreferencias = prefs.edit();
                editorPreferencias.putString("todoSubido", "false");
                editorPreferencias.commit();
            }
        }

        btnContinuar.setVisibility(View.GONE);
        rlJuegoFinalizado.setVisibility(View.VISIBLE);
        rlJuegoFinalizado.startAnimation(animBounce);

        // Whole minutes and leftover seconds, e.g. 85230 ms gives 85 s, so minutes 1 and seconds
        // 25.
        int minutes = (int) ((tiempoFinal / 1000) / 60);
        int seconds = (int) ((tiempoFinal / 1000) - (minutes * 60));

        //Mostramos el tiempo en segundos con dos decimales.
        Double dMiliseg = Double.valueOf(tiempoFinal);
        Double dMilisegundos = dMiliseg / 1000.0;
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 85000 ms
        // formats as "85" with no separator and 85230 ms formats as "85,23".
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        simbolos.setDecimalSeparator(',');
        DecimalFormat df = new DecimalFormat("#.##", simbolos);
        String time = df.format(dMilisegundos);

        // The suffix from the last comma onward is appended to the whole-second count, so 85230 ms
        // shows as "1:25,23". When the format has no comma (a whole number of seconds) ",00" is
        // appended instead.
        if (minutes < 1) {
            if (time.contains(",")) {
                txtTiempoTot.setText(String.valueOf(seconds) + time.substring(Integer.valueOf(time.lastIndexOf(",")) + 0));
            } else
                txtTiempoTot.setText(String.valueOf(seconds) + ",00");
        } else {
            // Seconds under ten get a leading zero after the colon, e.g. 65230 ms shows as
            // "1:05,23".
            if (seconds < 10) {
                if (time.contains(",")) {
                    txtTiempoTot.setText(String.valueOf(minutes) + ":0" + String.valueOf(seconds) + time.substring(Integer.valueOf(time.lastIndexOf(",")) + 0));
                } else
                    txtTiempoTot.setText(String.valueOf(minutes) + ":0" + String.valueOf(seconds) + ",00");
            } else {
                if (time.contains(",")) {
                    txtTiempoTot.setText(String.valueOf(minutes) + ":" + String.valueOf(seconds) + time.substring(Integer.valueOf(time.lastIndexOf(",")) + 0));
                } else
                    txtTiempoTot.setText(String.valueOf(minutes) + ":" + String.valueOf(seconds) + ",00");
            }
        }

        if (completado) {
            txtResultado.setTextColor(Color.GREEN);
            txtResultado.setText(getString(R.string.completado));
        } else {
            txtResultado.setTextColor(Color.RED);
            txtResultado.setText(getString(R.string.fallido));
        }

        // Only values 1 to 3 set the difficulty label; any other value leaves its previous text.
        if (Dificultad == 1)
            txtDificultadElegida.setText(getString(R.string.facil));
        if (Dificultad == 2)
            txtDificultadElegida.setText(getString(R.string.medio));
        if (Dificultad == 3)
            txtDificultadElegida.setText(getString(R.string.dificil));

        // The start button is shown again so the player can start another game from the end panel.
        btnEmpezar.setVisibility(View.VISIBLE);

        // Situamos el boton empezar a otra altura debajo del contenedor de puntuacion.
        if (Premium.getPremium()) {
            // Bottom margin of the start button scales with screen height: under 350 px gives
            // height/10, under 500 px gives height/7, otherwise height/6, e.g. 1920 gives 320 px.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            if (getPixelsHeight() < 350)
                params.setMargins(0, 0, 0, getPixelsHeight() / 10);
            else if (getPixelsHeight() < 500)
                params.setMargins(0, 0, 0, getPixelsHeight() / 7);
            else
                params.setMargins(0, 0, 0, getPixelsHeight() / 6);
            btnEmpezar.setLayoutParams(params);
        }

        //Si el usuario ha iniciado sesion se muestra el boton de ranking
        if(this.isSignedIn()|| logueado ) {
            // The start button is moved left by width/12 from its captured position to make room
            // for the ranking button, e.g. left 270 on a 1080 px screen gives a left margin of
            // 180; the bottom margin is kept.
            logueado = true;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            int b = params.bottomMargin;
            int lastleft = btnEmpezar.getLeft();

            // Captured only while still 0, so every later game places the button from the same
            // starting point.
            if(btnEmpezarXposition ==0) {
                btnEmpezarXposition = lastleft;
            }
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.setMargins(btnEmpezarXposition - getPixelsWidth() /12,0,0,b);
            btnEmpezar.setLayoutParams(params);

            btnRanking.setVisibility(View.VISIBLE);

            // The listener is set again each game so it opens the leaderboard for the current
            // Dificultad; any value other than 1 or 2 opens the hard one.
            btnRanking.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {

                    if(Dificultad == 1){
                        String idRank = getString(R.string.leaderboard_sudoku_easy);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent( getApiClient(), idRank), RC_UNUSED);
                    }else if(Dificultad == 2){

                        String idRank = getString(R.string.leaderboard_sudoku_medium);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent( getApiClient(), idRank), RC_UNUSED);

                    }else{
                        String idRank = getString(R.string.leaderboard_sudoku_hard);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent( getApiClient(), idRank), RC_UNUSED);
                    }
                }
            });
        }

        // Places the difficulty picker just below the record line, with no margins, on the end
        // screen.
        RelativeLayout.LayoutParams paramLL=(RelativeLayout.LayoutParams)rlDificultad.getLayoutParams();
        paramLL.addRule(RelativeLayout.BELOW,R.id.pts_record);
        paramLL.setMargins(0, 0, 0, 0);
        rlDificultad.setLayoutParams(paramLL);

        rlDificultad.setVisibility(View.VISIBLE);
        txtpts_max.setVisibility(View.VISIBLE);
        pts_record.setVisibility(View.VISIBLE);

        Juego punt;
        // Returns the stored row for this difficulty, or null when none has been saved yet.
        punt = recuperarPunt(nom_juego);

        // Comprobamos si se ha completado el sudoku.
        // Se puede dar el caso de que se rinda el jugador y salga el mismo tiempo de siempre
        if (punt == null) {

            // First finished game for this difficulty: a row is always inserted; a failed game
            // stores "0", which the next branch treats as no real record.
            if (!completado) {
                guardarPuntuacion(nom_juego, "0", puntuacionSubida);
                txtpts_max.setText(getString(R.string.mejor_tiempo));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                pts_record.setText("0");
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                // A correct first game stores its time in milliseconds as text and shows it, in
                // gold, as the new record.
                guardarPuntuacion(nom_juego, String.valueOf(tiempoFinal), puntuacionSubida);
                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));

                if (minutes < 1) {
                    if (time.contains(",")) {
                        pts_record.setText(String.valueOf(seconds) + time.substring(Integer.valueOf(time.lastIndexOf(",")) + 0));
                    } else
                        pts_record.setText(String.valueOf(seconds) + ",00");
                } else {
                    if (seconds < 10) {
                        if (time.contains(",")) {
                            pts_record.setText(String.valueOf(minutes) + ":0" + String.valueOf(seconds) + time.substring(Integer.valueOf(time.lastIndexOf(",")) + 0));
                        } else
                            pts_record.setText(String.valueOf(minutes) + ":0" + String.valueOf(seconds) + ",00");
                    } else {
                        if (time.contains(",")) {
                            pts_record.setText(String.valueOf(minutes) + ":" + String.valueOf(seconds) + time.substring(Integer.valueOf(time.lastIndexOf(",")) + 0));
                        } else
                            pts_record.setText(String.valueOf(minutes) + ":" + String.valueOf(seconds) + ",00");
                    }
                }
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }
        }else if ((completado && Integer.valueOf(punt.getMax_puntuacion()) > tiempoFinal) || (completado && Integer.valueOf(punt.getMax_puntuacion())==0)) {
            //Puntuacion maxima igual a 0 es porque el usuario perdio o abandono.
            ActualizarPuntuacion(nom_juego, String.valueOf(tiempoFinal), puntuacionSubida);
            // Reached for a correct game that beats the stored time or replaces a stored "0", e.g.
            // stored 90000 and new 85230 update the row to 85230.
            txtpts_max.setText(getString(R.string.nuevo_record));
            txtpts_max.setTextColor(Color.parseColor("#DBA901"));

            if (minutes < 1) {
                if (time.contains(",")) {
                    pts_record.setText(String.valueOf(seconds) + time.substring(Integer.valueOf(time.lastIndexOf(",")) + 0));
                } else
                    pts_record.setText(String.valueOf(seconds) + ",00");
            } else {
                if (seconds < 10) {
                    if (time.contains(",")) {
                        pts_record.setText(String.valueOf(minutes) + ":0" + String.valueOf(seconds) + time.substring(Integer.valueOf(time.lastIndexOf(",")) + 0));
                    } else
                        pts_record.setText(String.valueOf(minutes) + ":0" + String.valueOf(seconds) + ",00");
                } else {
                    if (time.contains(",")) {
                        pts_record.setText(String.valueOf(minutes) + ":" + String.valueOf(seconds) + time.substring(Integer.valueOf(time.lastIndexOf(",")) + 0));
                    } else
                        pts_record.setText(String.valueOf(minutes) + ":" + String.valueOf(seconds) + ",00");
                }
            }
            pts_record.setTextColor(Color.parseColor("#DBA901"));
        } else {
            // Otherwise, for a failed game or a slower time, the stored best is shown unchanged in
            // white.
            txtpts_max.setText(getString(R.string.mejor_tiempo));
            txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));

            // The stored best is parsed from its millisecond text, e.g. "125400" gives minutesMax
            // 2, segundosMax 5 and time2 "125,4", shown as "2:05,4".
            int minutesMax = Integer.valueOf(punt.getMax_puntuacion()) / 1000 / 60;
            int segundosMax = (Integer.valueOf(punt.getMax_puntuacion()) / 1000) - (minutesMax * 60);

            Double dMiliseg2 = Double.valueOf(punt.getMax_puntuacion());
            Double dMilisegundos2 = dMiliseg2 / 1000;
            String time2 = df.format(dMilisegundos2);

            // A stored "0" shows as a plain "0" instead of a formatted time.
            if (punt.getMax_puntuacion().equals("0")) {
                pts_record.setText("0");
            } else if (minutesMax < 1) {
                if (time2.contains(",")) {
                    pts_record.setText(String.valueOf(segundosMax) + time2.substring(Integer.valueOf(time2.lastIndexOf(",")) + 0));
                } else
                    pts_record.setText(String.valueOf(segundosMax) + ",00");
            } else {
                if (segundosMax < 10) {
                    if (time2.contains(",")) {
                        pts_record.setText(String.valueOf(minutesMax) + ":0" + String.valueOf(segundosMax) + time2.substring(Integer.valueOf(time2.lastIndexOf(",")) + 0));
                    } else
                        pts_record.setText(String.valueOf(minutesMax) + ":0" + String.valueOf(segundosMax) + ",00");
                } else {
                    if (time2.contains(",")) {
                        pts_record.setText(String.valueOf(minutesMax) + ":" + String.valueOf(segundosMax) + time2.substring(Integer.valueOf(time2.lastIndexOf(",")) + 0));
                    } else
                        pts_record.setText(String.valueOf(minutesMax) + ":" + String.valueOf(segundosMax) + ",00");
                }
            }
            pts_record.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // Reset after the row is written, so the next game starts as not submitted.
        puntuacionSubida =false;
    }

    /**
     * Enters a digit on the selected cell. An empty cell with no notes takes the value; the same
     * value does nothing; a valued cell with no notes turns into notes holding the old value and
     * the new digit; a cell with notes toggles the digit, and when one note is left it becomes the
     * value. E.g. value 4, press 7 gives notes 4 and 7; press 4 again gives value 7. Any exception
     * is logged and the press ignored.
     */
    private void AniadirNumCelda(int numero){
        try {
            Cell celda = mSudokuBoard.getSelectedCell();

            // A serialized note of "-" is treated as having no notes in all of the checks below.
            if (celda.getValue() == 0 && celda.getNote().serialize().equals("-")) {
                mSudokuGame.setCellValue(celda, numero);
            } else if (celda.getValue() == numero) {
                //Si ya existe ese numero en la celda se sale de la funcion
            } else if (celda.getValue() != 0 && celda.getNote().serialize().equals("-")) {
                mSudokuGame.setCellNote(celda, celda.getNote().toggleNumber(celda.getValue()));
                mSudokuGame.setCellNote(celda, celda.getNote().toggleNumber(numero));
                // The value is cleared after the notes are set, so the cell ends up holding only
                // notes.
                mSudokuGame.setCellValue(celda, 0);
            } else if (!celda.getNote().serialize().equals("-")) {
                mSudokuGame.setCellNote(celda, celda.getNote().toggleNumber(numero));

                // si notes tiene solo un valor ahora se pasa ese valor a la celda.
                if (celda.getNote().serialize().split(",").length == 1) {
                    // Commas are removed before parsing the one digit left, which then becomes the
                    // value while the notes are emptied.
                    int aux = Integer.valueOf(celda.getNote().serialize().replace(",", ""));
                    mSudokuGame.setCellValue(celda, aux);
                    mSudokuGame.setCellNote(celda,CellNote.EMPTY);
                }
            }
        } catch (Exception e) {
            Log.d("Error: ", "Error en Cell.getValue() al pulsar fuera del sudoku");
        }
    }

    /**
     * Runs a query on the sudokus table; only an exception from it starts InsertSudokus, which
     * fills the table.
     */
    private void comprobarSudokusInsertados() {
        CrearBaseDeDatos crearBD = new CrearBaseDeDatos(this, "sudokus", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase sqlDB = crearBD.getWritableDatabase();
        try {
            sqlDB.rawQuery("SELECT * FROM sudokus",null);
            sqlDB.close();
        } catch (Exception e) {
            InsertSudokus insertSudokus = new InsertSudokus();
            insertSudokus.insert(LogicSudokuActivity.this);
        }
    }

    /**
     * Takes the first unplayed puzzle of the given difficulty, builds the game from column 2 and
     * marks its id played. If none is left, every puzzle of that difficulty is set unplayed and
     * the query runs again, so the pool cycles; null is returned only when the difficulty has no
     * rows.
     */
    private SudokuGame recuperarSudoku(int Dificultad2) {
        CrearBaseDeDatos crearBD = new CrearBaseDeDatos(this, "sudokus", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase sqlDB = crearBD.getWritableDatabase();

        SudokuGame mSudoku = null;
        String dev="";
        Cursor cursor = sqlDB.rawQuery("SELECT * FROM sudokus WHERE dificultad='" + Dificultad2 + "' AND jugado='false'", null);
        if (cursor.moveToFirst()) {
            //Creo el nivel con el registro devuelto.
            mSudoku = new SudokuGame();
            dev = cursor.getString(2);
            mSudoku.setCells(CellCollection.deserialize(dev));
            sqlDB.execSQL("UPDATE sudokus SET jugado='true' WHERE id='" + cursor.getString(0) + "'");
        } else {
            sqlDB.execSQL("UPDATE sudokus SET jugado='false' WHERE dificultad='" + Dificultad2 + "'");

            Cursor cursor2 = sqlDB.rawQuery("SELECT * FROM sudokus WHERE dificultad='" + Dificultad2 + "' AND jugado='false'", null);
            if (cursor2.moveToFirst()){
                mSudoku = new SudokuGame();
                dev = cursor2.getString(2);
                mSudoku.setCells(CellCollection.deserialize(dev));
                sqlDB.execSQL("UPDATE sudokus SET jugado='true' WHERE id='" + cursor2.getString(0) + "'");
            }
        }

        //cerrar BBDD
        sqlDB.close();
        return mSudoku;
    }

    /**
     * Submits tiempoFinal in milliseconds to the leaderboard for the current difficulty, with any
     * value other than 1 or 2 going to hard, and flags the score as submitted for the local row.
     */
    private void subirPuntuacionPlayGame() {
        if(Dificultad ==1){
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_sudoku_easy), tiempoFinal);
        }else if (Dificultad ==2) {
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_sudoku_medium), tiempoFinal);
        }else{
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_sudoku_hard), tiempoFinal);
        }
        puntuacionSubida=true;
    }

    /**
     * Inserts a new score row; it is only called when recuperarPunt found none for this game, so
     * each name gets one row from this activity.
     */
    public void guardarPuntuacion(String nom, String max_puntuacion,boolean punt_subida) {
        CrearBaseDeDatos crearBD = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase sqlDB = crearBD.getWritableDatabase();

        sqlDB.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)VALUES ('" + nom + "','" + max_puntuacion + "','"+punt_subida+"')");
        sqlDB.close();
    }

    /**
     * Overwrites the best time and the submitted flag of the named row; the boolean is written as
     * the text "true" or "false", which recuperarPunt compares against "true".
     */
    public void ActualizarPuntuacion(String nom, String max_puntuacion,boolean punt_subida) {
        CrearBaseDeDatos crearBD = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase sqlDB = crearBD.getWritableDatabase();
        sqlDB.execSQL("UPDATE puntuaciones SET max_punt='" + max_puntuacion + "'," + "punt_subida='"+punt_subida+"' WHERE nom_juego='" + nom + "'");
        sqlDB.close();
    }


    /**
     * Reads columns 1 to 3 into a Juego; if several rows share the name, the loop leaves the last
     * one in j.
     */
    private Juego recuperarPunt(String nombre_juego) {
        CrearBaseDeDatos crearBD = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase sqlDB = crearBD.getWritableDatabase();

        Juego j = null;
        Cursor c = sqlDB.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego='" + nombre_juego + "'", null);

        if (c.moveToFirst()) {

            do {
                j = new Juego();
                j.setNom_juego(c.getString(1));
                j.setMax_puntuacion((c.getString(2)));
                j.setPunt_subida(c.getString(3).equals("true"));

            }while (c.moveToNext());
        }
        sqlDB.close();

        return j;
    }

    /**
     * Sizes controls in proportion to the screen, then applies one group of text sizes and
     * margins: over 6 inches, then dense screens, then under 400 px high, then under 800 px high.
     * Earlier groups take priority.
     */
    private void resizeObjects() {

        // Situamos el contenedor de la pizarra a una altura determinada
        RelativeLayout.LayoutParams paramRLW=(RelativeLayout.LayoutParams)rlWriter.getLayoutParams();
        // The typewriter area starts at height/5.5 from the top, e.g. 1920 px gives 349 px.
        paramRLW.setMargins(0,(int)(PixelsHeight / 5.5),0,0);
        rlWriter.setLayoutParams(paramRLW);

        //REdimensionar la barra de los botones
        ViewGroup.LayoutParams layoutWidth = rlBarraTiempo.getLayoutParams();
        // The time bar is height/13 tall, e.g. 1920 gives 147 px; the pause button below is 70% of
        // that, 102 px.
        layoutWidth.height = PixelsHeight / 13;

        // Redimensionar checkBox
        CheckBox checkFacil = (CheckBox) findViewById(R.id.checkFacilS);
        CheckBox checkMedio = (CheckBox) findViewById(R.id.checkMedioS);
        CheckBox checkDificil = (CheckBox) findViewById(R.id.checkDificilS);

        checkFacil.setTypeface(face);
        checkFacil.setPaintFlags(checkFacil.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        checkMedio.setTypeface(face);
        checkMedio.setPaintFlags(checkMedio.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        checkDificil.setTypeface(face);
        checkDificil.setPaintFlags(checkDificil.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);

        // The integer division happens first, e.g. width 1080 gives 270 × 2.4 = 648 px wide and
        // 1080/5.8 = 186 px high.
        btnEmpezar.getLayoutParams().width=(int)(PixelsWidth / 4 * 2.4);
        btnEmpezar.getLayoutParams().height=(int)(PixelsWidth / 5.8);
        btnContinuar.getLayoutParams().width = (int)(PixelsWidth / 4 * 2.4);
        btnContinuar.getLayoutParams().height=(int)(PixelsWidth / 5.8);

        //REdimensionar los botones y su margen
        layoutWidth = rlBarraTiempo.getLayoutParams();
        layoutWidth.height = PixelsHeight / 13;
        // Hacer la medida responsiva
        btnPause.getLayoutParams().height = (int) (layoutWidth.height * 0.7);
        btnPause.getLayoutParams().width = (int) (layoutWidth.height * 0.7);
        btnContinuarJugando.getLayoutParams().width=(int)(PixelsWidth *0.7);
        btnContinuarJugando.getLayoutParams().height=(int)(PixelsHeight /7.5);

        //Ajustamos distancias de los controles
        llBotones.setPadding(0, PixelsHeight / 55, 0, PixelsHeight / 45);
        RelativeLayout.LayoutParams params2=(RelativeLayout.LayoutParams)checkFacil.getLayoutParams();
        params2.setMargins(0,0,PixelsWidth /15,0);
        checkFacil.setLayoutParams(params2);
        RelativeLayout.LayoutParams params3=(RelativeLayout.LayoutParams)checkDificil.getLayoutParams();
        params3.setMargins(PixelsWidth /25,0,0,0);
        checkDificil.setLayoutParams(params3);

        //REdimensionar pizarra fin juego;

        RelativeLayout rlPizarra =(RelativeLayout)findViewById(R.id.rlPizarra);
        // The end panels take 6/7 of the width and 2/5 of the height, with integer division first,
        // e.g. 1080 gives 154 × 6 = 924 px.
        rlPizarra.getLayoutParams().width=PixelsWidth /7 * 6;
        rlPizarra.getLayoutParams().height=PixelsHeight /5*2;

        rlJuegoFinalizado.getLayoutParams().width=PixelsWidth /7 * 6;
        rlJuegoFinalizado.getLayoutParams().height=PixelsHeight /5*2;

        // Explanation height is (height/6) × 3.3, e.g. 1920 gives 320 × 3.3 = 1056 px.
        ScrollExplic.getLayoutParams().height=(int) (PixelsHeight /6*3.3);

        ImageView cuerdas_pizarra =(ImageView)findViewById(R.id.cuerdas_pizarra);
        cuerdas_pizarra.getLayoutParams().height=PixelsWidth/8;
        cuerdas_pizarra.getLayoutParams().width=PixelsWidth/3;

        //Texto letra barra de botones
        DisplayMetrics dm = getResources().getDisplayMetrics();
        llBotones.getLayoutParams().width=(int) (PixelsWidth *0.92);
        llBotones.getLayoutParams().height=(int)(PixelsHeight *0.15);

        TextView explic =  (TextView)findViewById(R.id.explic_sudoku);
        TextView comoJugar =  (TextView)findViewById(R.id.comojugar_sudoku);
        // Large screens get a smaller pause button, at 50% of the bar height, a 20 px right margin
        // and larger text everywhere.
        if(inches>6){
            //responsive para imagen de pausa
            btnPause.getLayoutParams().height = (int) (layoutWidth.height *0.5);
            btnPause.getLayoutParams().width = (int) (layoutWidth.height *0.5);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnPause.getLayoutParams();
            int px = 20;
            params.setMargins(0, 0, px, 0);
            btnPause.setLayoutParams(params);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP,34);
            btnContinuar.setTextSize(TypedValue.COMPLEX_UNIT_SP,34);
            checkFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            checkMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            checkDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            TiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            DificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            Resultado.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtTiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtDificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtResultado.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            explic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            comoJugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            btnContinuarJugando.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);

        } else if ((PixelsHeight < 1000 && dm.densityDpi >= DisplayMetrics.DENSITY_XHIGH) || (PixelsWidth < 1000 && dm.densityDpi > 400)) {
            //responsive para imagen de pausa
            btnPause.getLayoutParams().height = (int) (layoutWidth.height * 0.5);
            btnPause.getLayoutParams().width = (int) (layoutWidth.height * 0.5);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnPause.getLayoutParams();
            int px = 20;
            params.setMargins(0, 0, px, 0);
            btnPause.setLayoutParams(params);
            // Applies to dense screens under 1000 px high (xhigh or above) or under 1000 px wide
            // above 400 dpi, which get much smaller text sizes.
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            btnContinuar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            checkFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            checkMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            checkDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            TiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            DificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            Resultado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtTiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtDificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtResultado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            explic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            comoJugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }else if(PixelsHeight<400){
            // Very short screens drop the keypad padding and shrink the Continue button to width/4
            // × 1.8 by width/7.
            llBotones.setPadding(0,0,0,0);
            btnContinuar.getLayoutParams().width=(int)(PixelsWidth /4 * 1.8);
            btnContinuar.getLayoutParams().height=PixelsWidth /7;
            btnContinuar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            btnContinuarJugando.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }else if(PixelsHeight<800){
            // Situamos el boton empezar a otra altura debajo del contenedor de puntuacion.

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            // 5 dp in pixels, rounded, e.g. density 2.0 gives 10 px; it becomes the start button's
            // bottom margin and, negated, the difficulty picker's, so the two move by the same
            // amount.
            final float scale = getResources().getDisplayMetrics().density;
            int px = (int) (5.0f * scale + 0.5f);
            params.setMargins(0, 0, 0, px);
            btnEmpezar.setLayoutParams(params);

            params=(RelativeLayout.LayoutParams)rlDificultad.getLayoutParams();
            px=0-px;
            params.setMargins(0,0,0,px);
            rlDificultad.setLayoutParams(params);

            btnContinuarJugando.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        }

        //Se necesita para el btnRanking

        int nuevaAlturaCustom = btnEmpezar.getLayoutParams().height;
        // The ranking button is width/6 wide and 99% of the start button's final height, which is
        // why it is sized after the branches above.
        btnRanking.getLayoutParams().width = (int) (PixelsWidth /6);
        btnRanking.getLayoutParams().height=(int) (nuevaAlturaCustom * 0.99);
    }

    /**
     * Layout handler; the three checkboxes act as one choice, and Dificultad and nom_juego are set
     * together because the puzzle query and the score row each use one of them.
     */
    public void checkedFacil(View v) {

        CheckBox checkFacil = (CheckBox) findViewById(R.id.checkFacilS);
        CheckBox checkMedio = (CheckBox) findViewById(R.id.checkMedioS);
        CheckBox checkDificil = (CheckBox) findViewById(R.id.checkDificilS);

        checkFacil.setChecked(true);
        checkMedio.setChecked(false);
        checkDificil.setChecked(false);

        Dificultad = 1;
        nom_juego = "logic_sudoku_facil";
    }

    public void checkedMedio(View v) {
        CheckBox checkFacil = (CheckBox) findViewById(R.id.checkFacilS);
        CheckBox checkMedio = (CheckBox) findViewById(R.id.checkMedioS);
        CheckBox checkDificil = (CheckBox) findViewById(R.id.checkDificilS);

        checkFacil.setChecked(false);
        checkMedio.setChecked(true);
        checkDificil.setChecked(false);

        Dificultad = 2;
        nom_juego = "logic_sudoku_medio";
    }

    public void checkedDificil(View v) {
        CheckBox checkFacil = (CheckBox) findViewById(R.id.checkFacilS);
        CheckBox checkMedio = (CheckBox) findViewById(R.id.checkMedioS);
        CheckBox checkDificil = (CheckBox) findViewById(R.id.checkDificilS);

        checkFacil.setChecked(false);
        checkMedio.setChecked(false);
        checkDificil.setChecked(true);

        Dificultad = 3;
        nom_juego = "logic_sudoku_dificil";
    }

    /**
     * Re-reads the display metrics on each call; mostrarPuntuacionFinal calls it again at the end
     * of each game.
     */
    private int getPixelsHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    int getPixelsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Diagonal in inches is sqrt((w/xdpi)² + (h/ydpi)²), e.g. 1080/420 and 1920/420 give 2.57 and
     * 4.57, about 5.24. A width under 800 px with a result over 6 is recomputed with densityDpi.
     */
    private double getScreenInches() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        double x = Math.pow((dm.widthPixels) / dm.xdpi, 2);
        double y = Math.pow((dm.heightPixels) / dm.ydpi, 2);
        double finalInches = Math.sqrt(x + y);

        // Si xdpi/ydpi dan un tamaño poco fiable se recalcula con densityDpi
        if (dm.widthPixels < 800 && finalInches > 6) {
            x = Math.pow((double) (dm.widthPixels) / dm.densityDpi, 2);
            y = Math.pow((double) (dm.heightPixels) / dm.densityDpi, 2);
            finalInches = Math.sqrt(x + y);
        }
        return finalInches;
    }

    /**
     * Stops the clock, and records lastPause unless pausar already did, keeping the earlier time.
     * A game still running, with the explanation hidden and not finished, is marked paused so
     * onResume shows the pause screen and continuarJugando later shifts the base.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if(!pausado) {
            lastPause = SystemClock.elapsedRealtime();
        }
        tvTime.stop();

        if(!finalizado) {
            if(ScrollExplic.getVisibility() != View.VISIBLE) {
                pausado = true;
            }

        }
    }

    /**
     * Shows the pause screen again after the activity returns; the clock stays stopped until
     * continuarJugando.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(pausado){
            btnPause.setClickable(false);
            RelativeLayout rlPausar = (RelativeLayout)findViewById(R.id.PantallaPause);
            rlPausar.setVisibility(View.VISIBLE);
            mSudokuBoard.setVisibility(View.GONE);
            llBotones.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the clock and closes the activity with a fade transition.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        tvTime.stop();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    @Override
    protected void onStop() {


        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * No work on sign-in results; ranking visibility is decided at the end of each game through
     * isSignedIn.
     */
    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }
}
