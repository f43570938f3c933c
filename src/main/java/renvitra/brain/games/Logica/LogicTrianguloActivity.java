/*
 * Runs a 15-hole triangular peg-jumping game inside an Android activity. onCreate looks up and
 * sizes the views, and startGame builds the board from scratch: it picks one random empty hole,
 * creates one ImageView per hole tagged "0" to "14", and fills the shared lists holeViews,
 * emptyHoles and filledHoles. handleHoleClick takes the selected peg in clickedImageId and the
 * clicked tag, performs the jump, updates the views and both lists, and records the jump in
 * startBall, betweenBall and endBall so undoClicked can revert it once. After each click
 * noMovesLeft decides whether the game is over, and onGameWon then stops the timer and posts a
 * TriangleResultRunnable. startGame must run before any hole click or undo, because it creates the
 * lists those methods read.
 */
package renvitra.brain.games.Logica;

import app.games.BaseGameActivity;

import app.game.click.AdManager;

import config.AppFlags;

import screen.ScreenUtils;

import app.animation.TriangleClickListener;
import app.animation.TriangleResultRunnable;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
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

import renvitra.brain.games.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * The game state is kept in public fields that every method reads and writes directly: the three
 * hole lists, the selection in clickedImageId, the undo flag with its last-jump record, and the
 * timer. No method takes the board as a parameter, so the order in which startGame,
 * handleHoleClick and undoClicked run decides what each one sees.
 */
public class LogicTrianguloActivity extends BaseGameActivity {
	/**
	 * Read only in startGame, where it is one of the three conditions that must all hold before
	 * loadInterstitial is called.
	 */
	public boolean adPending = false;
	public SharedPreferences prefs;
	public final String gameKey = "logic_triangulo";
	/**
	 * Milliseconds from the timer start to the end of the game, computed in onGameWon from the
	 * chronometer base. startGame sets it back to 0.
	 */
	public long elapsedTime = 0;
	public Animation messageAnimation;
	public Typeface clarendoFont; 
	public Typeface crayonFont; 
	public Button newGameButton;
	public ScrollView scrollView;
	public RelativeLayout board;
	public TextView timerLabel;
	/**
	 * startGame sets its base to SystemClock.elapsedRealtime() before starting it, and onGameWon
	 * subtracts that same base, so the base must not be changed while a game runs.
	 */
	public Chronometer timer;
	/**
	 * Pixel sizes from ScreenUtils, set in onCreate. Every size and margin in onCreate and in the
	 * hole layout of startGame is derived from them, so they must be set before startGame runs.
	 */
	public int screenWidth,screenHeight;
	public TextView statusText;
	public TextView scoreText;
	public TextView winMessage;
	public Button leaderboardButton;
	public LinearLayout resultCard;
	public RelativeLayout resultLayout;
	public TextView finalScoreLabel;
	public TextView resultLabel;
	public TextView timeLabel;
	
	public TextView movesCaptionLabel;
	public TextView resultCaptionLabel;
	public TextView timeCaptionLabel;
	 
	public boolean scoreSubmitted = false;

	
	/**
	 * Holds the 15 hole ImageViews in tag order, so index n is the view tagged String.valueOf(n).
	 * Every holeViews.get(n) below depends on this order.
	 */
	public ArrayList holeViews;
	/**
	 * String tags of the holes that have no peg. startGame starts it with exactly one tag, and
	 * each jump adds the source and jumped tags and removes the landing tag. Together with
	 * filledHoles it covers all 15 tags once, but only as long as every jump lands on a tag that
	 * is in this list.
	 */
	public ArrayList emptyHoles;
	/**
	 * String tags of the holes that hold a peg, filled in ascending order by startGame (14
	 * entries). At the end of a game a size of exactly 1 means a win and anything larger means a
	 * loss. noMovesLeft iterates over it, so its contents decide which pegs are tested.
	 */
	public ArrayList filledHoles;
	/**
	 * Reset to 0 in startGame.
	 */
	public int score = 0;
	
	/**
	 * Tag of the peg currently chosen as the jump source. Every completed jump, undoClicked and
	 * startGame set it back to the empty literal, and handleHoleClick does nothing while it holds
	 * that value.
	 */
	public String clickedImageId;
	public int newGameButtonLeft = 0;
	/**
	 * True only while a completed jump can be reverted. Only one jump is stored, so a second undo
	 * has nothing to act on until another jump is made.
	 */
	public boolean undo=false;
	/**
	 * startBall, betweenBall and endBall record the last jump: the source hole, the jumped hole
	 * and the landing hole. They are -1 when there is nothing to undo. undoClicked uses them as
	 * indexes into holeViews, so they must be 0-14 whenever undo is true.
	 */
	public int startBall;
	public int betweenBall;
	public int endBall;
	 
	/**
	 * Shows the back drawable while undo is unavailable and the undo drawable once a jump can be
	 * reverted. It is hidden when the game ends.
	 */
	public ImageView statusIcon;
	

	// True when no peg can jump over a neighbouring peg into an empty hole.
	public final boolean noMovesLeft(){
		// Each filled peg is tested only against the jumps that start from its own hole. These are
		// the same 36 jumps that handleHoleClick accepts: holes 2, 9 and 11 have four each, and
		// every other hole has two.
		for(int i=0;i<filledHoles.size();i++){
			
		
		// A jump needs both parts to hold. For example, with pegs on 0 and 1 and hole 2 empty, the
		// first pair is true and the method returns false at once. With 1 empty and 5 filled but 9
		// also filled, neither pair holds and the loop goes on.
		if (filledHoles.get(i).equals("0") ){		
			if( (filledHoles.contains("1")&&emptyHoles.contains("2")) || (filledHoles.contains("5")&&emptyHoles.contains("9")))
				return false;
		}else if ( filledHoles.get(i).equals("1") ){
			if((filledHoles.contains("2")&&emptyHoles.contains("3")) || (filledHoles.contains("6")&&emptyHoles.contains("10")))
				return false;
		}else if (filledHoles.get(i).equals("2") ){
			if((filledHoles.contains("1")&&emptyHoles.contains("0"))
				|| (filledHoles.contains("3")&&emptyHoles.contains("4"))
				 || (filledHoles.contains("6")&&emptyHoles.contains("9") )
				 || (filledHoles.contains("7")&&emptyHoles.contains("11"))	)
				return false;
		}else if ( filledHoles.get(i).equals("3") ){
			if((filledHoles.contains("2")&&emptyHoles.contains("1")) 
					|| (filledHoles.contains("7")&&emptyHoles.contains("10")))
					return false; 
		}else if ( filledHoles.get(i).equals("4") ){
			if((filledHoles.contains("3")&&emptyHoles.contains("2")) 
					|| (filledHoles.contains("8")&&emptyHoles.contains("11")))
					return false; 
		}else if ( filledHoles.get(i).equals("5") ){
			if((filledHoles.contains("6")&&emptyHoles.contains("7")) 
					|| (filledHoles.contains("9")&&emptyHoles.contains("12")))
			return false; 
		}else if ( filledHoles.get(i).equals("6") ){
			if((filledHoles.contains("7")&&emptyHoles.contains("8")) 
					|| (filledHoles.contains("10")&&emptyHoles.contains("13")))
			return false;
		}else if ( filledHoles.get(i).equals("7") ){
			if((filledHoles.contains("6")&&emptyHoles.contains("5")) 
					|| (filledHoles.contains("10")&&emptyHoles.contains("12")))
			return false;
		}else if ( filledHoles.get(i).equals("8") ){
			if((filledHoles.contains("7")&&emptyHoles.contains("6")) 
					|| (filledHoles.contains("11")&&emptyHoles.contains("13")))
			return false; 
		}else if ( filledHoles.get(i).equals("9") ){
			if((filledHoles.contains("5")&&emptyHoles.contains("0")) 
					|| (filledHoles.contains("6")&&emptyHoles.contains("2"))
					|| (filledHoles.contains("10")&&emptyHoles.contains("11")) 
					|| (filledHoles.contains("12")&&emptyHoles.contains("14")) )
					return false; 
		}else if ( filledHoles.get(i).equals("10") ){
			if((filledHoles.contains("6")&&emptyHoles.contains("1")) 
					|| (filledHoles.contains("7")&&emptyHoles.contains("3"))) 
					return false; 
		}else if ( filledHoles.get(i).equals("11") ){
			if( (filledHoles.contains("7")&&emptyHoles.contains("2"))
				|| (filledHoles.contains("8")&&emptyHoles.contains("4")   	)
				|| (filledHoles.contains("10")&&emptyHoles.contains("9")   	) 
				|| (filledHoles.contains("13")&&emptyHoles.contains("14")	))
					return false; 
		}else if ( filledHoles.get(i).equals("12") ){
			if((filledHoles.contains("9")&&emptyHoles.contains("5")) 
					|| (filledHoles.contains("10")&&emptyHoles.contains("7")))
					return false; 
		}else if ( filledHoles.get(i).equals("13") ){
			if((filledHoles.contains("10")&&emptyHoles.contains("6")) 
					|| (filledHoles.contains("11")&&emptyHoles.contains("8")))
					return false; 
		}else if ( filledHoles.get(i).equals("14") ){
			if((filledHoles.contains("12")&&emptyHoles.contains("9")) 
					|| (filledHoles.contains("13")&&emptyHoles.contains("11"))) 
					return false; 
		}
	}
		// Reached only when no filled peg has any usable jump, which includes an empty filledHoles
		// list, because then the loop body never runs.
		return true;
		
	}


	/**
	 * Decodes an image from the app's assets into a Bitmap, building a new Options object on each
	 * call. Every failure leaves the method as an IOException. A null decode is thrown inside the
	 * try and caught by the catch below, so its message arrives with the "File cannot be opened: "
	 * prefix twice.
	 */
	public final Bitmap loadBitmap(String path) throws IOException{
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPurgeable = true;
			InputStream str = this.getAssets().open(path);
		    Bitmap bmp = BitmapFactory.decodeStream(str, null, options);
		    // BitmapFactory.decodeStream returns null instead of throwing when the data cannot be
		    // decoded, so null is turned into an exception here.
		    if (bmp==null)
		    	throw new IOException("File cannot be opened: It's value is null");
		    	else
				return bmp;
		}catch (IOException e){
			// Rethrows with the original message after the prefix. The original exception is not
			// attached as the cause.
			throw new IOException("File cannot be opened: "+ e.getMessage());
		}
	}
 

	/**
	 * Leaves the game through the parent's back handling and then closes the activity with a
	 * slide-back transition. Before that, it either schedules the ad result step or advances the
	 * ad counter.
	 */
	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		// Stops the chronometer so it does not keep ticking while the activity finishes.
		if (timer!=null)
			timer.stop();
		if (!AppFlags.adsRemoved){
			// AdCounter.count works as a gate. Starting from 0, the first two back presses with
			// ads on only raise it to 1 and then 2. From the third one on, the count stays at 2 or
			// more, nothing here resets it, and each press schedules the runnable.
			if (AdCounter.count>=2){
				// create a handler to post messages to the main thread
				Handler mHandler = new Handler();
				// Posted with a 50 ms delay and argument 1. onGameWon posts the same runnable type
				// with argument 0 after 4000 ms.
				mHandler.postDelayed( new TriangleResultRunnable(this,1),50); 
			}else{
				AdCounter.count++;
			}
		}
		// overridePendingTransition takes effect when it is called right after finish, so the two
		// calls must stay in this order.
		finish();
		overridePendingTransition(R.anim.back_side_in, R.anim.back_side_out);

	}
	

	
    /**
     * Looks up the views, applies fonts and shadows, and sizes the layout from the screen width screenWidth
     * and height screenHeight in pixels. The text sizes also depend on the screen diagonal and the density.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setContentView must come before the findViewById calls below, or they would return null
        // and the casts and setters after them would fail.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logic_triangulo); 
         prefs = PreferenceManager.getDefaultSharedPreferences(this);
         
      
   
    	// Loaded once here and reused each time the win or game-over message is shown in
    	// handleHoleClick.
    	messageAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.success_animation);
    	clarendoFont = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
		crayonFont = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");
		newGameButton =(Button) findViewById(R.id.btnPlayAgain2);
		newGameButton.setTypeface(clarendoFont);  
		
		newGameButton.setPaintFlags(newGameButton.getPaintFlags()
		        | Paint.SUBPIXEL_TEXT_FLAG);  
		// The shadow radius and offsets scale with the text size in pixels. For example, a text
		// size of 60 px gives (int)(60*0.07) = 4.
		int shadowRad = (int) (newGameButton.getTextSize()*0.07);
		newGameButton.setShadowLayer(shadowRad, shadowRad, shadowRad, Color.BLACK);

		
		 
		timerLabel = (TextView) findViewById(R.id.time_label);
		timerLabel.setTypeface(clarendoFont);	
		timerLabel.setPaintFlags(timerLabel.getPaintFlags()
		        | Paint.SUBPIXEL_TEXT_FLAG);  
		// A smaller factor than the button's. For example, a 40 px label gives (int)(40*0.05) = 2.
		// The chronometer below reuses this same radius instead of computing its own.
		shadowRad = (int) (timerLabel.getTextSize()*0.05);
		timerLabel.setShadowLayer(shadowRad, shadowRad, shadowRad, Color.BLACK);
		
		timer = (Chronometer) findViewById(R.id.time_chronometer);
		timer.setTypeface(clarendoFont);	
		timer.setPaintFlags(timer.getPaintFlags()
		        | Paint.SUBPIXEL_TEXT_FLAG); 
		timer.setShadowLayer(shadowRad, shadowRad, shadowRad, Color.BLACK);
		 
		
		// These two values must be read before any of the size calculations below and before
		// startGame lays out the holes.
		screenWidth = ScreenUtils.getScreenWidth(this);
		screenHeight = ScreenUtils.getScreenHeight(this);
		
  
		scrollView = (ScrollView) findViewById(R.id.scrollview4);
		
		TextView scoreLabel = (TextView) findViewById(R.id.scoreLabel);
		scoreLabel.setTypeface(clarendoFont);	
		scoreLabel.setPaintFlags(scoreLabel.getPaintFlags()
		        | Paint.SUBPIXEL_TEXT_FLAG); 
		TextView scoreSubLabel = (TextView) findViewById(R.id.scoreSubLabel);
		scoreSubLabel.setTypeface(clarendoFont);	
		scoreSubLabel.setPaintFlags(scoreSubLabel.getPaintFlags()
		        | Paint.SUBPIXEL_TEXT_FLAG);   
		statusText = (TextView) findViewById(R.id.uTip);
		statusText.setTypeface(clarendoFont);	
		statusText.setPaintFlags(statusText.getPaintFlags()
		        | Paint.SUBPIXEL_TEXT_FLAG);   
		scoreText = (TextView) findViewById(R.id.scorevalue);
		scoreText.setTypeface(clarendoFont);	
		scoreText.setPaintFlags(scoreText.getPaintFlags()
		        | Paint.SUBPIXEL_TEXT_FLAG); 
		
		leaderboardButton = (Button) findViewById(R.id.uHint);

		board = (RelativeLayout) findViewById(R.id.board);
		RelativeLayout.LayoutParams  params3 = (RelativeLayout.LayoutParams)board.getLayoutParams();
		// Gives the board a fixed 25 dp gap above it, converted to pixels for the current density.
		params3.setMargins(0, ScreenUtils.dpToPx(this,25),0, 0);
		board.setLayoutParams(params3); 
		
	 
		
		winMessage = (TextView) findViewById(R.id.message);
		winMessage.setTypeface(clarendoFont);	  

		statusIcon =(ImageView) findViewById(R.id.status_icon);
		// The status icon is a square one eighth of the screen width. For example, screenWidth = 1080 gives
		// 135 px.
		statusIcon.getLayoutParams().width = screenWidth/8;
		statusIcon.getLayoutParams().height = screenWidth/8;
		RelativeLayout.LayoutParams  params = (RelativeLayout.LayoutParams) statusIcon.getLayoutParams();
		params.setMargins(ScreenUtils.dpToPx(this,25), 0,0, 0);
		statusIcon.setLayoutParams(params);  
		resultCard =(LinearLayout) findViewById(R.id.linearCard);
		
		resultLayout =(RelativeLayout) findViewById(R.id.boardLayout);

		finalScoreLabel =(TextView) findViewById(R.id.PositiveLabel1);  
		resultLabel =(TextView) findViewById(R.id.PositiveLabel2);
		timeLabel =(TextView) findViewById(R.id.PositiveLabel3); 
		finalScoreLabel.setTypeface(crayonFont);
		resultLabel.setTypeface(crayonFont);
		timeLabel.setTypeface(crayonFont);
		
		movesCaptionLabel =(TextView) findViewById(R.id.NegativeLabel1); 
		resultCaptionLabel =(TextView) findViewById(R.id.NegativeLabel2);
		timeCaptionLabel =(TextView) findViewById(R.id.NegativeLabel3); 
		movesCaptionLabel.setTypeface(crayonFont);
		resultCaptionLabel.setTypeface(crayonFont);
		timeCaptionLabel.setTypeface(crayonFont);
		
		double s = ScreenUtils.getScreenInches(this);
		
 		// The top row container is one thirteenth of the screen height. For example, screenHeight
 		// = 1920 gives 147 px.
 		int height = screenHeight/13;
		RelativeLayout lLayout=  (RelativeLayout) findViewById(R.id.rlayout);
		lLayout.getLayoutParams().height = height;
		
		// Button width is screenWidth/4*2.4 and its height is screenWidth/5.8. With screenWidth = 1080: 270*2.4 = 648 px wide,
		// and 1080/5.8 = 186 px tall.
		height = (int) (screenWidth/4); 
		int width = (int) (height*2.4);
		newGameButton.getLayoutParams().width = width;
		height = (int) (screenWidth/5.8);
		newGameButton.getLayoutParams().height = height;
		
	 
		RelativeLayout borde=  (RelativeLayout) findViewById(R.id.divider2);
		// Integer division happens before the multiply. With screenWidth = 1080: 1080/7 = 154, times 6 = 924
		// px. With screenHeight = 1920: 1920/5 = 384, times 2 = 768 px.
		borde.getLayoutParams().width = screenWidth/7*6;
		borde.getLayoutParams().height = screenHeight/5*2;
		resultLayout.getLayoutParams().width = screenWidth/7*6;
		resultLayout.getLayoutParams().height = screenHeight/5*2;
		// The scroll area is limited to three fifths of the height only while ads are shown. For
		// example, screenHeight = 1920 gives 1152 px.
		if (!AppFlags.adsRemoved){scrollView.getLayoutParams().height = (int)(screenHeight/5*3);}
		
		
		ImageView divider =(ImageView) findViewById(R.id.divider);  
		divider.getLayoutParams().height = screenWidth/8;
		divider.getLayoutParams().width = screenWidth/3;
		// The variable height is reused here for the density in dpi, so the second branch below
		// compares screenHeight and screenWidth against pixel limits and height against density
		// limits.
		height = this.getResources().getDisplayMetrics().densityDpi;
		// Large screens (more than 6.5 inches diagonal) get the biggest text. The next branch is
		// for small pixel sizes at high density. Plain small screens (screenHeight < 800) only get a 5 dp
		// bottom margin on the button and smaller win text.
		if (s>6.5){
			timerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			timer.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			movesCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			resultCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			timeCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			finalScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			resultLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			newGameButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,34);
			winMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP,60);
			TextView scoreLabel2 = (TextView) findViewById(R.id.scoreLabel);
			scoreLabel2.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			TextView scoreSubLabel2 = (TextView) findViewById(R.id.scoreSubLabel);
			scoreSubLabel2.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
			scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP,32);
			statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
		}else if((screenHeight<1000&&height>=320)||(screenWidth<1000&&height>400)){  
			timerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
			timer.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
			movesCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			resultCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			timeCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			finalScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			resultLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			newGameButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
			winMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP,35);
			TextView scoreLabel2 = (TextView) findViewById(R.id.scoreLabel);
			scoreLabel2.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
			TextView scoreSubLabel2 = (TextView) findViewById(R.id.scoreSubLabel);
			scoreSubLabel2.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
			scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
		}else if (screenHeight<800){
			RelativeLayout.LayoutParams  params4 = (RelativeLayout.LayoutParams)newGameButton.getLayoutParams(); 
			// Converts 5 dp to pixels with rounding. For example, at density 1.5 this gives
			// (int)(7.5 + 0.5) = 8 px.
			int marginTop= (int) (5.0f * getResources().getDisplayMetrics().density + 0.5f);
			params4.setMargins(0,0,0,marginTop);
			newGameButton.setLayoutParams(params4);
			winMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP,35);
		}
		
		
		// Reads the button height set above. The branches before this point change only the
		// button's margins or text, so the height is still screenWidth/5.8.
		int maxHeight = (int) (newGameButton.getLayoutParams().height);
		leaderboardButton.getLayoutParams().width = (int) (screenWidth/6);
		// The leaderboard button is a sixth of the screen width wide and 99% of the new-game
		// button's height. For example, with screenWidth = 1080 it is 180 px wide and
		// (int)(186*0.99) = 184 px tall.
		leaderboardButton.getLayoutParams().height = (int) (maxHeight*0.99);
		
		
		// Preloads an interstitial only when ads are on and the back-press counter has already
		// reached the value at which onBackPressed starts posting the result runnable.
		if ((!AppFlags.adsRemoved)&&AdCounter.count>=2){
			loadInterstitial();
		} 
    }



	
	  /**
	   * Each time the activity returns to the foreground with ads on, the ad manager is created if
	   * it does not exist yet and a banner load is requested.
	   */
	  @Override
	    public final void onResume() {
			 
			super.onResume();
			if (!AppFlags.adsRemoved){
					try{
								// The manager is created only once and kept for later resumes. Any
								// exception from creating it or from loading the banner is caught
								// and ignored, so ad problems never stop the game from resuming.
								if (interstitialManager==null) interstitialManager = new AdManager(this);
								loadBannerAd();

					}catch (Exception e){
							
					}
				
			}
				

	    }

	 /**
	  * Click handler that resets all game state and rebuilds the board. It can be called again at
	  * any time, because it first removes the previous hole views and then replaces the lists
	  * instead of clearing them.
	  */
	 public void startGame(View view) {
		 // adPending must be true in addition to the ad conditions that onCreate checks before
		 // preloading.
		 if (adPending&&(!AppFlags.adsRemoved)&&AdCounter.count>=2){
				loadInterstitial();
			}
		
		elapsedTime = 0;
		score = 0;
		undo = false;
		// Sets the last-jump record to -1 together with undo = false, so undoClicked cannot index
		// holeViews with a stale jump from an earlier game.
		startBall = -1;
		betweenBall = -1;
		endBall = -1;
		statusIcon.setImageResource(R.drawable.back);
		statusIcon.setVisibility(View.VISIBLE);
		winMessage.clearAnimation();
		// Hides the result card and the other end-of-game views so that only the board and the
		// timer are visible during play.
		resultCard.setVisibility(View.INVISIBLE);
		
		statusText.setText("");
		scoreText.setText("");
		timerLabel.setVisibility(View.VISIBLE);
		timer.setVisibility(View.VISIBLE);
	 
		resultLayout.clearAnimation();
		resultLayout.setVisibility(View.INVISIBLE); 
		
		scrollView.setVisibility(View.INVISIBLE);
		newGameButton.setVisibility(View.INVISIBLE); 
		leaderboardButton.setVisibility(View.INVISIBLE); 
		
		board.setVisibility(View.VISIBLE);
		 
		// Null on the first call. On later calls the old ImageViews must be removed from the board
		// before the list is replaced, or they would stay on screen under the new ones.
		if (holeViews != null)
			for (int i=0;i<holeViews.size();i++)
				board.removeView((View) holeViews.get(i));
		// Fresh lists are created, so any earlier reference to the old lists no longer sees the
		// board.
		holeViews = new ArrayList();
		emptyHoles = new ArrayList();
		filledHoles = new ArrayList();
		clickedImageId = "";
		
    	// nextInt(15) returns 0 to 14 inclusive, so any of the 15 holes, including the apex 14,
    	// can start empty.
    	int pos = new Random().nextInt(15);
    	emptyHoles.add(String.valueOf(pos));
    	
    	ImageView boardBg = (ImageView) findViewById(R.id.board_image);
		Bitmap bm = null;
		try {
			// If the background cannot be loaded, bm stays null and setImageBitmap(null) below
			// leaves the board image blank. The game still runs.
			bm = loadBitmap("triangulo_logic_solitario.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
    	
		boardBg.setImageBitmap(bm);
    	
    	// The board image is a square 95% of the screen width. For example, screenWidth = 1080 gives 1026
    	// px.
    	int width = (int) (screenWidth*0.95);
		boardBg.getLayoutParams().width = width;
		boardBg.getLayoutParams().height = width;
		 
    	
    	int j=0;
    	// The hole size is 13% of the width, and the horizontal step between holes is 1.2 times
    	// that. With screenWidth = 1080: str = 140 and padding = 168. Screens narrower than 1000 px use
    	// 13.2% instead. The padding was already computed from the 13% value, so it is not
    	// affected.
    	int str = (int)(0.13*(double)screenWidth);
    	int padding = (int) (str*1.2);
    	if (screenWidth<1000)
    		str = (int) (0.132*(double)screenWidth);
    	// The hole height is taken after the 13.2% adjustment. For example, screenWidth = 720
    	// gives str = 93 and padding = 111 first, and then str = topPadding = 95, so the holes
    	// there are square at 95 px.
    	int topPadding = str;
    	// Five rows of holes, each one shorter and slightly smaller than the one below it
    	for (int i=0;i<5;i++)
    		for (int k=0;k<5-i;k++){ 
    		ImageView iview = new ImageView(this);
    		// Only the randomly chosen hole is in emptyHoles at this point, so exactly one view
    		// starts without a peg.
    		if (emptyHoles.contains(String.valueOf(j))){
    			iview.setImageDrawable(null);
    		}else{
    			Bitmap bm2 = null;
				try {
					// The peg image is decoded again for each filled hole, so 14 decodes run per
					// game. If the asset fails to load, the hole is still recorded as filled but
					// shows no image.
					bm2 = loadBitmap("bola.png");
				} catch (IOException e) {
					e.printStackTrace();
				}
    			
	    		iview.setImageBitmap(bm2);  
	    		filledHoles.add(String.valueOf(j)); 
    		}
    		
	    	// Every click handler and holeViews index depends on this tag matching the view's
	    	// position in holeViews, which holds because j and the add order advance together.
	    	iview.setTag(String.valueOf(j));
    		j++;
    		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    		if (i==0){
        		// Row 0 is positioned relative to the centred board. For example, with screenWidth = 1080
        		// and width = 1026: left = 27 + 80 + k*168 and top = 1026 - 446 = 580. Each higher
        		// row uses a smaller top offset and a larger left inset.
        		layoutParams.setMargins((screenWidth-width)/2+(int)(width/12.8)+k*padding, width-(int)(width/2.3), 0,0);
        		iview.setLayoutParams(layoutParams);
   
        		iview.getLayoutParams().width = str;
        		iview.getLayoutParams().height = topPadding;
	    	  }else if(i==1){
	    		// Rows 1 to 3 shrink the hole by 1% per row and recompute the step from the
	    		// smaller size. For example, with str = 140, row 1 gives rowSize 138.6, step
	    		// (int)162.16 = 162, left 27 + 176 + k*162 and top 1026 - 551 = 475.
	    		double rowSize = str*0.99;
	    		padding = (int) (rowSize*1.17);
	    		layoutParams.setMargins((screenWidth-width)/2+(int)(width/5.8)+k*padding, width-(int)(width/1.86), 0,0);
	    		iview.setLayoutParams(layoutParams);
	
	    		iview.getLayoutParams().width = (int) rowSize;
	    		iview.getLayoutParams().height = (int)(topPadding*0.99);
	    	  }else if(i==2){
	    		double rowSize = str*0.98;
	    		// With str = 140 and width = 1026: rowSize 137.2, step 160, left 27 + 255 + k*160,
	    		// top 1026 - 653 = 373.
	    		padding = (int) (rowSize*1.17);
	    		layoutParams.setMargins((screenWidth-width)/2+(int)(width/4.01)+k*padding, width-(int)(width/1.57), 0,0);
	    		iview.setLayoutParams(layoutParams);
	 
	    		iview.getLayoutParams().width = (int) rowSize;
	    		iview.getLayoutParams().height = (int)(topPadding*0.98);
	    	  }else if(i==3){
	    		double rowSize = str*0.97;
	    		// With str = 140 and width = 1026: rowSize 135.8, step 158, left 27 + 340 + k*158,
	    		// top 1026 - 754 = 272.
	    		padding = (int) (rowSize*1.17);
	    		layoutParams.setMargins((screenWidth-width)/2+(int)(width/3.01)+k*padding, width-(int)(width/1.36), 0,0);
	    		iview.setLayoutParams(layoutParams);
	    		iview.getLayoutParams().width = (int) rowSize;
	    		iview.getLayoutParams().height = (int)(topPadding*0.97);
	    	  }else if(i==4){
	    		// The apex row has a single hole, so there is no k step. With width = 1026: left
	    		// 27 + 420 = 447, top 1026 - 855 = 171, and side (int)(140*0.96) = 134.
	    		layoutParams.setMargins((screenWidth-width)/2+(int)(width/2.44), width-(int)(width/1.2), 0,0);
	    		iview.setLayoutParams(layoutParams);
	    		iview.getLayoutParams().width = (int)(str*0.96);
	    		iview.getLayoutParams().height = (int)(topPadding*0.96);
	    		
	    	  }
    		// Each hole starts unselected. The same listener class is attached to every hole with
    		// this activity and 0 as arguments.
    		iview.setSelected(false);
    		iview.setOnClickListener(new TriangleClickListener(this, 0));
	    	holeViews.add(iview);
	    	// The view is added to holeViews and to the board in the same iteration, so position n
	    	// of holeViews is the view tagged n.
	    	board.addView(iview);
    	  } 
   
		// The elapsed time is measured from this base, so the timer starts only after all 15 holes
		// have been built.
		timer.setBase(SystemClock.elapsedRealtime()); 
		timer.start();
	}
	
	 
	 
	 /**
	  * Click handler that reverts the single recorded jump. The peg goes back to the source and
	  * jumped holes, the landing hole is cleared, and both lists get back the contents they had
	  * before the jump.
	  */
	 public void  undoClicked(View view) {
		// Without a recorded jump this does nothing. undo is cleared first, so a second click
		// before the next jump also does nothing.
		if (undo){  
			undo=false;
			statusIcon.setImageResource(R.drawable.back);
			 
			Bitmap emptyBall = null;
			
			 // Despite its name, this view is the landing hole (endBall), which loses its peg.
			 ImageView start = (ImageView) holeViews.get(endBall);
			 start.setImageDrawable(null);  
		 
 
					try {
						emptyBall = loadBitmap("bola.png");
					} catch (IOException e) {
						e.printStackTrace();
					}

				// The jumped hole and the source hole both get their peg image back.
				ImageView between = (ImageView) holeViews.get(betweenBall);
				between.setImageBitmap(emptyBall);  
				ImageView end = (ImageView) holeViews.get(startBall);
				end.setImageBitmap(emptyBall);
     
				 // These updates undo the six list changes of the jump in the opposite direction.
				 // For example, after 0 over 1 into 2: 2 is added to emptyHoles, 1 and 0 are
				 // removed from it, 2 is removed from filledHoles, and 1 and 0 are added to it.
				 emptyHoles.add(String.valueOf(endBall));
				 emptyHoles.remove(String.valueOf(betweenBall));
				 emptyHoles.remove(String.valueOf(startBall));
				 filledHoles.remove(String.valueOf(endBall));
				 filledHoles.add(String.valueOf(betweenBall)); 
				 filledHoles.add(String.valueOf(startBall));  
				 // Any peg still highlighted as selected is cleared and redrawn with the plain peg
				 // image, so no selection remains after undo. The emptied landing hole stays empty
				 // even when its peg was the one selected.
				 for (int i=0;i<holeViews.size();i++)
					 if (((ImageView)holeViews.get(i)).isSelected()){
						 ((ImageView)holeViews.get(i)).setSelected(false);
						 ((ImageView)holeViews.get(i)).setImageBitmap(emptyBall);
					 }
				 start.setImageDrawable(null);
					
				// Clearing the selection and the record leaves the same state as right after
				// startGame, apart from the board contents.
				clickedImageId = "";
				startBall = -1;
				betweenBall = -1;
				endBall = -1;
		}
			
	   
	 }
	
	
	 // Jumps the selected peg over its neighbour into the clicked hole when that move is legal.
	 public final void handleHoleClick(String tag) {
		 
	        // Nothing happens while no source peg is selected. The check compares references, and
	        // it matches the selection reset because every reset in this class assigns the same
	        // interned empty literal.
	        if (clickedImageId != ""){
	        	boolean change=false;
	        	// The previous source is kept so that an attempt that moves nothing can restore it
	        	// at the end. Otherwise a failed attempt would overwrite the record that
	        	// undoClicked needs.
	        	int prevStart = startBall;
	        	if (clickedImageId.equals("0")){
	        		// startBall is set as soon as the source is known. It is restored below when
	        		// no move follows, so undo still sees the last jump.
	        		startBall=0;
	        		// Only two things are checked here: the clicked tag must be a landing hole for
	        		// this source, and the jumped hole must not be in emptyHoles. For example,
	        		// source 0 and tag 2 need a peg on 1.
	        		if (tag.equals("2") && !emptyHoles.contains("1")){
	        			((ImageView)holeViews.get(1)).setImageDrawable(null);
	        			((ImageView)holeViews.get(0)).setImageDrawable(null);
	        			((ImageView)holeViews.get(0)).setSelected(false);
	        			clickedImageId="";
	        			betweenBall=1;
	        			endBall=2;
	        			Bitmap filledBall = null;
						try {
							filledBall = loadBitmap("bola.png");
						} catch (IOException e) {
							e.printStackTrace();
						}
	        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall);
	        			// Two holes become empty and one becomes filled, so the peg count drops by
	        			// one with each jump. For example, 14 pegs become 13 after the first jump.
	        			emptyHoles.add("0");
	    				emptyHoles.add("1");
	    				emptyHoles.remove("2"); 
	    				filledHoles.remove("0"); 
	    				filledHoles.remove("1"); 
	    				filledHoles.add("2");
	        			change=true;
	        		}else if (tag.equals("9") && !emptyHoles.contains("5")){
	        			((ImageView)holeViews.get(5)).setImageDrawable(null);
	        			((ImageView)holeViews.get(0)).setImageDrawable(null);
	        			((ImageView)holeViews.get(0)).setSelected(false);
	        			clickedImageId="";
	        			betweenBall=5;
	        			endBall=9;
	        			Bitmap filledBall = null;
						try {
							filledBall = loadBitmap("bola.png");
						} catch (IOException e) {
							e.printStackTrace();
						}
	        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall);
	        			emptyHoles.add("0");
	    				emptyHoles.add("5");
	    				emptyHoles.remove("9"); 
	    				filledHoles.remove("0"); 
	    				filledHoles.remove("5"); 
	    				filledHoles.add("9");
	        			change=true;
	        		}
	        	}
	        	else if (clickedImageId.equals("1")){
	        		startBall=1;
	        		if (tag.equals("3")){
	        			if (!emptyHoles.contains("2")){
			        		((ImageView)holeViews.get(2)).setImageDrawable(null);
		        			((ImageView)holeViews.get(1)).setImageDrawable(null);
		        			((ImageView)holeViews.get(1)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=2;
		        			endBall=3;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall);
	        				emptyHoles.add("1");
		    				emptyHoles.add("2");
		    				emptyHoles.remove("3"); 
		    				filledHoles.remove("1"); 
		    				filledHoles.remove("2"); 
		    				filledHoles.add("3");
		        			change=true;
	        			}
	        		}else if (tag.equals("10")){
	        			if (!emptyHoles.contains("6")){
	    	        		((ImageView)holeViews.get(6)).setImageDrawable(null);
		        			((ImageView)holeViews.get(1)).setImageDrawable(null);
		        			((ImageView)holeViews.get(1)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=6;
		        			endBall=10;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall);
	    	        															
	        				emptyHoles.add("1");
		    				emptyHoles.add("6");
		    				emptyHoles.remove("10"); 
		    				filledHoles.remove("1"); 
		    				filledHoles.remove("6"); 
		    				filledHoles.add("10");
		        			change=true;
	        			}
	        		}
	        	} 
	        	else if (clickedImageId.equals("2")){
	        		startBall=2;
	        		if (tag.equals("0")){
	        			if (!emptyHoles.contains("1")){
	        					((ImageView)holeViews.get(1)).setImageDrawable(null);
		        			((ImageView)holeViews.get(2)).setImageDrawable(null);
		        			((ImageView)holeViews.get(2)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=1;
		        			endBall=0;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall);
			        			
		        			
	        				emptyHoles.add("2");
		    				emptyHoles.add("1");
		    				emptyHoles.remove("0"); 
		    				filledHoles.remove("2"); 
		    				filledHoles.remove("1"); 
		    				filledHoles.add("0");
		        			change=true;
	        			}
	        		}else if (tag.equals("9")){
	        			if (!emptyHoles.contains("6")){
	        					((ImageView)holeViews.get(6)).setImageDrawable(null);
		        			((ImageView)holeViews.get(2)).setImageDrawable(null);
		        			((ImageView)holeViews.get(2)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=6;
		        			endBall=9;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall);
			        			
		        			
	        				emptyHoles.add("2");
		    				emptyHoles.add("6");
		    				emptyHoles.remove("9"); 
		    				filledHoles.remove("2"); 
		    				filledHoles.remove("6"); 
		    				filledHoles.add("9");
		        			change=true;
	        			}
	        		}else if (tag.equals("4")){
	        			if (!emptyHoles.contains("3")){
	        					((ImageView)holeViews.get(3)).setImageDrawable(null);
		        			((ImageView)holeViews.get(2)).setImageDrawable(null);
		        			((ImageView)holeViews.get(2)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=3;
		        			endBall=4;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall);
			        			
		        			
	        				emptyHoles.add("2");
		    				emptyHoles.add("3");
		    				emptyHoles.remove("4"); 
		    				filledHoles.remove("2"); 
		    				filledHoles.remove("3"); 
		    				filledHoles.add("4");
		        			change=true;
	        			}
	        		}else if (tag.equals("11")){
	        			if (!emptyHoles.contains("7")){
	        					((ImageView)holeViews.get(7)).setImageDrawable(null);
		        			((ImageView)holeViews.get(2)).setImageDrawable(null);
		        			((ImageView)holeViews.get(2)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=7;
		        			endBall=11;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall);
			        			
		        			
	        				emptyHoles.add("2");
		    				emptyHoles.add("7");
		    				emptyHoles.remove("11"); 
		    				filledHoles.remove("2"); 
		    				filledHoles.remove("7"); 
		    				filledHoles.add("11");
		        			change=true;
	        			}
	        		} 
	        	}  
	        	else if (clickedImageId.equals("3")){
	        		startBall=3;
	        		if (tag.equals("1")){
	        			if (!emptyHoles.contains("2")){
			        		((ImageView)holeViews.get(2)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(3)).setImageDrawable(null);
		        			((ImageView)holeViews.get(3)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=2;
		        			endBall=1;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall);
	        				emptyHoles.add("3");
		    				emptyHoles.add("2");
		    				emptyHoles.remove("1"); 
		    				filledHoles.remove("3"); 
		    				filledHoles.remove("2"); 
		    				filledHoles.add("1");
		        			change=true;
	        			}
	        		}else if (tag.equals("10") ){
	        			if (!emptyHoles.contains("7")){
	        				((ImageView)holeViews.get(7)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(3)).setImageDrawable(null);
		        			((ImageView)holeViews.get(3)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=7;
		        			endBall=10;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
		        			
		        			
	        				emptyHoles.add("3");
		    				emptyHoles.add("7");
		    				emptyHoles.remove("10"); 
		    				filledHoles.remove("3"); 
		    				filledHoles.remove("7"); 
		    				filledHoles.add("10");
		        			change=true;
	        			}
	        		}
	        	}
	        	else if (clickedImageId.equals("4")){
	        		startBall=4;
	        		if (tag.equals("2")){
	        			if (!emptyHoles.contains("3")){
	        				((ImageView)holeViews.get(3)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(4)).setImageDrawable(null);
		        			((ImageView)holeViews.get(4)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=3;
		        			endBall=2;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall);
	        				emptyHoles.add("4");
		    				emptyHoles.add("3");
		    				emptyHoles.remove("2"); 
		    				filledHoles.remove("4"); 
		    				filledHoles.remove("3"); 
		    				filledHoles.add("2");
		        			change=true;
	        			}
	        		}else if (tag.equals("11") ){
	        			if (!emptyHoles.contains("8")){
	        				((ImageView)holeViews.get(8)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(4)).setImageDrawable(null);
		        			((ImageView)holeViews.get(4)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=8;
		        			endBall=11;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
		        			
		        			
	        				emptyHoles.add("4");
		    				emptyHoles.add("8");
		    				emptyHoles.remove("11"); 
		    				filledHoles.remove("4"); 
		    				filledHoles.remove("8"); 
		    				filledHoles.add("11");
		        			change=true;
	        			}
	        		}
	        	}  
	        	else if (clickedImageId.equals("5")){
	        		startBall=5;
	        		if (tag.equals("7")){
	        			if (!emptyHoles.contains("6")){
	        				((ImageView)holeViews.get(6)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(5)).setImageDrawable(null);
		        			((ImageView)holeViews.get(5)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=6;
		        			endBall=7;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall);
	        				emptyHoles.add("5");
		    				emptyHoles.add("6");
		    				emptyHoles.remove("7"); 
		    				filledHoles.remove("5"); 
		    				filledHoles.remove("6"); 
		    				filledHoles.add("7");
		        			change=true;
	        			}
	        		}else if (tag.equals("12")){
	        			if (!emptyHoles.contains("9")){
	        				((ImageView)holeViews.get(9)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(5)).setImageDrawable(null);
		        			((ImageView)holeViews.get(5)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=9;
		        			endBall=12;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall);
		        			
		        			
	        				emptyHoles.add("5");
		    				emptyHoles.add("9");
		    				emptyHoles.remove("12"); 
		    				filledHoles.remove("5"); 
		    				filledHoles.remove("9"); 
		    				filledHoles.add("12");
		        			change=true;
	        			}
	        		}
	        	}
	        	else if (clickedImageId.equals("6")){
	        		startBall=6;
	        		if (tag.equals("8")){
	        			if (!emptyHoles.contains("7")){
	        				((ImageView)holeViews.get(7)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(6)).setImageDrawable(null);
		        			((ImageView)holeViews.get(6)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=7;
		        			endBall=8;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall);
	        				emptyHoles.add("6");
		    				emptyHoles.add("7");
		    				emptyHoles.remove("8"); 
		    				filledHoles.remove("6"); 
		    				filledHoles.remove("7"); 
		    				filledHoles.add("8");
		        			change=true;
	        			}
	        		}else if (tag.equals("13")){
	        			if (!emptyHoles.contains("10")){
	        				((ImageView)holeViews.get(10)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(6)).setImageDrawable(null);
		        			((ImageView)holeViews.get(6)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=10;
		        			endBall=13;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall);
		        			
		        			
	        				emptyHoles.add("6");
		    				emptyHoles.add("10");
		    				emptyHoles.remove("13"); 
		    				filledHoles.remove("6"); 
		    				filledHoles.remove("10"); 
		    				filledHoles.add("13");
		        			change=true;
	        			}
	        		} 
	        	} 
	        	else if (clickedImageId.equals("7")){
	        		startBall=7;
	        		if (tag.equals("5") ){
	        			if (!emptyHoles.contains("6")){
	        				((ImageView)holeViews.get(6)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(7)).setImageDrawable(null);
		        			((ImageView)holeViews.get(7)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=6;
		        			endBall=5;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall);
	        				emptyHoles.add("7");
		    				emptyHoles.add("6");
		    				emptyHoles.remove("5"); 
		    				filledHoles.remove("7"); 
		    				filledHoles.remove("6"); 
		    				filledHoles.add("5");
		        			change=true;
	        			}
	        		}else if (tag.equals("12") ){
	        			if (!emptyHoles.contains("10")){
	        				((ImageView)holeViews.get(10)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(7)).setImageDrawable(null);
		        			((ImageView)holeViews.get(7)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=10;
		        			endBall=12;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall);
	        				emptyHoles.add("7");
		    				emptyHoles.add("10");
		    				emptyHoles.remove("12"); 
		    				filledHoles.remove("7"); 
		    				filledHoles.remove("10"); 
		    				filledHoles.add("12");
		        			change=true;
	        			}
	        		}
	        	} 
	        	else if (clickedImageId.equals("8")){
	        		startBall=8;
	        		if (tag.equals("6")){
	        			if (!emptyHoles.contains("7")){
	        				((ImageView)holeViews.get(7)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(8)).setImageDrawable(null);
		        			((ImageView)holeViews.get(8)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=7; 
		        			endBall=6;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
	        				emptyHoles.add("8");
		    				emptyHoles.add("7");
		    				emptyHoles.remove("6"); 
		    				filledHoles.remove("8"); 
		    				filledHoles.remove("7"); 
		    				filledHoles.add("6");
		        			change=true;
	        			}
	        		}else if (tag.equals("13") ){
	        			if (!emptyHoles.contains("11")){
	        				((ImageView)holeViews.get(11)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(8)).setImageDrawable(null);
		        			((ImageView)holeViews.get(8)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=11;
		        			endBall=13;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
		        			
		        			
	        				emptyHoles.add("8");
		    				emptyHoles.add("11");
		    				emptyHoles.remove("13"); 
		    				filledHoles.remove("8"); 
		    				filledHoles.remove("11"); 
		    				filledHoles.add("13");
		        			change=true;
	        			}
	        		}
	        	} 
	        	else if (clickedImageId.equals("9")){
	        		startBall=9;
	        		if (tag.equals("0") ){
	        			if (!emptyHoles.contains("5")){
	        				((ImageView)holeViews.get(5)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(9)).setImageDrawable(null);
		        			((ImageView)holeViews.get(9)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=5;
		        			endBall=0;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
		        			
		        			
	        				emptyHoles.add("9");
		    				emptyHoles.add("5");
		    				emptyHoles.remove("0"); 
		    				filledHoles.remove("9"); 
		    				filledHoles.remove("5"); 
		    				filledHoles.add("0");
		        			change=true;
	        			}
	        		}else if (tag.equals("2") ){
	        			if (!emptyHoles.contains("6")){
	        				((ImageView)holeViews.get(6)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(9)).setImageDrawable(null);
		        			((ImageView)holeViews.get(9)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=6;
		        			endBall=2;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
		        			
		        			
	        				emptyHoles.add("9");
		    				emptyHoles.add("6");
		    				emptyHoles.remove("2"); 
		    				filledHoles.remove("9"); 
		    				filledHoles.remove("6"); 
		    				filledHoles.add("2");
		        			change=true;
	        			}
	        		}else if (tag.toString().equals("11") ){
	        			if (!emptyHoles.contains("10")){
	        				((ImageView)holeViews.get(10)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(9)).setImageDrawable(null);
		        			((ImageView)holeViews.get(9)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=10;
		        			endBall=11;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
		        			
		        			
	        				emptyHoles.add("9");
		    				emptyHoles.add("10");
		    				emptyHoles.remove("11"); 
		    				filledHoles.remove("9"); 
		    				filledHoles.remove("10"); 
		    				filledHoles.add("11");
		        			change=true;
	        			}
	        		}else if (tag.equals("14") ){
	        			if (!emptyHoles.contains("12")){
	        				((ImageView)holeViews.get(12)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(9)).setImageDrawable(null);
		        			((ImageView)holeViews.get(9)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=12;
		        			endBall=14;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
		        			
		        			
	        				emptyHoles.add("9");
		    				emptyHoles.add("12");
		    				emptyHoles.remove("14"); 
		    				filledHoles.remove("9"); 
		    				filledHoles.remove("12"); 
		    				filledHoles.add("14");
		        			change=true;
	        			}
	        		}
	        	} 
	        	else if (clickedImageId.equals("10")){
	        		startBall=10;
	        		if (tag.equals("1") ){
	        			if (!emptyHoles.contains("6")){
	        				((ImageView)holeViews.get(6)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(10)).setImageDrawable(null);
		        			((ImageView)holeViews.get(10)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=6;
		        			endBall=1;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
		        			
		        			
	        				emptyHoles.add("10");
		    				emptyHoles.add("6");
		    				emptyHoles.remove("1"); 
		    				filledHoles.remove("10"); 
		    				filledHoles.remove("6"); 
		    				filledHoles.add("1");
		        			change=true;
	        			}
	        		}else if (tag.equals("3") ){
	        			if (!emptyHoles.contains("7")){
	        				((ImageView)holeViews.get(7)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(10)).setImageDrawable(null);
		        			((ImageView)holeViews.get(10)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=7;
		        			endBall=3;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
		        			
		        			
	        				emptyHoles.add("10");
		    				emptyHoles.add("7");
		    				emptyHoles.remove("3"); 
		    				filledHoles.remove("10"); 
		    				filledHoles.remove("7"); 
		    				filledHoles.add("3");
		        			change=true;
	        			}
	        		}
	        	} 
	        	else if (clickedImageId.equals("11")){
	        		startBall=11;
	        		if (tag.equals("2") ){
	        			if (!emptyHoles.contains("7")){
	        				((ImageView)holeViews.get(7)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(11)).setImageDrawable(null);
		        			((ImageView)holeViews.get(11)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=7;
		        			endBall=2;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
		        			
		        			
	        				emptyHoles.add("11");
		    				emptyHoles.add("7");
		    				emptyHoles.remove("2"); 
		    				filledHoles.remove("11"); 
		    				filledHoles.remove("7"); 
		    				filledHoles.add("2");
		        			change=true;
	        			}
	        		}else if (tag.equals("4") ){
	        			if (!emptyHoles.contains("8")){
	        				((ImageView)holeViews.get(8)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(11)).setImageDrawable(null);
		        			((ImageView)holeViews.get(11)).setSelected(false);
		        			clickedImageId="";

		        			betweenBall=8;
		        			endBall=4;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
		        			
		        			
	        				emptyHoles.add("11");
		    				emptyHoles.add("8");
		    				emptyHoles.remove("4"); 
		    				filledHoles.remove("11"); 
		    				filledHoles.remove("8"); 
		    				filledHoles.add("4");
		        			change=true;
	        			}
	        		}else if (tag.equals("9") ){
	        			if (!emptyHoles.contains("10")){
	        				((ImageView)holeViews.get(10)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(11)).setImageDrawable(null);
		        			((ImageView)holeViews.get(11)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=10;
		        			endBall=9;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
		        			
		        			
	        				emptyHoles.add("11");
		    				emptyHoles.add("10");
		    				emptyHoles.remove("9"); 
		    				filledHoles.remove("11"); 
		    				filledHoles.remove("10"); 
		    				filledHoles.add("9");
		        			change=true;
	        			}
	        		}else if (tag.equals("14") ){
	        			if (!emptyHoles.contains("13")){
	        				((ImageView)holeViews.get(13)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(11)).setImageDrawable(null);
		        			((ImageView)holeViews.get(11)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=13;
		        			endBall=14;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
		        			
		        			
	        				emptyHoles.add("11");
		    				emptyHoles.add("13");
		    				emptyHoles.remove("14"); 
		    				filledHoles.remove("11"); 
		    				filledHoles.remove("13"); 
		    				filledHoles.add("14");
		        			change=true;
	        			}
	        		}
	        	}
	        	
	        	else if (clickedImageId.equals("12")){
	        		startBall=12;
	        		if (tag.equals("5") ){
	        			if (!emptyHoles.contains("9")){
	        				((ImageView)holeViews.get(9)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(12)).setImageDrawable(null);
		        			((ImageView)holeViews.get(12)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=9;
		        			endBall=5;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
		        			
		        			
	        				emptyHoles.add("12");
		    				emptyHoles.add("9");
		    				emptyHoles.remove("5"); 
		    				filledHoles.remove("12"); 
		    				filledHoles.remove("9"); 
		    				filledHoles.add("5");
		        			change=true;
	        			}
	        		}else if (tag.equals("7") ){
	        			if (!emptyHoles.contains("10")){
	        				((ImageView)holeViews.get(10)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(12)).setImageDrawable(null);
		        			((ImageView)holeViews.get(12)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=10;
		        			endBall=7;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
		        			
		        			
	        				emptyHoles.add("12");
		    				emptyHoles.add("10");
		    				emptyHoles.remove("7"); 
		    				filledHoles.remove("12"); 
		    				filledHoles.remove("10"); 
		    				filledHoles.add("7");
		        			change=true;
	        			}
	        		}
	        	} 
	        	else if (clickedImageId.equals("13")){
	        		startBall=13;
	        		if (tag.equals("6") ){
	        			if (!emptyHoles.contains("10")){
	        				((ImageView)holeViews.get(10)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(13)).setImageDrawable(null);
		        			((ImageView)holeViews.get(13)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=10;
		        			endBall=6;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
		        			
		        			
	        				emptyHoles.add("13");
		    				emptyHoles.add("10");
		    				emptyHoles.remove("6"); 
		    				filledHoles.remove("13"); 
		    				filledHoles.remove("10"); 
		    				filledHoles.add("6");
		        			change=true;
	        			}
	        		}else if (tag.equals("8") ){
	        			if (!emptyHoles.contains("11")){
	        				((ImageView)holeViews.get(11)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(13)).setImageDrawable(null);
		        			((ImageView)holeViews.get(13)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=11;
		        			endBall=8;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
		        			
		        			
	        				emptyHoles.add("13");
		    				emptyHoles.add("11");
		    				emptyHoles.remove("8"); 
		    				filledHoles.remove("13"); 
		    				filledHoles.remove("11"); 
		    				filledHoles.add("8");
		        			change=true;
	        			}
	        		}
	        	}
	        	else if (clickedImageId.equals("14")){
	        		startBall=14;
	        		if (tag.equals("9") ){
	        			if (!emptyHoles.contains("12")){
	        				((ImageView)holeViews.get(12)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(14)).setImageDrawable(null);
		        			((ImageView)holeViews.get(14)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=12;
		        			endBall=9;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
		        			
		        			
	        				emptyHoles.add("14");
		    				emptyHoles.add("12");
		    				emptyHoles.remove("9"); 
		    				filledHoles.remove("14"); 
		    				filledHoles.remove("12"); 
		    				filledHoles.add("9");
		        			change=true;
	        			}
	        		}else if (tag.equals("11") ){
	        			if (!emptyHoles.contains("13")){
	        				((ImageView)holeViews.get(13)).setImageDrawable(null); 
		        			((ImageView)holeViews.get(14)).setImageDrawable(null);
		        			((ImageView)holeViews.get(14)).setSelected(false);
		        			clickedImageId="";
		        			betweenBall=13;
		        			endBall=11;
		        			Bitmap filledBall = null;
							try {
								filledBall = loadBitmap("bola.png");
							} catch (IOException e) {
								e.printStackTrace();
							}
		        			((ImageView)holeViews.get(endBall)).setImageBitmap(filledBall); 
		        			
		        			
	        				emptyHoles.add("14");
		    				emptyHoles.add("13");
		    				emptyHoles.remove("11"); 
		    				filledHoles.remove("14"); 
		    				filledHoles.remove("13"); 
		    				filledHoles.add("11");
		        			change=true;
	        			}
	        		}
	        	}
	        	
	    		// The source is always assigned in the branches above, so this restore is what
	    		// keeps the last real jump's startBall paired with its betweenBall and endBall for
	    		// undo.
	    		if (!change) startBall = prevStart;
	    		// The end test also runs after clicks that moved nothing. A game can therefore end
	    		// on a failed attempt as well as right after a jump.
	    		if (noMovesLeft()) 
				{

	        		// Disabling every hole stops further clicks on the finished board. startGame
	        		// re-enables nothing, because it builds new views.
	        		for (int i=0;i<holeViews.size();i++)
						((ImageView)holeViews.get(i)).setEnabled(false);
	        		// One remaining peg is a win. Any larger count when no jump is left is a loss,
	        		// and both outcomes end the game the same way.
	        		if (filledHoles.size()==1){ 
	        			winMessage.setText(getString(R.string.youWon));
	        			winMessage.setTextColor(Color.GREEN);
	        			
	        		}else{
	        			winMessage.setText(getString(R.string.gameOver));
	        			winMessage.setTextColor(Color.RED);
	        		}

	    			winMessage.setVisibility(View.VISIBLE);
	    			winMessage.startAnimation(messageAnimation);
	    			statusIcon.setVisibility(View.INVISIBLE);
		    		// Called for both outcomes, not only for a win.
		    		onGameWon(); 

				}else if  ( (!undo) &&
		        			(change)
		         )
				 {
		           		 undo=true;
		        		 statusIcon.setImageResource(R.drawable.undo);
				}
	        }  
	 }

	/**
	 * Finishes a game: it records the elapsed time, hides the timer, moves the new-game button
	 * under the result card, and posts the result runnable after a delay.
	 */
	public final void onGameWon() {				
			// Elapsed milliseconds since startGame set the base. For example, a base of 100000 and
			// a current value of 190000 give 90000 ms, which is 90 seconds.
			elapsedTime = SystemClock.elapsedRealtime() - timer.getBase();
			timer.stop();
			timerLabel.setVisibility(View.INVISIBLE);
			timer.setVisibility(View.INVISIBLE);
			
			RelativeLayout.LayoutParams  params3 = (RelativeLayout.LayoutParams)newGameButton.getLayoutParams();
			// The button is anchored above something during play and below the result card
			// afterwards. Removing the old rule first prevents both rules from applying at once,
			// and removeRule requires API level 17 or later.
			params3.removeRule(RelativeLayout.ABOVE);
			params3.addRule(RelativeLayout.BELOW, R.id.linearCard);
			params3.setMargins(0, ScreenUtils.dpToPx(this,20),0, 0);
			newGameButton.setLayoutParams(params3);
			 
			 // create a handler to post messages to the main thread
		    Handler mHandler = new Handler();
		    // Posted with a 4000 ms delay and argument 0, after the win or game-over message has
		    // started its animation.
		    mHandler.postDelayed( new TriangleResultRunnable(this,0),  4000); 

	}

   
}
