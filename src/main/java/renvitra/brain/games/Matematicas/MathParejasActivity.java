/*
 * Runs a timed round in which the board shows arithmetic expressions and their results as cards,
 * each expression having exactly one matching result card. onCreate reads the sound and vibration
 * preferences, loads animations and fonts, and sizes the views from the screen's pixel size and
 * diagonal. startGame resets the score, the counts and the 60-second countdown. It then calls
 * createGame to fill RL_Game with a shuffled three-column grid of cards and startTimer to launch a
 * GameTimer. createGame records in answers_options which shuffled positions hold each expression
 * and its result, and it gives every card a GameClickListener.
 */
package renvitra.brain.games.Matematicas;

import renvitra.brain.games.R;

import app.games.BaseGameActivity;

import app.game.click.GameClickListener;

import app.onboarding.GameTimer;

import screen.ScreenUtils;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Game state lives in public fields read and written across methods; startGame resets the
 * per-round counters before each board is built.
 */
public class MathParejasActivity extends BaseGameActivity {
    public boolean soundEnabled;
    public LinearLayout LL_level;
    public TextView TV_score;
    public TextView TV_time;
    public TextView recordLabel;
    public TextView TV_ready;
    public Button BT_add;
    public Button BT_start;
    public String pendingText;
    public Animation anim_salida;
    public Animation anim_nextNum;
    public RelativeLayout RL_Game;
    public int pendingId;
    public int currentScore = 0;
    /**
     * After createGame this holds the number of expression/result pairs, which is half the card
     * count: 6, 9 or 12 depending on level.
     */
    public int number_of_cards = 0;
    public int level = 1;
    /**
     * Set back to zero by startTimer each time a timer is started.
     */
    public int selectedCount = 0;
    /**
     * Duration in milliseconds passed to GameTimer; startGame sets it to 60000 before every run.
     */
    public long countDown = 60000;
    public long timeLeft=0;
    public int screenSizeX;
    public int screenSizeY;
    public RelativeLayout RL_Game_Panel;
    /**
     * Set true in onPause and false in onResume, so it reflects whether the activity is in the
     * foreground.
     */
    public boolean paused=false;
    public final String gameId="calc_math_parejas";
    public SharedPreferences sharedPreferences ;
    public double screenInches;
    public Typeface title_font;
    public Typeface font_fix;
    public TextView recordValue;
    /**
     * Entries of the form "a,b", where a and b are the cardList positions of an expression and of
     * its result; these are also the cards' tags.
     */
    public ArrayList<String> answers_options;
    public TextView TV_game_title;
    public ScrollView SV_Game_container;
    public int correctCount=0;
    public int wrongCount =0;
    public boolean scoreSubmitted=false;
    public int startButtonLeft=0;
    public static final int DEFAULT_MODE = 0;
    public TextView TV_score_caption;
    public TextView TV_wrong_caption;
    public TextView TV_correct_caption;
    public TextView TV_wrong_percent_caption;
    public TextView TV_final_score;
    public TextView TV_wrong_count;
    public TextView TV_correct_count;
    public TextView TV_wrong_percent;
    /**
     * Shuffled card texts; each card view's tag is its index in this list.
     */
    public ArrayList<String> cardList;
    public boolean vibration_ON;
    public Animation errorAnimation;
    public Animation flipAnimation;
    public RelativeLayout RL_result;
    public Animation anim_fade_to_game;
    /**
     * Kept so onBackPressed can cancel the countdown; it stays null until startTimer first runs.
     */
    public CountDownTimer gameTimer;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Cancels the countdown when leaving, so no further ticks run after the activity closes.
        if (gameTimer != null) {
            gameTimer.cancel();
        }
        finish();
        // Plays the slide-out transition in place of the default one.
        overridePendingTransition(R.anim.mainmenu_to_left_rigth, R.anim.mainout_left_rigth);
    }

    @Override
    public final void onPause() {
        super.onPause();
        paused =true;
    }

    @Override
    public final void onResume() {

        super.onResume();
        paused = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.math_parejas);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Both settings default to on when they have never been saved.
        soundEnabled=sharedPreferences.getBoolean("Sonido",true);
        vibration_ON=sharedPreferences.getBoolean("Vibracion",true);

        anim_nextNum = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.blink);
        flipAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_turn_back);
        anim_fade_to_game = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_fade);
        anim_salida = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.mainout_left_rigth);
        errorAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_turn_front);

        title_font= Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        font_fix= Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");

        BT_start=(Button)findViewById(R.id.BT_start);
        BT_start.setTypeface(title_font);
        BT_start.setPaintFlags(BT_start.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        // Shadow blur radius and offset scale with text size: a 60 px button label gives 60*0.07 =
        // 4.2, truncated to 4 px for the radius and for the x and y offsets.
        double textSize=BT_start.getTextSize()*0.07;
        int dx = (int)textSize;
        int dy = (int)textSize;
        // shadow position
        int shadowColor = Color.BLACK;

        BT_start.setShadowLayer(dx, dx, dy, shadowColor);

        TV_score=(TextView)findViewById(R.id.TV_score);
        TV_score.setTypeface(title_font);
        TV_score.setPaintFlags(TV_score.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Score gets a lighter 5% shadow; TV_time and TV_ready below reuse these same dx and dy
        // values rather than deriving their own from their text sizes.
        textSize=TV_score.getTextSize()*0.05;
        dx = (int)textSize;
        dy = (int)textSize;
        // shadow position
        shadowColor = Color.BLACK;

        TV_score.setShadowLayer(dx, dx, dy, shadowColor);


        TV_time=(TextView)findViewById(R.id.TV_time);
        TV_time.setTypeface(title_font);
        TV_time.setPaintFlags(TV_time.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        TV_time.setShadowLayer(dx, dx, dy, shadowColor);

        TV_ready=(TextView)findViewById(R.id.textreadyID);
        TV_ready.setTypeface(title_font);
        TV_ready.setPaintFlags(TV_ready.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        TV_ready.setShadowLayer(dx, dx, dy, shadowColor);

        LL_level=(LinearLayout)findViewById(R.id.LL_level);
        // Pixel width, pixel height and diagonal in inches drive every size set below and in
        // createGame.
        screenSizeX =  ScreenUtils.getScreenWidth(this);
        screenSizeY = ScreenUtils.getScreenHeight(this);
        screenInches= ScreenUtils.getScreenInches(this);
        RL_Game=(RelativeLayout)findViewById(R.id.TL_game);
        SV_Game_container=(ScrollView)findViewById(R.id.SV_Game_container);
        TextView TV_level=(TextView)findViewById(R.id.TV_level);
        TV_level.setTypeface(title_font);
        TV_level.setPaintFlags(TV_level.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        TextView TV_level2=(TextView)findViewById(R.id.TV_level2);
        TV_level2.setTypeface(title_font);
        TV_level2.setPaintFlags(TV_level2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        recordLabel =(TextView)findViewById(R.id.TV_game_instructions);
        recordLabel.setTypeface(title_font);
        recordLabel.setPaintFlags(recordLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // create Guide Text View
        recordValue=(TextView)findViewById(R.id.TV_Game_Instruction);
        recordValue.setTypeface(title_font);
        recordValue.setPaintFlags(recordValue.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        BT_add=(Button)findViewById(R.id.BT_add);
        RL_Game_Panel=(RelativeLayout)findViewById(R.id.RL_Game_Panel);
        TV_game_title=(TextView)findViewById(R.id.TV_Game_Result_Info);
        TV_game_title.setTypeface(title_font);
        RL_result=(RelativeLayout)findViewById(R.id.RL_Panel_Result);

        TV_score_caption = (TextView) findViewById(R.id.Tv_card_1);
        TV_score_caption.setTypeface(font_fix);
        TV_wrong_caption = (TextView) findViewById(R.id.Tv_card_2);
        TV_wrong_caption.setTypeface(font_fix);
        TV_correct_caption = (TextView) findViewById(R.id.Tv_card_3);
        TV_correct_caption.setTypeface(font_fix);
        TV_wrong_percent_caption = (TextView) findViewById(R.id.Tv_card_4);
        TV_wrong_percent_caption.setTypeface(font_fix);
        TV_final_score = (TextView) findViewById(R.id.Tv_card_5);
        TV_final_score.setTypeface(font_fix);
        TV_wrong_count = (TextView) findViewById(R.id.Tv_card_6);
        TV_wrong_count.setTypeface(font_fix);
        TV_correct_count = (TextView) findViewById(R.id.Tv_card_7);
        TV_correct_count.setTypeface(font_fix);
        TV_wrong_percent = (TextView) findViewById(R.id.Tv_card_8);
        TV_wrong_percent.setTypeface(font_fix);

        RelativeLayout RL_Game_title=(RelativeLayout)findViewById(R.id.RL_Game_title);
        // Sizes are fractions of the screen. With a 1080 px width the start button is
        // (1080/4*2)*1.2 = 648 px wide and (int)(1080/5.8) = 186 px tall.
        RL_Game_title.getLayoutParams().height= screenSizeY /13;
        BT_start.getLayoutParams().width = (int)(((screenSizeX /4) * 2)*1.2);
        BT_start.getLayoutParams().height = (int)(screenSizeX /5.8);
        RelativeLayout RL_result_panel=(RelativeLayout)findViewById(R.id.RL_Game_Result);
        // Integer division happens before the multiply: 1080/7 = 154, times 6 gives 924 px.
        RL_result_panel.getLayoutParams().width = screenSizeX /7 * 6;
        RL_result_panel.getLayoutParams().height = screenSizeY /5 * 2;
        RL_result.getLayoutParams().width = screenSizeX /7 * 6;
        RL_result.getLayoutParams().height = screenSizeY /5 * 2;
        SV_Game_container.getLayoutParams().height =(int)((screenSizeY /6) * 3.3);
        final ImageView Img_Tap = (ImageView) findViewById(R.id.Img_Tap);
        Img_Tap.getLayoutParams().height= screenSizeX /8;
        Img_Tap.getLayoutParams().width= screenSizeX /3;

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // check for Tablet
        if(screenInches >6.5){
            TV_score.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            TV_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            TV_ready.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            BT_start.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            TV_score_caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            TV_wrong_caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            TV_correct_caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            TV_wrong_percent_caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            TV_final_score.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            TV_wrong_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            TV_correct_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            TV_wrong_percent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            ((TextView)findViewById(R.id.TV_level)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            ((TextView)findViewById(R.id.TV_level2)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            recordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            recordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            TV_game_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }else{
            // small or high density screens
            if((screenSizeY <1000 && displayMetrics.densityDpi>=320)||(screenSizeX <1000 && displayMetrics.densityDpi>400)){
                TV_score.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                TV_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                TV_ready.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                BT_start.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                TV_score_caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                TV_wrong_caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                TV_correct_caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                TV_wrong_percent_caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                TV_final_score.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                TV_wrong_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                TV_correct_count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                TV_wrong_percent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                ((TextView)findViewById(R.id.TV_level)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                ((TextView)findViewById(R.id.TV_level2)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                recordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                recordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)BT_start.getLayoutParams();
                final float scale = getResources().getDisplayMetrics().density;
                // Converts 5 dp to pixels: at density 2.0 that is 10.5, truncated to 10 px, and it
                // is applied as the button's bottom margin.
                int margin_top = (int)(5 * scale + 0.5f);
                layoutParams.setMargins(0, 0, 0, margin_top);
                BT_start.setLayoutParams(layoutParams);
                TV_game_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }else if(screenSizeY <800){
                TV_game_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }

        }
        // Read after the branch above, which changes margins but not the height. BT_add therefore
        // follows the start button's height set earlier: 186*0.99 gives 184 px.
        int text_boxY =BT_start.getLayoutParams().height;
        BT_add.getLayoutParams().width = screenSizeX /6;
        BT_add.getLayoutParams().height = (int)((text_boxY) * 0.99);


    }


    /**
     * Called with the tapped view; it hides the start and menu views, empties the board and resets
     * all round state. createGame runs before startTimer, so the board is filled when the
     * countdown begins.
     */
    public void startGame(View v) {
        RL_Game_Panel.clearAnimation();
        RL_Game_Panel.setVisibility(View.INVISIBLE);
        level = 1;
        correctCount = 0;
        wrongCount = 0;
        currentScore = 0;
        countDown=1000*60;
        timeLeft=0;
        recordLabel.setText("");
        recordValue.setText("");
        BT_start.setVisibility(View.INVISIBLE);
        BT_add.setVisibility(View.INVISIBLE);
        SV_Game_container.setVisibility(View.INVISIBLE);
        LL_level.setVisibility(View.INVISIBLE);
        // Clears the previous round's cards before createGame adds the new ones.
        RL_Game.removeAllViews();
        TV_ready.setVisibility(View.VISIBLE);
        // The ready label shows the ready string followed by the score, which is 0 at this point.
        String msg=(getString(R.string.ready)+currentScore);
        TV_ready.setText(msg);
        RL_Game.setVisibility(View.VISIBLE);

       createGame();
       startTimer();
    }

    /**
     * selectedCount is reset for each new timer. The timer runs from countDown, which is 60 s when
     * started from startGame.
     */
    public final void startTimer() {
        // Hides the result panel so it is not left visible over a fresh run.
        RL_result.clearAnimation();
        RL_result.setVisibility(View.INVISIBLE);
        selectedCount = 0;
        TV_score.setVisibility(View.VISIBLE);
        TV_time.setVisibility(View.VISIBLE);
        // GameTimer receives this activity and the duration; the CountDownTimer returned by
        // start() is kept in gameTimer so it can be cancelled.
        gameTimer = new GameTimer(this,countDown,9).start();
    }

    /**
     * Builds the card texts, the pairing list and the grid views for the current level. Card
     * count, operand ranges and grid rows all depend on level.
     */
    public final void createGame() {

        cardList=new ArrayList<String>();

        ArrayList<String> cardList_fix=new ArrayList<String>();

        Random RI =new Random();

        int numCards=4;

        // Levels 1–2 give 12 cards, levels 3–4 give 18, and higher levels give 24; halving these
        // gives the number of pairs: 6, 9 or 12.
        if(level ==1 || level ==2){
            number_of_cards=  numCards * 3;
        }else if(level ==3 || level ==4){
            number_of_cards=(numCards + 2)*3;
        }else{
            number_of_cards=(numCards + 4)*3;
        }
        number_of_cards=number_of_cards/2;
        int se_option=0;

          for(int i=0;i<number_of_cards;i++){
               int r_item;
               int c_item;
               int answer;
            // choose from which sum will be generate to numbers
               se_option=RI.nextInt(4) + 1;
             // generate + sums
               if(se_option ==1){
                   // Rerolls until the result is not already on a card, so every result on the
                   // board is distinct. Expression texts contain spaces and never equal a bare
                   // number.
                   do{
                       // decide if the number will be big or small
                       if(level <=3) {
                           // Operands range from 1 to 99 up to level 3; after that the ranges are
                           // 1–130 and 1–119.
                           r_item = RI.nextInt(99) + 1;
                           c_item = RI.nextInt(99)+1;
                       }else{
                           r_item = RI.nextInt(130) + 1;
                           c_item = RI.nextInt(119)+1;
                       }


                       answer=r_item + c_item;

                  }while(cardList.contains(String.valueOf(answer)));

                   cardList.add(String.valueOf(r_item)+" + "+String.valueOf(c_item));
                   cardList_fix.add(String.valueOf(r_item)+" + "+String.valueOf(c_item));
               // generate - sums
               }else if(se_option ==2){
                    do{
                        // decide if the number will be big or small
                        if(level <=3) {
                            r_item = RI.nextInt(99) + 1;
                            c_item = RI.nextInt(99);
                        }else{
                            r_item = RI.nextInt(130) + 1;
                            c_item = RI.nextInt(119);
                        }
                        // Shifts the second operand so that it starts at 1, matching the addition
                        // ranges.
                        c_item+=1;
                       // The result is the absolute difference, and the card puts the larger
                       // number first so it never shows a negative; equal operands give 0.
                       if(r_item > c_item) {
                           answer = r_item - c_item;
                       }else{
                           answer = c_item - r_item;
                       }
                   }while(cardList.contains(String.valueOf(answer)));
                    if(r_item > c_item) {
                        cardList.add(String.valueOf(r_item) + " - " + String.valueOf(c_item));
                        cardList_fix.add(String.valueOf(r_item) + " - " + String.valueOf(c_item));
                    }else{
                        cardList.add(String.valueOf(c_item) + " - " + String.valueOf(r_item));
                        cardList_fix.add(String.valueOf(c_item) + " - " + String.valueOf(r_item));
                    }
                // generate * sums
                }else if(se_option ==3){
                   do{
                       // decide if the number will be big or small
                       if(level <=3) {
                           // Factors range from 1 to 14 and 1 to 9 up to level 3, and from 1 to 19
                           // and 1 to 14 after that.
                           r_item= RI.nextInt(14) + 1;
                           c_item = RI.nextInt(9)+1;
                       }else{
                           r_item = RI.nextInt(19) + 1;
                           c_item = RI.nextInt(14)+1;
                       }

                       answer=r_item * c_item;
                   }while(cardList.contains(String.valueOf(answer)));

                   cardList.add(String.valueOf(c_item)+" * "+String.valueOf(r_item));
                   cardList_fix.add(String.valueOf(c_item)+" * "+String.valueOf(r_item));
                //  generate / sums
                }else{
                   do{
                       // decide if the number will be big or small
                       if(level <=3) {
                           r_item = (RI.nextInt(19) + 1);
                           c_item = RI.nextInt(9)+1;
                       }else{
                           r_item = (RI.nextInt(24) + 1);
                           c_item = RI.nextInt(19)+1;
                       }
                       // The dividend is built as quotient times divisor so the division is exact:
                       // quotient 7 with divisor 6 shows "42 / 6" with result 7.
                       r_item=r_item*c_item;
                       answer=r_item / c_item;
                   }while(cardList.contains(String.valueOf(answer)));

                   cardList.add(String.valueOf(r_item)+" / "+String.valueOf(c_item));
                   cardList_fix.add(String.valueOf(r_item)+" / "+String.valueOf(c_item));

                }
               // The result follows its expression, so cardList_fix alternates expression, result
               // in unshuffled order.
               cardList.add(String.valueOf(answer));
               cardList_fix.add(String.valueOf(answer));

        }// end of for
          // Only cardList is shuffled; cardList_fix keeps the pair order that the loop below uses
          // to find where each card landed.
          Collections.shuffle(cardList);
          answers_options=new ArrayList<String>();
          String keybak=null;

          // pair up the shuffled positions of each operation and its result
          for(int i=0;i<cardList_fix.size();i++){
              // Results are distinct, so expression texts are distinct too, and indexOf finds
              // exactly one position for each. If "12 + 5" lands at 3 and "17" at 10, the entry is
              // "3,10".
              if(i%2==0){
                  keybak=String.valueOf(cardList.indexOf(cardList_fix.get(i)));
              }else{
                  answers_options.add(keybak+","+String.valueOf(cardList.indexOf(cardList_fix.get(i))));
              }

          }

          // leftMargin is the card width and x_margin is the gap between cards. At a 1080 px width
          // these are 300 px and (int)(327.27 - 300) = 27 px.
          int leftMargin=(int)((screenSizeX /3.6));
          int x_margin=(int)((screenSizeX /3.3)-(screenSizeX /3.6));
          int topMargin;
          if(screenInches>6.5){
              leftMargin=(int)((screenSizeX /3.7));
              x_margin=(int)((screenSizeX /3.3)-(screenSizeX /3.7));
              // topMargin is the card height: the screen height over a factor, minus the gap. At a
              // 1920 px phone height this is (int)(1920/10.5 - 27) = 155 px.
              topMargin= (int)((screenSizeY /11.9)-x_margin);
          }else{
              if(screenSizeY <800){
                  leftMargin=(int)((screenSizeX /3.6));
                  x_margin=(int)((screenSizeX /3.3)-(screenSizeX /3.6));
                  topMargin= (int)((screenSizeY /11.5)-x_margin);
              }else{
                  leftMargin=(int)((screenSizeX /3.6));
                  x_margin=(int)((screenSizeX /3.3)-(screenSizeX /3.6));
                  topMargin= (int)((screenSizeY /10.5)-x_margin);
              }
          }
         // number of card reference
        int items_total_r =4;
        // Rows of three cards: 4, 6 or 8 rows give exactly the 12, 18 or 24 cards created above,
        // so g_number stays inside cardList.
        if(level ==1 ||level ==2){
            items_total_r =4;

        }else if(level ==3 ||level ==4){
            items_total_r =6;
        }else{
            items_total_r =8;
        }

        int g_number=0;
        for (int x_r = 0; x_r < items_total_r; x_r++) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(leftMargin, topMargin);

            for (int x_c = 0; x_c < 3; x_c++) {
                TextView TV_number = new TextView(this);

                // Card text is 28 sp on tablets, 20 sp below 950 px height, and 22 sp otherwise.
                if(screenInches>6.5){
                    TV_number.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
                }else{
                    if(screenSizeY<950){
                        TV_number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    }else if(screenSizeY <800){
                        TV_number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    }else{
                        TV_number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    }
                }
                TV_number.setText(cardList.get(g_number));
                TV_number.setTypeface(title_font);
                TV_number.setGravity(Gravity.CENTER);
                // The tag is the card's index in cardList, the same numbers that answers_options
                // uses.
                TV_number.setTag(String.valueOf(g_number));
                // The view id joins the row and column numbers, both counted from 1: row 2, column
                // 3 gives 23.
                String tag=(String.valueOf(x_r+1)+String.valueOf(x_c+1));
                TV_number.setBackgroundResource(R.drawable.card_empty);
                TV_number.setId(Integer.valueOf(tag));
                // Each step adds one card size plus one gap. With the 1080x1920 values, columns
                // start at 0, 327 and 654 px and rows every 182 px.
                int topMargin1 = (x_margin * x_r)+(x_r*topMargin);
                int leftMargin1 = (x_margin*x_c)+(x_c*leftMargin);
                params.setMargins(leftMargin1,topMargin1, 0, 0);
                TV_number.setLayoutParams(params);
                // Each card gets its own GameClickListener built with this activity and the card
                // view.
                TV_number.setOnClickListener( new GameClickListener(MathParejasActivity.this,TV_number,8));
                RL_Game.addView(TV_number);
                g_number++;
                // A fresh LayoutParams for each card, because calling setMargins on a shared
                // object would move every card already using it.
                params = new RelativeLayout.LayoutParams(leftMargin, topMargin);
            }
        }

    }


}
