/*
 * Runs a memory round in which picture cards slide into and out of view one at a time, and then
 * shows a row of clickable images of all the round's pictures. onCreate sizes the screen and
 * builds photo_list_cycle from the mem_caja asset folder. startGame resets the counters, picks the
 * slide speed for the chosen level and calls setupBoard, which stacks the round's cards and calls
 * runTurn. runTurn chooses whether showCards_at_random reveals or hides a card, or, once enough
 * reveals are done, lays out the clickable row. Cards move between the shared lists hidden_c and
 * shown_c, and shown_c_names follows the tags of the shown cards.
 */
package renvitra.brain.games.Memoria;

import text.TextFormatter;

import app.games.BaseGameActivity;

import app.game.click.AdManager;

import app.game.click.GameClickListener;

import config.AppFlags;

import screen.ScreenUtils;

import app.onboarding.GameTimer;

import app.memory.callbacks.AnimatedActivityTask;

import app.animation.AnimationEndListener;

import renvitra.brain.games.R;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.AdCounter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class MemCajaActivity extends BaseGameActivity {
	
	public static final int INITIAL_VALUE = 0;
	public CountDownTimer timer;
	public TextView ViewTimer, ViewFlips, ViewMessage, recordTitleText, recordScoreText;
	public Button start, leaderboardButton, easyButton, mediumButton, hardButton;
	public LinearLayout levelButtons;
	public RelativeLayout rlTop, cardRLeft, cardRRight, resultLayout, instrLayout, helpLayout;
	public ScrollView scroll_acercade;
	public ImageView rightImage;
	public String prefLevel = "mem_caja_facil";
	public int prefLevel_int = 1;
	public boolean isGamePaused = false, gameStarted = false;
	public boolean vibration, sound;
	/**
	 * Round length handed to GameTimer in startGame, as a CountDownTimer-style duration.
	 */
	public final int GAME_TIME = 120000;
	/**
	 * flipDuration is the length of one slide animation, chosen per level in startGame: 1500, 1200
	 * or 1000.
	 */
	public int score = 0, flips = 0, errors = 0, rights = 0, flipDuration; 
	public Animation fadein1, fadeout1,shake1;
	public SharedPreferences sharedPref;
	/**
	 * cards_on_screen is how many reveals happen before the pick row appears. cards_on_screen
	 * minus hidden_cards is how many cards must still be shown at that point, which is 2 on every
	 * level (4-2, 5-3, 7-4). size is how many pictures take part in the round.
	 */
	public int tapCount, cards_on_screen, hidden_cards, size;
	/**
	 * Every card of the round is in exactly one of these two lists; showCards_at_random moves one
	 * card across per call.
	 */
	public ArrayList<ImageView> hidden_c, shown_c;
	/**
	 * Asset file names of usable card pictures. After setupBoard shuffles it, its first size
	 * entries are the round's pictures.
	 */
	public ArrayList<String> photo_list_cycle;
	/**
	 * Kept as a field so startGame can cancel the slide still running from a previous round.
	 */
	public AnimationSet set;
	/**
	 * Screen size in inches; above 6.5 the large text sizes are used.
	 */
	public double pulgadas;
	/**
	 * Set to true at the start of each round in setupBoard.
	 */
	public boolean perfectRound = false;
	public boolean scoreSubmitted = false;
	public TextView finalPointsText,finalErrorsText,finalRightsText,finalErrorPercentText,finalPointsLabel,finalErrorsLabel,finalRightsLabel,finalErrorPercentLabel;
	public int screen_height,screen_width;
	public TextView timeUpText;
	/**
	 * Tags (asset file names) of the cards currently shown, kept in step with shown_c.
	 */
	public ArrayList<String> shown_c_names;
	public Typeface custom_font, custom_font_message;
	public int startButtonLeft=0;



	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mem_caja);

		// Vibration and sound default to on when the preference has never been saved.
		sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		vibration = sharedPref.getBoolean("Vibracion", true);
		sound = sharedPref.getBoolean("Sonido", true);
    	fadein1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
    	fadeout1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
    	shake1=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
    	 custom_font = Typeface.createFromAsset(getAssets(),  "fonts/CLARENDO.TTF");
    	    custom_font_message= Typeface.createFromAsset(getAssets(),  "fonts/Crayon_Crumble.ttf"); 
    	    
    	start= (Button) findViewById(R.id.play);
    	start.setTypeface(custom_font);  
    	
    	
    	start.setPaintFlags(start.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG );
    	// Shadow radius and both offsets are each 7% of the text size. Because they are computed
    	// before the size branches below change the text size, the shadow follows the layout's own
    	// size, not the later one.
    	start.setShadowLayer((int) (start.getTextSize() * .07), (int) (start.getTextSize() * .07), (int) (start.getTextSize() * .07), Color.BLACK);
    	ViewTimer		= (TextView) findViewById(R.id.timer);
    	ViewTimer.setTypeface(custom_font);    	
    	ViewTimer.setPaintFlags(ViewTimer.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);    	
    	ViewTimer.setShadowLayer((int) (ViewTimer.getTextSize() * .05), (int) (ViewTimer.getTextSize() * .05), (int) (ViewTimer.getTextSize() * .05), Color.BLACK);
    	
    	ViewFlips= (TextView) findViewById(R.id.flips);
    	ViewFlips.setTypeface(custom_font);
    	ViewFlips.setPaintFlags(ViewFlips.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);    	
    	// These shadows are based on ViewTimer's text size, not their own, so all three labels
    	// share one shadow scale.
    	ViewFlips.setShadowLayer((int) (ViewTimer.getTextSize() * .05), (int) (ViewTimer.getTextSize() * .05), (int) (ViewTimer.getTextSize() * .05), Color.BLACK);
    	
    	ViewMessage = (TextView) findViewById(R.id.message);
    	ViewMessage.setTypeface(custom_font);  
    	ViewMessage.setPaintFlags(ViewMessage.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);    	
    	ViewMessage.setShadowLayer((int) (ViewTimer.getTextSize() * .05), (int) (ViewTimer.getTextSize() * .05), (int) (ViewTimer.getTextSize() * .05), Color.BLACK);
    	
    	helpLayout=(RelativeLayout) findViewById(R.id.help);
    	
    	levelButtons =(LinearLayout) findViewById(R.id.level_buttons);
    	easyButton=(Button) findViewById(R.id.facil);
    	mediumButton=(Button) findViewById(R.id.medio);
    	hardButton=(Button) findViewById(R.id.dificil);
    	
    	screen_height =ScreenUtils.getScreenHeight(this);
		screen_width = ScreenUtils.getScreenWidth(this);
		pulgadas= ScreenUtils.getScreenInches(this);

    	
    	scroll_acercade = (ScrollView)	this
				.findViewById(R.id.scrollView_acercade);
    	
    	TextView version = (TextView) findViewById(R.id.Version);
		version.setTypeface(custom_font);
		version.setPaintFlags(version.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG); 

		TextView insert_text = (TextView) findViewById(R.id.insert_text);
		insert_text.setTypeface(custom_font);
		insert_text.setPaintFlags(insert_text.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

		
		recordTitleText = (TextView) findViewById(R.id.pairs);
		recordTitleText.setTypeface(custom_font);  
		recordTitleText.setPaintFlags(recordTitleText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);  
		recordScoreText = (TextView) findViewById(R.id.point);
		recordScoreText.setTypeface(custom_font);  
		recordScoreText.setPaintFlags(recordScoreText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);  
		
		leaderboardButton = (Button) findViewById(R.id.menu);
		
		
		rlTop= (RelativeLayout) findViewById(R.id.top);
		cardRLeft= (RelativeLayout) findViewById(R.id.cardLayoutLeft);
		cardRRight= (RelativeLayout) findViewById(R.id.cardLayoutRight);
		resultLayout =(RelativeLayout) findViewById(R.id.result);
		timeUpText=(TextView) findViewById(R.id.Accierto);
		timeUpText.setTypeface(custom_font);  
		instrLayout=(RelativeLayout) findViewById(R.id.Instrucciones);
		

		
		finalPointsText = (TextView) findViewById(R.id.counter_70);
		finalPointsText.setTypeface(custom_font_message);
		finalErrorsText = (TextView) findViewById(R.id.counter_17);
		finalErrorsText.setTypeface(custom_font_message);
		finalRightsText = (TextView) findViewById(R.id.counter_00);
		finalRightsText.setTypeface(custom_font_message);
		finalErrorPercentText = (TextView) findViewById(R.id.counter_04);
		finalErrorPercentText.setTypeface(custom_font_message);
		finalPointsLabel = (TextView) findViewById(R.id.counter_14);
		finalPointsLabel.setTypeface(custom_font_message);
		finalErrorsLabel = (TextView) findViewById(R.id.counter_50);
		finalErrorsLabel.setTypeface(custom_font_message);
		finalRightsLabel = (TextView) findViewById(R.id.counter_47);
		finalRightsLabel.setTypeface(custom_font_message);
		finalErrorPercentLabel = (TextView) findViewById(R.id.counter_34);
		finalErrorPercentLabel.setTypeface(custom_font_message);
		
		
		ViewGroup.LayoutParams params = ((RelativeLayout) findViewById(R.id.layout_anuncio)).getLayoutParams();
		// All sizes below are fractions of the screen in pixels, computed with int division first.
		// For a 1080-pixel-wide screen the start button is (1080/4*2)*1.2 = 648 wide and 1080/5.8
		// = 186 high.
		params.height = (int) (screen_height/13);
		
		params = start.getLayoutParams();
		params.width = (int)((screen_width/4*2)*1.2);
		params.height = (int)(screen_width/5.8);
		
		params = ((RelativeLayout) findViewById(R.id.layout_final)).getLayoutParams();
		params.width = (int)((screen_width/7*6));
		params.height = (int)((screen_height/5*2));
		
		params = instrLayout.getLayoutParams();
		params.width = (int)((screen_width/7*6));
		params.height = (int)((screen_height/5*2));
		
		// The scroll area only gets a fixed height of 3/5 of the screen when ads are shown.
		if(!AppFlags.adsRemoved){
		    params = scroll_acercade.getLayoutParams();
		    params.height = (int)((screen_height/5*3));
		}
		
		params = easyButton.getLayoutParams();
		
		// Level buttons are square, 1/14 of the screen width, or 1/17 on screens above 6.5 inches.
		params.width = (int)(screen_width/14);
		params.height = (int)(screen_width/14);
				
		params = mediumButton.getLayoutParams();
		
		params.width = (int)(screen_width/14);
		params.height = (int)(screen_width/14);
		
		params = hardButton.getLayoutParams();
		
		params.width = (int)(screen_width/14);
		params.height = (int)(screen_width/14);
		
		TextView text1= (TextView) findViewById(R.id.text1);
		TextView text2= (TextView) findViewById(R.id.text2);
		TextView text3= (TextView) findViewById(R.id.text3);
				
		
		ImageView imag= (ImageView) findViewById(R.id.imagView2);
		params = imag.getLayoutParams();
		
		params.height = (int)(screen_width/8);
		params.width = (int)(screen_width/3);
		
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		int densityDpi = metrics.densityDpi;
		
		// Three text size sets: large for screens over 6.5 inches, compact for small high-density
		// screens, and the layout's own sizes otherwise. The last set gets only small changes when
		// the height is under 800 pixels.
		if (pulgadas > 6.5) {
			ViewTimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			ViewFlips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			ViewMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

			start.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
			text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			
			params = easyButton.getLayoutParams();					
			params.width = (int)(screen_width/17);
			params.height = (int)(screen_width/17);
					
			params = mediumButton.getLayoutParams();					
			params.width = (int)(screen_width/17);
			params.height = (int)(screen_width/17);
			
			params = hardButton.getLayoutParams();				
			params.width = (int)(screen_width/17);
			params.height = (int)(screen_width/17);
			
			finalPointsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			finalErrorsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			finalRightsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			finalErrorPercentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			
			finalPointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			finalErrorsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			finalRightsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			finalErrorPercentLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);			
			
			TextView text_1= (TextView) findViewById(R.id.Version);
			text_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			text_1= (TextView) findViewById(R.id.insert_text);
			text_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
						
			recordTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			recordScoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
			timeUpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
						
		} else {
			// Compact sizes apply when the height is under 1000 px at 320 dpi or more, or the
			// width is under 1000 px at above 400 dpi.
			if((screen_height<1000 && densityDpi>=320) || (screen_width<1000 && densityDpi>400)){
			ViewTimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			ViewFlips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			ViewMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

			start.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		
			finalPointsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			finalErrorsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			finalRightsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			finalErrorPercentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			
			finalPointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			finalErrorsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			finalRightsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			finalErrorPercentLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);			
			
			TextView text_1= (TextView) findViewById(R.id.Version);
			text_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			text_1= (TextView) findViewById(R.id.insert_text);
			text_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
						
			recordTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			recordScoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			timeUpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
			} else {
				if(screen_height<800){
					RelativeLayout.LayoutParams rel_btn = (RelativeLayout.LayoutParams) start.getLayoutParams();
					// Converts 5 dp to pixels, rounded to the nearest pixel by the +0.5. At
					// density 2.0 this gives a 10-pixel bottom margin.
					int marginInDp =(int) (5 * getResources().getDisplayMetrics().density + 0.5f);
					
			        rel_btn.setMargins(0, 0, 0, marginInDp);
			        start.setLayoutParams(rel_btn);    
					timeUpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
					text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
					text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				}
		}
		}
		
		
		// Read after the size branches, so the leaderboard button height follows the final start button
		// height (99% of it).
		int color_fondo_boton= start.getLayoutParams().height;
		params = leaderboardButton.getLayoutParams();
		
		params.width = (int)(screen_width/6);
		params.height = (int)(color_fondo_boton*0.99);	
		
		if(!AppFlags.adsRemoved){
			// Preloads an interstitial only once the shared ad counter has reached 2.
			if(AdCounter.count>=2){ loadInterstitial(); }
		}	
    	
    	rightImage= (ImageView) findViewById(R.id.ordinata);
    	ViewGroup.LayoutParams imageParams =rightImage.getLayoutParams();
    	// The right image is a square half the screen width wide; showCards_at_random uses its
    	// height and top to work out how far a card slides.
    	imageParams.width = screen_width/2;
    	imageParams.height =screen_width/2;
    		
    	AssetManager mg = getResources().getAssets();
    	String[] archivos = null;
		try {
				// If listing fails, archivos stays null and the error is only printed.
				archivos = mg.list("mem_caja");
		} catch (IOException e) {
				e.printStackTrace();
		}
		 
	    photo_list_cycle = new ArrayList<String>();   
	    ArrayList<String> photo_list_cycle_aux = new ArrayList<String>(Arrays.asList(archivos));
	    // The list is shuffled here and again at each setupBoard, so only membership matters at
	    // this point.
	    Collections.shuffle(photo_list_cycle_aux);
	    for (int i=0; i<photo_list_cycle_aux.size();i++){	    	
	    	// Drops the three named image files so they can never be dealt as cards.
	    	if(!(photo_list_cycle_aux.get(i)).equals("mem_caja_acierto.png") && !(photo_list_cycle_aux.get(i)).equals("mem_caja_acierto2.png") && !(photo_list_cycle_aux.get(i)).equals("mem_caja_error.png")){
	    		photo_list_cycle.add(photo_list_cycle_aux.get(i)); 
	    	}
	    }		
}

	
	

	/**
	 * Decodes an asset path such as "mem_caja/x.png" into a Bitmap. A null result from
	 * BitmapFactory, which means the data could not be decoded, is turned into an IOException, so
	 * callers handle one failure type. Both callers catch it, print it and go on with a null
	 * bitmap, which leaves an empty image that still has its tag.
	 */
	public final Bitmap Load_bitmap(String photo_name) throws IOException {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPurgeable = true;
			InputStream inputStream = getAssets().open(photo_name);
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			if (bitmap == null) {
				throw new IOException("File cannot be opened: It's value is null");
			} else {
				return bitmap;
			}
		} catch (IOException e) {
			throw new IOException("File cannot be opened: " + e.getMessage());
		}
	}
	
	
	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		 // Cancels the round timer so it doesn't keep ticking after the activity closes.
		 if(timer!=null){timer.cancel();}
		 if(!AppFlags.adsRemoved){
			    // At 2 or more, the activity task is posted 50 ms later instead of raising the
			    // counter; below 2, leaving only counts up toward that point.
			    if(AdCounter.count>=2){
					new Handler().postDelayed(new AnimatedActivityTask(this, 1), 50);
		    	}else{AdCounter.count++;}	    	
		    }
			finish();	
			overridePendingTransition(R.anim.anim_closein, R.anim.fade_out);
	}
	
	/**
	 * Starts a round from the start button. It hides the menu and result panels, shows the card
	 * areas and counters, resets the score and picks the slide speed from prefLevel_int.
	 * flipDuration must be set before setupBoard, because setupBoard's first runTurn already
	 * starts an animation with it.
	 */
	public void startGame(View view) {	    
		if(gameStarted){
			// On a replay, a new interstitial is preloaded when the ad counter allows it.
			if(!AppFlags.adsRemoved){ if(AdCounter.count>=2){ loadInterstitial(); } }
		}			
		resultLayout.clearAnimation();
		resultLayout.setVisibility(View.INVISIBLE);
		
		start.setVisibility(View.INVISIBLE);
		leaderboardButton.setVisibility(View.INVISIBLE);
		scroll_acercade.setVisibility(View.INVISIBLE);
		instrLayout.clearAnimation();
		instrLayout.setVisibility(View.INVISIBLE);
		
		
	   cardRLeft.removeAllViews(); 
	   cardRRight.removeAllViews();
       rlTop.setVisibility(View.VISIBLE);
       cardRLeft.setVisibility(View.VISIBLE);
       cardRRight.setVisibility(View.VISIBLE);
       // Stops the previous round's slide so its end listener can't act on the new board.
       if(set!=null){set.cancel();}
	   levelButtons.setVisibility(View.INVISIBLE);
	   helpLayout.setVisibility(View.INVISIBLE);
	   ViewMessage.setVisibility(View.VISIBLE);
	   
	   
		recordTitleText.setText("");		
		recordScoreText.setText("");	
	   
        flipDuration=1500;
        
    	score=0;
    	
    		
    	errors =0;
    	rights =0;
    	
    	// Shows the points label followed by the score, which is 0 here.
    	TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.puntos)), score, ViewMessage);
    	
    	if(prefLevel_int==2){flipDuration=1200;}
    	if(prefLevel_int==3){flipDuration=1000;}

    	setupBoard();
    	
    	ViewFlips.setVisibility(View.VISIBLE);
	    ViewTimer.setVisibility(View.VISIBLE);
	    // The timer is started only after the board exists; the extra argument 11 is passed to
	    // GameTimer unchanged.
	    timer = new GameTimer(this, GAME_TIME, 11).start();	
		
		           
       

}


	/**
	 * Slides one random card in (hidden_turn true) or out (false) and moves it to the other list.
	 * The list it draws from must not be empty, or nextInt(0) throws; runTurn's checks keep this.
	 * Only reveals count as flips. The distance is (rightImage height - card height)*2 +
	 * (rightImage top - rlTop top + card height). For a 1080-wide screen the heights are 540 and
	 * 337; if the tops are equal this gives 406 + 337 = 743 pixels.
	 */
	public final void showCards_at_random(boolean hidden_turn){
		
		Random rand = new Random();
		
		// A new set for each slide, stored in the field so startGame can cancel it.
		set = new AnimationSet(true);
		int move=0;
		ImageView shown_card;
			
		if(hidden_turn){
			int card_showed = rand.nextInt(hidden_c.size());
			
			shown_card=hidden_c.get(card_showed);
			
			flips ++;		
			
				
					 move=  (((rightImage.getLayoutParams().height - shown_card.getLayoutParams().height)*2) + (rightImage.getTop() -rlTop.getTop()+shown_card.getLayoutParams().height));
				
					
					// Starts move pixels above and ends at its laid-out place, so the card slides
					// down into view; fillAfter keeps it there.
					TranslateAnimation animate = new TranslateAnimation(
							Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
							-move, Animation.ABSOLUTE, 0);
					
					
			animate.setDuration (flipDuration);
			animate.setFillAfter(true);
			set.addAnimation(animate);
			
			shown_card.setAnimation(set);
			
			shown_c.add(shown_card);
			hidden_c.remove(shown_card);
			
			shown_c_names.add(shown_card.getTag().toString());
			
		} else {
			
			int card_showed = rand.nextInt(shown_c.size());
			
			shown_card=shown_c.get(card_showed);	

					 move=  (((rightImage.getLayoutParams().height - shown_card.getLayoutParams().height)*2) + (rightImage.getTop() -rlTop.getTop()+shown_card.getLayoutParams().height));		
							
					
					// Starts at its place and ends move pixels below, so the card slides down out
					// of view.
					TranslateAnimation animate = new TranslateAnimation(
							Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
							0, Animation.ABSOLUTE, move);
					
					
			animate.setDuration (flipDuration);
			animate.setFillAfter(true);
			set.addAnimation(animate);
			
			shown_card.setAnimation(set);
			
			hidden_c.add(shown_card);
			shown_c.remove(shown_card);
			
			
			// Removes by tag, so the tags of cards in one round must differ; the picture file
			// names give this.
			shown_c_names.remove(shown_card.getTag().toString());
		}
		
		// The end of this slide is passed to AnimationEndListener along with this activity and the
		// code 14.
		set.setAnimationListener(new AnimationEndListener(14, this));
	     
		
	
	}
	
	/**
	 * Decides the next step of a round and returns true when it started a new slide, or false when
	 * it laid out the final pick row. Until flips reaches cards_on_screen it reveals while fewer
	 * than 2 cards are shown, hides when nothing is hidden, and otherwise picks either at random.
	 * After that it reveals or hides one card at a time until exactly cards_on_screen -
	 * hidden_cards are shown, then builds the row. On easy, the round lasts at least 4 reveals and
	 * ends with 2 cards shown.
	 */
	public final boolean runTurn(){
		boolean turn_continue=false;
				
		
		Random rand = new Random();
		
		// All flips done: lay out every card of the round for the player to pick from
		if((flips>=cards_on_screen)&&(shown_c.size()==(cards_on_screen-hidden_cards))){
				ArrayList<String> photo_list_wrong = new ArrayList <String> ();		
				
				// Uses the same first size entries that setupBoard dealt, so the row has the
				// round's pictures in a new order. photo_list_cycle must not be reshuffled between
				// the two.
				for(int i=0; i<size; i++){
					
					photo_list_wrong.add(photo_list_cycle.get(i));	
			
				}				
				
				Collections.shuffle(photo_list_wrong);
			
		    ImageView cara = null;
		    RelativeLayout.LayoutParams params;
		    int k;
		    int card_size;
		    
		   
		    // The row fills the width with size cards, each 95% of a slot, or 90% on short screens
		    // in easy mode. For a 1080-wide screen with size 4: slot 270, card (int)(256.5) = 256.
		    if(screen_height<700 && (prefLevel_int==1)){
		    	card_size=(int)((screen_width/size)*0.90);
		    }else{
		    	card_size=(int)((screen_width/size)*0.95);
		    }
		 
		    
		    for(k=0;k<photo_list_wrong.size();k++){
		    	cara = new ImageView(this);
		    	params = new RelativeLayout.LayoutParams(card_size,card_size);
		    	Bitmap bitmap = null;
		    	
				try {
				    bitmap = Load_bitmap("mem_caja/"+photo_list_wrong.get(k));
				} catch (IOException e) {
					e.printStackTrace();
				}
		        cara.setImageBitmap(bitmap);       
		        cara.setTag(photo_list_wrong.get(k));
		        
					    	
		        
		       // Left margin is k cards plus k gaps, the gap being (int)(slot - 0.98*slot). With
		       // slot 270 the gap is (int)5.4 = 5, so the third image (k=2) starts at 512 + 10 =
		       // 522.
		       params.setMargins(k*card_size+k*(int)(((screen_width/size)-(screen_width/size)*0.98)), 0, 0, 0);
		    				
		    	params.addRule(RelativeLayout.CENTER_VERTICAL);
			    
				
							
				cara.setLayoutParams(params);	
			    cardRRight.addView(cara);
			   
			    // Each image gets a GameClickListener with this activity, the image and the code
			    // 9.
			    cara.setOnClickListener(new GameClickListener(this, cara, 9));
		    }
		    	
		    // Returning false tells callers no slide was started, since the round now waits for a
		    // tap.
		    turn_continue=false;
			
		}else{
				
			if((flips>=cards_on_screen)&&(shown_c.size()>(cards_on_screen-hidden_cards))){
				showCards_at_random(false);
				turn_continue=true;
			}else{
				if((flips>=cards_on_screen)&&(shown_c.size()<(cards_on_screen-hidden_cards))){
					showCards_at_random(true);
					turn_continue=true;
				}else{
					if(shown_c.size()<2){
						showCards_at_random(true);
						turn_continue=true;
					}else{
							if((hidden_c.size()==0)){
								showCards_at_random(false);
								turn_continue=true;
							}else{
								boolean random = rand.nextBoolean();
								if(random){
									showCards_at_random(true);
									turn_continue=true;
								}else{
									showCards_at_random(false);
									turn_continue=true;
								}
							}						
					}
					
				}			
							
		}
		}
		return turn_continue;				
	}
	
	
	/**
	 * Clears the board and deals a new round: it resets the flip and tap counters, sets the
	 * per-level counts, and stacks size cards in cardRLeft before handing over to runTurn.
	 * photo_list_cycle must hold at least size names, or get(i) throws.
	 */
	public final void setupBoard(){

		cardRLeft.removeAllViews();
		cardRRight.removeAllViews();
		
		flips=0;
	
	    tapCount=0;
	    perfectRound = true;
		
	    
	    shown_c = new ArrayList<ImageView>();
		hidden_c = new ArrayList<ImageView>();
		shown_c_names = new ArrayList<String>();
		    	   	    
	    // Shuffling here picks which pictures this round uses: the first size entries.
	    Collections.shuffle(photo_list_cycle);
		   
	    // Easy reveals 4 times and ends with 2 shown; medium reveals 5 times; hard reveals 7
	    // times. On every level 2 cards stay shown at the end.
	    if(prefLevel_int==1){
    		hidden_cards = 2;
    		cards_on_screen = 4;
    		
    	}else{
    		if(prefLevel_int==2){
    			hidden_cards =3;
    			cards_on_screen=5;	
    		}else{
    			hidden_cards =4;
    			cards_on_screen=7;	
    		}
    	}
	    
	    size = 4;	            
	    
	    if(prefLevel_int==2){size=5;}
	    if(prefLevel_int==3){size=6;}
   	    
	    	    
	    int i;
	    ImageView cara = null;
	    RelativeLayout.LayoutParams params;
	   
	    
	        	// Each card is 1/3.2 of the screen width, for example 337 pixels on a 1080-wide
	        	// screen.
	        	int card_size=(int)(screen_width/3.2);	        	
	       
	    	
	    for(i=0;i<size;i++){
	    	cara = new ImageView(this);
	    	params = new RelativeLayout.LayoutParams(card_size,card_size);
	    	Bitmap bitmap = null;
	    	
			try {
			    bitmap = Load_bitmap("mem_caja/"+photo_list_cycle.get(i));
			} catch (IOException e) {
				e.printStackTrace();
			}
	        cara.setImageBitmap(bitmap);       
	        cara.setTag(photo_list_cycle.get(i));
	        
		    	// All cards are centred on top of each other; only the slide animations move them
		    	// out of view or into view.
		    	params.addRule(RelativeLayout.CENTER_IN_PARENT);
		    	cara.setLayoutParams(params);	
		    	cardRLeft.addView(cara);
		    	// Every card starts hidden, so runTurn's first step is always a reveal.
		    	hidden_c.add(cara);    
		    }
		  	
	    
	    // Starts the first slide.
	    runTurn();
	    
	  }
	
	
	/**
	 * Level buttons only set prefLevel_int and highlight the chosen button; the level takes effect
	 * at the next startGame, through flipDuration and setupBoard.
	 */
	public void checkedFacil(View view) {
		easyButton.setBackgroundResource(R.drawable.plugin_button);
		mediumButton.setBackgroundResource(R.drawable.plugin_button_off);
		hardButton.setBackgroundResource(R.drawable.plugin_button_off);
		prefLevel_int=1;
		prefLevel = "mem_caja_facil";
	}

	public void checkedMedio(View view) {
		easyButton.setBackgroundResource(R.drawable.plugin_button_off);
		mediumButton.setBackgroundResource(R.drawable.plugin_button);
		hardButton.setBackgroundResource(R.drawable.plugin_button_off);
		prefLevel_int=2;
		prefLevel = "mem_caja_medio";
	}

	public void checkedDificil(View view) {
		easyButton.setBackgroundResource(R.drawable.plugin_button_off);
		mediumButton.setBackgroundResource(R.drawable.plugin_button_off);
		hardButton.setBackgroundResource(R.drawable.plugin_button);
		prefLevel_int=3;
		prefLevel = "mem_caja_dificil";
	}
	
	
	@Override
	public final void onPause() {
		super.onPause();
		// Only records the pause; the round timer is not stopped here.
		this.isGamePaused = true;
	}

	@Override
	public final void onResume() {
		super.onResume();
		this.isGamePaused = false;
		try {
			if(!AppFlags.adsRemoved){
				// The ad manager is created once and reused on later resumes.
				if (interstitialManager == null) {
					interstitialManager = new AdManager(this);
				}
				loadBannerAd();
				}
		} catch (Exception e) {
			
		}
	}


}
