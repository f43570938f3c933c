package renvitra.brain.games.Logica;

import text.TextFormatter;

import app.games.BaseGameActivity;

import app.game.click.AdManager;
import app.game.click.GameClickListener;
import app.game.click.GameClickListener2;
import app.game.click.ProductInfo;

import config.AppFlags;

import screen.ScreenUtils;

import app.animation.MediaCompletionListener;
import app.animation.ResultRunnable;
import app.animation.ViewTouchListener;

import app.onboarding.GameTimer;

import scores.ScoreStore;

import renvitra.brain.games.R;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class LogicPuzzleActivity extends BaseGameActivity {
	public Animation tileAnimation;
	public ArrayList tileIds;
	public ImageView previewImage;
	public RelativeLayout topPanel;
	public Button easyButton, mediumButton, hardButton;
	public RelativeLayout infoPanel, resultPanel, messagePanel ,puzzleBoard;
	public Animation panelInAnimation;
	public int blankTileId;
	public Bitmap blankTileBitmap;
	public Animation exitAnimation;
	public TextView countdownText,elapsedText,completedText,
	timerText, levelText, movesText, statusText,
	timeCaptionText, levelCaptionText, movesCaptionText, recordCaptionText, clockModeText,
	recordStatusText,recordTimeText;
	public ImageView touchImage;
	public Typeface titleFont,crayonFont;
	public ScrollView scrollView;
	public LinearLayout levelPanel;
	public Button startButton,clockToggleButton,leaderboardButton ;
	public Chronometer chronometer;
	public CountDownTimer countdownTimer;
	public SharedPreferences preferences;
	public Animation pushDownAnimation;
	public String blankTileTag;
	
	//variable para controlar el estilo del juego (1 para  facil, 2 para  medio y 3 para dificil)
	//Por defecto representa el estilo facil
	public int difficulty = 1;    		 
	
	//variable para controlar los sonidos
	public boolean soundEnabled ;  

	// Vibration 
	public boolean vibrationEnabled;
	
	// modo cuenta regresiva
	public boolean countdownMode;
	
	// variable para controlar el tiempo transcurrido al jugador
	public long elapsedMillis=0;
	public long pausedAtMillis=0; 
	public int timeLimitMillis = 120000;
	
	// variable para controlar los movimientos del jugador
	public int moveCount =0;
	
	// variable que guarda el savingkey
	public String puzzleKey = "puzzle_facil";
	
	// Estado del juego: pausado, esperando nuevo inicio, ganado, récord subido y tiempo agotado
	public boolean isPaused = false, awaitingStart = false, isWon = false, scoreSubmitted = false, timeLimitReached = false;
	
	// Margen de inicio del boton play
	public int baseLeftMargin = 0;
	

	  public static void showGameResult(LogicPuzzleActivity logicPuzzleActivity) {
		  
			// si el juego se gano
			if(logicPuzzleActivity.isWon){
				if(logicPuzzleActivity.isSignedIn()){ 
					// subir el tiempo a la tabla de puntuaciones
	            	long timeToSubmit=0;
	            	if(!logicPuzzleActivity.countdownMode){
	            		timeToSubmit = logicPuzzleActivity.elapsedMillis;
	            	}else {
	            		// In countdown mode the time reported is the limit minus elapsedMillis.
	            		// For example, 120000 - 45000 gives 75000 ms.
	            		timeToSubmit = logicPuzzleActivity.timeLimitMillis - logicPuzzleActivity.elapsedMillis;
	            	}
					if(logicPuzzleActivity.difficulty == 1 ){						    				    	
						logicPuzzleActivity.submitScore(logicPuzzleActivity.getString(R.string.leaderboard_easy), timeToSubmit);
					}else if(logicPuzzleActivity.difficulty == 2){							
						logicPuzzleActivity.submitScore(logicPuzzleActivity.getString(R.string.leaderboard_middle), timeToSubmit);
					}else {							
						logicPuzzleActivity.submitScore(logicPuzzleActivity.getString(R.string.leaderboard_hard), timeToSubmit);
					}	
					
					
            		// This marks that the win was sent while signed in. It is passed to ScoreStore
            		// below and reset at the end of this method.
            		logicPuzzleActivity.scoreSubmitted =true;
					//si el juego se completo en tiempos muy acertados
					
            		long timeToInc=0;
                	if(!logicPuzzleActivity.countdownMode){
                		timeToInc = logicPuzzleActivity.elapsedMillis;
					}else {
						timeToInc = logicPuzzleActivity.timeLimitMillis - logicPuzzleActivity.elapsedMillis;
					}
					// Fast-finish thresholds are 90 s, 180 s and 300 s for easy, medium and hard.
					// They are compared in whole seconds after integer division, so 90999 ms still
					// counts as 90.
					if((timeToInc / 1000) <= 90 && logicPuzzleActivity.difficulty == 1 ){					

						 //incrementar el logro
						logicPuzzleActivity.incrementAchievement(logicPuzzleActivity.getString(R.string.achievement_fast_complete));	
					}				
					else if((timeToInc / 1000) <= 180 && logicPuzzleActivity.difficulty == 2){						
					      		
						   	//incrementar el logro
							logicPuzzleActivity.incrementAchievement(logicPuzzleActivity.getString(R.string.achievement_fast_middle));	
					}else if((timeToInc / 1000) <= 300 && logicPuzzleActivity.difficulty == 3){
						

							 //incrementar el logro
							logicPuzzleActivity.incrementAchievement(logicPuzzleActivity.getString(R.string.achievement_fast_hard));	
						}
									
					
					
					
					if(logicPuzzleActivity.difficulty == 1 ){							
						logicPuzzleActivity.unlockAchievement(logicPuzzleActivity.getString(R.string.achievement_easy));							
					}else if(logicPuzzleActivity.difficulty == 2){							
						logicPuzzleActivity.unlockAchievement(logicPuzzleActivity.getString(R.string.achievement_middle));								
					}else {							
						logicPuzzleActivity.unlockAchievement(logicPuzzleActivity.getString(R.string.achievement_hard));								
					}	
				
				}else{	
					// guardar que no se ha subido el record
					TextFormatter.savePreference(logicPuzzleActivity.preferences, "todoSubido","false");										
				}	       				
			}
						
			logicPuzzleActivity.completedText.setVisibility(View.INVISIBLE);
			logicPuzzleActivity.messagePanel.setVisibility(View.INVISIBLE);
			logicPuzzleActivity.clockModeText.setVisibility(View.VISIBLE);
			logicPuzzleActivity.clockToggleButton.setVisibility(View.VISIBLE);
			logicPuzzleActivity.touchImage.setVisibility(View.INVISIBLE);
			logicPuzzleActivity.resultPanel.setVisibility(View.VISIBLE);	
			logicPuzzleActivity.resultPanel.startAnimation(logicPuzzleActivity.panelInAnimation);			
			long elapsed=0;
        	if(!logicPuzzleActivity.countdownMode){
        		elapsed = logicPuzzleActivity.elapsedMillis;
        	}else {
        		elapsed = logicPuzzleActivity.timeLimitMillis - logicPuzzleActivity.elapsedMillis;
        	}
			// Worked example: 75300 ms gives 75 s, which is 1 minute and 15 seconds.
			long seconds = elapsed / 1000; // convert milliseconds to seconds
			int minutes = (int) (seconds / 60); // get number of minutes
			int showSeconds = (int) (seconds - minutes * 60); // get number of seconds that are not in minutes
				
			// para reloj reserva
			Double totalTmandDecimals = ((double) elapsed) / 1000;
			// This formats seconds with up to two decimals, with a comma as separator. A comma
			// means a fraction was printed. Otherwise the shown time gets ",00" added.
			DecimalFormatSymbols symbols = new DecimalFormatSymbols();
			symbols.setDecimalSeparator(',');
			DecimalFormat decimalFormat = new DecimalFormat("#.##", symbols);
			String roundTotalTmandDecimals = decimalFormat.format(totalTmandDecimals);
			
			//establecer el tiempo				
			if(logicPuzzleActivity.timeLimitReached){
				// When time ran out, the full limit for the level is shown, matching
				// timeLimitMillis (120000, 240000 or 360000). The flag is then cleared so the next
				// result is formatted normally.
				if(logicPuzzleActivity.difficulty == 1)
					logicPuzzleActivity.timerText.setText("2:00");
				else if(logicPuzzleActivity.difficulty == 2)
					logicPuzzleActivity.timerText.setText("4:00");
				else if(logicPuzzleActivity.difficulty == 3)
					logicPuzzleActivity.timerText.setText("6:00");
				logicPuzzleActivity.timeLimitReached = false;
			}
			else if(minutes < 1){
				//establece sólo las decimas de segundo
				if(roundTotalTmandDecimals.contains(",")){				
					TextFormatter.setDecimalSeconds(showSeconds, new StringBuilder(), roundTotalTmandDecimals, ",", logicPuzzleActivity.timerText);
				}else{
		    	// establecer sólo segundos con decimas faltantes por defecto.
					TextFormatter.setTextWithSuffix(showSeconds, new StringBuilder(), ",00", logicPuzzleActivity.timerText);						
				}
			}else if(showSeconds < 10){
				//agrega un cero antes de los segundos.
				if(roundTotalTmandDecimals.contains(",")){						
					StringBuilder time = new StringBuilder();	    			    	
				    time.append(minutes);
				    time.append(":0");
				    time.append(showSeconds);
				    TextFormatter.setDecimalClock(roundTotalTmandDecimals, ",", time, logicPuzzleActivity.timerText);	        
				}else{	
					logicPuzzleActivity.timerText.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":0", showSeconds, ",00"));						
				}					
			}else{
				//Tiempo normal
				if(roundTotalTmandDecimals.contains(",")){						
					StringBuilder time = new StringBuilder();
					
				    time.append(minutes);
				    time.append(":");
				    time.append(showSeconds);
				    TextFormatter.setDecimalClock(roundTotalTmandDecimals, ",", time, logicPuzzleActivity.timerText);
				}else{
					logicPuzzleActivity.timerText.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":", showSeconds, ",00"));					
				}
			}
			
			//establecer el número de movimientos
			logicPuzzleActivity.movesText.setText(String.valueOf(logicPuzzleActivity.moveCount));
			
			//establecer el nivel
			if(logicPuzzleActivity.difficulty==1){
				logicPuzzleActivity.levelText.setText(logicPuzzleActivity.getString(R.string.text3));			
			}else if(logicPuzzleActivity.difficulty==2){
				logicPuzzleActivity.levelText.setText(logicPuzzleActivity.getString(R.string.text35));			
			}else if(logicPuzzleActivity.difficulty==3){
				logicPuzzleActivity.levelText.setText(logicPuzzleActivity.getString(R.string.text8));			
			}
						
			//establecer el estado
			if(logicPuzzleActivity.isWon){
				logicPuzzleActivity.statusText.setTextColor(Color.GREEN);
				logicPuzzleActivity.statusText.setText(logicPuzzleActivity.getString(R.string.text180));
			}
			else{
				logicPuzzleActivity.statusText.setTextColor(Color.RED);
				logicPuzzleActivity.statusText.setText(logicPuzzleActivity.getString(R.string.text7));
			}		
		
			// Verificar que el jugador ha iniciado sesión
			if(logicPuzzleActivity.isSignedIn() ){
								
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) logicPuzzleActivity.startButton.getLayoutParams();
		    	int  bottomMargin = lp.bottomMargin;
		    	int left=logicPuzzleActivity.startButton.getLeft();
		    	// The button's left position is captured only on the first call. Later calls then
		    	// shift from the same base instead of moving further left each time.
		    	if(logicPuzzleActivity.baseLeftMargin==0)
		    		logicPuzzleActivity.baseLeftMargin = left;
		    	
		    	
		    	 lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		    	 // The button moves left by one twelfth of the screen width from that base, which
		    	 // makes room for the hint button.
		    	 lp.setMargins(logicPuzzleActivity.baseLeftMargin-ScreenUtils.getScreenWidth(logicPuzzleActivity)/12,ScreenUtils.dpToPx(logicPuzzleActivity, 20), 0, bottomMargin);				    	 
		    	 logicPuzzleActivity.startButton.setLayoutParams(lp);			    	 
		    	 
		    	 logicPuzzleActivity.leaderboardButton.setVisibility(View.VISIBLE);
		    	 logicPuzzleActivity.leaderboardButton.setOnClickListener( new GameClickListener2(5,logicPuzzleActivity));
		    	
						
			}    
			
			logicPuzzleActivity.topPanel.setVisibility(View.VISIBLE);
			logicPuzzleActivity.startButton.setVisibility(View.VISIBLE);
			
			logicPuzzleActivity.levelPanel.setVisibility(View.VISIBLE);
			
			//Obtener el record en savings	
			ProductInfo tamounoSiFactsSal= ScoreStore.getRecord(logicPuzzleActivity,logicPuzzleActivity.puzzleKey);					
														
			//****************Inicio de Record para reserva	
				
		
		
			//si no hay récord guardado
			if(tamounoSiFactsSal==null){
				//si el estado no es ganado 
				if(!logicPuzzleActivity.isWon){ 
					// guardar que no se ha completado el rompecabezas
					ScoreStore.insertRecord(logicPuzzleActivity, logicPuzzleActivity.puzzleKey, "0",logicPuzzleActivity.scoreSubmitted);		    					
					logicPuzzleActivity.recordStatusText.setText(logicPuzzleActivity.getString(R.string.text11));
		    			   
					//establecer el color
					logicPuzzleActivity.recordStatusText.setTextColor(Color.parseColor("#FFFFFF"));
			    	
			    	//establecer el tiempo 
					logicPuzzleActivity.recordTimeText.setText("0");	    	
			    	logicPuzzleActivity.recordTimeText.setTextColor(Color.parseColor("#FFFFFF"));
				
				}else{
							// el puzzle ha sido resuelto y guardado
	    			logicPuzzleActivity.recordStatusText.setText(logicPuzzleActivity.getString(R.string.text77));	    		    			
					
	    			//guardar el tiempo
	    			ScoreStore.insertRecord(logicPuzzleActivity, logicPuzzleActivity.puzzleKey, String.valueOf(elapsed),logicPuzzleActivity.scoreSubmitted);					
	    			
	    			//establecer el color
	    			logicPuzzleActivity.recordStatusText.setTextColor(Color.parseColor("#DBA901"));
	    			if(minutes < 1){
	    				//establece sólo las decimas de segundo
	    				if(roundTotalTmandDecimals.contains(",")){				
	    					TextFormatter.setDecimalSeconds(showSeconds, new StringBuilder(), roundTotalTmandDecimals, ",", logicPuzzleActivity.recordTimeText);
	    				}else{
	    		    	// establecer sólo segundos con decimas faltantes por defecto.
	    					TextFormatter.setTextWithSuffix(showSeconds, new StringBuilder(), ",00", logicPuzzleActivity.recordTimeText);
	    				}						
	    			}else if(showSeconds < 10){
	    				//agrega un cero antes de los segundos.
	    				if(roundTotalTmandDecimals.contains(",")){						
	    					StringBuilder record= new StringBuilder();
	    				    record.append(minutes);
	    				    record.append(":0");
	    				    record.append(showSeconds);
	    				    TextFormatter.setDecimalClock(roundTotalTmandDecimals, ",", record, logicPuzzleActivity.recordTimeText);
	    					
	    				}else{	
	    					
	    					logicPuzzleActivity.recordTimeText.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":0", showSeconds, ",00"));						
	    				}					
	    			}else{
	    				//Tiempo normal
	    				if(roundTotalTmandDecimals.contains(",")){						
	    					StringBuilder record = new StringBuilder();
	    					
	    				    record.append(minutes);
	    				    record.append(":");
	    				    record.append(showSeconds);
	    				    TextFormatter.setDecimalClock(roundTotalTmandDecimals, ",", record, logicPuzzleActivity.recordTimeText);
	    					
	    				}else{
	    				
	    					logicPuzzleActivity.recordTimeText.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":", showSeconds, ",00"));					
	    				}
	    			}
	    			logicPuzzleActivity.recordTimeText.setTextColor(Color.parseColor("#DBA901"));
	    			 
					
				}								
			}else{ 	
				//Verificar si el nuevo tiempo mejora el récord guardado
				if(logicPuzzleActivity.isWon && Integer.valueOf(tamounoSiFactsSal.name) > elapsed || logicPuzzleActivity.isWon && Integer.valueOf(tamounoSiFactsSal.name) == 0  ){
			    	//actualizar el tiempo 
					ScoreStore.updateRecord(logicPuzzleActivity,logicPuzzleActivity.puzzleKey, String.valueOf(elapsed),logicPuzzleActivity.scoreSubmitted);
			    	logicPuzzleActivity.recordStatusText.setText(logicPuzzleActivity.getString(R.string.text77));	    			    
			    	
			    	//establecer el color
			    	logicPuzzleActivity.recordStatusText.setTextColor(Color.parseColor("#DBA901"));
			    	 if(minutes < 1){
		    				//establece sólo las decimas de segundo
		    				if(roundTotalTmandDecimals.contains(",")){				
		    					TextFormatter.setDecimalSeconds(showSeconds, new StringBuilder(), roundTotalTmandDecimals, ",", logicPuzzleActivity.recordTimeText);
		    				}else{
		    		    	// establecer sólo segundos con decimas faltantes por defecto.
		    					TextFormatter.setTextWithSuffix(showSeconds, new StringBuilder(), ",00", logicPuzzleActivity.recordTimeText);
		    				}						
		    			}else if(showSeconds < 10){
		    				//agrega un cero antes de los segundos.
		    				if(roundTotalTmandDecimals.contains(",")){						
		    					StringBuilder record= new StringBuilder();
		    				    record.append(minutes);
		    				    record.append(":0");
		    				    record.append(showSeconds);
		    				    TextFormatter.setDecimalClock(roundTotalTmandDecimals, ",", record, logicPuzzleActivity.recordTimeText);
		    					
		    				}else{	
		    					
		    					logicPuzzleActivity.recordTimeText.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":0", showSeconds, ",00"));						
		    				}					
		    			}else{
		    				//Tiempo normal
		    				if(roundTotalTmandDecimals.contains(",")){						
		    					StringBuilder record=new StringBuilder();
		    					
		    				    record.append(minutes);
		    				    record.append(":");
		    				    record.append(showSeconds);
		    				    TextFormatter.setDecimalClock(roundTotalTmandDecimals, ",", record, logicPuzzleActivity.recordTimeText);
		    					
		    				}else{
		    				
		    					logicPuzzleActivity.recordTimeText.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":", showSeconds, ",00"));					
		    				}
		    			}
			    	logicPuzzleActivity.recordTimeText.setTextColor(Color.parseColor("#DBA901")); 
			    	 
					                             
				}else{
					
					logicPuzzleActivity.recordStatusText.setText(logicPuzzleActivity.getString(R.string.text11));
				    			   
					//establecer el color
					logicPuzzleActivity.recordStatusText.setTextColor(Color.parseColor("#FFFFFF"));
			    	
			    	//establecer el tiempo 
			    	int minute = ((Integer.valueOf(tamounoSiFactsSal.name)/1000) / 60);        
					int second = ((Integer.valueOf(tamounoSiFactsSal.name)/1000) - minute*60);	
				
					// para reloj reserva
					Double totalTmandDecimalsR = ((double)Integer.valueOf(tamounoSiFactsSal.name)/1000);					
					String roundTotalTmandDecimalsR = decimalFormat.format(totalTmandDecimalsR);
				
				// A stored "0" means the puzzle has not been solved and is shown as a plain 0.
				if(tamounoSiFactsSal.name.equals("0")){
					logicPuzzleActivity.recordTimeText.setText("0");	    	    				    	
			    }else if(minute < 1){
			    	//establece sólo las decimas de segundo
						if(roundTotalTmandDecimalsR.contains(",")){				
							TextFormatter.setDecimalSeconds(second, new StringBuilder(), roundTotalTmandDecimalsR, ",", logicPuzzleActivity.recordTimeText);
						}else{
				    	// establecer sólo segundos con decimas faltantes por defecto.
							TextFormatter.setTextWithSuffix(second, new StringBuilder(), ",00", logicPuzzleActivity.recordTimeText);						
						}
				}else if(second < 10){						
						//agrega un cero antes de los segundos.
					if(roundTotalTmandDecimalsR.contains(",")){						
						StringBuilder recordR=new StringBuilder();
					    recordR.append(minute);
					    recordR.append(":0");
					    recordR.append(second);
					    TextFormatter.setDecimalClock(roundTotalTmandDecimalsR, ",", recordR, logicPuzzleActivity.recordTimeText);
						
				    }else{		    					    	
				    	logicPuzzleActivity.recordTimeText.setText(TextFormatter.formatPair(minute, new StringBuilder(), ":0", second, ",00"));						
				    }					
				}else{
					//Tiempo normal
					if(roundTotalTmandDecimalsR.contains(",")){						
							StringBuilder recordR=new StringBuilder();
						    recordR.append(minute);
						    recordR.append(":");
						    recordR.append(second);
						    TextFormatter.setDecimalClock(roundTotalTmandDecimalsR, ",", recordR, logicPuzzleActivity.recordTimeText);
							
					    }else{
					    
							logicPuzzleActivity.recordTimeText.setText(TextFormatter.formatPair(minute, new StringBuilder(), ":", second, ",00"));					
					   }
				}
					
				
				logicPuzzleActivity.recordTimeText.setTextColor(Color.parseColor("#FFFFFF"));
				}
			}
				
			// This is cleared so the next result does not carry over this round's flag.
			logicPuzzleActivity.scoreSubmitted=false;
				
			//****************Fin de Record para reserva
			
	}
	  
	  /*Method that will load an image from the assets folder
	     * @param filename - name of the asset (image) file to load
	     * @return the decoded bitmap
	     * @throws java.io.IOException if the file cannot be opened or decoded
	     */
	    public final Bitmap loadAssetBitmap(String filename) throws IOException {
	        try{
	        	 final BitmapFactory.Options options = new BitmapFactory.Options();
		         // inPurgeable lets the system drop the pixel memory while the bitmap is not
		         // drawn.
		         options.inPurgeable = true; // the bitmap pixels may be purged under memory pressure
		         
		         AssetManager asmg = getAssets();
		         InputStream stream = asmg.open(filename);
		         // A null from decodeStream is turned into an IOException, so callers only have to
		         // handle that one failure type.
		         Bitmap result = BitmapFactory.decodeStream(stream, null, options);
		         
		         if ( result == null )
		        	throw new IOException( "File cannot be opened: It's value is null" );
		         else
		        	 return result;
	            }catch(IOException e){
	            throw new IOException( "File cannot be opened: " + e.getMessage());
	        }
	    }
	    
	    /* Establece el diseño que vamos a ver en este Activity (el XML),
	     * las fuentes de los textos y los tamaños según la pantalla. */
	    @Override
	    public final void onCreate(Bundle savedInstanceState) {		
	            super.onCreate(savedInstanceState);            
	            setContentView(R.layout.activity_logic_puzzle);			
		
		// Get The last Sound selected
		 preferences= PreferenceManager.getDefaultSharedPreferences(this);		  
	     // Sound, vibration and clock mode are read with a default of true when the key has never
	     // been saved.
	     soundEnabled = preferences.getBoolean("Sonido", true);	  // true is the default value           			    
	   
	     // Get The last Vibration selected
		 vibrationEnabled = preferences.getBoolean("Vibracion", true);	  // true is the default value           		
		 
		 // Get The last Clock mode selected : reloj de reserva or normally
		 countdownMode = preferences.getBoolean("LTPZZ", true);
		 
	// cargar animación panel in
		panelInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
		     R.anim.grid_in);
	    // cargar animación tile
		tileAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
		
		// cargar animación exit
		exitAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
		     R.anim.exit_anim);
		
		// load hint animation
		pushDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_down_out);
		
		//Loading the custom TYPEFACE  that will be used on the Game
		titleFont = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");  
		crayonFont = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");  
		topPanel = (RelativeLayout)findViewById(R.id.TopPanel);		
		
		//tomar referencias con el layout
		easyButton = (Button)findViewById(R.id.easyButton);
		mediumButton = (Button)findViewById(R.id.mediumButton);
		hardButton = (Button)findViewById(R.id.hardButton);		
		infoPanel = (RelativeLayout)findViewById(R.id.panelInfo);		
		previewImage = (ImageView)findViewById(R.id.previewImage);
		puzzleBoard = (RelativeLayout)findViewById(R.id.puzzleGrid);
		startButton = (Button)findViewById(R.id.startButton);
		
		// Establecer el fuente titleFont para startButton
		startButton.setTypeface(titleFont);
		
		startButton.setPaintFlags(startButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		// Establecer sombra 
		int textSize=(int)(startButton.getTextSize() * 0.07);
		startButton.setShadowLayer(textSize, textSize, textSize, Color.BLACK);
		
		//tomar referencias con el layout
		countdownText = (TextView)findViewById(R.id.countdownText);
		
		// Establecer el fuente titleFont para countdownText
		countdownText.setTypeface(titleFont);
		
		countdownText.setPaintFlags(countdownText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		// Establecer sombra 
		textSize=(int)(countdownText.getTextSize()*0.05);
		countdownText.setShadowLayer(textSize, textSize, textSize, Color.BLACK);
		
		//tomar referencias con el layout
		elapsedText = (TextView)findViewById(R.id.elapsedText);
		
		// Establecer el fuente titleFont para elapsedText
		elapsedText.setTypeface(titleFont);
		
		elapsedText.setPaintFlags(elapsedText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		// Establecer sombra 
		elapsedText.setShadowLayer(textSize, textSize, textSize, Color.BLACK);
				
		
		//tomar referencias con el layout
		chronometer = (Chronometer)findViewById(R.id.chronometer);
		
		// Establecer el fuente titleFont para chronometer
		chronometer.setTypeface(titleFont);
		
		chronometer.setPaintFlags(chronometer.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		// Establecer sombra 
		chronometer.setShadowLayer(textSize, textSize, textSize, Color.BLACK);			
				
		
		//tomar referencias con el layout
		clockModeText = (TextView)findViewById(R.id.clockModeText);
		
		// Establecer el fuente titleFont para clockModeText
		clockModeText.setTypeface(titleFont);
		
		clockModeText.setPaintFlags(clockModeText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
				
		
		// Establecer sombra 
		clockModeText.setShadowLayer(textSize, textSize, textSize, Color.BLACK);		
		
		clockToggleButton = (Button)findViewById(R.id.clockToggleButton);			
		
		if ( countdownMode == true ) {
			clockToggleButton.setBackgroundResource(R.drawable.clock2);	 
			clockModeText.setText(getString(R.string.text24));
			
		}
		else {
			clockToggleButton.setBackgroundResource(R.drawable.clock1);
			clockModeText.setText(getString(R.string.text16));				
			
		}
				
		scrollView = (ScrollView )findViewById(R.id.scrollView1);
		TextView textView =(TextView )findViewById(R.id.textView4);		
		
		// Establecer el fuente titleFont para textView4
		textView.setTypeface(titleFont);
		
		textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		//tomar referencias con el layout
		textView =(TextView )findViewById(R.id.textView3);
		
		// Establecer el fuente titleFont para textView3
		textView.setTypeface(titleFont);
		
		textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		recordStatusText = (TextView)findViewById(R.id.RecordStatusText);
		
		// Establecer el fuente titleFont para RecordStatusText
		recordStatusText.setTypeface(titleFont);
		
		recordStatusText.setPaintFlags(recordStatusText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		
		//tomar referencias con el layout
		recordTimeText = (TextView)findViewById(R.id.RecordTimeText);
		
		// Establecer el fuente titleFont para RecordTimeText
		recordTimeText.setTypeface(titleFont);
		
		recordTimeText.setPaintFlags(recordTimeText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	 
		touchImage = (ImageView)findViewById(R.id.touchlogic);
		touchImage.setOnTouchListener(new ViewTouchListener(0,this));
		leaderboardButton = (Button)findViewById(R.id.hintlogic);

		
		levelPanel = (LinearLayout)findViewById(R.id.levelPanel);
		messagePanel = (RelativeLayout)findViewById(R.id.messagePanel);
		completedText = (TextView)findViewById(R.id.completedText);
		
		// Establecer el fuente titleFont para completedText
		completedText.setTypeface(titleFont);
		
		// El panel para mostrar los resultados
		
		resultPanel = (RelativeLayout)findViewById(R.id.resultPanel);
		
		timeCaptionText = (TextView)findViewById(R.id.labelText1);
			
			
		timeCaptionText.setTypeface(crayonFont);
		
		
		levelCaptionText = (TextView)findViewById(R.id.labelText2);
		
		
		levelCaptionText.setTypeface(crayonFont);
		
		movesCaptionText = (TextView)findViewById(R.id.labelText3);
		
		
		movesCaptionText.setTypeface(crayonFont);
			
		recordCaptionText = (TextView)findViewById(R.id.labelText4);
		
		
		recordCaptionText.setTypeface(crayonFont);
		
		
		timerText = (TextView)findViewById(R.id.timerText);
		
		// Establecer el fuente crayonFont para TimerText
		timerText.setTypeface(crayonFont);
		
		
		
		levelText = (TextView)findViewById(R.id.levelText);
				// Establecer el fuente crayonFont para LevelText
		levelText.setTypeface(crayonFont);
		
		
		
		movesText = (TextView)findViewById(R.id.movesText);
		
		movesText.setTypeface(crayonFont);
		
		
		
		statusText = (TextView)findViewById(R.id.statusText);
		
		statusText.setTypeface(crayonFont);
		
		
		//Get screen width
	    int swidth = ScreenUtils.getScreenWidth(this);
	    
	  //Get Screen Height
	    int sheight = ScreenUtils.getScreenHeight(this);
	  //Get Screen inches
	    double sinches = ScreenUtils.getScreenInches(this);
	    
	   // The start button is 0.6 of the screen width wide (width/4*2.4) and width/5.8 tall. For a
	   // 1080-pixel width that is 648 x 186 px.
	   startButton.getLayoutParams().width = (int)(swidth/4*2.4);
	   startButton.getLayoutParams().height = (int)(swidth/5.8);
  
	   View mTopPanel = (RelativeLayout)findViewById(R.id.headerPanel);   
	   mTopPanel.getLayoutParams().height = sheight/13; 	   
	   
	   touchImage.getLayoutParams().height = (int)((sheight/13)*0.8);
	   touchImage.getLayoutParams().width = (int)((sheight/13)*0.8);		  
	   
	   clockToggleButton.getLayoutParams().width = (int)(mTopPanel.getLayoutParams().height * 0.65);
	   clockToggleButton.getLayoutParams().height = (int)(mTopPanel.getLayoutParams().height * 0.65);		   
		   
	   easyButton.getLayoutParams().width = swidth/14;
	   easyButton.getLayoutParams().height = swidth/14;

	   mediumButton.getLayoutParams().width = swidth/14;
	   mediumButton.getLayoutParams().height = swidth/14;

	   hardButton.getLayoutParams().width = swidth/14;
	   hardButton.getLayoutParams().height = swidth/14;
	   
	   textView =(TextView )findViewById(R.id.TextView4);
	   TextView textView2=(TextView )findViewById(R.id.TextView5);
	   TextView textView3=(TextView )findViewById(R.id.TextView3);
	    
	   View view = (RelativeLayout)findViewById(R.id.resultsTablePanel);
	   
	   int panelWidth =view.getLayoutParams().width=swidth/7*6;
	   int panelHeight = view.getLayoutParams().height=sheight/5*2;
		
	   resultPanel.getLayoutParams().width=panelWidth;
	   resultPanel.getLayoutParams().height=panelHeight;		 	   
	   
	   
		// The scroll area gets a fixed height only when ads are shown.
		if(!AppFlags.adsRemoved){
		   scrollView.getLayoutParams().height = (int)((sheight/6)*3.3); 		   
		}
	   
	   ImageView logoImage = (ImageView)findViewById(R.id.logoImage);	   
	   logoImage.getLayoutParams().height = swidth/8;
	   logoImage.getLayoutParams().width = swidth/3;
	   
	   DisplayMetrics metrics = this.getResources().getDisplayMetrics();
	   
	   float fpixels=0;
	   int pixels=0;
	   // Screens shorter than 800 px get smaller margins and fonts. Taller screens are checked
	   // first for size over 6.5 inches, then for high density.
	   if(sheight < 800)
	   {
				
		   RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) startButton.getLayoutParams ();		   
		   fpixels = metrics.density * 5;	    
		   // This converts 5 dp to pixels with rounding. At density 2.0 it gives 10.5, which
		   // becomes 10 px.
		   pixels = (int) (fpixels + 0.5f);      		
		   
		   lp.setMargins( 0, 0,0, pixels);		   
		   startButton.setLayoutParams( lp );
		   
		   RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) topPanel.getLayoutParams ();
		   // A negative bottom margin pulls the top panel down by the same amount that was added
		   // under the start button.
		   lp2.setMargins( 0, 0,0, -pixels);		   
		   topPanel.setLayoutParams( lp2 );		   
		   
		   completedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);  // set font size here
		   
		   textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);  // set font size here
		   textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);  // set font size here
		   textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);  // set font size here
		  
	   }
	   else 
	   if(sinches > 6.5){ 
		   
		   touchImage.getLayoutParams().height = (int)((sheight/13)*0.5);
		   touchImage.getLayoutParams().width = (int)((sheight/13)*0.5);
		   RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)touchImage.getLayoutParams();
		   layoutParams.setMargins(0, 0, 20, 0);
		   touchImage.setLayoutParams(layoutParams);
		   countdownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);  // set font size here
		   elapsedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);  // set font size here
		   chronometer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);  // set font size here
		   clockModeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);  // set font size here
		   startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);  // set font size here
		   textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);  // set font size here
		   textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);  // set font size here
		   textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);  // set font size here		  
		   easyButton.getLayoutParams().width = swidth/17;
		   easyButton.getLayoutParams().height = swidth/17;
		   mediumButton.getLayoutParams().width = swidth/17;
		   mediumButton.getLayoutParams().height = swidth/17;
		   hardButton.getLayoutParams().width = swidth/17;
		   hardButton.getLayoutParams().height = swidth/17; 
		   timeCaptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);  // set font size here 
		   levelCaptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);  // set font size here 
		   movesCaptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);  // set font size here 
		   recordCaptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);  // set font size here 
		   timerText.setTextSize(TypedValue.COMPLEX_UNIT_SP,42); // set font size here 
		   levelText.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);  // set font size here 
		   movesText.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);  // set font size here 
		   statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP,42); // set font size here  
		   textView =(TextView )findViewById(R.id.textView4);
		   textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,24); // set font size here
		   textView =(TextView )findViewById(R.id.textView3);
		   textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);  // set font size here
		   recordStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);  // set font size here
		   recordTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);  // set font size here
		   completedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);  // set font size here
			  	       
	   }
	   // Devices with small width
	   else if((sheight < 1000 && metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH) || (swidth < 1000 && metrics.densityDpi > DisplayMetrics.DENSITY_400) )
	   {  
		   touchImage.getLayoutParams().height = (int)((sheight/13)*0.5);
		   touchImage.getLayoutParams().width = (int)((sheight/13)*0.5);
		   RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)touchImage.getLayoutParams();
		   layoutParams.setMargins(0, 0, 20, 0);
		   touchImage.setLayoutParams(layoutParams);
		   countdownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);  // set font size here
		   elapsedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);  // set font size here
		   chronometer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);  // set font size here
		   clockModeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);  // set font size here
		   startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);  // set font size here 
		   textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);  // set font size here 
		   textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);  // set font size here 
		   textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);  // set font size here 
		   timeCaptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);  // set font size here 
		   levelCaptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);  // set font size here 
		   movesCaptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);  // set font size here 
		   recordCaptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);  // set font size here 
		   timerText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18); // set font size here 
		   levelText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);  // set font size here 
		   movesText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);  // set font size here 
		   statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18); // set font size here  
		   textView =(TextView )findViewById(R.id.textView4);   
		   textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);  // set font size here 
		   textView =(TextView )findViewById(R.id.textView3);
		   textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);  // set font size here 	 
		   recordStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);  // set font size here
		   recordTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);  // set font size here
		   completedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);  // set font size here
	    
	    
	   }
	   
		  
	   int chForHeightButtonHint = startButton.getLayoutParams().height;
	   leaderboardButton.getLayoutParams().width = swidth/6;
	   // The hint button is almost as tall as the start button, so the two line up side by side.
	   leaderboardButton.getLayoutParams().height = (int)(chForHeightButtonHint*0.99);  
	   
	   // Cargar un anuncio si se alcanzó el contador
	   if(!AppFlags.adsRemoved){
		   // An interstitial ad is loaded only once the shared counter has reached 2.
		   if(AdCounter.count >= 2){	       
			   loadInterstitial();	    	  
		   }	   
	   }
	    
	}
	
	@Override
	public final void onPause()
	{
	    super.onPause();
	    isPaused = true;  
	    if(!countdownMode){          	
        	// Recorded so onResume can measure how long the game was paused. This is done only in
        	// stopwatch mode.
        	pausedAtMillis = SystemClock.elapsedRealtime();
            chronometer.stop();
        }    	
	}
	
	@Override
	public final void onResume ()
	{
		super.onResume();
	    isPaused = false;
	    if(!countdownMode){           	
	    	// Moving the base forward by the length of the pause keeps paused time out of the
	    	// shown elapsed time. For example, a base of 1000, a pause at 5000 and a resume at
	    	// 8000 gives a new base of 4000.
	    	chronometer.setBase(chronometer.getBase() + SystemClock.elapsedRealtime() - pausedAtMillis);
            chronometer.start();
        }   
	    
	    //Load the ads	    
    	if(!AppFlags.adsRemoved){
    		try{
	    	    if (interstitialManager ==null){
	    	        interstitialManager = new AdManager(this);
	    	    }
	    	    // Cargar el anuncio
	    		loadBannerAd();
    		}catch(Exception e){}
    	}
	}
	
	/* cambiar el estado de toggle button entre el modo reloj y el de cuenta regresiva*/
	public void relojClicked(View v) {    
	    //se guarda el valor que se ha seleccionado (cuenta regresiva o reloj)
	    SharedPreferences.Editor editor =preferences.edit();
	    if ( countdownMode == true ) {
	    	clockToggleButton.setBackgroundResource(R.drawable.clock1);			
			
			countdownMode = false;
	        editor.putBoolean("LTPZZ", countdownMode);
	        editor.commit();
			
			clockModeText.setText(getString(R.string.text16));
			
		}
		else {
			
			clockToggleButton.setBackgroundResource(R.drawable.clock2);
			
			countdownMode = true;
	        editor.putBoolean("LTPZZ", countdownMode);
	        editor.commit();
			
			clockModeText.setText(getString(R.string.text24));				
			
		}	    
	}		
		
	public void startGame(View v){		
			
		//Si el juego termino y se ha vuelto a presionar el boton start, se muestra un anuncio
		
		if(awaitingStart){
			// Mostrar el anuncio si se alcanzó el contador 
			if(!AppFlags.adsRemoved){
				if(AdCounter.count >= 2){	       
					   loadInterstitial();	    	  
				}	
			}					
			awaitingStart = false;	        
	    }
				
		messagePanel.clearAnimation();
		messagePanel.setVisibility(View.INVISIBLE);
		startButton.setVisibility(View.INVISIBLE);
		leaderboardButton.setVisibility(View.INVISIBLE);
		topPanel.setVisibility(View.INVISIBLE);
		puzzleBoard.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.INVISIBLE);		
		touchImage.setVisibility(View.VISIBLE);
		clockModeText.setVisibility(View.INVISIBLE);
		clockToggleButton.setVisibility(View.INVISIBLE);
		recordStatusText.setText("");
		recordTimeText.setText("");
		moveCount = 0;
		
		resultPanel.clearAnimation();
		resultPanel.setVisibility(View.INVISIBLE);
		levelPanel.setVisibility(View.INVISIBLE);
		
		
		tileIds = new ArrayList();
		int screenwidth = ScreenUtils.getScreenWidth(this);		
		
		//Load the puzzle bitmaps from the assets folder
		int randomint = new Random().nextInt(3) + 1;
		Bitmap puzzleBitmap = null;
		try {
			puzzleBitmap = loadAssetBitmap("puzzles"+ "/" + "puzzle" + randomint + ".jpg");
		}catch (IOException ex) {
			ex.printStackTrace();
		}		
		puzzleBitmap = Bitmap.createScaledBitmap(puzzleBitmap, screenwidth, screenwidth, true);							
		previewImage.setImageBitmap(puzzleBitmap);
		
		//Create the tiles for the picture
		
		int tileCount = 0;
		int columnCount = 0;	
		//create tiles and place on the puzzleBoard		    
		if (difficulty == 1) {
			columnCount = 3; tileCount = 9; 			
		} else	if (difficulty == 2) {
			columnCount = 4; tileCount = 16;			
		}else  if (difficulty == 3) {
			columnCount = 5;  tileCount = 25;
			
		
		}
						
		RelativeLayout.LayoutParams layoutParams = null;
		
		ImageView tileView = null;
		ImageView boxs = null;
		int rows = tileCount/columnCount;
		int location = 0;
	    		
		for(int j= 0; j < rows; j++){
			// Cells are square, screenwidth/rows on a side. On a 1080-pixel width with 3 rows that
			// is 360 px. Because rows equals columnCount, the board is square.
			layoutParams = new RelativeLayout.LayoutParams(screenwidth/rows, screenwidth/rows);
			for (int i=0; i < columnCount; i++){
				// create the tile and set properties
				tileView = new ImageView(this);
				
				boxs = new ImageView(this);
				
				
				boxs.setImageResource(R.drawable.marco4);
				
								
				// Tile ids are the row digit followed by the column digit, both 1-based. Row 2,
				// column 3 gives "23", which becomes the view id 23. Only single-digit rows and
				// columns fit, so boards go up to 9x9 at most.
				String finalid = String.valueOf("" + (j+1) + (i+1));
				tileView.setId(Integer.valueOf(finalid));
				// The frame view id is "55" followed by the tile's row and column. For tile 23
				// that is 5523, so tile and frame ids stay distinct. Line 1272 looks the frame up
				// again in the same way.
				boxs.setId(Integer.valueOf(String.valueOf("55")+String.valueOf(j+1)+String.valueOf(i+1)));
				tileIds.add(finalid);
				location = (i*(screenwidth/rows));			
				
			
				// This cuts the cell at (i, j) out of the scaled square image. On a 1080-pixel
				// image with 3 columns, cell (1, 2) starts at x=360, y=720 and is 360x360.
				Bitmap temp = Bitmap.createBitmap(puzzleBitmap, location, (j*(screenwidth/rows)), (puzzleBitmap.getWidth()/columnCount), (puzzleBitmap.getHeight()/rows));	

				// La última pieza queda como casilla vacía
				if ((j+1 == rows) && (i+1 == columnCount)){
					
					tileView.setBackgroundColor(Color.TRANSPARENT);
					// The blank is marked by this tag. The placement loop below overwrites every
					// tile's tag with its new cell id.
					tileView.setTag("negra");
					tileView.setEnabled(false);
					
					blankTileId = tileView.getId();
					blankTileBitmap = temp;
					
				}
				else {
					tileView.setImageBitmap(temp);
				}
				layoutParams.setMargins(location, (j*(screenwidth/rows)), 0, 0);
				tileView.setLayoutParams(layoutParams);
				boxs.setLayoutParams(layoutParams);
							
				tileView.setOnClickListener(new GameClickListener(this,tileView,4));
				puzzleBoard.addView(tileView);
				puzzleBoard.addView(boxs);
				// A fresh LayoutParams is made for each tile, because sharing one instance would
				// give every view the same margins.
				layoutParams = new RelativeLayout.LayoutParams(screenwidth/rows, screenwidth/rows);
			}
		}
		//scrambling the pieces and verifing that the puzzle is solvable		    
		int[] puzzleout = null;
		
		// Shuffle again until the layout passes the solvability test, so the player is never given
		// an unsolvable board. The loop exits only through the break at isSolvable.
		do{		
			Collections.shuffle(tileIds); //shuffle the pieces					
			if(difficulty == 1){	        
				puzzleout = new int[9];
			}else if(difficulty == 2){
				puzzleout = new int[16];
			}else {
				puzzleout = new int[25];
			}
			
			// 1. Obtener el orden de los rompecabezas en una matriz linear							
			if(difficulty == 1){					
				// Each id is mapped to its solved order, 1..n-1, reading rows left to right. The
				// bottom-right id maps to 0, the blank, which is the form the parity tests expect.
				for(int i = 0; i < tileIds.size();i++ ){								
					if(((String) tileIds.get(i)).equals("11")){							
						puzzleout[i] = 1;							
					}else if(((String) tileIds.get(i)).equals("12")){							
						puzzleout[i] = 2;							
					}else if(((String) tileIds.get(i)).equals("13")){							
						puzzleout[i] = 3;							
					}else if(((String) tileIds.get(i)).equals("21")){							
						puzzleout[i] = 4;							
					}else if(((String) tileIds.get(i)).equals("22")){								
						puzzleout[i] = 5;							
					}else if(((String) tileIds.get(i)).equals("23")){								
						puzzleout[i] = 6;								
					}else if(((String) tileIds.get(i)).equals("31")){								
						puzzleout[i] = 7;								
					}else if(((String) tileIds.get(i)).equals("32")){								
						puzzleout[i] = 8;								
					}else if(((String) tileIds.get(i)).equals("33")){								
						puzzleout[i] = 0; //casilla vacía																	
					}						
				}						
						
			}else if (difficulty ==2){
				for(int i = 0; i < tileIds.size();i++ ){								
					if(((String) tileIds.get(i)).equals("11")){							
						puzzleout[i] = 1;							
					}else if(((String) tileIds.get(i)).equals("12")){							
						puzzleout[i] = 2;							
					}else if(((String) tileIds.get(i)).equals("13")){							
						puzzleout[i] = 3;							
					}else if(((String) tileIds.get(i)).equals("14")){								
						puzzleout[i] = 4;								
					}else if(((String) tileIds.get(i)).equals("21")){								
						puzzleout[i] = 5;															
					}else if(((String) tileIds.get(i)).equals("22")){								
						puzzleout[i] = 6;								
					}else if(((String) tileIds.get(i)).equals("23")){								
						puzzleout[i] = 7;								
					}else if(((String) tileIds.get(i)).equals("24")){								
						puzzleout[i] = 8;								
					}else if(((String) tileIds.get(i)).equals("31")){								
						puzzleout[i] = 9;								
					}else if(((String) tileIds.get(i)).equals("32")){								
						puzzleout[i] = 10;								
					}else if(((String) tileIds.get(i)).equals("33")){								
						puzzleout[i] = 11;	
					}else if(((String) tileIds.get(i)).equals("34")){								
						puzzleout[i] = 12;								
					}else if(((String) tileIds.get(i)).equals("41")){								
						puzzleout[i] = 13;								
					}else if(((String) tileIds.get(i)).equals("42")){								
						puzzleout[i] = 14;	
					}else if(((String) tileIds.get(i)).equals("43")){								
						puzzleout[i] = 15;								
					}else if(((String) tileIds.get(i)).equals("44")){								
						puzzleout[i] = 0; //casilla vacía																	
					}						
				}
						
			}else{
						
				for(int i = 0; i < tileIds.size();i++ ){								
					if(((String) tileIds.get(i)).equals("11")){								
						puzzleout[i] = 1;						
					}else if(((String) tileIds.get(i)).equals("12")){							
						puzzleout[i] = 2;							
					}else if(((String) tileIds.get(i)).equals("13")){							
						puzzleout[i] = 3;							
					}else if(((String) tileIds.get(i)).equals("14")){							
						puzzleout[i] = 4;							
					}else if(((String) tileIds.get(i)).equals("15")){								
						puzzleout[i] = 5;									
					}else if(((String) tileIds.get(i)).equals("21")){								
						puzzleout[i] = 6;								
					}else if(((String) tileIds.get(i)).equals("22")){								
						puzzleout[i] = 7;							
					}else if(((String) tileIds.get(i)).equals("23")){								
						puzzleout[i] = 8;								
					}else if(((String) tileIds.get(i)).equals("24")){								
						puzzleout[i] = 9;								
					}else if(((String) tileIds.get(i)).equals("25")){								
						puzzleout[i] = 10;								
					}else if(((String) tileIds.get(i)).equals("31")){								
						puzzleout[i] = 11;								
					}else if(((String) tileIds.get(i)).equals("32")){								
						puzzleout[i] = 12;								
					}else if(((String) tileIds.get(i)).equals("33")){								
						puzzleout[i] = 13;	
					}else if(((String) tileIds.get(i)).equals("34")){								
						puzzleout[i] = 14;								
					}else if(((String) tileIds.get(i)).equals("35")){
						puzzleout[i] = 15;								
					}else if(((String) tileIds.get(i)).equals("41")){								
						puzzleout[i] = 16;								
					}else if(((String) tileIds.get(i)).equals("42")){								
						puzzleout[i] = 17;								
					}else if(((String) tileIds.get(i)).equals("43")){									
						puzzleout[i] = 18;									
					}else if(((String) tileIds.get(i)).equals("44")){								
						puzzleout[i] = 19;									
					}else if(((String) tileIds.get(i)).equals("45")){									
						puzzleout[i] = 20;	
					}else if(((String) tileIds.get(i)).equals("51")){								
						puzzleout[i] = 21;								
					}else if(((String) tileIds.get(i)).equals("52")){									
						puzzleout[i] = 22;								
					}else if(((String) tileIds.get(i)).equals("53")){									
						puzzleout[i] = 23;
					}else if(((String) tileIds.get(i)).equals("54")){									
						puzzleout[i] = 24;									
					}else if(((String) tileIds.get(i)).equals("55")){								
						puzzleout[i] = 0; //casilla vacía										
					}					
				}				
			}				
			// 2. Determinar la solubilidad del rompecabezas
		
			boolean isSolvable = false;
			if(difficulty == 1 || difficulty == 3){				
								
				int count = 0;			    
						      
				for (int i = 0; i < puzzleout.length; i++) {					
					for (int j = 0; j < i; j++) {														
					// An inversion is a pair where an earlier tile has a higher number than a
					// later one, with the blank (0) left out. On boards 3 and 5 wide, only an even
					// inversion count can be solved. For example, [2,1,3,...] has one inversion,
					// so it is rejected and shuffled again.
					if (puzzleout[j] > puzzleout[i] && puzzleout[j] != 0 && puzzleout[i] != 0) {							
						count++;																								
					}				
					}
				}				 			 
			
				if(count % 2 == 0){				
					isSolvable = true;				
				 }else {				
					isSolvable = false;				
				 }
					
			}else{
				
					// posición (1..16, 0 para la última) de cada pieza
					int[] puzzout = new int[16];
					int index = 0;
																	
					for (int i = 1; i <= puzzleout.length; i++) {
						index = puzzleout[i-1];								
						puzzout[index] = i % 16;
					}
					
					// blankIndex is the cell that holds the blank. When it is 0, the blank sits in
					// cell 16, its solved place.
					int blankIndex = puzzout[0];															
					int blankRow = (blankIndex - 1) / 4;							
					
					if(blankIndex != 0){															
						// The blank's row and column parity must match. For example, cell 6 is row
						// 1, column 1, and both are odd, so it passes. Cell 2 is row 0, column 1,
						// so it fails.
						isSolvable = blankRow % 2 != (blankIndex - 1 - blankRow * 4) % 2 ? false : true;															
					}else{								
						isSolvable = true;
					}

					// This counts the even-length cycles of the permutation. The permutation is
					// even exactly when that count is even.
					boolean[] visited = new boolean[16];								
					int permutationCycle = 0;
										
					for (int i = 0; i < 16; i++) { 
						if (!visited[i]) {
								
							int k = i;									
							int count = 0;
												
							while (!visited[k]) {
								visited[k] = true;															
								k = puzzout[k];
																				
								count++;

							}
										
							if (count % 2 == 0) {
								permutationCycle++;
							}
						}
									
					}
									
					boolean permutationCycleSign = permutationCycle % 2 == 0 ? true : false;								
					// The board is accepted only when the blank-position parity agrees with the
					// permutation parity.
					isSolvable = isSolvable == permutationCycleSign; 
				}				
				if(isSolvable){
					break;					
				}
			
		}while(true);
		
			//ubicar los rompecabezas en el orden aleatorio
				    
		int sColumnCount = 0; int sTileCount= 0;		    
		    	    
		if (difficulty == 1) {
			sColumnCount = 3; sTileCount = 9; 
		
		} else if (difficulty == 2) {
			sColumnCount = 4; sTileCount = 16; 
		
		}else {
			sColumnCount = 5; sTileCount = 25;
			
		}
		int ssw = 0;
		ssw = ScreenUtils.getScreenWidth(this);
		int srows2 = sTileCount/sColumnCount;	
		int slocation= 0;
		ImageView blox = null;
		int tileIndex = 0;	    		
		for(int j= 0; j < srows2; j++){
			for (int i=0; i < sColumnCount; i++){    	    	    	    	    	    	    
				
				 // After the shuffle, the view whose id is tileIds[k] is moved into cell k. So the
				 // list order is also the board order that the solvability test checked.
				 blox = (ImageView) findViewById(Integer.valueOf((String)tileIds.get(tileIndex)));
				 boxs = (ImageView) findViewById(Integer.valueOf(String.valueOf("55")+(String)tileIds.get(tileIndex)));
				  
				//extring the coordinates of the pieces
				String pieceidentifier = String.valueOf("" + (j+1) + (i+1));   					
				    	    	    	
				// Each tile's tag is set to the cell it now occupies, for example "12" for row 1,
				// column 2. When the tile already had a tag, the new id is also kept in
				// blankTileTag.
				if (blox.getTag() == null){	                    
				    blox.setTag(pieceidentifier);	                    
				}else { 						
				     blankTileTag = pieceidentifier;
				     blox.setTag(pieceidentifier);						                  
				     }					    	    	    				    	    	    			    	    				
				    	    
				layoutParams = new RelativeLayout.LayoutParams(ssw/srows2, ssw/srows2);
				slocation = (i*(ssw/srows2));    	    				    	    				   
				layoutParams.setMargins(slocation, (j*(ssw/srows2)), 0, 0);
				blox.setLayoutParams(layoutParams);
				boxs.setLayoutParams(layoutParams);
				
				layoutParams = new RelativeLayout.LayoutParams(ssw/srows2, ssw/srows2);
				tileIndex++;
				
			}
		}    	    
		// start the clock
		if(!countdownMode){
			elapsedMillis=0;
        	pausedAtMillis=0;
			elapsedText.setVisibility(View.VISIBLE);
			chronometer.setVisibility(View.VISIBLE);
			// The base is set to now so the chronometer starts at 0:00. pausedAtMillis is reset so
			// a later resume shifts the time only by that pause.
			chronometer.setBase(SystemClock.elapsedRealtime());
	        chronometer.start();
		}else{
			countdownText.setVisibility(View.VISIBLE);
			elapsedText.setVisibility(View.VISIBLE);
			GameTimer gt = new GameTimer(this,timeLimitMillis, 3);	
			countdownTimer = gt.start();
			
		}				
		
	}    
    	  		      
    /* mostrar el mensaje del juego de terminado que 
     * esconde la información del juego y después de unos segundos muestra la tabla de resultados 
     *
     */
    public final void animateGameEnd()
    {
        // This marks that a round has ended, so the next start press may load an interstitial ad
        // first.
        awaitingStart = true;
        
        //Ajuste el top panel para que se coloque justo debajo del panel de niveles
    	RelativeLayout.LayoutParams topPanelParams = (RelativeLayout.LayoutParams) topPanel.getLayoutParams();    
    	// The top panel and start button are re-anchored below the level panel for the result
    	// layout. removeRule(ABOVE) must run first, or the old rule would conflict with BELOW.
    	topPanelParams.removeRule(RelativeLayout.ABOVE);
    	topPanelParams.addRule(RelativeLayout.BELOW, R.id.levelPanel);    	   
    	topPanelParams.setMargins( 0,ScreenUtils.dpToPx(this, 10), 0, 0);
    	topPanel.setLayoutParams(topPanelParams);
    	
    	RelativeLayout.LayoutParams slp = (RelativeLayout.LayoutParams) startButton.getLayoutParams ();
    	slp.removeRule(RelativeLayout.ABOVE);
    	slp.addRule(RelativeLayout.BELOW, R.id.TopPanel);
    	slp.setMargins( 0, ScreenUtils.dpToPx(this, 20),0, 0);
    	startButton.setLayoutParams(slp);    	
    	

   	 	// Si se ganó el juego
        if(isWon)
        {
        	 int currP =0;        	
			if(difficulty == 1 ){						
				 currP = 3;	  						    		
				 }else if(difficulty == 2){							
					 currP = 4;						
				}else  if(difficulty == 3){									
					currP = 5;	
					}	        	
        	// The blank's id is the last row and column. For example, 33, 44 or 55 for levels 1 to
        	// 3.
        	ImageView lastPiece = (ImageView) findViewById(Integer.valueOf(String.valueOf(currP) + String.valueOf(currP )));
        	
        	lastPiece.setImageBitmap(blankTileBitmap);
            if(soundEnabled)
        		playSound(0);
            
            // Pass the animation for this particular piece, defines how it appears in the puzzle
            lastPiece.startAnimation(tileAnimation);
            		            
            // The result table appears 4 s after a win so the last piece's animation and sound can
            // finish.
            new Handler().postDelayed( new ResultRunnable(this,0), 4000);
        }
        else
        {        	
            touchImage.setVisibility(View.INVISIBLE);
            puzzleBoard.setVisibility(View.INVISIBLE);
            // On a loss the tile views are removed, so the next startGame builds a fresh board.
            puzzleBoard.removeAllViews();
            elapsedText.setVisibility(View.INVISIBLE);
            countdownText.setVisibility(View.INVISIBLE);
            messagePanel.setVisibility(View.VISIBLE);
            completedText.startAnimation(exitAnimation);
            // Handler llamado para mostrar el panel de resultados del juego
            new Handler().postDelayed( new ResultRunnable(this, 1), 1000);
        }
    }
    
    /* 
     * Reproduce un sonido según el evento del juego:
     * 0 éxito, 1 carta, 2 fallo.
     * */
    public final void playSound(int result) {		
  		MediaPlayer player = null;
  		
  		try {
  			// Setting the sound
  			if ( result == 0 ) {
  				player = MediaPlayer.create(this, R.raw.success);
  			}
  			else if ( result == 1 ) {
  				player = MediaPlayer.create(this, R.raw.card);
  			}
  			else if ( result == 2 ) {
  				player = MediaPlayer.create(this, R.raw.fail);
  			}
  			
  			if ( player != null ) {
  			// Sound will start to play
  				player.start();
  				// The completion listener is attached after start so the finished player is
  				// handled once playback ends.
  				player.setOnCompletionListener( new MediaCompletionListener(2));
  			}
  			
  			
  		}catch(Exception e) {}		
  	}
    
    /* método del botón que marca en amarillo el nivel fácil
     * */
    public void checkedFacil(View view) {     
	    easyButton.setBackgroundResource(R.drawable.yellow_ball);   
	    mediumButton.setBackgroundResource(R.drawable.ball);   
	    hardButton.setBackgroundResource(R.drawable.ball);			  
	    difficulty = 1; //easy
	    
	    // Setear el tiempo del límite
	    timeLimitMillis = 120000;	    
	    
	    // Establecer el puzzleKey
	    puzzleKey = "puzzle_facil"; 	
		
	}     
    
    /* método del botón que marca en amarillo el nivel medio
     * */
    public void checkedMedio(View view) {
    	easyButton.setBackgroundResource(R.drawable.ball);
	    mediumButton.setBackgroundResource(R.drawable.yellow_ball);
	    hardButton.setBackgroundResource(R.drawable.ball);			  
	    difficulty = 2; //medium
	    
	    // Setear el tiempo del límite
	    timeLimitMillis = 240000;
	    
	    // Establecer la puzzleKey
	    puzzleKey = "puzzle_medio"; 	
	}
    
    /* método del botón que marca en amarillo el nivel difícil
     * */
    public void checkedDificil(View view) {    	
    	easyButton.setBackgroundResource(R.drawable.ball);
	    mediumButton.setBackgroundResource(R.drawable.ball);
	    hardButton.setBackgroundResource(R.drawable.yellow_ball);			    	   
	    difficulty = 3; //hard	    				
	    
	    // Set time limit
	    timeLimitMillis = 360000;
	    
	    // Set PuzzleKey
	    puzzleKey = "puzzle_dificil"; 	
		
	}
    
    @Override
	public final void onBackPressed()
	{    	
		super.onBackPressed();
		
		// parar el reloj
		if (countdownTimer!=null) {
            // Whichever clock is running is stopped before the activity closes.
            countdownTimer.cancel();
        } else if(!countdownMode){
        	chronometer.stop();                 
        }
            
		// Mostrar un anuncio o incrementar el contador
		if( !AppFlags.adsRemoved){
			// Once the counter reaches 2, an ad step is posted. Otherwise the counter goes up by
			// one on this exit.
			if(AdCounter.count >= 2){ 		    		
				new Handler().postDelayed( new ResultRunnable(this, 2), 50);	    	
			}else{		  
				AdCounter.count++;
			}			
		}
		finish();
		overridePendingTransition(R.anim.fadein, R.anim.push_down_out);	                			
		
	}       
    
}
