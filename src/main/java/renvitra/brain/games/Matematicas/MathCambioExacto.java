/*
 * Runs an exact-change money game: each round shows a price and the note paying for it, and the
 * player builds the change in cents from euro or dollar piece images. startGame builds the
 * tappable grid through showGameLayout, which calls setupRound to pick the price and targetAmount,
 * and then starts the round timer. comprobar compares selectedSum with targetAmount, raises or
 * lowers score by an amount set by difficulty, and draws the next round; borrar only clears the
 * current attempt. The checkbox handlers set difficulty and difficultyKey together, euroMode is
 * read from and written to shared preferences, and saveBestScore keeps one best score per
 * difficultyKey. Back navigation and ad loading depend on the shared AdCounter.count and on
 * network state.
 */
package renvitra.brain.games.Matematicas;

import renvitra.brain.games.R;

import text.TextFormatter;

import app.games.BaseGameActivity;

import app.game.click.AdManager;
import app.game.click.GameClickListener;
import app.game.click.ProductInfo;

import config.AppFlags;

import screen.ScreenUtils;

import app.onboarding.GameTimer;

import app.animation.MediaCompletionListener;

import handlers.AnimationComposer;
import handlers.DialogCancelListener;
import handlers.CambioExactoRunnable;
import handlers.CambioExactoFadeListener;

import callbacks.AdCallback;

import scores.ScoreStore;

import com.google.android.gms.internal.play_billing.AdCounter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;

import java.io.IOException;
import java.util.Random;

/**
 * Round and game state lives in public fields, and several helper objects are built with this
 * activity as an argument; the views are looked up once in onCreate and reused by every round.
 */
public class MathCambioExacto extends BaseGameActivity {
	/**
	 * Takes 1, 2 or 3; it picks the price ranges in setupRound and the reward and penalty in
	 * comprobar. Any other value shows a 0,00 price and gives no points.
	 */
	public int difficulty=1;
	/**
	 * Counts in the same cent units as targetAmount, and comprobar compares the two; this class
	 * only ever sets it back to zero (new game, each check, borrar).
	 */
	public int selectedSum=0;
	/**
	 * Holds the change owed in cents; for example a 3,45 price paid with a 5 note gives 155. Set
	 * by setupRound and zeroed by comprobar just before the next round is drawn.
	 */
	public int targetAmount=0;
	/**
	 * Set by onPause and cleared by onResume.
	 */
	public boolean paused=false;
	/**
	 * Only when this is true does startGame consider loading an interstitial.
	 */
	public boolean adReady=false;
	/**
	 * Counts seconds; startTimer treats a request of exactly TIME_BASE*1000 = 20000 ms as a
	 * continuation and any other length as a fresh game.
	 */
	public final int TIME_BASE=20;
	public ScrollView scrollContainer;
	public TextView titleText,subtitleText, scoreText, resultText, amountText;
	public TextView bestScoreLabel, bestScoreText, streakText, bonusText, bonusLabel,timeUpLabel, amountLabel;
	public Button easyButton, mediumButton, hardButton, clearButton, checkButton, playButton;
	public Button euroButton, dollarButton;
	public LinearLayout optionsLayout,hintLayout, rowLayoutTop,rowLayoutBottom,timeUpLayout;
	public RelativeLayout moneyBoardHolder,resultsLayout,dockLayout,moneyBoard,answerLayoutLeft,answerLayoutRight;
	
	public Typeface titleFont,digitFont;
	public SharedPreferences preferences;
	public ProgressDialog loadingDialog;
	public String difficultyKey="math_cexacto_facil";
	public Animation scoreAnimation,fadeInAnimation,fadeOutAnimation, slideAnimation;
	
	public boolean vibrationEnabled;
	public boolean soundEnabled;
	public boolean euroMode;
	
	public int score=0;
	/**
	 * Per-game answer counts, zeroed by startTimer when a new game starts.
	 */
	public int wrongCount=0,rightCount=0;
	/**
	 * saveBestScore passes this to ScoreStore as allowBonus and then clears it, so each true value
	 * applies to one save only.
	 */
	public boolean scoreSubmitted = false;
	
	/**
	 * Replaced on each startTimer call and cancelled in onBackPressed.
	 */
	public CountDownTimer roundTimer;
	/**
	 * Both are cleared at the start of each verAnuncioBonificado attempt.
	 */
	public boolean loadingCancelled=false,adRewarded=false;
	public int playButtonLeft=0;
    public boolean extraTimeOffered=false;
    /**
     * Set to zero whenever moneyBoard is emptied (comprobar, borrar) and when a new game starts.
     */
    public int placedCoinCount;
    public TextView scoreCaption,rightCaption,wrongCaption,rightPercentCaption,finalScoreText,rightCountText,wrongCountText,rightPercentText;

	/**
	 * Starts a GameTimer built with this activity, timeMs and 7, and keeps the running countdown
	 * in roundTimer.
	 */
	public final void startTimer(int timeMs) {
		// a new game resets everything, a resumed round keeps its state
		if(timeMs!=TIME_BASE*1000){
			extraTimeOffered=false;
			wrongCount=0;
			rightCount=0;
			score=0;
			selectedSum=0;
			placedCoinCount=0;
			TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.game_score)), score, scoreText);
			// Blanking both best-score views hides the previous game's record line until
			// saveBestScore fills them again.
			bestScoreLabel.setText("");
			bestScoreText.setText("");
			if(!euroMode){
				// Euro games keep the requested length (60000 ms from startGame), while dollar
				// games run 75000 ms.
				timeMs = 75000;
			}
		}
		// CountDownTimer.start() returns the timer itself, so roundTimer holds the countdown that
		// onBackPressed cancels.
		roundTimer = new GameTimer(this,  timeMs, 7).start();
	}


	/**
	 * Shows a cancelable progress dialog while an ad request is pending; cancelling it runs a
	 * DialogCancelListener built with 2 and this activity, and verAnuncioBonificado dismisses it
	 * if the request throws.
	 */
	public final void showLoadingDialog(){
		loadingDialog=new ProgressDialog(this, R.style.LoadingDialogTheme);
		loadingDialog.setTitle(getString(R.string.loading_ad_title));
		loadingDialog.setMessage(getString(R.string.loading_ad_message));
		loadingDialog.setCancelable(true);
		loadingDialog.show();
		loadingDialog.setOnCancelListener(new DialogCancelListener(2, this));
		
	}
	
	/**
	 * Plays the right or wrong clip. A null from MediaPlayer.create is skipped, and any exception
	 * is swallowed, so a sound failure does not interrupt comprobar.
	 */
	public final void playSound(boolean correct) {
		try {
			MediaPlayer media = correct? MediaPlayer.create(this, R.raw.si):MediaPlayer.create(this, R.raw.no);
			if(media != null) {
				media.start();
				media.setOnCompletionListener(new MediaCompletionListener(9));
			}
		}catch (Exception e) {}
	}
	
	/**
	 * Decodes a bitmap from the assets folder. A failed open and a null decode both leave as an
	 * IOException whose message starts with the same prefix, so callers handle a single exception
	 * type for a missing or unreadable file.
	 */
	public final Bitmap loadBitmap(String filename) throws IOException{
		try {
			BitmapFactory.Options bmOptions=new BitmapFactory.Options();
			bmOptions.inPurgeable=true;

	        Bitmap bitmapImage = BitmapFactory.decodeStream(getAssets().open(filename), null, bmOptions);

	        if(bitmapImage==null){
	            throw new IOException("File cannot be opened: It's value is null"); //cannot open asset
	        }
	        return bitmapImage;
	    } catch (IOException e) {
	        throw new IOException("File cannot be opened: " + e.getMessage()); //cannot open asset
	    }
	}

	/**
	 * Switches from the start screen to the play screen, sizes and adds the grid of piece images
	 * to answerLayoutLeft, then draws the first round through setupRound.
	 */
	public final void showGameLayout(){
		playButton.setVisibility(View.INVISIBLE);
		checkButton.setVisibility(View.INVISIBLE);
		dockLayout.setVisibility(View.INVISIBLE);

		scrollContainer.setVisibility(View.INVISIBLE);

		moneyBoard.setVisibility(View.VISIBLE);
		moneyBoardHolder.setVisibility(View.VISIBLE);

		answerLayoutLeft.setVisibility(View.VISIBLE);
		answerLayoutRight.setVisibility(View.VISIBLE);
		rowLayoutTop.setVisibility(View.INVISIBLE);

		rowLayoutBottom.setVisibility(View.INVISIBLE);

		AnimationComposer.compose(Techniques.FadeIn, 10L, Float.MAX_VALUE, Float.MAX_VALUE).playOn(findViewById(R.id.rowLayoutBottom));

		resultsLayout.clearAnimation();
		resultsLayout.setVisibility(View.INVISIBLE);

		timeUpLayout.clearAnimation();
		timeUpLayout.setVisibility(View.INVISIBLE);

		hintLayout.setVisibility(View.INVISIBLE);
		scoreText.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		subtitleText.setVisibility(View.VISIBLE);

		int screenWidth=ScreenUtils.getScreenWidth(this);
    	int coinWidth, coinHeight;
    	int screenHeight=ScreenUtils.getScreenHeight(this);

    	// Screens taller than 1.6 times their width size the pieces from the width, and others
    	// from the height. For example, 1080x1920 gives 1.78, so each piece is 1080/5 = 216 px
    	// square. 800x1280 gives exactly 1.6, which is not above it, so with ads shown a piece is
    	// 1280/9.3 = 137 by 1280/9.5 = 134 px, and with ads removed 1280/7.7 = 166 px square.
    	double ratio=(double)screenHeight/(double)screenWidth;

    	if(ratio>1.6){
    		 coinWidth= screenWidth/5;
    	     coinHeight=coinWidth;
    	}else if(!AppFlags.adsRemoved){
	    	coinWidth= (int)((double)screenHeight/9.3);
	    	coinHeight= (int)((double)screenHeight/9.5);
		}else{
			coinWidth= (int)((double)screenHeight/7.7);
	        coinHeight=coinWidth;
		}
		// two rows of four coins and notes
		for (int j = 0; j <2 ; j++) {
			// Each view needs its own LayoutParams, because setMargins changes the object in place
			// and a shared one would put every view at the last margins. A fresh object is made
			// before the first view of each row and after each view.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(coinWidth,coinHeight);
			for (int i = 1; i<5 ; i++) {
				if(!euroMode && j==0 && i==4){
					// the dollar note spans both rows
					layoutParams = new RelativeLayout.LayoutParams(coinWidth, (int)((double)coinHeight*2 - (double)coinHeight*0.1));
				}
				ImageView coinView = new ImageView(this);
				// Pieces are numbered 1 to 8, with the top row holding 1-4 and the bottom row 5-8.
				// The number names the asset file and becomes the view's tag.
				int coinValue=4*j+i;
				Bitmap picBitmap = null;
				try {
					String fileName=null;
					if(euroMode){
						fileName="euro_"+coinValue+".png";
						picBitmap = loadBitmap("euros/"+fileName);
					}else{
						if(j==0 && i==4){
							fileName="2dolar.jpg";
							picBitmap = loadBitmap("dolares/"+fileName);
						}else{
							fileName="dolar_"+coinValue+".png";
							picBitmap = loadBitmap("dolares/"+fileName);
						}
					}

					// The tag is set only when the image loaded; after an IOException the view is
					// still placed, with a null bitmap and no tag.
					coinView.setTag(coinValue);
				} catch (IOException e) {
					e.printStackTrace();
				}
				coinView.setImageBitmap(picBitmap);
				// Ids join the row and column digits: 11-14 for the top row and 21-24 for the
				// bottom row; for example j=1, i=3 gives "2"+"3" = 23.
				coinView.setId(Integer.valueOf(String.valueOf(j+1)+String.valueOf(i)));
				// Columns step by 1.2 piece widths and rows by 1.1 piece heights. With 216 px
				// pieces the columns start at 0, 259, 518 and 777 px and the rows at 0 and 237 px.
				int xPosition = (int)((i-1)*coinWidth*1.2);
				int yPosition = (int)((j)*coinHeight*1.1);
				layoutParams.setMargins(xPosition, yPosition, 0, 0);

				if(!euroMode && j==0 && i==4){
					// The tall dollar note starts 0.1 piece heights down and is 1.9 heights tall,
					// so it ends at 2.0 heights, alongside the lower row, which spans 1.1 to 2.1
					// heights.
					layoutParams.setMargins(xPosition, (int)((double)coinHeight*0.1), 0, 0);
				}

				coinView.setLayoutParams(layoutParams);
				coinView.setOnClickListener(new GameClickListener(this,coinView, 7));
				// the dollar set has no eighth piece
				if(coinValue!=8 || euroMode){
					// Column 4 of the lower row lies under the tall dollar note, so in dollar mode
					// seven views are added instead of eight.
					answerLayoutLeft.addView(coinView);
				}
				layoutParams = new RelativeLayout.LayoutParams(coinWidth, coinHeight);
			}
		}
		// Runs after the grid exists, so the first price and targetAmount are set before startGame
		// calls startTimer.
		setupRound();
	}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.math_cambio_exacto);
        
        preferences =PreferenceManager.getDefaultSharedPreferences(this);
        vibrationEnabled=preferences.getBoolean("Vibracion",true);
        soundEnabled=preferences.getBoolean("Sonido",true);
        // All three settings default to true when never saved, so a first run starts in euro mode
        // with sound and vibration on.
        euroMode=preferences.getBoolean("Euro",true);
        
        easyButton=(Button) findViewById(R.id.easyDifButton);
        mediumButton=(Button) findViewById(R.id.mediumDifButton);
        hardButton=(Button) findViewById(R.id.hardDifButton);
        euroButton=(Button) findViewById(R.id.euroButton);
        dollarButton=(Button) findViewById(R.id.dollarButton);
        if(euroMode){
        	euroButton.setBackgroundResource(R.drawable.checkedbox);
        	dollarButton.setBackgroundResource(R.drawable.checkbox);
        }else{
        	euroButton.setBackgroundResource(R.drawable.checkbox);
        	dollarButton.setBackgroundResource(R.drawable.checkedbox);
        }
        
        scoreAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.score_anim);
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_anim);
        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_out); 
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_anim); 
        
        titleFont=Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        digitFont=Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");
        titleText=(TextView)findViewById(R.id.title_cambio);
        titleText.setTypeface(titleFont);
        titleText.setPaintFlags(titleText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The shadow radius and offset are 5% of the title text size, truncated to whole pixels;
        // for example, 48 px text gives 2.4, stored as 2. The same value is reused for the score,
        // subtitle and amount texts.
        float radius=(int)(titleText.getTextSize()*0.05);
        titleText.setShadowLayer(radius, radius, radius, Color.BLACK);
        moneyBoard=(RelativeLayout)findViewById(R.id.money_area);
        moneyBoardHolder=(RelativeLayout)findViewById(R.id.money_holder);
        scoreText=(TextView)findViewById(R.id.score_text);
        scoreText.setTypeface(titleFont);
        scoreText.setPaintFlags(scoreText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        scoreText.setShadowLayer(radius, radius, radius, Color.BLACK);
        playButton=(Button)findViewById(R.id.startCambioGame);
	    playButton.setTypeface(titleFont);
	    playButton.setPaintFlags(playButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	    // Buttons use 7% of their own text size; clearRadius is also reused for bonusText.
	    float playRadius=(int)(playButton.getTextSize()*0.07);
	    playButton.setShadowLayer(playRadius, playRadius, playRadius, Color.BLACK);
	    rowLayoutTop=(LinearLayout)findViewById(R.id.rowLayoutTop);
        clearButton=(Button)findViewById(R.id.clearCambioButton);
        clearButton.setTypeface(titleFont);
        clearButton.setPaintFlags(clearButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	    float clearRadius=(int)(clearButton.getTextSize()*0.07);
	    clearButton.setShadowLayer(clearRadius, clearRadius, clearRadius, Color.BLACK);
        bonusText=(TextView)findViewById(R.id.bonus_text);
        bonusText.setTypeface(titleFont);
        bonusText.setPaintFlags(bonusText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        bonusText.setShadowLayer(clearRadius, clearRadius, clearRadius, Color.BLACK);
        bonusLabel=(TextView)findViewById(R.id.bonus_label);
        bonusLabel.setTypeface(titleFont);
        optionsLayout=(LinearLayout)findViewById(R.id.difficulty_layout);
        hintLayout=(LinearLayout)findViewById(R.id.hint_layout);
        rowLayoutBottom=(LinearLayout)findViewById(R.id.rowLayoutBottom);
        
        int height= ScreenUtils.getScreenHeight(this);
        resultText=(TextView)findViewById(R.id.cambio_result_text);
        // The result text sits one ninth of the screen height below its anchor; 1920 px gives a
        // 213 px top margin. This layoutParams variable is reused below for other views' margins.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) resultText.getLayoutParams();
        layoutParams.setMargins(0, height/9, 0, 0);
        resultText.setLayoutParams(layoutParams);
        
        subtitleText=(TextView)findViewById(R.id.title_hint);
        subtitleText.setTypeface(titleFont);
        subtitleText.setPaintFlags(subtitleText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        subtitleText.setShadowLayer(radius, radius, radius, Color.BLACK);
        
        amountLabel=(TextView)findViewById(R.id.cambio_best);
        amountLabel.setTypeface(titleFont);
        amountLabel.setPaintFlags(amountLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        amountText=(TextView)findViewById(R.id.cambio_this);
        amountText.setTypeface(titleFont);
        amountText.setPaintFlags(amountText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        amountText.setShadowLayer(radius, radius, radius, Color.BLACK);
        
        streakText=(TextView)findViewById(R.id.streak_this);
        streakText.setTypeface(titleFont);
        streakText.setPaintFlags(streakText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        
        answerLayoutLeft = (RelativeLayout) findViewById(R.id.answer_screen);
		answerLayoutRight = (RelativeLayout) findViewById(R.id.dock_wall);
		dockLayout = (RelativeLayout) findViewById(R.id.dock_home);
		scrollContainer=(ScrollView)findViewById(R.id.scroll_container);

		TextView half=(TextView)findViewById(R.id.half);
		half.setTypeface(titleFont);
		half.setPaintFlags(half.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

		TextView quarter=(TextView)findViewById(R.id.quarter);
		quarter.setTypeface(titleFont);
		quarter.setPaintFlags(quarter.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

		bestScoreLabel=(TextView)findViewById(R.id.euro_best);
		bestScoreLabel.setTypeface(titleFont);
		bestScoreLabel.setPaintFlags(bestScoreLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		bestScoreText=(TextView)findViewById(R.id.euro_this);
		bestScoreText.setTypeface(titleFont);
		bestScoreText.setPaintFlags(bestScoreText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		checkButton=(Button)findViewById(R.id.checkCambioButton);
		timeUpLayout = (LinearLayout) findViewById(R.id.dock_home_top);
		timeUpLabel=(TextView)findViewById(R.id.moneyTotal);
		timeUpLabel.setTypeface(titleFont);
		resultsLayout = (RelativeLayout) findViewById(R.id.dock_home_low);
		scoreCaption = (TextView) findViewById(R.id.half_litle);
		scoreCaption.setTypeface(digitFont);
		rightCaption = (TextView) findViewById(R.id.fiftyCents);
		rightCaption.setTypeface(digitFont);
		wrongCaption=(TextView)findViewById(R.id.quarter_litle);
		wrongCaption.setTypeface(digitFont);
		rightPercentCaption = (TextView) findViewById(R.id.quarter_litle_litle);
		rightPercentCaption.setTypeface(digitFont);
		finalScoreText=(TextView)findViewById(R.id.onehundred);
		finalScoreText.setTypeface(digitFont);
		rightCountText=(TextView)findViewById(R.id.onefifty);
		rightCountText.setTypeface(digitFont);
		wrongCountText=(TextView)findViewById(R.id.twohundred);
		wrongCountText.setTypeface(digitFont);
		rightPercentText=(TextView)findViewById(R.id.twohundredfifty);
		rightPercentText.setTypeface(digitFont);

        //Device metrics
        int maxWidth=ScreenUtils.getScreenWidth(this),maxHeight=ScreenUtils.getScreenHeight(this);
        // Screen size in inches from ScreenUtils; it is only compared against 6.5 to choose the
        // large-screen text sizes.
        double ppm=ScreenUtils.getScreenInches(this);

        RelativeLayout lowerContainer =	(RelativeLayout)findViewById(R.id.lowerLayout);
        ViewGroup.LayoutParams layoutParamsLower = lowerContainer.getLayoutParams();
        // The lower bar is maxHeight/13 tall (1920 gives 147 px), and each checkbox button below
        // is maxWidth/14 square (1080 gives 77 px).
        layoutParamsLower.height=maxHeight/13;

        easyButton.getLayoutParams().width=maxWidth/14;
        easyButton.getLayoutParams().height=maxWidth/14;
        mediumButton.getLayoutParams().width=maxWidth/14;
        mediumButton.getLayoutParams().height=maxWidth/14;
        hardButton.getLayoutParams().width=maxWidth/14;
        hardButton.getLayoutParams().height=maxWidth/14;
        euroButton.getLayoutParams().width=maxWidth/14;
        euroButton.getLayoutParams().height=maxWidth/14;
        dollarButton.getLayoutParams().width=maxWidth/14;
        dollarButton.getLayoutParams().height=maxWidth/14;

		TextView differentTV = (TextView) findViewById(R.id.different);
		TextView orTV = (TextView) findViewById(R.id.or);
		TextView categoryTV = (TextView) findViewById(R.id.category);
		TextView questionTV = (TextView) findViewById(R.id.question);
		TextView orCommaTV = (TextView) findViewById(R.id.orComma);

        // Integer division runs before the multiply, so 1080 gives 108*9 = 972, and 1085 gives 972
        // as well. The board and its holder share this width, and the board is maxHeight/3.8 tall
        // (1920 gives 505).
        int contWidth=maxWidth/10*9;
        moneyBoard.getLayoutParams().width=contWidth;
        moneyBoard.getLayoutParams().height=(int)(maxHeight/3.8);
        moneyBoardHolder.getLayoutParams().width=contWidth;
        // maxWidth/4 is an int before scaling, so 1080 gives 270*2.5 = 675 px; the play, clear and
        // options widths below use 2.4 for 648 px.
        answerLayoutRight.getLayoutParams().width=(int)((maxWidth/4)*2.5);

        Button cBtn=(Button)findViewById(R.id.checkEuroButton);
        cBtn.getLayoutParams().width=maxWidth/4;
        cBtn.getLayoutParams().height=maxHeight/11;
        Button cBtn1=(Button)findViewById(R.id.checkDolarButton);
        cBtn1.getLayoutParams().width=maxWidth/4;
        cBtn1.getLayoutParams().height=cBtn.getLayoutParams().height;

        playButton.getLayoutParams().width=(int)((maxWidth/4)*2.4);
        playButton.getLayoutParams().height=(int)(maxWidth/5.8);
        clearButton.getLayoutParams().width=(int)((maxWidth/4)*2.4);
        clearButton.getLayoutParams().height=(int)(maxWidth/5.8);
        optionsLayout.getLayoutParams().width=(int)((maxWidth/4)*2.4);
        optionsLayout.getLayoutParams().height=(int)(maxWidth/5.8);

        RelativeLayout rowCoinLayoutBottom = (RelativeLayout) findViewById(R.id.coin_row_layout);
        rowCoinLayoutBottom.getLayoutParams().width=maxWidth/7*6;
        rowCoinLayoutBottom.getLayoutParams().height=maxHeight/5*2;
        resultsLayout.getLayoutParams().width=maxWidth/7*6;
        resultsLayout.getLayoutParams().height=maxHeight/5*2;

        // With ads shown the scroll area is (maxHeight/6)*3.3, which is 320*3.3 = 1056 px on a
        // 1920 px screen; with ads removed it keeps its layout height.
        if(!AppFlags.adsRemoved){
        	scrollContainer.getLayoutParams().height=(int)((maxHeight/6)*3.3);
        }

    	ImageView boardImage = (ImageView)findViewById(R.id.money_board);
		ViewGroup.LayoutParams layoutP = boardImage.getLayoutParams();
		layoutP.height=maxWidth/8;
		layoutP.width=maxWidth/3;

        // get DPI of device
		DisplayMetrics dMetrics = getResources().getDisplayMetrics();

        // The large-screen branch also shrinks the five checkbox buttons from maxWidth/14 to
        // maxWidth/17, which is 77 to 63 px on a 1080 px wide screen.
        if(ppm>6.5){
			streakText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
			amountLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
			clearButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
			bonusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
			bonusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
			cBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
			cBtn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
			differentTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			orTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			categoryTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			questionTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			orCommaTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			easyButton.getLayoutParams().width=maxWidth/17;
			easyButton.getLayoutParams().height=maxWidth/17;
			mediumButton.getLayoutParams().width=maxWidth/17;
			mediumButton.getLayoutParams().height=maxWidth/17;
			hardButton.getLayoutParams().width=maxWidth/17;
			hardButton.getLayoutParams().height=maxWidth/17;
			euroButton.getLayoutParams().width=maxWidth/17;
			euroButton.getLayoutParams().height=maxWidth/17;
			dollarButton.getLayoutParams().width=maxWidth/17;
			dollarButton.getLayoutParams().height=maxWidth/17;
			scoreCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			rightCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			wrongCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			rightPercentCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			finalScoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			rightCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			wrongCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			rightPercentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			half.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			quarter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
			bestScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			bestScoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
			timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

		}else if((maxHeight<1000 && dMetrics.densityDpi>=320) || (maxWidth<1000 && dMetrics.densityDpi>400)){
        	streakText.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
			amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
			amountLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
	    	titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
	    	subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
	    	scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10); 
	    	playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
	    	clearButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
	    	bonusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
	    	bonusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
	    	resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			cBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			cBtn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			differentTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			orTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			categoryTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			questionTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			orCommaTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			scoreCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			rightCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			wrongCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			rightPercentCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			finalScoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			rightCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			wrongCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			rightPercentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			half.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			quarter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			bestScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			bestScoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// Converts 5 dp to whole pixels with rounding; density 2.0 gives 10 px. The play
			// button gets this as a bottom margin, and the dock gets the same amount as a negative
			// bottom margin.
			float scale = getResources().getDisplayMetrics().density;
			layoutParams = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
			layoutParams.setMargins(0, 0, 0, (int) (5 * scale + 0.5f));
			playButton.setLayoutParams(layoutParams);
			layoutParams = (RelativeLayout.LayoutParams) dockLayout.getLayoutParams();
			layoutParams.setMargins(0, 0, 0, -(int) (5 * scale + 0.5f));
			dockLayout.setLayoutParams(layoutParams);
			timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

	    }else if(maxHeight<800){
	    	streakText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
			amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			amountLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
			float scale = getResources().getDisplayMetrics().density;
			layoutParams = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
			layoutParams.setMargins(0, 0, 0, (int) (5 * scale + 0.5f));
			playButton.setLayoutParams(layoutParams);
			layoutParams = (RelativeLayout.LayoutParams) moneyBoardHolder.getLayoutParams();
			// Half of the rounded 5 dp value: at density 2.0, 10 px becomes a 5 px top margin for
			// the board holder.
			layoutParams.setMargins(0, (int) (5 * scale + 0.5f) / 2, 0, 0);
			moneyBoardHolder.setLayoutParams(layoutParams);
			layoutParams = (RelativeLayout.LayoutParams) dockLayout.getLayoutParams();
			layoutParams.setMargins(0, 0, 0, -(int) (5 * scale + 0.5f));
			dockLayout.setLayoutParams(layoutParams);
			timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			differentTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			orTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			categoryTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			questionTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			orCommaTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
	    }

		// Read after the branches, none of which change the play button height, so it is
		// (int)(maxWidth/5.8): 1080 gives 186, and the check button becomes 184 px tall.
		int buttonHeight=playButton.getLayoutParams().height;
		checkButton.getLayoutParams().width=maxWidth/6;
		checkButton.getLayoutParams().height=(int)(buttonHeight*0.99);


        if(!AppFlags.adsRemoved){
        	// AdCounter.count is shared with onBackPressed, which adds one per back exit while it
        	// is below 2; at 2 or more, this activity calls loadInterstitial here.
        	int show_counter=AdCounter.count;
			if(show_counter>=2){
				loadInterstitial();
			}
        }
    }

    @Override
	public final void onPause() {
		paused=true;
		super.onPause();
	}
	
	@Override
	public final void onResume() {
		paused=false;
		super.onResume();
		if(!AppFlags.adsRemoved){
			try {
				// The manager is created once and reused by verAnuncioBonificado; any exception
				// from it or from loadBannerAd is swallowed here.
				if(interstitialManager==null){
					interstitialManager=new AdManager(this);
				}
				loadBannerAd();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * The three difficulty handlers set difficulty and difficultyKey as a pair and check only
	 * their own box. The pair must stay in step, because setupRound and comprobar read difficulty
	 * while saveBestScore files the record under difficultyKey. The choice is not written to
	 * preferences.
	 */
	public void checkedFacil(View v){
		easyButton.setBackgroundResource(R.drawable.checkedbox);
		mediumButton.setBackgroundResource(R.drawable.checkbox);
		hardButton.setBackgroundResource(R.drawable.checkbox);
		difficulty=1;
		difficultyKey="math_cexacto_facil";
	}

    public void checkedMedio(View v){
    	easyButton.setBackgroundResource(R.drawable.checkbox);
		mediumButton.setBackgroundResource(R.drawable.checkedbox);
		hardButton.setBackgroundResource(R.drawable.checkbox);
		difficulty=2;
		difficultyKey="math_cexacto_medio";
	}

    
    public void checkedDificil(View v){
    	easyButton.setBackgroundResource(R.drawable.checkbox);
		mediumButton.setBackgroundResource(R.drawable.checkbox);
		hardButton.setBackgroundResource(R.drawable.checkedbox);
		difficulty=3;
		difficultyKey="math_cexacto_dificil";
	}

	/**
	 * commit() writes the currency synchronously, so the next onCreate reads the same choice.
	 * euroMode is read again when showGameLayout builds the grid and when setupRound loads the
	 * note image.
	 */
	public void checkedEuro(View v){
    	SharedPreferences.Editor editor;
    	euroButton.setBackgroundResource(R.drawable.checkedbox);
		dollarButton.setBackgroundResource(R.drawable.checkbox);
		euroMode=true;
		editor=preferences.edit();
		editor.putBoolean("Euro",true);
		editor.commit();
	}
    
    public void checkedDolar(View v){
    	SharedPreferences.Editor editor;
    	euroButton.setBackgroundResource(R.drawable.checkbox);
		dollarButton.setBackgroundResource(R.drawable.checkedbox);
		euroMode=false;
		editor=preferences.edit();
		editor.putBoolean("Euro",false);
		editor.commit();
	}
	
	/**
	 * Picks the next price and paying note, sets targetAmount to the change in cents, shows the
	 * price with a comma and two decimal digits, and loads the matching note image into a box
	 * sized by aspect ratio.
	 */
	public final void setupRound(){  
		int widthScreen= ScreenUtils.getScreenWidth(this);
		int heightScreen= ScreenUtils.getScreenHeight(this);
		ImageView cambioType=(ImageView)findViewById(R.id.cambio_type);
		if((double)(heightScreen/(double)widthScreen)>1.6){
			// On tall screens the note image and price box are width/3 by width/7.2, which is 360
			// by 150 px at 1080 px wide; otherwise both are narrower and shorter.
			cambioType.getLayoutParams().width=widthScreen/3;
			cambioType.getLayoutParams().height=(int)((double)widthScreen/7.2);
			amountText.getLayoutParams().width=widthScreen/3;
			amountText.getLayoutParams().height=(int)((double)widthScreen/7.2);
		}else {
			cambioType.getLayoutParams().width = (int) ((double) widthScreen / 3.5);
			cambioType.getLayoutParams().height = (int) ((double) widthScreen / 8.3);
			amountText.getLayoutParams().width = (int) ((double) widthScreen / 3.7);
			amountText.getLayoutParams().height = (int) ((double) widthScreen / 8.3);
		}
        Bitmap picBitmap=null;
        String typeImageName=null;
		Random generator = new Random();
		// the price is paid with a note, targetAmount is the change in cents
        if(difficulty==1){
	        targetAmount=0;
	        int entero=0;
	        int decimal=0;
	        // At this level, with the 5 note the price runs from 1,01 to 4,99, for a change of 1
	        // to 399 cents. With the 10 note it runs from 1,01 to 9,99, for a change of 1 to 899.
	        int unit=generator.nextInt(2);
	        if(unit==0){
	        	entero=generator.nextInt(4)+1;
	        	decimal=generator.nextInt(99)+1;
	        	typeImageName="5";
	        }else{
	        	entero=generator.nextInt(9)+1;
	        	decimal=generator.nextInt(99)+1;
	        	typeImageName="10";
	        }
			if(unit==0){
		        // With entero 3 and decimal 45 the price is 3,45, so targetAmount = 500 - 345 =
		        // 155. Because decimal starts at 1, the change is never a whole multiple of 100.
		        targetAmount=500-(entero*100+decimal);
	        }else{
		        targetAmount=1000-(entero*100+decimal);
	        }
	        // Pads one-digit cents, so entero 3 with decimal 7 shows as 3,07 rather than 3,7.
	        if(decimal<10){
	        	amountText.setText(String.valueOf(entero)+",0"+String.valueOf(decimal));
	        }else {
				amountText.setText(String.valueOf(entero) + "," + String.valueOf(decimal));
			}
        }else if(difficulty==2){
	        targetAmount=0;
	        int entero=0;
	        int decimal=0;
	        int unit=generator.nextInt(2);
	        if(unit==0){
	        	entero=generator.nextInt(9)+1;
	        	typeImageName="10";
	        }else{
	        	// With the 20 note the price runs from 1,01 to 14,99, for a change of 501 to 1899
	        	// cents; with the 10 note the change is 1 to 899.
	        	entero=generator.nextInt(14)+1;
	        	typeImageName="20";
	        }
	        decimal=generator.nextInt(99)+1;
	        if(unit==0){
		        targetAmount=1000-(entero*100+decimal);
	        }else{
		        targetAmount=2000-(entero*100+decimal);
	        }
	        if(decimal<10){
	        	amountText.setText(String.valueOf(entero)+",0"+String.valueOf(decimal));
	        }else {
				amountText.setText(String.valueOf(entero) + "," + String.valueOf(decimal));
			}
        }else if(difficulty==3){
	        targetAmount=0;
	        int entero=0;
	        int decimal=0;
	        int unit=generator.nextInt(2);
	        if(unit==0){
	        	entero=generator.nextInt(9)+1;
	        	typeImageName="20";
	        }else{
	        	// Here entero runs from 27 to 39, so the 50 note pays for 27,01 to 39,99 and the
	        	// change is 1001 to 2299 cents; the 20 note case gives 1001 to 1899.
	        	entero=generator.nextInt(13)+27;
	        	typeImageName="50";
	        }
	        decimal=generator.nextInt(99)+1;
	        if(unit==0){
		        targetAmount=2000-(entero*100+decimal);
	        }else{
		        targetAmount=5000-(entero*100+decimal);
	        }
	        if(decimal<10){
	        	amountText.setText(String.valueOf(entero)+",0"+String.valueOf(decimal));
	        }else {
				amountText.setText(String.valueOf(entero) + "," + String.valueOf(decimal));
			}
        }else{
        	amountText.setText("0,00");
        }

		// The file name joins the note value and the currency, so "10" becomes euros/10euros.jpg
		// or dolares/10dolar.jpg. A load failure is printed and leaves the image empty.
		try {
			if(euroMode){
				typeImageName +="euros.jpg";
				picBitmap = loadBitmap("euros/"+typeImageName);
			}else{
				typeImageName +="dolar.jpg";
				picBitmap = loadBitmap("dolares/"+typeImageName);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		cambioType.setImageBitmap(picBitmap);
    }
	
	/**
	 * Entry from the start screen. It loads an interstitial when adReady is set, ads are on and
	 * AdCounter.count is at least 2, then builds the play screen and calls startTimer(60000),
	 * which counts as a new game.
	 */
	public void startGame(View v) {
		if(adReady && !AppFlags.adsRemoved ){
			int show_counter=AdCounter.count;
			if(show_counter>=2){
				loadInterstitial();
			}
		}
		showGameLayout();
		startTimer(60000);
	}
	
	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed runs first, then the countdown is cancelled so its callbacks stop
		// for the finishing activity.
		if(roundTimer!=null){
			roundTimer.cancel();
		}
		if(!AppFlags.adsRemoved){
			// At 2 or more, a CambioExactoRunnable built with this activity and 0 is posted 50 ms
			// later through a new Handler. Below 2 the shared counter only rises: 0 to 1 on the
			// first exit, 1 to 2 on the second.
			int show_counter=AdCounter.count;
			if(show_counter>=2){
				new Handler().postDelayed(new CambioExactoRunnable(this, 0), 50L);
			}else{
				show_counter=show_counter+1;
				AdCounter.count=show_counter;
			}
		}
		this.finish();
		// Called after finish() so these animations apply to the closing transition.
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
	
	/**
	 * Checks the answer: empties the board, compares selectedSum with targetAmount, updates score
	 * and counts, animates the result, and draws a new round. Both sums are zeroed before
	 * setupRound, so the old target does not carry into the next check.
	 */
	public void comprobar(View v) {
    	moneyBoard.removeAllViews();
    	placedCoinCount=0;
		int points=0;
    	if(selectedSum==targetAmount){
    		rightCount++;
    		if(soundEnabled){
    			playSound(true);
    		}
    		// The rewards are 150, 250 and 350 for difficulties 1, 2 and 3; a wrong answer takes
    		// away half of that: 75, 125 or 175.
    		if(difficulty==1){
    			score+=150;
    			points=150;
    		}else if(difficulty==2){
    			score+=250; 	
    			points=250;
    		}else if(difficulty==3){
    			score+=350;
    			points=350;
    		}
			resultText.setTextColor(Color.GREEN);
	    	resultText.setText(String.valueOf(points));
	    	resultText.startAnimation(scoreAnimation);
	    	TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.game_score)), score, scoreText);
    	}else{
    		if(vibrationEnabled){
    			ScreenUtils.vibrate(getApplicationContext(), 200);
    		}
    		if(soundEnabled){
    			playSound(false);
    		}
    		wrongCount++;
    		// A zero score is not lowered and shows 0 in red. Otherwise the penalty applies: at
    		// difficulty 1 a score of 150 drops to 75, then to 0 on a second miss, and stays at 0
    		// after that.
    		if(score==0){
				score = 0;
				resultText.setTextColor(Color.RED);
				resultText.setText(String.valueOf(score));
				resultText.startAnimation(scoreAnimation);
				TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.game_score)), score, scoreText);
			}else{
				int undesposit=0;
				if(difficulty==1){
					score=score-75;
					undesposit=75;
				}else if(difficulty==2){
					score=score-125;
					undesposit=125;
				}else if(difficulty==3){
					score=score-175;
					undesposit=175;
				}
				resultText.setTextColor(Color.RED);
				resultText.setText("-"+String.valueOf(undesposit));
				resultText.startAnimation(scoreAnimation);
				TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.game_score)), score, scoreText);
			}
    	}
    	selectedSum=0;
    	targetAmount=0;
    	setupRound();
    }
	
	/**
	 * Clears the placed pieces and the running sum so the player can rebuild the same change;
	 * targetAmount and the shown price are kept.
	 */
	public void borrar(View view) {
		moneyBoard.removeAllViews();
		placedCoinCount = 0;
		selectedSum=0;
    }

	/**
	 * Compares the score with the stored best for the current difficulty key. Only a new record is
	 * written, and it is shown in gold. Otherwise the stored best is shown in white. A zero score
	 * with no stored record is never saved. scoreSubmitted is passed along and then always cleared.
	 */
	public final void saveBestScore() {
		boolean allowBonus = scoreSubmitted;
		ProductInfo bestScoreSettings = ScoreStore.getRecord(this, difficultyKey);
        if(bestScoreSettings==null){
        	if(score==0){
				bestScoreLabel.setText(getString(R.string.game_this));
				bestScoreLabel.setTextColor(Color.parseColor("#FFFFFF"));
				bestScoreText.setText(String.valueOf(score));
				bestScoreText.setTextColor(Color.parseColor("#FFFFFF"));
			}else{
				ScoreStore.insertRecord(this, difficultyKey, String.valueOf(score), allowBonus);
				bestScoreLabel.setText(getString(R.string.game_best));
				bestScoreLabel.setTextColor(Color.parseColor("#DBA901"));
				bestScoreText.setText(String.valueOf(score));
				bestScoreText.setTextColor(Color.parseColor("#DBA901"));
			}
		}else{
			// The stored best is kept as text in the record's name field. A tie is not a new
			// record: a stored 500 against a score of 500 keeps the white label and the stored
			// value.
			int currentbest=Integer.valueOf(bestScoreSettings.name);
			if(currentbest<score){
				ScoreStore.updateRecord(this, difficultyKey, String.valueOf(score), allowBonus);
				bestScoreLabel.setText(getString(R.string.game_best));
                bestScoreLabel.setTextColor(Color.parseColor("#DBA901"));
                bestScoreText.setText(String.valueOf(score));
                bestScoreText.setTextColor(Color.parseColor("#DBA901"));
			}else{
				bestScoreLabel.setText(getString(R.string.game_this));
				bestScoreLabel.setTextColor(Color.parseColor("#FFFFFF"));
				bestScoreText.setText(bestScoreSettings.name);
				bestScoreText.setTextColor(Color.parseColor("#FFFFFF"));
			}
		}
		scoreSubmitted = false;
	}

	/**
	 * Checks WiFi, then mobile data, then the active network, and shows the error toast and
	 * returns only when all three fail. Otherwise it clears the flags, opens the loading dialog,
	 * and calls interstitialManager.c with an AdCallback built with 25 and this activity.
	 */
	public void verAnuncioBonificado(View v) {
		ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if(wifiNetInfo != null && wifiNetInfo.isConnected()){
			//WIFI Connected
	    }else{
			NetworkInfo mobileNetInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	        if(mobileNetInfo != null && mobileNetInfo.isConnected()){
	        	//Mobile Data Connected
		    }else{
		    	NetworkInfo conInfo = conMgr.getActiveNetworkInfo();
		        if(conInfo==null || !conInfo.isConnected()){
		        	Toast.makeText(this, getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
		        	return;
		        }
		    }
		 }
		
		loadingCancelled=false;
		adRewarded=false;
		try {
			showLoadingDialog();
			if(interstitialManager==null){
				interstitialManager=new AdManager(this);
			}
			interstitialManager.c(new AdCallback(25, this));
		} catch (Exception e) {
			if(loadingDialog!=null){
				loadingDialog.dismiss();
			}
			Toast.makeText(getApplicationContext(),getString(R.string.notavailabletoast), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Plays Techniques.FadeOut with 700L on rowLayoutBottom through AnimationComposer, with a
	 * CambioExactoFadeListener bound to this activity; no score or timer state changes in this
	 * method.
	 */
	public void noVerAnuncioBonificado(View v) {
		AnimationComposer.compose(Techniques.FadeOut, 700L, Float.MAX_VALUE, Float.MAX_VALUE)
				.withListener(new CambioExactoFadeListener(this))
				.playOn(findViewById(R.id.rowLayoutBottom));
	}
}
