/*
 * Runs one side of a two-player online arithmetic race in a fragment. Each player answers random
 * problems on an on-screen keypad, and a 20-square bar moves one square toward whoever answers
 * correctly. A correct local answer sends "acierto" through the listener and gains a square, and
 * the same word arriving in mensajeRecibido takes one away. Reaching 20 or 0 squares ends the
 * game: the outcome goes to the peer, the keypad locks, and the winner's name is reported two
 * seconds later. Context, screen size, player names and the listener live in static fields, so
 * setListener and newInstance must run before the view is created.
 */
package renvitra.brain.games.multijugador;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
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

public class MathCalcuMultiplayer extends Fragment {
	
	/**
	 * These fields are static, so the values stored by newInstance are shared by every instance,
	 * and onCreateView reads them.
	 */
	private static Context ctx;
	private static String jugLocal;
	private static String jugVisitante;
	
	private ViewGroup root;
	private TextView gameScreen,tvresp;
	private TextView txtJug1,txtJug2,txtGanador;
	private ImageView barra;
	/**
	 * Screen size in pixels and the diagonal in inches; resizeObjects uses them to choose view
	 * sizes and text sizes.
	 */
	private static int PixelsWidth;
	private static int PixelsHeight;
	private static double _inches;
	/**
	 * UserDigit counts the keys typed for the current answer; shadow2 is the shadow offset and
	 * radius shared by every styled text view.
	 */
	private int UserDigit,shadow2;
	/**
	 * Digits typed so far; it is rebuilt in step with tvresp and cleared with it on every reset.
	 */
	private String userResp = "";
	private Animation animVibrar;
	private Animation animResultadoGanador;
	
	
	private LinearLayout llCuadrosGanadosJug;
	private RelativeLayout rlBotonesCalcu;
	/**
	 * Set when the bar reaches an end; it stops further square changes and keeps the cooldown
	 * timers from enabling buttons again.
	 */
	private boolean finalizado;
	/**
	 * Number of squares in the local player's color; they fill indices 0 to cuadradGanados-1 of
	 * the list.
	 */
	private int cuadradGanados;//0 a 20
	private ArrayList<RelativeLayout> listCuadradGanadJug;
	
	/**
	 * Prefix that enviarMensaje puts before every outgoing message.
	 */
	private String iniciales_juego = "MC";
	
	private CountDownTimer timerNext;
	private CountDownTimer timerVibrar;
	
	/**
	 * Static listener; onCreateView calls it at once, so setListener must be called before the
	 * view is created.
	 */
	static Listener mListener;
	
	public interface Listener {
	    public void JuegoMathCalcuCargado(MathCalcuMultiplayer juego);
	    public void juegoFinalizado(String ganador);
	    public void enviarMensaje(String mensaje);//le indicará al controlador de juegos online que le envie un mensaje al otro jugador
	}
	
	private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
	private Typeface face;
	
	/**
	 * Only stores its arguments in the static fields and returns a new fragment; the instance it
	 * is called on is not changed.
	 */
	public Fragment newInstance(Context context,int Width,int Height, double inches,String jugLoc,String jugVis) {
		MathCalcuMultiplayer frag = new MathCalcuMultiplayer();
		ctx = context;
		PixelsWidth=Width;
		PixelsHeight=Height;
		_inches = inches;
		
		jugLocal = jugLoc;
		jugVisitante = jugVis;
		
		return frag;
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    
		root = (ViewGroup) inflater.inflate(R.layout.multip_math_calcu,null);
		
		PreferenceManager.getDefaultSharedPreferences(getActivity());
	    
		// If the font asset fails to load, the exception is swallowed and face stays null, which
		// leaves the default typeface on each view.
		try{
			face = Typeface.createFromAsset(ctx.getAssets(), LOCATION_PATH);
		}
		catch(Exception e){ }
		
		animVibrar = AnimationUtils.loadAnimation(ctx, R.anim.anim_vibrar_cuadrado);
		animResultadoGanador = AnimationUtils.loadAnimation(ctx, R.anim.zoom_tiempo_terminado);
		
		llCuadrosGanadosJug = (LinearLayout)root.findViewById(R.id.llCuadrosGanadosJug);
		rlBotonesCalcu = (RelativeLayout)root.findViewById(R.id.rlBotonesCalcu);
		barra = (ImageView)root.findViewById(R.id.barra);
		
		gameScreen = (TextView)root.findViewById(R.id.gameScreenMathCalcu);
		gameScreen.setTypeface(face);
		gameScreen.setPaintFlags(gameScreen.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		// Shadow offset and radius are 5% of the text size; for example, 40 px text gets a 2 px
		// shadow.
		shadow2 =(int) (gameScreen.getTextSize()*0.05);
		gameScreen.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
		
		tvresp = (TextView)root.findViewById(R.id.tvresp);
		tvresp.setTypeface(face);
		tvresp.setPaintFlags(tvresp.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		tvresp.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
		
		
		//-----------------------------------------
		//cargar los nombres de los jugadores
		txtJug1 = (TextView)root.findViewById(R.id.txtJug1);
		txtJug1.setTypeface(face);
		txtJug1.setPaintFlags(txtJug1.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		txtJug1.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
		
		txtJug2 = (TextView)root.findViewById(R.id.txtJug2);
		txtJug2.setTypeface(face);
		txtJug2.setPaintFlags(txtJug2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		txtJug2.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
		
		txtJug1.setText(jugLocal);
		txtJug2.setText(jugVisitante);
		
		txtGanador = (TextView)root.findViewById(R.id.txtGanador);
		txtGanador.setTypeface(face);
		txtGanador.setPaintFlags(txtGanador.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		txtGanador.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
		//----------------------------------------------------
		
		crearCuadradosGanadosJug();
		
	    resizeObjects();
	    // Gives the listener this fragment before the first problem is shown.
	    mListener.JuegoMathCalcuCargado(this);
	    
	    createOperacion();//primera op que se hará, luego cada acierto llamará otra vez a esta
	    
	    return root;
    }
	
	//para la barra que indica los cuadrados ganados
	private void crearCuadradosGanadosJug(){
		// Also resets the game state, so a new view always starts at the midpoint with ten squares
		// on each side.
		finalizado=false;
		cuadradGanados = 10;
		listCuadradGanadJug = new ArrayList<>();
		
		for (int i = 0; i < 20; i++) {
	    	RelativeLayout rlCuad = new RelativeLayout(ctx);
	    	
	    	// Each square is a twentieth of the screen width, so the 20 squares span it; for
	    	// example, 720 px gives 36 px squares.
	    	int ancho = PixelsWidth/20;
	    	
	    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ancho,ancho);
	    	rlCuad.setLayoutParams(params);
	    	
	    	if(i<10){
	    		rlCuad.setBackgroundResource(R.drawable.cuadrado_jug1_math_calcu_multip);
	    	}
	    	else{
	    		rlCuad.setBackgroundResource(R.drawable.cuadrado_jug2_math_calcu_multip);
	    	}
	    	
	    	llCuadrosGanadosJug.addView(rlCuad);
	    	listCuadradGanadJug.add(rlCuad);
	    }
	}
	
	/**
	 * Moves the border between the colors by one square. True paints index cuadradGanados in the
	 * local color and counts up; false paints index cuadradGanados-1 in the opponent color and
	 * counts down. From 10, true recolors index 10 and leaves 11, and false recolors index 9 and
	 * leaves 9.
	 */
	private void cambiarColorCuad(boolean correcto){
		// Once the game is finished the count sits at 20 or 0, where another step would read index
		// 20 or -1, so this guard also keeps the index in range.
		if(!finalizado){
			if(correcto){
				//agrego 1 cuadrado
				listCuadradGanadJug.get(cuadradGanados).setBackgroundResource(R.drawable.cuadrado_jug1_math_calcu_multip);
				cuadradGanados++;
			}
			else{
				//le quito 1 cuadrado
				listCuadradGanadJug.get(cuadradGanados-1).setBackgroundResource(R.drawable.cuadrado_jug2_math_calcu_multip);
				cuadradGanados--;
			}
			
			if(cuadradGanados >= 20 || cuadradGanados <= 0 ){
				finalizar();
			}	
		}
		
	}
	
	private void finalizar(){
		finalizado = true;
		
		if(cuadradGanados>=20){
			// Tells the peer the outcome; on receipt, mensajeRecibido drives the bar to the
			// matching end.
			enviarMensaje("heGanado");
			
			txtGanador.setText( ctx.getString(R.string.ganaste) );
			txtGanador.setTextColor( Color.parseColor("#00d500") );
		}
		else if(cuadradGanados<=0){
			enviarMensaje("hePerdido");
			
			txtGanador.setText( ctx.getString(R.string.perdiste) );
			txtGanador.setTextColor( Color.parseColor("#ec0000") );
		}
		
		txtGanador.setVisibility(View.VISIBLE);
		txtGanador.startAnimation(animResultadoGanador);
		
		//bloquear botones
		for (int i = 1; i < 14; i++) {
			String btnid = "btn"+i;
			int identifier = getResources().getIdentifier(btnid, "id", ctx.getPackageName());
			final Button btn = ((Button) root.findViewById( identifier ));
			
			btn.setEnabled(false);
		}
		
		// The two-second delay lets the result text animate before the listener is told who won.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
	           public void run() {
	        	   String nombreGanador;
	        	   
	        	   // Only 20 or 0 can reach this point, so any count other than 20 means the
	        	   // opponent filled the bar.
	        	   if(cuadradGanados == 20){
	        		   nombreGanador = jugLocal;
	        	   }
	        	   else{
	        		   nombreGanador = jugVisitante;
	        	   }
	        	   
	               mListener.juegoFinalizado(nombreGanador);//informar quien ganó
	           }
	    }, 2000);
	}
	
	/**
	 * Picks one of the two number ranges with equal chance for each new problem.
	 */
	private void createOperacion(){
		Random random = new Random();
		
		if(random.nextBoolean()){
			createOpFacil(1);
		}
		else{
			createOpFacil(2);
		}
		
	}
	
	
	/**
	 * Builds a random problem of one of four equally likely kinds, shows it, and binds the keypad
	 * to its answer. The input is cleared first so no digits from the previous problem remain.
	 */
	private void createOpFacil(int dificultad){
		tvresp.setText("");
		userResp="";
		UserDigit=0;
		Random random = new Random();
		int respuesta=0;
		
		int tipoOp = random.nextInt(4)+1;
		
		if (tipoOp==1){//suma
			int num1,num2;
			
			if(dificultad == 1){
				// Difficulty 1 draws both operands from 1 to 99; difficulty 2 draws from 1 to 130
				// and from 1 to 119.
				num1 = random.nextInt(99)+1;
				num2 = random.nextInt(99)+1;
			}
			else{
				num1 = random.nextInt(130)+1;
				num2 = random.nextInt(119)+1;
			}
			
			respuesta=num1+num2;
			
			gameScreen.setText(num1+" + "+num2);
		}
		
		else if(tipoOp==2){//resta
			int num1,num2;
			
			if(dificultad == 1){
				num1 = random.nextInt(99)+1;
				num2 = random.nextInt(99)+1;
			}
			else{
				num1 = random.nextInt(130)+1;
				num2 = random.nextInt(119)+1;
			}
			
			// The larger operand goes first, so the answer is never negative; equal operands give
			// 0, which AnswersOperation counts as one digit.
			if(num1>num2){
				respuesta=num1-num2;
				gameScreen.setText(num1+" - "+num2);
			}
			else{
				respuesta=num2-num1;
				gameScreen.setText(num2+" - "+num1);
			}
			
		}
		else if(tipoOp==3){//multiplicacion
			int num1,num2;
			
			if(dificultad == 1){
				num1 = random.nextInt(14)+1;
				num2 = random.nextInt(9)+1;
			}
			else{
				num1 = random.nextInt(19)+1;
				num2 = random.nextInt(14)+1;
			}
			
			
			respuesta=num1*num2;
			// The operands are shown in reverse order; the product is the same.
			gameScreen.setText(num2+" * "+num1);
		}
		else{//division //en este caso los numeros me aseguro que tengan resultados enteros
			int num1,num2;
			
			if(dificultad == 1){
				num1 = random.nextInt(19)+1;
				num2 = random.nextInt(9)+1;
			}
			else{
				num1 = random.nextInt(24)+1;
				num2 = random.nextInt(19)+1;
			}
			
			// The dividend is built as a product, so the division is exact and the answer is num1;
			// for example, num1=7 and num2=4 show "28 / 4" with answer 7.
			int total=num1*num2;
			
			respuesta=total/num2;
			gameScreen.setText(total+" / "+num2);
		}
		
		AnswersOperation(respuesta);
		
	}
	
	private void ComprobarResp(int respCorrecta){
		// Parses the typed text as a whole number once its length matches the answer's digit
		// count.
		int resp = Integer.valueOf( tvresp.getText().toString() );
		
		if(respCorrecta==resp){
			if( ContenedorOnlineActivity.getSonido() ){
				// A new player is created for each sound and released in its completion listener.
				MediaPlayer meya = MediaPlayer.create(ctx, R.raw.coin);
		        if(meya!=null){
		            meya.start();
		            meya.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		                @Override
		                public void onCompletion(MediaPlayer mp) {
		                    mp.stop();
		                    mp.release();
		                }
		            });
		        }
			}
			
			// mensajeRecibido handles an incoming "acierto" by taking a local square away, the
			// mirror of the next call.
			enviarMensaje("acierto");
			cambiarColorCuad(true);
			
	        createOperacion();
		}
		else{
			//vibrar (respuesta Incorrecta)
			tvresp.setText("");
			userResp="";
			UserDigit=0;
			
	        tvresp.startAnimation(animVibrar);
	        
	        if( ContenedorOnlineActivity.getVibracion() ){
	        	Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
	    		vibrator.vibrate(200); //numero de milisegundos
	        }
			
			if( ContenedorOnlineActivity.getSonido() ){
				MediaPlayer meya = MediaPlayer.create(ctx, R.raw.wrong);
		        if(meya!=null){
		            meya.start();
		            meya.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		                @Override
		                public void onCompletion(MediaPlayer mp) {
		                    mp.stop();
		                    mp.release();
		                }
		            });
		        }
			}
			
		}
	}
	
	private void AnswersOperation(final int respCorrecta){
		// Digit count of the answer, taken from log10; for example, 137 gives about 2.14, so 3
		// digits. Zero is handled apart because log10(0) is negative infinity.
		final int NumDigit = respCorrecta==0 ? 1 : (int)(Math.log10(respCorrecta)+1);
		
		tvresp.setVisibility(View.VISIBLE);
		
		// Runs for every new problem; setOnClickListener replaces each key's previous listener, so
		// every key captures the current answer and digit count.
		for (int i = 1; i < 14; i++) {
			final String btnid = "btn"+i;
			int identifier = getResources().getIdentifier(btnid, "id", ctx.getPackageName());
			final Button b = ((Button) root.findViewById( identifier ));
			
			b.setVisibility(View.VISIBLE);
			b.setClickable(true);
			
			b.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// btn12 sends a shake to the opponent and then stays disabled for 10 seconds.
					if(btnid.equals("btn12")){//Vibrar
						
								enviarMensaje("vibrar");
								b.setEnabled(false);//para que no pueda tocarlo más hasta que pasen 10 seg
								
								// Only onFinish does anything; it enables the button again unless
								// the game ended in the meantime.
								timerVibrar = new CountDownTimer(10000, 1) {//al terminar vuelve a activar el botón
									
									@Override
									public void onTick(long millisUntilFinished) {
										
									}
									
									@Override
									public void onFinish() {
										if(!finalizado){
											b.setEnabled(true);
										}
										
										timerVibrar.cancel();
									}
								}.start();
					}
					else if(btnid.equals("btn13")){//Next
						//reinicio y nueva operacion
							tvresp.setText("");
							userResp="";
							UserDigit=0;
							
							createOperacion();
							
							// createOperacion has just rebound every key, this one included,
							// before it is locked for 5 seconds.
							b.setEnabled(false);//para que no pueda tocarlo más hasta que pasen 5 seg
							
							timerNext = new CountDownTimer(5000, 1) {
								@Override
								public void onTick(long millisUntilFinished) {
									
								}
								
								@Override
								public void onFinish() {
									if(!finalizado){
										b.setEnabled(true);//lo vuelvo a activar, si esque no se finalizó el minijuego
									}
									
	        						timerNext.cancel();
								}
				            }.start();
					}
					else{
						// The Clear key is recognised by its label, not its id.
						if( b.getText().toString().equals("Clear") ){
							tvresp.setText("");
							userResp="";
							UserDigit=0;
						}
						else{
							tvresp.setText( userResp+b.getText().toString() );
							userResp=userResp+b.getText().toString();
							UserDigit++;
							
							// The answer is checked exactly when the typed length reaches its
							// length; for 45, typing "4" waits and typing "5" checks. A wrong
							// check resets the input, so longer input never builds up.
							if(UserDigit==NumDigit){
								ComprobarResp(respCorrecta);
							}
						}
					}
					
				}
			});//fin button
		}//fin for
	}
	
	/**
	 * Runs when the opponent presses the shake key: it shakes the problem, the answer and the
	 * keypad, and vibrates the device for 200 ms.
	 */
	private void vibrar(){
		gameScreen.startAnimation(animVibrar);
        tvresp.startAnimation(animVibrar);
        rlBotonesCalcu.startAnimation(animVibrar);
        
        Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(200); //numero de milisegundos
	}
	
	/**
	 * Screens under 800 px tall use smaller ratios. PixelsWidth/10 is integer division done before
	 * the ratio, so a 725 px width gives 72 * 8.2 = 590 px for gameScreen.
	 */
	private void resizeObjects(){
		
		RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) gameScreen.getLayoutParams();
		mlp.setMargins(0, dpToPx(15), 0, 0);
		gameScreen.setLayoutParams(mlp);

		//-----------------------------------------------
		
		LinearLayout llNombres = (LinearLayout) root.findViewById(R.id.llNombres);//para los 2 cuadritos donde se escriben los nombres de los jugadores
		// The row of player names takes 95% of the screen width.
		llNombres.getLayoutParams().width = (int)(PixelsWidth*0.95);
		RelativeLayout.LayoutParams mlp2 = (RelativeLayout.LayoutParams) llNombres.getLayoutParams();
		mlp2.setMargins(0, dpToPx(5), 0, dpToPx(5));
		
		llNombres.setLayoutParams(mlp2);
		
		
		//-----------------------------------------------
		
		
		if(PixelsHeight < 800){
			gameScreen.getLayoutParams().width = (int)(PixelsWidth/10*8.2);
			gameScreen.getLayoutParams().height = (int)(PixelsHeight/5.8);
			
			barra.getLayoutParams().width = (int)(PixelsWidth/10*7.8);
			barra.getLayoutParams().height = (int)(PixelsWidth/100*4.5);
			
			tvresp.getLayoutParams().width = (int)(PixelsWidth/10*7.8);
			tvresp.getLayoutParams().height = PixelsWidth/10;
		}
		else{
			gameScreen.getLayoutParams().width = PixelsWidth/10*9;
			gameScreen.getLayoutParams().height = PixelsHeight/5;
			
			barra.getLayoutParams().width = (int)(PixelsWidth/10*8.5);
			barra.getLayoutParams().height = PixelsWidth/100*5;
			
			tvresp.getLayoutParams().width = (int)(PixelsWidth/10*8.5);
			tvresp.getLayoutParams().height = PixelsWidth/10;
		}
		
		DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();

		//buscar botones por nombre
		for (int i = 1; i < 14; i++) {
			String btnName = "btn"+i;
			int identifier = getResources().getIdentifier(btnName, "id", ctx.getPackageName());
			Button button = (Button) root.findViewById( identifier );
			
			button.setTypeface(face);
			
			button.setPaintFlags(button.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
			button.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
			
			
			// The shake and next keys sit two to a row, each half the answer width.
			if(i==12||i==13){//btnVibrar y btnNext
				if(PixelsHeight < 800){
					button.getLayoutParams().width = (int)(PixelsWidth/10*7.8)/2;
					button.getLayoutParams().height = (int)(PixelsWidth/10*7.8)/5;	
				}
				else{
					button.getLayoutParams().width = (int)(PixelsWidth/10*8.5)/2;
					button.getLayoutParams().height = PixelsWidth/10*8/5;
				}
			}
			else{
				if(PixelsHeight < 800){
					button.getLayoutParams().width = (int)(PixelsWidth/10*7.8)/4;
					
					// btn10 and btn11 are 3/2 as tall as the other keys; with a 720 px width on a
					// short screen, keys are 561/4 = 140 px and these two are 210 px.
					if(i==10 || i==11){//btn0 o btnClear
						button.getLayoutParams().height = (int)(PixelsWidth/10*7.8)/4*3/2; // 3/2 de los botones normales que son nxn
					}
					else{
						button.getLayoutParams().height = (int)(PixelsWidth/10*7.8)/4;
					}		
				}
				else{
					button.getLayoutParams().width = (int)(PixelsWidth/10*8.5)/4;
					
					if(i==10 || i==11){//btn0 o btnClear
						button.getLayoutParams().height = PixelsWidth/10*8/4*3/2; // 3/2 de los botones normales que son nxn
					}
					else{
						button.getLayoutParams().height = PixelsWidth/10*8/4;
					}
				}
				
				//Escalamos el tamaño de las letras solo en las teclas númericas porque son las que más necesitan resaltarse
				if(_inches>6.0){//tablets de gran tamaño
					if(i==10){//para el botton 0
						button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
					}
					else{
						button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);
					}
				}
				else if( ((PixelsHeight < 1000)&&(displayMetrics.densityDpi>=320)) || ((PixelsWidth < 1000)&&(displayMetrics.densityDpi>400)) ){//celulares grandes
					if(i==10){//para el botton 0
						button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
					}
					else{
						button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					}
				}
				//si son menores a 4 pulgadas las cosas se ven muy pequeñas,aplico un tamaño mas grande al texto
				else if(_inches<4.0){ //celulares chicos
					if(i==10){//para el botton 0
						button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
					}
					else{
						button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
					}
				}
				else if(_inches < 4.5){//celulares normales  4 - 4.4
					if(i==10){//para el botton 0
						button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
					}
					else{
						button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
					}
				}
			}
		}
		
		
		//Ajusto el tamaño de la letra según la proporción de la pantalla	
		if(_inches>6.0){//tablets de gran tamaño
			gameScreen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
			tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			txtJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
			txtJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
			txtGanador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
		else if( ((PixelsHeight < 1000)&&(displayMetrics.densityDpi>=320)) || ((PixelsWidth < 1000)&&(displayMetrics.densityDpi>400)) ){//celulares grandes
			gameScreen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			txtJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			txtGanador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
		}
		else if( PixelsHeight < 900 ){//celulares chicos (o medianos) o comunes
			txtJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			txtJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			txtGanador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		}
		
		
	}
	
	/**
	 * Adds the game initials, so "acierto" goes out as "MCacierto".
	 */
	private void enviarMensaje(String mensaje) {// se envía al listener para enviarlo al otro disp.
	    mensaje = iniciales_juego + mensaje; // agrego al mensaje las iniciales del juego
	    
	    mListener.enviarMensaje(mensaje);
	}
	
	//--------------------------------------------------------------------------------------
	
	//mensajes recibidos del otro jugador
	public void mensajeRecibido(String mensaje){
		
		// Compares bare words without the "MC" prefix; any other text is ignored.
		if( mensaje.equals("vibrar") ){
			vibrar();
		}
		else if( mensaje.equals("acierto") ){
			cambiarColorCuad(false);
		}
		else if( mensaje.equals("heGanado") ){
			// Steps the bar one square at a time toward the opponent until it hits 0, so finalizar
			// runs its normal path and shows the loss. Because of the guard, a result word
			// arriving after this side has finished changes nothing.
			if(!finalizado){
				do{
					cambiarColorCuad(false);
				}while(!finalizado);
			}
		}
		else if( mensaje.equals("hePerdido") ){
			// The mirror case: fills the bar to 20 so finalizar shows the win.
			if(!finalizado){
				do{
					cambiarColorCuad(true);
				}while(!finalizado);
			}
		}
		
	}
	
	public static void setListener(Listener l) {
        mListener = l;
    }
	
	/**
	 * Converts dp to pixels with the screen's horizontal physical dpi over the 160 baseline; for
	 * example, an xdpi of 320 turns 15 dp into 30 px.
	 */
	private int dpToPx(int dp) {
        float density = ctx.getResources().getDisplayMetrics().xdpi;
        return Math.round(dp * (density / 160.0f));
    }
	
}
