/*
 * Runs a timed math memory game in which each card shows either an arithmetic operation or a
 * number, and the player taps an operation and its result to clear them as a pair. startGame
 * resets the counters and calls crearPanel, which calls crearCartas to build the shuffled card
 * texts and the index pairs, then lays the cards out as views with click handlers. It then calls
 * createCountDownTimer. Clearing the board raises the level, rebuilds the panel and restarts the
 * timer with ten bonus seconds. When time runs out, finalizar and mostrarPuntuacionFinal show the
 * results, send the score to a Play Games leaderboard when signed in, and keep the best local
 * score in SQLite.
 */
package renvitra.brain.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import complementos.CrearBaseDeDatos;
import complementos.Juego;
import complementos.Premium;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import playgames.BaseGameActivity;

public class MathParejasActivity extends BaseGameActivity {

	private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
	private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
	private TextView tvTime, txtTime, tvAciertos;
	private Button btnEmpezar, btnRanking;
	private CountDownTimer timer;
	private SharedPreferences prefs;
	private boolean Sonido, Vibracion;
	private int PixelsWidth, PixelsHeight;
	private RelativeLayout rlTiempoTerminado, rlJuegoFinalizado, rlPanelCartas;
	private ScrollView ScrollExplic;
	private Animation animVibrar, animDesaparecer, animBounce, animFadeout2,
			animTiempoTerminado;
	private TextView MediaResp, FallosResp, AciertosResp, PtsFinales,
			txtPtsFinales, txtAciertosResp, txtFallosResp, txtMediaResp,
			txtpts_max, pts_record, txtTiempoFinalizado;
	private Typeface face, faceTiza;
	/**
	 * listaCartas holds the card texts in board order, so a card's index here is also its view
	 * tag; listaCartasEmparejadas holds each matching pair as "operationIndex-resultIndex".
	 */
	private ArrayList<String> listaCartas, listaCartasEmparejadas;
	/**
	 * Tag and view id of the first card tapped in the current pair; they are read when a second
	 * card is selected.
	 */
	private String tagCartaAnterior;
	/**
	 * parejasTot counts the pairs still on the board, and numCartasSelec counts the selected
	 * cards, which is 0 or 1 between taps; nivel picks the board size and the number ranges.
	 */
	private int contPuntos = 0, idCartaAnterior, parejasTot = 0,
			numCartasSelec = 0, nivel = 1;
	/**
	 * tiempoDeJuego is the length of the next timer, and tiempoRestante is refreshed on every tick
	 * so a level-up can carry the remaining time forward.
	 */
	private long tiempoDeJuego = 60000, tiempoRestante = 0; // 60 segundos de
															// inicio
	private String nom_juego = "calc_math_parejas";
	/**
	 * Set in onPause and cleared in onResume; while true, the timer's end skips its sound and
	 * vibration.
	 */
	private boolean segundoPlano = false;
	private int contFallos = 0, contCorrectas = 0;
	/**
	 * Becomes true once the score is submitted, is stored with the local record, and is reset
	 * after each results screen.
	 */
	private boolean puntuacionSubida = false;
	/**
	 * Left edge of the start button, captured once so that repeated results screens do not shift
	 * the button further each time.
	 */
	private int btnEmpezarXposition = 0;
	private double inches;
	/**
	 * Stays true after the first signed-in results screen, so the ranking layout is kept even if
	 * the session later reports signed out.
	 */
	private boolean logueado = false;
	/**
	 * RC_UNUSED is the request code passed when opening the leaderboard screen.
	 */
	final int RC_RESOLVE = 5000, RC_UNUSED = 5001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_math_parejas);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// If the user turned Google Play off in preferences, automatic sign-in attempts are set to
		// zero.
		if (prefs.getBoolean("Google_play", true) == false) {
			this.getGameHelper().setMaxAutoSignInAttempts(0);
		}

		Sonido = prefs.getBoolean("Sonido", true);
		Vibracion = prefs.getBoolean("Vibracion", true);

		// Animaciones
		animVibrar = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_vibrar_cuadrado);
		animDesaparecer = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.zoom_out);
		animBounce = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.bounce);
		animFadeout2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fade_out);
		animTiempoTerminado = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.zoom_tiempo_terminado);

		face = Typeface.createFromAsset(getAssets(), LOCATION_PATH);
		faceTiza = Typeface.createFromAsset(getAssets(), LOCATION_PATH2);

		btnEmpezar = (Button) findViewById(R.id.btnEmpezar);
		btnEmpezar.setTypeface(face);
		btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags()
				| Paint.SUBPIXEL_TEXT_FLAG);
		// Shadow radius and offset are 7% of the text size, truncated; for example, 60 px text
		// gives 4 px.
		int valor = (int) (btnEmpezar.getTextSize() * 0.07);
		btnEmpezar.setShadowLayer(valor, valor, valor, Color.BLACK);

		tvTime = (TextView) findViewById(R.id.time);
		tvTime.setTypeface(face);
		tvTime.setPaintFlags(tvTime.getPaintFlags()
				| Paint.SUBPIXEL_TEXT_FLAG);
		int valor2 = (int) (tvTime.getTextSize() * 0.05);
		tvTime.setShadowLayer(valor2, valor2, valor2, Color.BLACK);

		txtTime = (TextView) findViewById(R.id.txttime);
		txtTime.setTypeface(face);
		txtTime.setPaintFlags(txtTime.getPaintFlags()
				| Paint.SUBPIXEL_TEXT_FLAG);
		txtTime.setShadowLayer(valor2, valor2, valor2, Color.BLACK);

		tvAciertos = (TextView) findViewById(R.id.aciertos);
		tvAciertos.setTypeface(face);
		tvAciertos.setPaintFlags(tvAciertos.getPaintFlags()
				| Paint.SUBPIXEL_TEXT_FLAG);
		tvAciertos.setShadowLayer(valor2, valor2, valor2, Color.BLACK);

		// Screen size is cached here because crearPanel later reads these fields for every card.
		PixelsHeight = getPixelsHeight();
		PixelsWidth = getPixelsWidth();
		inches = getScreenInches();

		rlPanelCartas = (RelativeLayout) findViewById(R.id.rlPanelCartas);
		ScrollExplic = (ScrollView) findViewById(R.id.scrollExplic);

		TextView txt_explic = (TextView) findViewById(R.id.explic_mathParejas);
		txt_explic.setTypeface(face);
		txt_explic.setPaintFlags(txt_explic.getPaintFlags()
				| Paint.SUBPIXEL_TEXT_FLAG);

		TextView txt_comojugar = (TextView) findViewById(R.id.comojugar);
		txt_comojugar.setTypeface(face);
		txt_comojugar.setPaintFlags(txt_comojugar.getPaintFlags()
				| Paint.SUBPIXEL_TEXT_FLAG);

		txtpts_max = (TextView) findViewById(R.id.txtpts_max);
		txtpts_max.setTypeface(face);
		txtpts_max.setPaintFlags(txtpts_max.getPaintFlags()
				| Paint.SUBPIXEL_TEXT_FLAG);

		pts_record = (TextView) findViewById(R.id.pts_record);
		pts_record.setTypeface(face);
		pts_record.setPaintFlags(pts_record.getPaintFlags()
				| Paint.SUBPIXEL_TEXT_FLAG);

		btnRanking = (Button) findViewById(R.id.btnRanking);

		rlTiempoTerminado = (RelativeLayout) findViewById(R.id.rlTiempoTerminado);
		txtTiempoFinalizado = (TextView) findViewById(R.id.txtTiempoFinalizado);
		txtTiempoFinalizado.setTypeface(face);

		rlJuegoFinalizado = (RelativeLayout) findViewById(R.id.rlJuegoFinalizado);
		PtsFinales = (TextView) findViewById(R.id.PtsFinales);
		PtsFinales.setTypeface(faceTiza);
		AciertosResp = (TextView) findViewById(R.id.AciertosResp);
		AciertosResp.setTypeface(faceTiza);
		FallosResp = (TextView) findViewById(R.id.FallosResp);
		FallosResp.setTypeface(faceTiza);
		MediaResp = (TextView) findViewById(R.id.MediaResp);
		MediaResp.setTypeface(faceTiza);
		txtPtsFinales = (TextView) findViewById(R.id.txtPtsFinales);
		txtPtsFinales.setTypeface(faceTiza);
		txtAciertosResp = (TextView) findViewById(R.id.txtAciertosResp);
		txtAciertosResp.setTypeface(faceTiza);
		txtFallosResp = (TextView) findViewById(R.id.txtFallosResp);
		txtFallosResp.setTypeface(faceTiza);
		txtMediaResp = (TextView) findViewById(R.id.txtMediaResp);
		txtMediaResp.setTypeface(faceTiza);

		// Runs after every view field is assigned, because it sets their sizes and text sizes.
		resizeObjects();

	}

	/**
	 * Hides the previous results and clears any half-made selection before each new countdown, so
	 * a level change never leaves one card counted as selected.
	 */
	private void createCountDownTimer() {
		rlJuegoFinalizado.clearAnimation();
		rlJuegoFinalizado.setVisibility(View.GONE);
		txtpts_max.setVisibility(View.GONE);
		pts_record.setVisibility(View.GONE);
		numCartasSelec = 0;
		tvTime.setVisibility(View.VISIBLE);
		txtTime.setVisibility(View.VISIBLE);
		// A 1 ms tick interval means onTick runs as often as the main thread allows, which keeps
		// tiempoRestante close to the real remaining time.
		timer = new CountDownTimer(tiempoDeJuego, 1) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Seconds are truncated, so 9,999 ms left gives 9 and shows "00:09", and 59,999 ms
				// shows "00:59".
				long seconds = (millisUntilFinished / 1000);
				if (seconds < 10) {
					tvTime.setText("00:0" + String.valueOf(seconds));
				} else {
					tvTime.setText("00:" + String.valueOf(seconds));
				}
				tiempoRestante = millisUntilFinished;
			}

			@Override
			public void onFinish() {
				timer.cancel();
				// Sound and vibration play only while the activity is in the foreground, but
				// finalizar always runs.
				if (segundoPlano == false) {
					// Sonido
					if (Sonido == true) {
						MediaPlayer mp = MediaPlayer.create(
								MathParejasActivity.this, R.raw.wrong);
						if (mp != null) {
							mp.start();
							// Each player stops and releases itself once playback completes, so
							// nothing else has to hold it.
							mp.setOnCompletionListener(new OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer mp) {
									mp.stop();
									mp.release();
								}
							});
						}
					}
					// Vibracion
					if (Vibracion == true) {
						Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						v.vibrate(200);
					}
				}
				finalizar();
			}
		};
		timer.start();
	}

	/**
	 * Resets level, counters, score and time before building the board, because crearPanel reads
	 * nivel and createCountDownTimer reads tiempoDeJuego.
	 */
	public void startGame(View vista) {
		rlTiempoTerminado.clearAnimation();
		rlTiempoTerminado.setVisibility(View.GONE);
		nivel = 1;
		contFallos = 0;
		contCorrectas = 0;
		contPuntos = 0;
		tiempoDeJuego = 60000;
		tiempoRestante = 0;
		btnEmpezar.setVisibility(View.GONE);
		btnRanking.setVisibility(View.GONE);
		ScrollExplic.setVisibility(View.GONE);
		rlPanelCartas.removeAllViews();
		tvAciertos.setVisibility(View.VISIBLE);
		tvAciertos.setText(getString(R.string.puntos) + contPuntos);
		rlPanelCartas.setVisibility(View.VISIBLE);
		crearPanel();
		createCountDownTimer();
	}

	private void finalizar() {
		tvTime.setVisibility(View.INVISIBLE);
		txtTime.setVisibility(View.INVISIBLE);
		tvAciertos.setVisibility(View.INVISIBLE);
		// Removing the cards stops any further taps after time is up.
		rlPanelCartas.removeAllViews();
		rlTiempoTerminado.setVisibility(View.VISIBLE);
		txtTiempoFinalizado.startAnimation(animTiempoTerminado);

		// Ejecuto con retardo
		Handler handler = new Handler();
		Runnable runnable = new Runnable() {
			public void run() {
				rlTiempoTerminado.startAnimation(animFadeout2);
				animFadeout2.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						// -- Mostrar Puntuacion Final
						mostrarPuntuacionFinal();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				});
			}
		};
		handler.postDelayed(runnable, 1000);
	}

	private void mostrarPuntuacionFinal() {
		// If signed in, the score is sent now; otherwise a preference string records that a score
		// was left unsent.
		if (isSignedIn()) {
			subirPuntuacionPlayGame();
		} else {
			// Marcar que quedan puntuaciones sin subir
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("todoSubido", "false");
			editor.commit();
		}
		txtTiempoFinalizado.setVisibility(View.GONE);
		rlTiempoTerminado.setVisibility(View.GONE);
		rlJuegoFinalizado.setVisibility(View.VISIBLE);
		rlJuegoFinalizado.startAnimation(animBounce);
		txtPtsFinales.setText(String.valueOf(contPuntos));
		txtAciertosResp.setText(String.valueOf(contCorrectas));
		txtFallosResp.setText(String.valueOf(contFallos));
		// With no attempts the division is 0/0, which gives NaN, and Math.round turns that into 0,
		// so the screen shows "0%"; 6 right and 2 wrong give 75%.
		int totTest = contCorrectas + contFallos;
		Double porcen = (((double) contCorrectas / totTest) * 100);
		int porcentaje = (int) Math.round(porcen);
		txtMediaResp.setText(String.valueOf(porcentaje) + "%");
		btnEmpezar.setVisibility(View.VISIBLE);
		// For premium users the start button's bottom margin depends on screen height; for
		// example, a height of 480 falls in the middle band and gets a margin of 480/7 = 68 px.
		if (Premium.getPremium()) {
			RelativeLayout.LayoutParams params = ((LayoutParams) btnEmpezar
					.getLayoutParams());

			if (getPixelsHeight() < 350) {
				params.setMargins(0, 0, 0, getPixelsHeight() / 10);
			} else if (getPixelsHeight() < 500) {
				params.setMargins(0, 0, 0, getPixelsHeight() / 7);
			} else {
				params.setMargins(0, 0, 0, getPixelsHeight() / 6);
			}
			btnEmpezar.setLayoutParams(params);
		}

		if (isSignedIn() || logueado) {
			logueado = true;
			RelativeLayout.LayoutParams params = ((LayoutParams) btnEmpezar
					.getLayoutParams());
			int bot = params.bottomMargin;
			int left = btnEmpezar.getLeft();
			// The first recorded left edge is reused, and the button moves left by width/12, which
			// is 60 px on a 720-px-wide screen.
			if (btnEmpezarXposition == 0) {
				btnEmpezarXposition = left;
			}
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.setMargins(btnEmpezarXposition - getPixelsWidth() / 12, 0, 0,
					bot);
			btnEmpezar.setLayoutParams(params);

			btnRanking.setVisibility(View.VISIBLE);

			btnRanking.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String mode = getString(R.string.leaderboard_find_equivalent);
					startActivityForResult(
							Games.Leaderboards
									.getLeaderboardIntent(getApiClient(), mode),
							RC_UNUSED);
				}
			});

		}

		txtpts_max.setVisibility(View.VISIBLE);
		pts_record.setVisibility(View.VISIBLE);

		// No stored row with 0 points shows 0 and writes nothing; no row with points inserts one;
		// a stored best lower than the new score is updated; a tie or a lower score shows the
		// stored best.
		Juego JuegoModoNormal = recuperarPunt(nom_juego);
		if (JuegoModoNormal == null) {
			if (contPuntos == 0) {
				txtpts_max.setText(getString(R.string.max_puntuacion));
				txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
				pts_record.setText(String.valueOf(contPuntos));
				pts_record.setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				guardarPuntuacion(nom_juego, String.valueOf(contPuntos),
						puntuacionSubida);
				txtpts_max.setText(getString(R.string.nuevo_record));
				txtpts_max.setTextColor(Color.parseColor("#DBA901"));
				pts_record.setText(String.valueOf(contPuntos));
				pts_record.setTextColor(Color.parseColor("#DBA901"));
			}
		} else if (Integer.valueOf(JuegoModoNormal.getMax_puntuacion()).intValue() < contPuntos) {
			ActualizarPuntuacion(nom_juego, String.valueOf(contPuntos),
					puntuacionSubida);
			txtpts_max.setText(getString(R.string.nuevo_record));
			txtpts_max.setTextColor(Color.parseColor("#DBA901"));
			pts_record.setText(String.valueOf(contPuntos));
			pts_record.setTextColor(Color.parseColor("#DBA901"));
		} else {
			txtpts_max.setText(getString(R.string.max_puntuacion));
			txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
			pts_record.setText(JuegoModoNormal.getMax_puntuacion());
			pts_record.setTextColor(Color.parseColor("#FFFFFF"));
		}
		// Reset only after the flag has been written with the record, so the next game starts as
		// not submitted.
		puntuacionSubida = false;
	}

	/**
	 * The card texts must already exist before any view is made, since each view takes its text by
	 * index from listaCartas.
	 */
	private void crearPanel() {
		// Recuperar cartas aleatoriamente
		crearCartas();

		RelativeLayout.LayoutParams params;
		// Cards are width/3.2 wide, and the gap is the rest of a third of the width; for 720 px
		// that is 225 px cards with 240 − 225 = 15 px gaps, so three columns fill 705 px.
		final int panelAncho = (int) (PixelsWidth / 3.2);
		// espacio entre las cartas
		int espacio_valor = (int) (PixelsWidth / 3 - PixelsWidth / 3.2);
		final int panelAlto;
		// Card height is a tenth of the screen height on screens under 800 px and a ninth
		// otherwise, minus the gap; 1280 px with a 15 px gap gives 142 − 15 = 127 px.
		if (getPixelsHeight() < 800) {
			panelAlto = (PixelsHeight / 10) - espacio_valor;
		} else {
			panelAlto = PixelsHeight / 9 - espacio_valor;
		}
		final int filas;
		// Rows times three columns must equal the card count from crearCartas: 12, 18 or 24 cards,
		// or 6, 9 or 12 pairs.
		if (nivel == 1 || nivel == 2) {
			filas = 4;
		} else if (nivel == 3 || nivel == 4) {
			filas = 6;
		} else {
			filas = 8;
		}
		final int columnas = 3;

		int contador = -1;
		for (int f = 0; f < filas; f++) {
			params = new RelativeLayout.LayoutParams(panelAncho, panelAlto);
			for (int c = 0; c < columnas; c++) {
				contador++;
				final TextView tv = new TextView(this);
				if (inches > 6.0) {
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
				} else {
					if (PixelsHeight < 800) {
						tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
					} else {
						tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
					}
				}
				tv.setText(listaCartas.get(contador));
				tv.setTypeface(face);
				tv.setGravity(Gravity.CENTER);

				// The tag is the card's index in listaCartas, which is the number used in the
				// stored pairs.
				tv.setTag(String.valueOf(contador));
				// The view id joins the row and column numbers, so row 2, column 3 gives 23; at
				// most 8 rows and 3 columns keep ids unique, and findViewById uses them to find
				// the first card again.
				String tagCarta = String.valueOf(f + 1) + String.valueOf(c + 1);
				tv.setBackgroundResource(R.drawable.customshape_cuadrado_math_parejas);
				tv.setId(Integer.valueOf(tagCarta));
				// Each card moves by its width plus one gap per column and its height plus one gap
				// per row.
				params.setMargins(c * panelAncho + (c * espacio_valor),
						(f * panelAlto + espacio_valor * f), 0, 0);
				tv.setLayoutParams(params);

				// Eventos
				tv.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						// Tapping a selected card again unselects it, so one card can never be
						// paired with itself.
						if (tv.isSelected()) {
							// Se deselecciona
							numCartasSelec--;
							tv.setSelected(false);
							tv.setBackgroundResource(R.drawable.customshape_cuadrado_math_parejas);
						} else {
							// Se selecciona
							tv.setSelected(true);
							tv.setBackgroundResource(R.drawable.customshape_cuadrado_math_parejas_selected);
							numCartasSelec++;
							// The counter goes back to zero at once, so the next tap starts a new
							// pair whether this one matches or not.
							if (numCartasSelec == 2) {
								numCartasSelec = 0;
								// Comprobar si contiene esta tag de esta tarjeta
								// unida delante o detras de la anterior
								String comoSumar = tagCartaAnterior + "-"
										+ tv.getTag().toString();
								String comoSumar2 = tv.getTag().toString()
										+ "-" + tagCartaAnterior;
								final TextView tv2 = (TextView) findViewById(idCartaAnterior);
								if (listaCartasEmparejadas.contains(comoSumar)
										|| listaCartasEmparejadas
												.contains(comoSumar2)) {
									contCorrectas++;
									contPuntos = contPuntos + 100;
									tvAciertos.setText(getString(R.string.puntos)
											+ contPuntos);
									parejasTot--;
									// A fresh animation is loaded for each match, so each pair has
									// its own end listener.
									final Animation animPareja = AnimationUtils
											.loadAnimation(getApplicationContext(),
													R.anim.zoom_out);
									tv2.startAnimation(animPareja);
									tv.startAnimation(animPareja);
									animPareja
											.setAnimationListener(new AnimationListener() {
												@Override
												public void onAnimationEnd(
														Animation animation) {
													// Cleared cards are hidden but keep their place, so
													// the rest of the layout does not move.
													tv.clearAnimation();
													tv2.clearAnimation();
													tv.setVisibility(View.INVISIBLE);
													tv2.setVisibility(View.INVISIBLE);
													// On the last pair the level goes up, and the new
													// timer gets the time left plus 10 s; for example,
													// 23,400 ms left gives a 33,400 ms countdown.
													if (parejasTot == 0) {
														nivel = nivel + 1;
														if (timer != null) {
															timer.cancel();
														}
														// The old timer is cancelled first, so its onFinish
														// cannot end the game during the next level.
														tiempoDeJuego = tiempoRestante + 10000;
														createCountDownTimer();
														rlPanelCartas
																.removeAllViews();
														crearPanel();
													}

												}

												@Override
												public void onAnimationRepeat(
														Animation animation) {
												}

												@Override
												public void onAnimationStart(
														Animation animation) {
												}
											});
								} else {
									// Cartas diferentes [FALLO]
									contFallos++;
									// Each miss costs 50 points, but the score never goes below
									// zero; 30 points becomes 0, not −20.
									contPuntos = contPuntos - 50;
									if (contPuntos < 0) {
										contPuntos = 0;
									}
									tvAciertos.setText(getString(R.string.puntos)
											+ contPuntos);
									// Animo las dos cartas
									tv2.startAnimation(animVibrar);
									tv.startAnimation(animVibrar);
									// After a miss both cards return to the unselected look and
									// state and stay on the board.
									tv.setBackgroundResource(R.drawable.customshape_cuadrado_math_parejas);
									tv2.setBackgroundResource(R.drawable.customshape_cuadrado_math_parejas);

									tv.setSelected(false);
									tv2.setSelected(false);
								}
							} else {
								// Guardar esta tarjeta pulsada
								tagCartaAnterior = tv.getTag().toString();
								idCartaAnterior = tv.getId();
							}
						}
					}
				});

				rlPanelCartas.addView(tv);
				params = new RelativeLayout.LayoutParams(panelAncho, panelAlto);
			}
		}
	}

	/**
	 * Each pair adds its operation text and then its result to both lists; only listaCartas is
	 * shuffled, so listaResultados keeps each operation next to its result.
	 */
	private void crearCartas() {
		listaCartas = new ArrayList<String>();
		ArrayList<String> listaResultados = new ArrayList<String>();
		Random aleatorio = new Random();
		int n1, n2, resultado;
		int operador;

		// Segun el nivel poner el numero de parejas que toque
		if (nivel == 1 || nivel == 2) {
			parejasTot = 4 * 3;
		} else if (nivel == 3 || nivel == 4) {
			parejasTot = 6 * 3;
		} else {
			parejasTot = 8 * 3;
		}
		// Half the card count gives the pairs: 12 cards give 6, 18 give 9 and 24 give 12.
		parejasTot = parejasTot / 2;

		for (int i = 0; i < parejasTot; i++) {

			// Chooses 1–4 at random: addition, subtraction, multiplication or exact division.
			operador = aleatorio.nextInt(4) + 1;

			if (operador == 1) {
				do {
					// Sumas
					if (nivel <= 3)// Nivel Fácil
					{
						// Numeros entre 1 - 99
						n1 = aleatorio.nextInt(99) + 1;
						n2 = aleatorio.nextInt(99) + 1;
					} else// Niveles Medio y Dificil + Dinamico
					{
						// Numeros entre 1 - 130 y 1 - 119
						n1 = aleatorio.nextInt(130) + 1;
						n2 = aleatorio.nextInt(119) + 1;
					}

					resultado = n1 + n2;
				} while (listaCartas.contains(String.valueOf(resultado)));

				listaCartas.add(n1 + " + " + n2);
				listaResultados.add(n1 + " + " + n2);
			} else if (operador == 2) {
				do {
					// Restas
					if (nivel <= 3)// Nivel Fácil
					{
						// Numeros entre 1 - 99
						n1 = aleatorio.nextInt(99) + 1;
						n2 = aleatorio.nextInt(99) + 1;
					} else// Niveles Medio y Dificil + Dinamico
					{
						// Numeros entre 1 - 130 y 1 - 119
						n1 = aleatorio.nextInt(130) + 1;
						n2 = aleatorio.nextInt(119) + 1;
					}

					// Asegurar que el valor maximo sea el primero
					if (n1 > n2) {
						resultado = n1 - n2;
					} else {
						resultado = n2 - n1;
					}

				} while (listaCartas.contains(String.valueOf(resultado)));

				if (n1 > n2) {
					listaCartas.add(n1 + " - " + n2);
					listaResultados.add(n1 + " - " + n2);
				} else {
					listaCartas.add(n2 + " - " + n1);
					listaResultados.add(n2 + " - " + n1);
				}

			} else if (operador == 3) {
				do {
					// Multiplicaciones
					if (nivel <= 3)// Nivel Fácil
					{
						// Numeros entre 1 - 14 y 1 - 9
						n1 = aleatorio.nextInt(14) + 1;
						n2 = aleatorio.nextInt(9) + 1;
					} else// Niveles Medio y Dificil + Dinamico
					{
						// Numeros entre 1 - 19 y 1 - 14
						n1 = aleatorio.nextInt(19) + 1;
						n2 = aleatorio.nextInt(14) + 1;
					}
					resultado = n1 * n2;
				} while (listaCartas.contains(String.valueOf(resultado)));

				// Written as second factor times first, for example "7 * 12".
				listaCartas.add(n2 + " * " + n1);
				listaResultados.add(n2 + " * " + n1);

			} else {
				do {
					// Divisiones EXACTAS
					if (nivel <= 3)// Nivel Fácil
					{
						// Numeros entre 1 - 19 y 1 - 9
						n1 = aleatorio.nextInt(19) + 1;
						n2 = aleatorio.nextInt(9) + 1;
					} else// Niveles Medio y Dificil + Dinamico
					{
						// Numeros entre 1 - 24 y 1 - 19
						n1 = aleatorio.nextInt(24) + 1;
						n2 = aleatorio.nextInt(19) + 1;
					}
					// The dividend is built as a product, so division is always exact; n1 = 7 and
					// n2 = 3 give the card "21 / 3" with result 7.
					n1 = n1 * n2;
					resultado = n1 / n2;
				} while (listaCartas.contains(String.valueOf(resultado)));

				listaCartas.add(n1 + " / " + n2);
				listaResultados.add(n1 + " / " + n2);
			}

			// Añado el resultado en la cartas y en la auxiliar
			listaCartas.add(String.valueOf(resultado));
			listaResultados.add(String.valueOf(resultado));
		}

		// After this shuffle a card's index no longer matches its place in listaResultados, which
		// is why the pairs are rebuilt below with indexOf.
		Collections.shuffle(listaCartas);

		listaCartasEmparejadas = new ArrayList<String>();
		String para = null;
		// listaResultados holds each operation followed by its result, so even entries are
		// operations and odd entries are their results. Each pair is stored as the two board
		// indexes joined by a dash, e.g. operation at 4 and result at 11 gives "4-11".
		for (int i = 0; i < listaResultados.size(); i++) {
			if (i % 2 == 0) {
				// Getting index of x from the random X + Y
				para = String.valueOf(listaCartas.indexOf(listaResultados
						.get(i)));
			} else {
				// Add pareja
				listaCartasEmparejadas.add(para + "-"
						+ String.valueOf(listaCartas.indexOf(listaResultados
								.get(i))));
			}
		}
	}

	/**
	 * Sends the score to the leaderboard named by a string resource and marks it as sent for the
	 * local record.
	 */
	private void subirPuntuacionPlayGame() {
		// -- Envío de la puntuación a googleplay

		Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_find_equivalent), contPuntos);
		puntuacionSubida = true;

	}

	/**
	 * Inserts the first local record for a game, storing the score as text and the sent flag as
	 * "true" or "false".
	 */
	public void guardarPuntuacion(String nom_juego, String max_punt,
			boolean punt_subida) {
		CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones",
				null, CrearBaseDeDatos.getVersionBBDD());
		SQLiteDatabase bbdd = admin.getWritableDatabase();

		bbdd.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)"
				+ "VALUES (?,?,?)", new Object[] { nom_juego, max_punt,
				String.valueOf(punt_subida) });
		bbdd.close();
	}

	/**
	 * Overwrites the record found by game name; it is used only when a row already exists.
	 */
	public void ActualizarPuntuacion(String nom_juego, String max_punt,
			boolean punt_subida) {
		CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones",
				null, CrearBaseDeDatos.getVersionBBDD());
		SQLiteDatabase bbdd = admin.getWritableDatabase();

		bbdd.execSQL("UPDATE puntuaciones set max_punt=?,punt_subida=? where nom_juego=?",
				new Object[] { max_punt, String.valueOf(punt_subida),
						nom_juego });
		bbdd.close();
	}

	/**
	 * Returns null when there is no row; if there are several, the last one read wins. Columns are
	 * read by position 1–3, so this depends on the table's column order.
	 */
	private Juego recuperarPunt(String nom_juego) {
		Juego game = null;
		CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones",
				null, CrearBaseDeDatos.getVersionBBDD());
		SQLiteDatabase bbdd = admin.getWritableDatabase();
		Cursor fila = bbdd
				.rawQuery("SELECT * FROM puntuaciones where nom_juego=?",
						new String[] { nom_juego });

		if (fila.moveToFirst()) {
			do {
				game = new Juego();
				game.setNom_juego(fila.getString(1));
				game.setMax_puntuacion(fila.getString(2));
				game.setPunt_subida(fila.getString(3).equals("true"));
			} while (fila.moveToNext());
		}
		bbdd.close();

		return game;
	}

	/**
	 * Sizes are set straight on the layout parameters during onCreate, before the first layout
	 * pass, so they apply when the screen is first drawn.
	 */
	private void resizeObjects() {
		final double density;
		int width = getPixelsWidth();
		int height = getPixelsHeight();
		double inches = getScreenInches();

		RelativeLayout rlbarraTiempo = (RelativeLayout) findViewById(R.id.rlbarraTiempo);
		rlbarraTiempo.getLayoutParams().height = height / 13;
		// The start button is 0.6 of the screen width and width/5.8 tall; 720 px gives 432 by 124
		// px.
		btnEmpezar.getLayoutParams().width = (int) ((width / 4) * 2.4);
		btnEmpezar.getLayoutParams().height = (int) (width / 5.8);

		RelativeLayout rlPizarra = (RelativeLayout) findViewById(R.id.rlPizarra);
		int alto_pizarra;
		int ancho_pizarra;
		// The board area is six sevenths of the width and two fifths of the height, and the
		// results panel copies that size.
		rlPizarra.getLayoutParams().width = (width / 7) * 6;
		ancho_pizarra = rlPizarra.getLayoutParams().width;
		rlPizarra.getLayoutParams().height = (height / 5) * 2;
		alto_pizarra = rlPizarra.getLayoutParams().height;
		rlJuegoFinalizado.getLayoutParams().width = ancho_pizarra;
		rlJuegoFinalizado.getLayoutParams().height = alto_pizarra;

		ScrollExplic.getLayoutParams().height = (int) ((height / 6) * 3.3);

		ImageView cuerdas_pizarra = (ImageView) findViewById(R.id.cuerdas_pizarra);
		cuerdas_pizarra.getLayoutParams().height = width / 8;
		cuerdas_pizarra.getLayoutParams().width = width / 3;

		final DisplayMetrics metrics = getResources().getDisplayMetrics();

		// There are three text-size tiers: screens over 6 inches, small high-density screens, and
		// others, where only the time-over text shrinks below 800 px height.
		if (inches > 6.0) {
			tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
			txtTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
			tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
			btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34);
			PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
			AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
			FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
			MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
			txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
			txtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
			txtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
			txtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);

			TextView txt_explic2 = (TextView) findViewById(R.id.explic_mathParejas);
			txt_explic2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
			TextView txt_comojugar2 = (TextView) findViewById(R.id.comojugar);
			txt_comojugar2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);

			txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			pts_record.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);

			txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		} else if ((height < 1000 && metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH)
				|| (width < 1000 && metrics.densityDpi > 400)) {

			tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			txtTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			txtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			txtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			txtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

			TextView txt_explic2 = (TextView) findViewById(R.id.explic_mathParejas);
			txt_explic2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			TextView txt_comojugar2 = (TextView) findViewById(R.id.comojugar);
			txt_comojugar2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

			txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			pts_record.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

			RelativeLayout.LayoutParams params2 = ((LayoutParams) btnEmpezar
					.getLayoutParams());
			// Margen inferior de 5 dp convertido a píxeles
			density = getResources().getDisplayMetrics().density;
			// Converts 5 dp to pixels, rounding to the nearest pixel; density 2.0 gives 10 px.
			int marginInPixels = (int) (5f * density + 0.5f);
			params2.setMargins(0, 0, 0, marginInPixels);
			btnEmpezar.setLayoutParams(params2);

			txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		} else {
			if (height < 800) {

				txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			}
		}

		final int alto_boton = btnEmpezar.getLayoutParams().height;
	   // The ranking button is a sixth of the screen width and 99% of the start button's height.
	   btnRanking.getLayoutParams().width = width / 6;
	   btnRanking.getLayoutParams().height = (int) (alto_boton * 0.99);
	}

	// Medidas
	private int getPixelsWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		return width;
	}

	private int getPixelsHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		return height;
	}

	/**
	 * The diagonal comes from pixel counts divided by the reported x and y dpi.
	 */
	private double getScreenInches() {
		double diagonalInches;
		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		diagonalInches = Math.sqrt(Math.pow(
				(metrics.widthPixels / (double) metrics.xdpi), 2)
				+ Math.pow((metrics.heightPixels / (double) metrics.ydpi), 2));
		// Comprobar para todos los que les salga que les sale más diagonal real
		if (metrics.widthPixels < 800 && diagonalInches > 6) {
			// pulgadas = diametro
			double width = metrics.widthPixels / (double) metrics.densityDpi;
			double height = metrics.heightPixels / (double) metrics.densityDpi;
			diagonalInches = Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
		}
		return diagonalInches;
	}

	// Fin Medidas
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// -- Liberar memoria
		if (timer != null) {
			timer.cancel();
		}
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

	@Override
	protected void onPause() {
		super.onPause();
		// Marks the game as in the background so the timer's end stays silent.
		segundoPlano = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		segundoPlano = false;
	}

	/**
	 * Sign-in results need no handling here, because mostrarPuntuacionFinal checks isSignedIn when
	 * each game ends.
	 */
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}
}
