package renvitra.brain.games.multijugador;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import renvitra.brain.games.R;

import java.util.ArrayList;
import java.util.Random;

public class MathSignoMultiplayer extends Fragment {
	//Variables	
	private String operacionCreada;
	private static String jugLocal, jugVisitante;
	private static double _inches;
	private static Context ctx;
	private static int PixelsWidth, PixelsHeight;
	private boolean finalizado;
	private ArrayList<RelativeLayout> listCuadradGanadJug;
	private int cuadradGanados;

	private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
	private String iniciales_juego = "MS";

	// Borde de sombra a los Textos
	private int shadow2;
	private Typeface face;

	// GUI
	private TextView gameScreen, txtGanador, txtJug1, txtJug2;
	private Button btnFalse;
	private Button btnTrue;
	private LinearLayout llCuadrosGanadosJug;
	private ImageView barra;
	private Animation animVibrar, animResultadoGanador;
	private ViewGroup root;

	static Listener mListener;

	public interface Listener {
		// metodo para informar a la actividad de que el juego ha sido
		// cargado
		public void JuegoMathSignoCargado(MathSignoMultiplayer MathSigno);

		// el metodo enviar mensaje lo creo este fragment para trasmitir
		// información a la actividad, simplemente debera configurarse
		// este metodo para que la información se envie al rival por bt o wlan.
		public void enviarMensaje(String mensaje);

		// metodo para que la actividad sea notificada de que uno de los usuarios
		// ha ganado el juego
		public void juegoFinalizado(String jugadorGanador);
	}

	// Crea el Fragment y guarda los datos compartidos de la partida.
	public Fragment newInstance(Context context, int pixelsWidth,
			int pixelsHeight, double inches, String jugadorLocal,
			String jugadorVisitante) {
		// The values are stored in static fields, so every instance shares the last values passed
		// here. This must run before onCreateView, which reads ctx, the pixel sizes and the player
		// names.
		MathSignoMultiplayer fragment = new MathSignoMultiplayer();
		ctx = context;
		PixelsWidth = pixelsWidth;
		PixelsHeight = pixelsHeight;
		_inches = inches;
		jugLocal = jugadorLocal;
		jugVisitante = jugadorVisitante;

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		root = (ViewGroup) inflater.inflate(R.layout.multip_math_signo, null);
		
		PreferenceManager.getDefaultSharedPreferences(getActivity());		
		
		// Obtenemos la fuente para los textos de la App
		try {
			// If the font cannot be loaded, face stays null and the texts below keep their default
			// typeface.
			face = Typeface.createFromAsset(ctx.getAssets(), LOCATION_PATH);
		} catch (Exception ignored) {}

		// Animaciones
		animVibrar = AnimationUtils.loadAnimation(ctx,
				R.anim.anim_vibrar_cuadrado);
		animResultadoGanador = AnimationUtils.loadAnimation(ctx,
				R.anim.zoom_tiempo_terminado);

		// Layouts
		llCuadrosGanadosJug = (LinearLayout) root
				.findViewById(R.id.llCuadrosGanadosJug);
		barra = (ImageView) root.findViewById(R.id.barra);

		// TextViews
		gameScreen = (TextView) root.findViewById(R.id.gameScreen);

		gameScreen.setTypeface(face);
		gameScreen.setPaintFlags(gameScreen.getPaintFlags()
				| Paint.SUBPIXEL_TEXT_FLAG);
		// The shadow is 5% of the text size, so text 40 px high gets a 2 px shadow radius and
		// offset.
		shadow2 = (int) (gameScreen.getTextSize() * .05);
		gameScreen.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

		// Botones
		btnTrue = (Button) root.findViewById(R.id.btnTrue);
		btnTrue.setTypeface(face);
		btnTrue.setPaintFlags(btnTrue.getPaintFlags()
				| Paint.SUBPIXEL_TEXT_FLAG);
		btnTrue.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

		btnFalse = (Button) root.findViewById(R.id.btnFalse);
		btnFalse.setTypeface(face);
		btnFalse.setPaintFlags(btnFalse.getPaintFlags()
				| Paint.SUBPIXEL_TEXT_FLAG);
		btnFalse.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

		// textviews mios
		txtJug1 = (TextView) root.findViewById(R.id.txtJug1);
		txtJug1.setTypeface(face);
		txtJug1.setPaintFlags(txtJug1.getPaintFlags()
				| Paint.SUBPIXEL_TEXT_FLAG);
		txtJug1.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

		txtJug2 = (TextView) root.findViewById(R.id.txtJug2);
		txtJug2.setTypeface(face);
		txtJug2.setPaintFlags(txtJug2.getPaintFlags()
				| Paint.SUBPIXEL_TEXT_FLAG);
		txtJug2.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

		txtJug1.setText(jugLocal);
		txtJug2.setText(jugVisitante);

		txtGanador = (TextView) root.findViewById(R.id.txtGanador);
		txtGanador.setTypeface(face);
		txtGanador.setPaintFlags(txtGanador.getPaintFlags()
				| Paint.SUBPIXEL_TEXT_FLAG);
		txtGanador.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

		// The squares must exist before the first answer, because cambiarColorCuad indexes into
		// listCuadradGanadJug.
		crearCuadradosGanadosJug();
		resizeObjects();
		// mListener is static and must already be set through setListener, or this call fails.
		mListener.JuegoMathSignoCargado(MathSignoMultiplayer.this);

		// Comienza inmediatamente el juego
		createOperation();

		return root;

	}

	private void crearCuadradosGanadosJug() {
		// 20 cuadrados: los 10 primeros son del jugador 1 y los 10
		// siguientes del jugador 2
		finalizado = false;
		// cuadradGanados is the boundary between the two players' squares. Indexes below it show
		// player 1's colour and the rest show player 2's. It starts at 10, an even split, and the
		// game ends when it reaches 20 or 0.
		cuadradGanados = 10;
		int width;
		listCuadradGanadJug = new ArrayList<RelativeLayout>();

		// el jugador 1 se pone el color verde empezando por la izquierda con
		// indice 0
		for (int i = 0; i < 20; i++) {
			RelativeLayout cuadrado = new RelativeLayout(ctx);
			// Twenty squares share the screen width; at 720 px each square is 36 px.
			width = PixelsWidth / 20;
			cuadrado.setLayoutParams(new LinearLayout.LayoutParams(width, width));

			if (i < 10)
				cuadrado.setBackgroundResource(R.drawable.cuadrado_jug1_math_calcu_multip);
			else
				cuadrado.setBackgroundResource(R.drawable.cuadrado_jug2_math_calcu_multip);

			llCuadrosGanadosJug.addView(cuadrado);

			// guardamos los cuadrados en un arraylist
			listCuadradGanadJug.add(cuadrado);
		}
	}

	/**
	 * A won square paints index cuadradGanados and then moves the boundary right. A lost square
	 * paints index cuadradGanados - 1 and then moves it left. From 10, a win paints index 10 and
	 * leaves 11, and a loss paints index 9 and leaves 9. Once finalizado is set, further calls do
	 * nothing, which keeps the index inside 0..19.
	 */
	private void cambiarColorCuad(boolean ganaCuadrado) {
		if (!finalizado) {
			if (ganaCuadrado) {
				// cuadrados pintados de verde
				listCuadradGanadJug.get(cuadradGanados).setBackgroundResource(
						R.drawable.cuadrado_jug1_math_calcu_multip);

				cuadradGanados++;
			} else {
				// cuadrados pintados de rojo
				listCuadradGanadJug.get(cuadradGanados - 1)
						.setBackgroundResource(
								R.drawable.cuadrado_jug2_math_calcu_multip);

				cuadradGanados--;

			}

			if (cuadradGanados >= 20 || cuadradGanados <= 0)
				finalizar();
		}
	}

	private void finalizar() {
		finalizado = true;

		// The result is sent to the rival so its board can finish in the mirrored way.
		if (cuadradGanados >= 20) {
			enviarMensaje("heGanado");
			txtGanador.setText(ctx.getString(R.string.ganaste));
			txtGanador.setTextColor(Color.parseColor("#00d500"));
		} else if (cuadradGanados <= 0) {
			enviarMensaje("hePerdido");
			txtGanador.setText(ctx.getString(R.string.perdiste));
			txtGanador.setTextColor(Color.parseColor("#ec0000"));
		}

		txtGanador.setVisibility(View.VISIBLE);
		txtGanador.startAnimation(animResultadoGanador);

		// hacer los botones "invisibles"
		btnTrue.setEnabled(false);
		btnFalse.setEnabled(false);

		new Handler().postDelayed(new Runnable() {
			public void run() {
				// se prepara a la activity para que seleccione el ganador y
				// pierda el perdedor
				String ganador = (cuadradGanados == 20)?jugLocal:jugVisitante;
				// con esto le notificamos al Activity principal del juego
				mListener.juegoFinalizado(ganador);

			}
		}, 2000);

	}

	private void createOperation() {
		int value1, value2;
		value1 = createOpDificil(2);
		String operation1 = operacionCreada;

		value2 = createOpDificil(2);
		String operation2 = operacionCreada;

		String operator = null;
		boolean resp = false;

		// Each operator is chosen with equal chance. If both values are equal, resp stays false
		// for either operator.
		int random = new Random().nextInt(2) + 1;

		// Crear respuestas
		if (random == 1) {
			operator = "<";
			if (value1 < value2)
				resp = true;
		}
		if (random == 2) {
			operator = ">";
			if (value1 > value2)
				resp = true;
		}

		gameScreen.setText(operation1 + " " + operator + " " + operation2);

		// New click listeners are installed every round so that they capture this round's correct
		// answer.
		AnswersOperation(resp);
	}

	private int createOpDificil(int type) {
		int value = 0;

		Random random = new Random();
		String operation = null;
		// With type 2, the ranges are: sums 2..138; differences with operands 1..49; products
		// 1..11 times 1..9; quotients 1..19.
		int opcion = random.nextInt(4) + 1;

		// SUMA
		if (opcion == 1) {
			int value_a;
			int value_b;

			if (type == 2) {
				value_a = random.nextInt(69) + 1;
				value_b = random.nextInt(69) + 1;
			} else {
				value_a = random.nextInt(110) + 1;
				value_b = random.nextInt(95) + 1;
			}

			value = value_a + value_b;
			operation = value_a + " + " + value_b;
		}

		// RESTA
		if (opcion == 2) {
			int value_a;
			int value_b;

			if (type == 2) {
				value_a = random.nextInt(49) + 1;
				value_b = random.nextInt(49) + 1;
			} else {
				value_a = random.nextInt(110) + 1;
				value_b = random.nextInt(95) + 1;
			}

			// The larger operand goes first, so the shown difference is never negative. Equal
			// operands give 0.
			if (value_a > value_b) {
				value = value_a - value_b;
				operation = value_a + " - " + value_b;
			} else {
				value = value_b - value_a;
				operation = value_b + " - " + value_a;
			}
		}

		// MULTIPLICACION
		if (opcion == 3) {
			int value_a;
			int value_b;

			if (type == 2) {
				value_a = random.nextInt(11) + 1;
				value_b = random.nextInt(9) + 1;
			} else {
				value_a = random.nextInt(19) + 1;
				value_b = random.nextInt(14) + 1;
			}

			value = value_a * value_b;
			// The factors are shown in the order b * a; the product does not depend on the order.
			operation = value_b + " * " + value_a;
		}

		// DIVISION
		if (opcion == 4) {
			int value_a;
			int value_b;
			int value_c = 0;

			if (type == 2) {
				value_b = random.nextInt(19) + 1;
				value_c = random.nextInt(9) + 1;
			} else {
				value_b = random.nextInt(24) + 1;
				value_c = random.nextInt(19) + 1;
			}

			// The dividend is built as a product, so the division is always exact and value equals
			// value_b. For example, b=7 and c=3 show "21 / 3" with the value 7.
			value_a = value_b * value_c;

			value = value_a / value_c;
			operation = value_a + " / " + value_c;
		}

		operacionCreada = operation;

		return value;

	}

	private void AnswersOperation(final boolean resp) {

		btnTrue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Clicks after the game has ended are ignored, since finalizar only disables the
				// buttons.
				if (!finalizado)
					if (resp == true) {
						if(ContenedorOnlineActivity.getSonido()){
							// Para activar los sonidos del botón
							MediaPlayer mp = MediaPlayer.create(ctx,
									R.raw.coin);
							if (mp != null) {
								// Meto seguridad para que no pete si no
								// detecta mp
								mp.start();
								// Each player releases itself when the sound ends, so repeated
								// taps do not keep players alive.
								mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
									@Override
									public void onCompletion(MediaPlayer mp) {
										mp.stop();
										mp.release();
									}
								});
							}
						}

						// The rival receives "acierto" and applies it as a lost square, so both
						// boards move in step.
						enviarMensaje("acierto");
						cambiarColorCuad(true);
						createOperation();
					} else {
						gameScreen.startAnimation(animVibrar);
						if (ContenedorOnlineActivity.getVibracion()) {
							((Vibrator) ctx
									.getSystemService(Context.VIBRATOR_SERVICE))
									.vibrate(200);
						}

						if(ContenedorOnlineActivity.getSonido()){
							// Para activar los sonidos del botón
							MediaPlayer mp = MediaPlayer.create(ctx,
									R.raw.wrong);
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

						// The rival receives "fallo" and applies it as a won square on its side.
						enviarMensaje("fallo");
						cambiarColorCuad(false);
						createOperation();
					}
			}
		});

		btnFalse.setClickable(true);
		btnFalse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (!finalizado)
					if (resp == false) {
						if(ContenedorOnlineActivity.getSonido()){
							// Para activar los sonidos del botón
							MediaPlayer mp = MediaPlayer.create(ctx,
									R.raw.coin);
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

						enviarMensaje("acierto");
						cambiarColorCuad(true);
						createOperation();
					} else {
						gameScreen.startAnimation(animVibrar);
						if (ContenedorOnlineActivity.getVibracion()) {
							((Vibrator) ctx
									.getSystemService(Context.VIBRATOR_SERVICE))
									.vibrate(200);
						}

						if(ContenedorOnlineActivity.getSonido()){
							// Para activar los sonidos del botón
							MediaPlayer mp = MediaPlayer.create(ctx,
									R.raw.wrong);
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

						enviarMensaje("fallo");
						cambiarColorCuad(false);
						createOperation();
					}
			}
		});
	}

	private void vibrar(){
		gameScreen.startAnimation(animVibrar);

		Vibrator vibrator = (Vibrator) ctx
				.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(200);
	}
	
	private void resizeObjects() {
		// Ajustamos por Software el tamaño del gamescreen
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gameScreen
				.getLayoutParams();
		// dpToPx scales by the horizontal dpi rather than the density bucket.
		params.setMargins(0, dpToPx(50), 0, 0); // modificar margen superior
		gameScreen.setLayoutParams(params);

		// Tamaño y margesn del textView de los nombres de los jugadores
		LinearLayout llNombres = (LinearLayout) root.findViewById(R.id.llNombres);
		// The names row takes 95% of the screen width.
		llNombres.getLayoutParams().width = (int) (PixelsWidth * 0.95);
		params = (RelativeLayout.LayoutParams) llNombres.getLayoutParams();
		params.setMargins(0, dpToPx(5), 0, dpToPx(5));
		llNombres.setLayoutParams(params);

		// Dimensionamos los botones a un tamaño proporcional al dispositivo
		btnTrue.getLayoutParams().width = PixelsWidth / 3;
		btnTrue.getLayoutParams().height = PixelsWidth / 3;
		btnFalse.getLayoutParams().width = PixelsWidth / 3;
		btnFalse.getLayoutParams().height = PixelsWidth / 3;

		// Screens under 800 px high get a smaller game area and bar than taller ones.
		if (PixelsHeight < 800) {
			//Redimensionamos el gamescreen según la altura de pantalla
			gameScreen.getLayoutParams().width = (int) (PixelsWidth / 10 * 8.2);
			gameScreen.getLayoutParams().height = (int) (PixelsHeight / 5.8);
			barra.getLayoutParams().width = (int) (PixelsWidth / 10 * 7.8);
			barra.getLayoutParams().height = (int) ((PixelsWidth / 100) * 4.5);
		} else {
			// Dimensionamos el gameScreen a un tamaño proporcional al
			// dispositivo
			gameScreen.getLayoutParams().width = PixelsWidth / 10 * 9;
			gameScreen.getLayoutParams().height = PixelsHeight / 5;
			barra.getLayoutParams().width = (int) (PixelsWidth / 10 * 8.5);
			barra.getLayoutParams().height = (int) (PixelsWidth / 100) * 5;
		}

		// Para pantallas de 7" (6" y más de tablets) 
		if (_inches > 6) {
			// Modificamos el tamaño de la fuente
			gameScreen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
			btnTrue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
			btnFalse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
			txtJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
			txtJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
			txtGanador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		} else if (PixelsHeight < 900) {
			gameScreen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			btnTrue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			btnFalse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			txtJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			txtJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			txtGanador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		}	
	}

	private void enviarMensaje(String mensaje) {
		// Every outgoing message is prefixed with "MS" to mark this game. mensajeRecibido compares
		// against the bare words.
		mensaje = iniciales_juego + mensaje;
		// con esto trasmitimos la información de este jugador al otro
		mListener.enviarMensaje(mensaje);
	}

	/**
	 * Messages from the rival are mirrored: its hit is a lost square here, and its miss is a won
	 * square.
	 */
	public void mensajeRecibido(String mensaje) {
		// con esto recibimos las jugadas del rival
		if (mensaje.equals("vibrar")) {
			vibrar();
		} else if (mensaje.equals("acierto")) {
			// el rival acerto el cuadrado, por lo tanto se pone en rojo
			cambiarColorCuad(false);
		} else if (mensaje.equals("fallo")) {
			// el rival fallo el cuadrado, por lo tanto se pone en verde
			cambiarColorCuad(true);
		} else if (mensaje.equals("heGanado")) {
			// el rival ha ganado: se pintan de rojo los cuadrados hasta
			// terminar la partida
			if (!finalizado)
				do {
					cambiarColorCuad(false);
				} while (!finalizado);
		} else if (mensaje.equals("hePerdido")) {
			// el rival ha perdido: se pintan de verde los cuadrados hasta
			// terminar la partida
			if (!finalizado)
				do {
					cambiarColorCuad(true);
				} while (!finalizado);
		}
	}

	public static void setListener(Listener listener) {
		mListener = listener;
	}

	private int dpToPx(int dp) {
		DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
		// The density is scaled from the default of 160 dpi: 50 dp at xdpi 320 gives 100 px.
		int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));       
		return px;
	}
}
