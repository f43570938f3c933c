/*
 * Runs a timed mental-arithmetic game in which numbers and operations appear one at a time and the
 * player types the running result on a keypad. The game starts with a 120-second countdown, and
 * each correct answer adds two seconds, adds a digit to later rounds and speeds up how fast the
 * numbers are shown. Two CountDownTimers work together: timer drives the clock and ends the game,
 * while timer2 paces the number sequence and then unlocks the keypad. Answers are checked in
 * ComprobarResp, and the score is shown at the end, saved as a local record in SQLite and, when
 * signed in, submitted to a Google Play Games leaderboard. Banner and interstitial ads are loaded
 * only when Premium.getPremium() is false.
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
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.games.Games;

import complementos.CrearBaseDeDatos;
import complementos.Juego;
import complementos.JuegosJugados;
import complementos.Premium;

import java.util.Random;

import playgames.BaseGameActivity;

/**
 * Sign-in and API access come from BaseGameActivity through isSignedIn(), getApiClient() and
 * getGameHelper(), which this activity uses to submit scores and to open the leaderboard.
 */
public class MathCalculoMentalActivity extends BaseGameActivity {

    private CountDownTimer timer;
    private CountDownTimer timer2;
    private SharedPreferences prefs;
    private TextView tvTime;
    private TextView tvPunt;
    private TextView txtTime;
    private TextView tvAciertos;
    private TextView txtEcuacion;
    private Button btnEmpezar;
    private Animation animAciertos;
    private Animation animBounce;
    private Animation animFadeout2;
    private Animation animTiempoTerminado;
    private RelativeLayout rlTiempoTerminado;
    private TextView txtTiempoFinalizado;
    private RelativeLayout rlJuegoFinalizado;
    private TextView txtPtsFinales;
    private TextView txtAciertosResp;
    private TextView txtFallosResp;
    private TextView txtMediaResp;
    private Button btnRanking;
    private TextView PtsFinales;
    private TextView AciertosResp;
    private TextView FallosResp;
    private TextView MediaResp;
    private TextView txtpts_max;
    private TextView pts_record;
    private boolean Vibracion;
    private boolean Sonido;
    private Typeface face;
    private final String LOCATION_PATH="fonts/CLARENDO.TTF";
    private Typeface faceTiza;
    private final String LOCATION_PATH2="fonts/Crayon_Crumble.ttf";
    /**
     * Length in milliseconds of the next clock timer; startGame sets it to 120000 and
     * ComprobarResp replaces it with the remaining time plus 2000 on each correct answer.
     */
    private int tiempoDeJuego=120000;
    /**
     * Milliseconds left on the clock, written on every tick, so the time bonus can restart the
     * clock from where it stopped.
     */
    private long tiempoRestante=0;
    private ScrollView ScrollExplic;
    private int contFallos=0;
    private int contCorrectas=0;
    private int contPuntos=0;
    /**
     * Milliseconds each number stays on screen; it starts at 2000 and ComprobarResp lowers it
     * after every correct answer.
     */
    private int tiempoSec=2000;
    private RelativeLayout rlBotonesCalcu;
    private RelativeLayout rlPanelDeJuego;
    /**
     * How many numbers or operations make up one round; it starts at 4 and grows by one at every
     * odd level from 3 on.
     */
    private int numDigitosAMostrar;
    private int nivel;
    /**
     * Running result of the current round's sequence and the answer the player must type; it may
     * be negative.
     */
    private int sumaTotal;
    /**
     * Characters typed so far, while UserDigit counts them so btnRespClicked knows when the answer
     * is complete.
     */
    private String userResp="";
    private int UserDigit=0;
    private int PixelsWidth;
    private int PixelsHeight;
    private double inches;
    /**
     * Shadow offset and radius in pixels, 5% of tvTime's text size, reused for the other clock and
     * score labels.
     */
    int shadow2;
    /**
     * Numbers shown so far in the current round; CrearSecuencia increments it and ComprobarResp
     * resets it to 0.
     */
    private int numDigitosMostrados;
    /**
     * Text of the last operation shown, such as "+ 7", used to reject the same operation twice in
     * a row.
     */
    private String numeroAnterior="";
    private String nom_juego="calculo_mental";
    /**
     * True while the activity is paused, so the end-of-game vibration is skipped in the
     * background.
     */
    private boolean segundoPlano=false;
    /**
     * Set when the score was submitted to the leaderboard during the current result screen, stored
     * with the record as punt_subida, then reset to false.
     */
    private boolean puntuacionSubida=false;
    /**
     * Left position of the start button, recorded the first time the signed-in layout is applied
     * so later shifts always start from the same place.
     */
    private int btnEmpezarXposition=0;
    /**
     * Caches that the player was seen signed in, so the ranking layout is still applied if the
     * session check later fails.
     */
    private boolean logueado=false;
    private InterstitialAd interstitial;
    private AdView adView;
    final int RC_RESOLVE = 5000;
    final int RC_UNUSED = 5001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_math_calculo_mental);
        prefs= PreferenceManager.getDefaultSharedPreferences(this);

        // When the player has switched Google Play off, automatic sign-in attempts are set to
        // zero.
        if( !prefs.getBoolean("Google_play", true) ){
            getGameHelper().setMaxAutoSignInAttempts(0);
        }

        Vibracion=prefs.getBoolean("Vibracion", true);
        Sonido=prefs.getBoolean("Sonido", true);
        animAciertos= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_aciertos);
        animBounce=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        animFadeout2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        animTiempoTerminado=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_tiempo_terminado);
        face=Typeface.createFromAsset(getAssets(), LOCATION_PATH);
        faceTiza=Typeface.createFromAsset(getAssets(), LOCATION_PATH2);

        btnEmpezar=(Button)findViewById(R.id.btnEmpezar);
        btnEmpezar.setTypeface(face);
        btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Shadow size is 7% of the button's text size in pixels, truncated to a whole number; a 60
        // px text gives 4.2, so 4 px.
        double texto=btnEmpezar.getTextSize();
        texto*=0.07;
        float d= (int) texto;
        btnEmpezar.setShadowLayer(d, d, d, Color.BLACK);

        tvTime=(TextView)findViewById(R.id.time);
        texto=tvTime.getTextSize();
        texto*=0.05;
        shadow2= (int) texto;
        tvTime.setTypeface(face);
        tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        tvTime.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        tvPunt=(TextView)findViewById(R.id.tvPunt);

        PixelsWidth=getPixelsWidth();
        PixelsHeight=getPixelsHeight();
        inches= getScreenInches();

        RelativeLayout.LayoutParams margins = (RelativeLayout.LayoutParams) tvPunt.getLayoutParams();
        // The floating points label sits one ninth of the screen height from the top.
        margins.setMargins(0, PixelsHeight/9, 0, 0);
        tvPunt.setLayoutParams(margins);

        txtTime=(TextView)findViewById(R.id.txttime);
        txtTime.setTypeface(face);
        txtTime.setPaintFlags(txtTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtTime.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        tvAciertos=(TextView)findViewById(R.id.aciertos);
        tvAciertos.setTypeface(face);
        tvAciertos.setPaintFlags(tvAciertos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        tvAciertos.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        txtEcuacion=(TextView)findViewById(R.id.txtEcuacion);
        txtEcuacion.setTypeface(face);
        txtEcuacion.setPaintFlags(txtEcuacion.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtEcuacion.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        rlBotonesCalcu=(RelativeLayout)findViewById(R.id.rlBotonesCalcu);

        rlPanelDeJuego=(RelativeLayout)findViewById(R.id.rlPanelDeJuego);

        margins = (RelativeLayout.LayoutParams) rlPanelDeJuego.getLayoutParams();
        // Screens under 800 px tall get a smaller top margin for the game panel: 15 dp instead of
        // 30 dp, converted by dpToPx.
        if(PixelsHeight<800){
            margins.setMargins(0, dpToPx(15), 0, 0);
        }else{
            margins.setMargins(0, dpToPx(30), 0, 0);
        }
        rlPanelDeJuego.setLayoutParams(margins);

        ScrollExplic=(ScrollView)findViewById(R.id.scrollExplic);

        TextView explicac=(TextView)findViewById(R.id.explic_mathCalcu);
        explicac.setTypeface(face);

        TextView comojugar=(TextView)findViewById(R.id.comojugar_mathCalcu);
        comojugar.setTypeface(face);
        comojugar.setPaintFlags(comojugar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        txtpts_max=(TextView)findViewById(R.id.txtpts_max);
        txtpts_max.setTypeface(face);
        txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        pts_record=(TextView)findViewById(R.id.pts_record);
        pts_record.setTypeface(face);
        pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        btnRanking=(Button)findViewById(R.id.btnRanking);

        rlTiempoTerminado=(RelativeLayout)findViewById(R.id.rlTiempoTerminado);
        txtTiempoFinalizado=(TextView)findViewById(R.id.txtTiempoFinalizado);
        txtTiempoFinalizado.setTypeface(face);

        rlJuegoFinalizado=(RelativeLayout)findViewById(R.id.rlJuegoFinalizadoMathCalcu);

        PtsFinales=(TextView)findViewById(R.id.PtsFinales);
        PtsFinales.setTypeface(faceTiza);

        AciertosResp=(TextView)findViewById(R.id.AciertosResp);
        AciertosResp.setTypeface(faceTiza);

        FallosResp=(TextView)findViewById(R.id.FallosResp);
        FallosResp.setTypeface(faceTiza);

        MediaResp=(TextView)findViewById(R.id.MediaResp);
        MediaResp.setTypeface(faceTiza);

        txtPtsFinales=(TextView)findViewById(R.id.txtPtsFinales);
        txtPtsFinales.setTypeface(faceTiza);

        txtAciertosResp=(TextView)findViewById(R.id.txtAciertosResp);
        txtAciertosResp.setTypeface(faceTiza);

        txtFallosResp=(TextView)findViewById(R.id.txtFallosResp);
        txtFallosResp.setTypeface(faceTiza);

        txtMediaResp=(TextView)findViewById(R.id.txtMediaResp);
        txtMediaResp.setTypeface(faceTiza);

        // Runs after every view has been found and the pixel and inch measurements read, since
        // resizeObjects depends on both.
        resizeObjects();

        /* Cargar Anuncio si la versión es GRATIS */
        if(!Premium.getPremium()) {

            //Inicializar AdsMob
            MobileAds.initialize(this, getString(R.string.admob_app_id));

            // Ad failures are caught and ignored so that they cannot stop the game screen from
            // opening.
            try {
                cargarAnuncio();
            } catch (Exception e) {
            }

            // The interstitial is loaded in advance only when the games-played count is 2, the
            // same value at which finalizar and onBackPressed show it.
            if(JuegosJugados.getVariable()==2) {
                try{
                    AnuncioPantallaCompleta();
                } catch (Exception e){
                }
            }
        }
    }

    /**
     * Loads the banner, asking for personalized ads only when the "personalizedAds" preference is
     * exactly "si".
     */
    private void cargarAnuncio() {
        adView = (AdView) this.findViewById(R.id.ad_view);

        AdRequest adRequest;
        // Any other value, including a missing one that defaults to "", adds the AdMob extra "npa"
        // = "1" to request non-personalized ads.
        if(prefs.getString("personalizedAds", "").toString().equals("si")){
            adRequest = new AdRequest.Builder().build();
        }else{
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        adView.loadAd(adRequest);
    }

    /**
     * Builds and loads a new interstitial each time it is called, and records a signed-in state in
     * logueado along the way.
     */
    private void AnuncioPantallaCompleta(){
        if(!logueado){
            //:::COMPROBAR SI ESTA LOGUEADO EN GOOGLE PLAY::://
            if(isSignedIn())
                logueado=true;
        }

        // ::::::::: INTERSTITIAL AD ::::::::: //
        // Create the interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));

        AdRequest adRequest;
        if(prefs.getString("personalizedAds", "").toString().equals("si")){
            adRequest = new AdRequest.Builder().build();
        }else{
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }

        // Load ads into Interstitial Ads
        interstitial.loadAd(adRequest);
    }

    /**
     * Shows the interstitial only once it has finished loading; if AnuncioPantallaCompleta never
     * ran, interstitial is null and the resulting exception is caught here.
     */
    private void mostrarAnuncioInterstitial() {
        try {
            // ::::::::: INTERSTITIAL AD ::::::::: //
            if(interstitial.isLoaded()){
                interstitial.show();
            }
        } catch (Exception e){
        }
    }

    /**
     * Resets the scores for a new game, shows the clock, score and game panel, and then starts the
     * game clock.
     */
    private void createCountDownTimer() {
        contFallos=0;
        contCorrectas=0;
        contPuntos=0;
        tvAciertos.setVisibility(View.VISIBLE);
        tvAciertos.setText(getString(R.string.puntos)+contPuntos);

        rlPanelDeJuego.setVisibility(View.VISIBLE);
        txtEcuacion.setVisibility(View.VISIBLE);

        tvTime.setVisibility(View.VISIBLE);
        txtTime.setVisibility(View.VISIBLE);

        cuentaAtras();
    }

    /**
     * Starts the game clock from tiempoDeJuego; ComprobarResp cancels it and calls this again to
     * add bonus time.
     */
    private void cuentaAtras(){
        // A 1 ms interval makes onTick run as often as the platform allows, so tiempoRestante
        // stays close to the true remaining time.
        timer =new CountDownTimer(tiempoDeJuego, 1) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Formats the time as mm:ss with a fixed leading 0 on the minutes; 75400 ms gives
                // 75 s, which is 1 minute 15 seconds and shows as "01:15", while 65000 ms shows
                // "01:05".
                long segundos= millisUntilFinished / 1000;
                int minutos= (int) (segundos/60);
                long segRestantes= segundos-minutos*60;

                if(segRestantes<10){
                    tvTime.setText("0"+minutos+":0"+String.valueOf(segRestantes));
                }else tvTime.setText("0"+minutos+":"+String.valueOf(segRestantes));

                // Keeps the latest remaining time so that the +2000 ms bonus is added to the
                // actual time left.
                tiempoRestante=millisUntilFinished;
            }

            @Override
            public void onFinish() {
                timer.cancel();
                // Stopping the sequence timer here prevents a number or a keypad unlock from
                // appearing after the game has ended.
                if(timer2!=null)
                    timer2.cancel();
                if(Sonido){
                    MediaPlayer busyMediaPlayer = MediaPlayer.create(MathCalculoMentalActivity.this, R.raw.wrong);
                    if (busyMediaPlayer != null) {
                        busyMediaPlayer.start();
                        busyMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp) {
                                mp.stop();
                                mp.release();
                            }
                        });
                    }
                }
                // The wrong sound plays even in the background, but vibration happens only while
                // the activity is in the foreground.
                if(!segundoPlano){
                    if(Vibracion){
                        Vibrator v=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(300);
                    }
                }

                finalizar();
            }
        };
        timer.start();
    }

    /**
     * Starts or restarts a game from the tapped start button: it resets the round state, hides the
     * intro and result panels, shows the keypad and starts both timers.
     */
    public void startGame (View view){
        if(!Premium.getPremium()){
            if(JuegosJugados.getVariable()==2) {
                AnuncioPantallaCompleta();
            }
        }

        // Every value here must go back to its start value because a replay reuses the same
        // activity instance; without this, the bonus time, speed and round length of the last game
        // would carry over.
        tiempoDeJuego=120000;
        tiempoSec=2000;
        tiempoRestante=0;
        userResp="";
        UserDigit=0;
        nivel=1;
        numDigitosAMostrar=4;
        numDigitosMostrados=0;
        numeroAnterior="";
        txtEcuacion.setText("");
        rlTiempoTerminado.clearAnimation();
        rlTiempoTerminado.setVisibility(View.GONE);
        rlJuegoFinalizado.clearAnimation();
        rlJuegoFinalizado.setVisibility(View.GONE);
        txtpts_max.setVisibility(View.GONE);
        pts_record.setVisibility(View.GONE);
        btnEmpezar.setVisibility(View.GONE);
        ScrollExplic.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);
        rlBotonesCalcu.setVisibility(View.VISIBLE);
        // The clock starts first, and the sequence timer then begins a round with the keypad
        // locked and a 300 ms pause before the first number.
        createCountDownTimer();
        createCountDownTimerSecuencia(true);
    }

    /**
     * Adds one step to the round: it picks a number or an operation, applies it to sumaTotal,
     * shows it on the board and schedules the next step through
     * createCountDownTimerSecuencia(false).
     */
    private void CrearSecuencia() {
        Random r=new Random();
        String Operacion="";
        int op;
        boolean PasarCreacion=false;
        numDigitosMostrados++;

        // The first step is a bare number from 1 to 10, made negative half the time, and it
        // becomes the starting total.
        if(numDigitosMostrados==1){
            op=r.nextInt(10)+1;
            if(r.nextBoolean()){
                op*=-1;
                numeroAnterior="- "+String.valueOf(op);
            } else {
                numeroAnterior=String.valueOf(op);
            }
            sumaTotal=op;
        }else{
            op=0;
            do{
                int typeOperation=0;

                // The allowed operations depend on the total so that it stays in range: above 100
                // only minus or divide, below -100 only plus or divide, with an absolute value
                // over 40 plus, minus or divide, and otherwise any of the four including multiply
                // (typeOperation 3).
                if(sumaTotal>100){
                    if(r.nextBoolean()){
                            typeOperation=1;
                        }else typeOperation=2;
                }else if(sumaTotal<-100){
                    if(r.nextBoolean()){
                            typeOperation=0;
                        }else typeOperation=2;
                }else{
                    if(sumaTotal>40 || sumaTotal<-40) typeOperation=r.nextInt(3);
                    else typeOperation=r.nextInt(4);
                }

                if(typeOperation==0){
                    op=r.nextInt(20)+1;
                    Operacion="+ ";
                    // If the operation and operand are the same as the previous step, the pick is
                    // rejected and the outer loop draws again.
                    if(numeroAnterior.equals("+ "+String.valueOf(op))) PasarCreacion=false;
                    else {
                            sumaTotal+=op;
                            numeroAnterior="+ "+String.valueOf(op);
                            PasarCreacion=true;
                    }
                }else if(typeOperation==1){
                    op=r.nextInt(20)+1;
                    Operacion="- ";
                    if(numeroAnterior.equals("- "+String.valueOf(op))) PasarCreacion=false;
                    else {
                            sumaTotal-=op;
                            numeroAnterior="- "+String.valueOf(op);
                            PasarCreacion=true;
                    }
                }else if(typeOperation==2){
                    int contIntentos=0;
                    Operacion="/ ";
                    //Si el total es primo se vuelve a elegir la operación
                    if(!isPrimeNumber(sumaTotal)){
                        do{
                            // Tries divisors from 1 to 8 and accepts only exact ones; with a total
                            // of 24, a 5 leaves a remainder of 4 and is rejected, while a 6 gives
                            // 4 and shows "/ 6".
                            op=r.nextInt(8)+1;

                            if(sumaTotal%op==0){
                                    if(numeroAnterior.equals("/ "+String.valueOf(op))) {
                                        PasarCreacion = false;
                                    }else{
                                            sumaTotal/=op;
                                            numeroAnterior = "/ "+String.valueOf(op);
                                            PasarCreacion = true;
                                    }
                            }
                            contIntentos++;
                        }while(PasarCreacion==false && contIntentos<10);
                    }
                }else{
                    // The multiplier is between 1 and 5, and it is reached only while the total is
                    // within -40..40, so one step can produce at most 200 in absolute value.
                    op=r.nextInt(5)+1;
                    Operacion="x ";
                    if(numeroAnterior.equals("x "+String.valueOf(op))) PasarCreacion=false;
                    else {
                            sumaTotal*=op;
                            numeroAnterior = "x "+String.valueOf(op);
                            PasarCreacion=true;
                    }
                }
            }while(PasarCreacion==false);
        }

        // For the first step Operacion is empty, so only the signed number is shown, for example
        // "-5".
        txtEcuacion.setText(Operacion+String.valueOf(op));
        createCountDownTimerSecuencia(false);
    }

    /**
     * Enables or disables the twelve keypad buttons btn1 to btn12, found by resource name, and
     * applies the button font to each one.
     */
    private void bloqDesbloqBotones(boolean pasarCreacion) {
        for(int i=1; i<13; i++){
            String id="btn"+i;
            int resID = getResources().getIdentifier(id, "id", getPackageName());
            Button btn = (Button)findViewById(resID);
            btn.setTypeface(face);
            btn.setPaintFlags(btn.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            btn.setEnabled(pasarCreacion);
        }
    }

    public void btnRespClicked(View view){
        int longitudDe0=1;

        // The expected answer length counts the digits plus one for a minus sign; for -42,
        // log10(42) + 1 = 2.62, which truncates to 2, plus 1 gives 3 characters for "-42", and a
        // total of 0 needs 1 character.
        if(sumaTotal<0){
            sumaTotal*=-1;
            longitudDe0=(int)(Math.log10(sumaTotal)+1);
            longitudDe0+=1;
            sumaTotal*=-1;
        }else{
            if(sumaTotal==0){ longitudDe0=1;
            }else longitudDe0=(int)(Math.log10(sumaTotal)+1);
        }

        Button b=(Button)view;
        // A button whose label is "Clear" wipes the typed answer and the character count, leaving
        // the check to happen on later key presses.
        if(b.getText().toString().equals("Clear")){
            txtEcuacion.setText("");
            userResp="";
            UserDigit=0;
        }
        else{
            // The board shows the answer as it is typed, and ComprobarResp later compares against
            // this displayed text.
            txtEcuacion.setText(userResp+b.getText().toString());
            userResp+=b.getText().toString();
            UserDigit++;
            // The answer is checked as soon as the typed length equals the expected length, with
            // no confirm key.
            if(UserDigit==longitudDe0){
                ComprobarResp(sumaTotal);
            }
        }
    }

    /**
     * Scores one answer, changes difficulty and time, then starts the next round with the keypad
     * locked.
     */
    private void ComprobarResp(int sumaTotal) {
        // The comparison is on strings, so the sign must be typed as part of the answer; for -42
        // the typed text must be "-42".
        if(String.valueOf(sumaTotal).equals(txtEcuacion.getText().toString())){
            //:::::::: ACIERTO ::::::: ::::::::::: //
            contCorrectas++;
            if(Sonido){
                MediaPlayer busyMediaPlayer = MediaPlayer.create(this, R.raw.correct);
                if (busyMediaPlayer != null) {
                    busyMediaPlayer.start();
                    busyMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {
                            mp.stop();
                            mp.release();
                        }
                    });
                }
            }
            // A correct answer gives 300 points and a green "300" animation.
            contPuntos+=300;
            tvPunt.setTextColor(Color.GREEN);
            tvPunt.setText(String.valueOf(300));
            tvPunt.startAnimation(animAciertos);
            nivel++;                            //Aumentar el nivel
            // After the increment nivel is 2, 3, 4…, so the round grows by one number at levels 3,
            // 5, 7 and so on; the first round has 4 numbers and the round played at level 3 has 5.
            if(nivel%2!=0){                     //Cuando pasen 2 niveles, añadir un dígito más a la secuencia
                numDigitosAMostrar++;
            }
            // Starting from 2000 ms, levels 2 to 6 each take off 100 ms, reaching 1500 ms by level
            // 6, and each later level takes off 25 ms, giving 1475 ms at level 7.
            if(nivel>6) //Pasado el nivel 6, la velocidad de la secuencia aumenta más despacio
                tiempoSec-=25;
            else{       //Aumentar la velocidad de la secuencia hasta el nivel 6
                tiempoSec-=100;
            }
            // Añadir 2 segundos al tiempo restante por cada acierto
            if(timer!=null)
                timer.cancel();
            // Restarts the clock with 2 s added; 45300 ms left becomes a new 47300 ms timer.
            tiempoDeJuego=(int)(tiempoRestante+2000);
            cuentaAtras();
        }else{
            //::::::::: FALLO :::::::::: ::::::::::: //
            if(Vibracion){
                Vibrator v=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(200);
            }
            if(Sonido){
                MediaPlayer busyMediaPlayer = MediaPlayer.create(this, R.raw.wrong);
                if (busyMediaPlayer != null) {
                    busyMediaPlayer.start();
                    busyMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {
                            mp.stop();
                            mp.release();
                        }
                    });
                }
            }
            contFallos++;
            // A wrong answer removes 100 points only when there are points to remove; since points
            // change only by +300 or -100 from 0, the score never drops below zero.
            if(contPuntos==0){
                contPuntos=0;
                tvPunt.setTextColor(Color.RED);
                tvPunt.setText(String.valueOf(0));
                tvPunt.startAnimation(animAciertos);
            }else{
                contPuntos-=100;
                tvPunt.setTextColor(Color.RED);
                tvPunt.setText("-"+String.valueOf(100));
                tvPunt.startAnimation(animAciertos);
            }
        }
        tvAciertos.setText(getString(R.string.puntos)+contPuntos);
        userResp="";
        UserDigit=0;
        // Both outcomes clear the answer state and start a new round, so a wrong answer is not
        // retried.
        numDigitosMostrados=0;
        txtEcuacion.setText("");
        createCountDownTimerSecuencia(true);
    }

    /**
     * Trial-division primality test used only to decide whether division can be tried on the
     * current total.
     */
    private boolean isPrimeNumber(int number)
    {
        if (number == 2)
            return true;
        else if (number == 3)
            return true;
        else if (number % 2 == 0)
            return false;

        int y=3;
        // Odd divisors are tried up to the square root; for 49 the bound is 8, so 3, 5 and 7 are
        // tried and 7 divides it. For 1, or a negative odd number where the square root is NaN and
        // becomes 0, no divisor is tried and the result is true, while 0 and any even number other
        // than 2 return false.
        int sqrt=(int)Math.sqrt(number)+1;

        while (y < sqrt) {
            if (number % y == 0) {
                return false;
            }
            y += 2;
        }

        return true;
    }

    /**
     * Waits for one step of the round; with repetirSecu true it first locks the keypad and waits
     * only 300 ms before the first number, otherwise it keeps the current number on screen for
     * tiempoSec ms.
     */
    private void createCountDownTimerSecuencia(final boolean repetirSecu) {
        int tSec=tiempoSec;

        if(repetirSecu){
            bloqDesbloqBotones(false);
            // The short 300 ms pause starts a new round quickly after an answer or at game start.
            tSec=300;
        }

        timer2=new CountDownTimer(tSec, 1) {

            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                timer2.cancel();
                // While fewer numbers than the round length have been shown, the board is cleared
                // and the next step is created; once the count is reached, the board is cleared
                // and the keypad is unlocked for the answer.
                if(numDigitosAMostrar!=numDigitosMostrados){
                    txtEcuacion.setText("");
                    CrearSecuencia();
                }else{
                    bloqDesbloqBotones(true);
                    txtEcuacion.setText("");
                }
            }
        };
        timer2.start();
    }

    /**
     * Ends the game: it hides the play area, plays the time-up zoom, and after one second fades it
     * out and moves to the result screen.
     */
    private void finalizar() {
        rlPanelDeJuego.setVisibility(View.GONE);
        tvAciertos.setVisibility(View.INVISIBLE);
        tvTime.setVisibility(View.INVISIBLE);
        txtTime.setVisibility(View.INVISIBLE);
        rlTiempoTerminado.setVisibility(View.VISIBLE);
        txtTiempoFinalizado.startAnimation(animTiempoTerminado);

        Handler h=new Handler();
        // The one-second delay lets the time-up zoom be seen before the fade starts.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlTiempoTerminado.startAnimation(animFadeout2);
                // The listener is set right after the fade starts, and the result screen is built
                // only when the fade ends.
                animFadeout2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}
                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // ::: ANUNCIOS ::: //
                        if(!Premium.getPremium()){
                            // When the games-played count is 2 the interstitial is shown 100 ms
                            // later and the count goes back to 0; otherwise the count goes up by
                            // one, so an interstitial shows on every third finished or abandoned
                            // game.
                            if (JuegosJugados.getVariable()==2){
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mostrarAnuncioInterstitial();
                                        new JuegosJugados().setNumJuegos(0);
                                    }
                                }, 100);
                            }else{
                                int numJug=JuegosJugados.getVariable();
                                new JuegosJugados().setNumJuegos(numJug+1);
                            }
                        }

                        // Runs for premium and free players alike once the fade ends.
                        mostrarPuntuacionFinal();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });

            }
        }, 1000);
    }

    /**
     * Builds the result screen: it submits or flags the score, fills in points, hits, misses and
     * hit rate, adjusts the buttons and compares the score with the saved record.
     */
    private void mostrarPuntuacionFinal() {
        //Subir puntuación a Google Play si el usuario está auntenticado
        if(isSignedIn()){
            subirPuntuacionPlayGame();
        }else{
            SharedPreferences.Editor edit=prefs.edit();
            edit.putString("todoSubido", "false");
            edit.commit();
        }

        txtTiempoFinalizado.setVisibility(View.GONE);
        rlTiempoTerminado.setVisibility(View.GONE);
        rlJuegoFinalizado.setVisibility(View.VISIBLE);
        rlJuegoFinalizado.startAnimation(animBounce);
        txtPtsFinales.setText(String.valueOf(contPuntos));
        txtAciertosResp.setText(String.valueOf(contCorrectas));
        txtFallosResp.setText(String.valueOf(contFallos));
        int numTotalPruebas=contCorrectas+contFallos;
        // Hit rate as a rounded percentage; 7 right and 3 wrong give 0.7 × 100 = 70, shown as
        // "70%", while a game with no answers divides 0 by 0 to get NaN, which Math.round turns
        // into 0, so it shows "0%".
        double mediaRepsB=(double)contCorrectas/numTotalPruebas;
        mediaRepsB*=100;
        int mediaResBtn=(int)Math.round(Double.valueOf(mediaRepsB));
        String porcentaje=String.valueOf(mediaResBtn)+"%";
        txtMediaResp.setText(porcentaje);
        btnEmpezar.setVisibility(View.VISIBLE);

        // Premium players have no banner, so the start button's bottom margin is set as a fraction
        // of the screen height: a tenth below 350 px, a seventh below 500 px and a sixth
        // otherwise.
        if(Premium.getPremium()){
            RelativeLayout.LayoutParams margins = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            if (PixelsHeight < 350) {
                margins.setMargins(0, 0, 0, PixelsHeight / 10);
            } else if (PixelsHeight < 500) {
                margins.setMargins(0, 0, 0, PixelsHeight / 7);
            } else {
                margins.setMargins(0, 0, 0, PixelsHeight / 6);
            }
            btnEmpezar.setLayoutParams(margins);
        }

        // When signed in, the start button is aligned left and moved left by one twelfth of the
        // screen width, and the ranking button opens this game's leaderboard.
        if(isSignedIn() || logueado){
            logueado=true;
            RelativeLayout.LayoutParams margins = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            int bottom=margins.bottomMargin;
            int left=btnEmpezar.getLeft();
            // Only the first left position is kept, because after this shift getLeft() would
            // return the already shifted position.
            if(btnEmpezarXposition==0){
                btnEmpezarXposition=left;
            }
            margins.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            margins.setMargins(btnEmpezarXposition-getPixelsWidth()/12, 0, 0, bottom);

            btnEmpezar.setLayoutParams(margins);

            btnRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String leaderboardID="";
                    leaderboardID=getString(R.string.leaderboard_mental_arithmetic);
                    startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboardID), RC_UNUSED);
                }
            });
        }

        txtpts_max.setVisibility(View.VISIBLE);
        pts_record.setVisibility(View.VISIBLE);

        // Loads the saved record for "calculo_mental" from the puntuaciones table, or null if
        // there is no row.
        Juego j=recuperarPunt(nom_juego);
        // With no record yet, a non-zero score is inserted and shown as a new record, while a
        // score of 0 is only shown and not saved.
        if(j==null){
            if(contPuntos==0){
                txtpts_max.setText(getString(R.string.max_puntuacion));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            }else{
                guardarPuntuacion(nom_juego, String.valueOf(contPuntos), puntuacionSubida);
                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));
                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }
        }else{
            // The saved record is stored as text and parsed here; only a strictly higher score
            // replaces it, so a tie shows the old record in white.
            if(Integer.valueOf(j.getMax_puntuacion())<contPuntos){
                ActualizarPuntuacion(nom_juego, String.valueOf(contPuntos), puntuacionSubida);
                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));
                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }else{
                txtpts_max.setText(getString(R.string.max_puntuacion));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                pts_record.setText(j.getMax_puntuacion());
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        //::::::::::::::::
        puntuacionSubida=false;
    }

    /**
     * Submits the score to this game's leaderboard and marks it as uploaded for the record row
     * saved afterwards.
     */
    private void subirPuntuacionPlayGame() {
        Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_mental_arithmetic), contPuntos);
        puntuacionSubida=true;
    }

    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }

    /**
     * Inserts a new record row, storing the upload flag as the text "true" or "false"; each call
     * opens and closes its own database helper.
     */
    public void guardarPuntuacion(String cat, String max_punt, boolean punt_subida){
        CrearBaseDeDatos ADMI=new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase DB=ADMI.getWritableDatabase();
        DB.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)VALUES (?,?,?)",
                new Object[]{cat, max_punt, String.valueOf(punt_subida)});
        DB.close();
    }

    /**
     * Replaces the record and upload flag of the row whose nom_juego matches, storing the flag as
     * "true" or "false" like guardarPuntuacion.
     */
    public void ActualizarPuntuacion(String nom_juego, String max_punt, boolean punt_subida){
        CrearBaseDeDatos ADMI=new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase DB=ADMI.getWritableDatabase();
        DB.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?",
                new Object[]{max_punt, String.valueOf(punt_subida), nom_juego});
        DB.close();
    }

    /**
     * Reads columns 1, 2 and 3 of each matching row as name, best score and upload flag; if
     * several rows match, the last one read is returned, and if none match the result is null.
     */
    private Juego recuperarPunt(String nom_juego) {
        Juego j=null;

        CrearBaseDeDatos ADMI=new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase DB=ADMI.getWritableDatabase();
        Cursor R=DB.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego=?", new String[]{nom_juego});
        if(R.moveToFirst()){
            do{
                j=new Juego();
                j.setNom_juego(R.getString(1));
                j.setMax_puntuacion(R.getString(2));
                // Only the exact text "true" counts as uploaded, matching how
                // String.valueOf(boolean) stores the flag.
                j.setPunt_subida(R.getString(3).equals("true")?true:false);
            }while(R.moveToNext());
        }
        DB.close();
        return j;
    }

    /**
     * Sizes the layout in pixels from the screen measurements taken in onCreate; integer divisions
     * happen before the multipliers, so results are truncated step by step.
     */
    private void resizeObjects(){
        //.//TIEMPO y LETRAS
        RelativeLayout rlBarraTiempo=(RelativeLayout)findViewById(R.id.rlbarraTiempo);
        rlBarraTiempo.getLayoutParams().height=PixelsHeight / 13;
        //.//BOTON
        if(PixelsHeight<800){
            // On a 720 px wide screen the start button becomes (720/4) × 2.4 = 432 px wide and
            // 720/5.8 ≈ 124 px tall.
            btnEmpezar.getLayoutParams().width= (int) ((PixelsWidth / 4)*2.4);
            btnEmpezar.getLayoutParams().height= (int) (PixelsWidth / 5.8);
            //Ecuación
            txtEcuacion.getLayoutParams().width= (int) ((PixelsWidth / 10)*8.2);
            txtEcuacion.getLayoutParams().height= (int) (PixelsHeight/4.5);

            RelativeLayout.LayoutParams margins = (RelativeLayout.LayoutParams) rlBotonesCalcu.getLayoutParams();
            margins.setMargins(0, dpToPx(15), 0, 0);
            rlBotonesCalcu.setLayoutParams(margins);

            RelativeLayout.LayoutParams margins2 = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            margins2.setMargins(0, 0, 0, (int) ((5 * getResources().getDisplayMetrics().density) + 0.5f));
            btnEmpezar.setLayoutParams(margins2);

            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }else{
            btnEmpezar.getLayoutParams().width= (int) ((PixelsWidth / 4)*2.4);
            btnEmpezar.getLayoutParams().height= (int) (PixelsWidth / 5.8);
            //Ecuación
            txtEcuacion.getLayoutParams().width= ((PixelsWidth / 10)*9);
            txtEcuacion.getLayoutParams().height= (PixelsHeight/4);
        }

        //::::::Pizarra y juego finalizado:::::
        RelativeLayout rlPizarra=(RelativeLayout)findViewById(R.id.rlPizarra);
        rlPizarra.getLayoutParams().width=(PixelsWidth/7)*6;
        rlPizarra.getLayoutParams().height=(PixelsHeight/5)*2;

        rlJuegoFinalizado.getLayoutParams().width=(PixelsWidth/7)*6;
        rlJuegoFinalizado.getLayoutParams().height=(PixelsHeight/5)*2;

        if(!Premium.getPremium()){
            ScrollExplic.getLayoutParams().height = (int) ((PixelsHeight/6)*3.3);
        }

        ImageView cuerdas=(ImageView)findViewById(R.id.cuerdas_pizarra);
        cuerdas.getLayoutParams().height=PixelsWidth/8;
        cuerdas.getLayoutParams().width=PixelsWidth/3;

        //::::::Botones de la calculadora:::::::
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Sizes the same twelve keypad buttons that bloqDesbloqBotones locks and unlocks.
        for(int i=1; i<=12; i++){
            String id="btn"+i;
            int resID= getResources().getIdentifier(id, "id", getPackageName());
            Button btn=(Button)findViewById(resID);
            // Screens over 6 inches give each key about a quarter of 65% of the width, screens
            // under 800 px tall a quarter of 78%, and the rest a quarter of 85% of the width and
            // 80% of the height measure; on 720 px, the first case gives (72 × 6.5)/4 = 117 px.
            if(inches>6.0){
                btn.getLayoutParams().width=   (int) ((PixelsWidth/10)*6.5) / 4;
                btn.getLayoutParams().height=  (int) ((PixelsWidth/10)*6.5) / 4;
            }else if(PixelsHeight<800){
                btn.getLayoutParams().width=   (int) (((PixelsWidth/10)*7.8) / 4);
                btn.getLayoutParams().height=  (int) (((PixelsWidth/10)*7.8) / 4);
            }else{
                btn.getLayoutParams().width=   (int) ((PixelsWidth/10)*8.5) / 4;
                btn.getLayoutParams().height=   ((PixelsWidth/10)*  8) / 4;
            }
            // Branches are tested in order and only the first match applies; && binds tighter than
            // ||, so each density condition pairs a size with a dpi. Screens from 4.5 to 6 inches
            // that match no density condition keep the text sizes from the layout, and button 12
            // always gets a smaller size than the others.
            if(inches>6.0){
                if(i==12)
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                else btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
            }else if( PixelsHeight < 500 && displayMetrics.densityDpi > 160 || PixelsHeight < 1000 && displayMetrics.densityDpi >= 320 || PixelsWidth < 1000 && displayMetrics.densityDpi > 400){
                if(i==12)
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                else btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }else if(inches< 4.0){
                if(i==12)
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                else btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            }else if(inches< 4.5){
                if(i==12)
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                else btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
            }
        }

        //::::::::::::::TEXTOS:::::::::::::::::

        if(inches>6.0){
            // Large screens over 6 inches get bigger text on every label, the results board and
            // the explanation.
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);

            txtEcuacion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 75);

            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

            TextView explicac=(TextView)findViewById(R.id.explic_mathCalcu);
            explicac.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            //Cómo jugar
            TextView comojugar=(TextView)findViewById(R.id.comojugar_mathCalcu);
            comojugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);

            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }else if(PixelsHeight < 1000 && displayMetrics.densityDpi >= 320 || PixelsWidth < 1000 && displayMetrics.densityDpi > 400){
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            txtEcuacion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);

            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            //Explicación
            TextView explicac=(TextView)findViewById(R.id.explic_mathCalcu);
            explicac.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            //Cómo jugar
            TextView comojugar=(TextView)findViewById(R.id.comojugar_mathCalcu);
            comojugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }else if(PixelsHeight<800){
            // Screens under 800 px tall with no earlier match get a 5 dp bottom margin, rounded
            // half up, and a 45 sp board font.
            RelativeLayout.LayoutParams margins2 = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            margins2.setMargins(0, 0, 0, (int) ((5 * getResources().getDisplayMetrics().density) + 0.5f));
            btnEmpezar.setLayoutParams(margins2);

            txtEcuacion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
        }

        // The ranking button takes a sixth of the screen width and 99% of the start button's
        // height, so both look like one row.
        int heightBtnEmpezar=btnEmpezar.getLayoutParams().height;

        btnRanking.getLayoutParams().width=(PixelsWidth/6);
        btnRanking.getLayoutParams().height= (int) (heightBtnEmpezar*0.99);
    }

    /**
     * Converts dp to pixels using the horizontal physical dpi instead of the density bucket: px =
     * round(dp × xdpi / 160), so with an xdpi of 320, 15 dp becomes 30 px.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        int px = Math.round(dp * ((displayMetrics.xdpi) / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    private int getPixelsWidth(){
        DisplayMetrics dm=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width=dm.widthPixels;
        return width;
    }

    private int getPixelsHeight(){
        DisplayMetrics dm=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height=dm.heightPixels;
        return height;
    }

    /**
     * Returns the screen diagonal in inches, computed from the pixel sizes divided by the physical
     * dpi on each axis.
     */
    private double getScreenInches(){
        DisplayMetrics dm=getResources().getDisplayMetrics();
        double x = Math.pow(dm.widthPixels/dm.xdpi,2);
        double y = Math.pow(dm.heightPixels/dm.ydpi,2);
        double inches = Math.sqrt(x+y);

        // Pantallas estrechas con diagonal mayor de 6'': recalcular con densityDpi
        if(dm.widthPixels<800){
            // Screens under 800 px wide that come out over 6 inches are measured again with the
            // densityDpi bucket; 720 × 1280 at 320 gives 2.25 and 4 inches per side, so √(5.0625 +
            // 16) ≈ 4.59 inches.
            if(inches>6.0){
                x = (double) dm.widthPixels/(dm.densityDpi);
                y = (double) dm.heightPixels/(dm.densityDpi);
                inches = Math.sqrt(x*x+y*y);
            }
        }

        return inches;
    }

    /**
     * Leaving the game stops both timers so that no tick, new number or game end runs afterwards,
     * and advances the interstitial count in the same way as a finished game.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Without these cancels, a running clock could still call finalizar after the screen has
        // closed.
        if(timer!=null) timer.cancel();
        if(timer2!=null) timer2.cancel();

        // ::::::::: INTERSTITIAL AD ::::::::: //

        if(!Premium.getPremium()) {
            // Same rule as in finalizar: the ad is shown when the count is 2 and the count is then
            // reset, otherwise the count goes up by one; the delay here is 50 ms.
            if (JuegosJugados.getVariable() == 2) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mostrarAnuncioInterstitial();
                        new JuegosJugados().setNumJuegos(0);
                    }
                }, 50);
            } else {
                int numJug = JuegosJugados.getVariable();
                new JuegosJugados().setNumJuegos(numJug + 1);
            }
        }

        // Closes the screen with a fade transition instead of the default animation.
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
     * Marks the activity as in the background so the clock's onFinish skips vibration.
     */
    @Override
    protected void onPause() {
        super.onPause();
        segundoPlano=true;
    }

    /**
     * Clears the background flag when the activity is visible again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        segundoPlano=false;
    }
}
