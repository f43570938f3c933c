/*
 * Handles taps for four different game screens, choosing the branch by type and reading or
 * updating fields of the owning activity directly. Type 0 moves a marker onto a chosen number
 * cell. Type 1 marks the chosen answer field of a pyramid puzzle. Type 2 checks a tapped number
 * against the expected sums and, once all are found, builds four answer options. Any other type
 * handles a grid game in which the player picks four cells: it tracks the picks in the activity,
 * and on the fourth pick it scores the rectangle and recolours it, or rejects the pick.
 */
package app.animation;

import text.TextFormatter;

import tasks.DelayedTask;

import screen.ScreenUtils;


import app.games.BaseGameActivity;

import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import renvitra.brain.games.R;
import renvitra.brain.games.Logica.LogicCeldasNumerosActivity;
import renvitra.brain.games.Logica.LogicPiramideActivity;
import renvitra.brain.games.Matematicas.MathAgilidadMentalActivity;
import renvitra.brain.games.Observacion.ObservationCuadradosActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public final class GameClickListener implements View.OnClickListener
{
	/**
	 * The tapped widget; the default branch casts it to the ImageView of a star indicator, the
	 * other branches to a TextView.
	 */
	public final View view;
	public final BaseGameActivity activity;
	/**
	 * Extra object for each branch: the marker ImageView for types 0 and 1, the list of sums for
	 * type 2, and the grid cell ImageView for the default branch.
	 */
	public final Object data;
	/**
	 * Selects the switch branch in onClick; any value other than 0, 1 or 2 reaches the default
	 * branch.
	 */
	public final int type;
	
	/**
	 * Used for types 0 to 2; the second constructor below takes data before view, the reverse of
	 * this order.
	 */
	public GameClickListener (final BaseGameActivity activity, final TextView view, final Object data, final int type)
	{ this.type = type;
	  this.activity = activity;
	  this.view = view;
	  this.data = data;}
	 
 @Override
 public void onClick ( final View v )
 { 
  // temp2 is reused in two branches: it holds the distractor strings in type 2 and aliases
  // activity pickedIds in the default branch.
  ArrayList<String> temp2;
  String tag, temp8;
  ImageView temp;
  View image;
  int temp9, temp10, temp11, temp12;
  
  switch ( this.type )
  { case 0:
     LogicCeldasNumerosActivity activity2 = ((LogicCeldasNumerosActivity) this.activity);
     
     // The marker image is shown at the tapped cell by copying that cell's layout params, and its
     // tag records which cell it sits on.
     image = (View) this.data;
     
     // A second tap on the selected cell hides the marker and clears its tag to "", deselecting
     // the cell.
     if ( ((TextView) this.view).isSelected ( ) )
     { ((TextView) this.view).setSelected ( false ); ((ImageView) image).setVisibility ( View.INVISIBLE ); ((ImageView) image).setTag ( "" ); }
     else
     { activity2.numberPlaced = false; ((TextView) this.view).setSelected ( true );
       ((ImageView) image).setVisibility ( View.VISIBLE ); ((ImageView) image).setTag ( String.valueOf ( this.view.getId ( ) ) );
       ((ImageView) image).setLayoutParams ( this.view.getLayoutParams ( ) ); if ( activity2.selectedCellId != 0 ) ((TextView) activity2.findViewById ( activity2.selectedCellId ) ).setSelected ( false );
        // selectedCellId of 0 means no cell was selected before, so nothing is deselected on the
        // first tap.
        activity2.selectedCellId = this.view.getId ( ); }
    break;
        
   case 1:
    image = (View) this.data;
    
    LogicPiramideActivity activity3 = ((LogicPiramideActivity) this.activity);
    
    // Only one answer field stays selected: the previous one is cleared before this one is stored.
    // The marker is moved to this field even when it was already selected.
    if ( !((TextView) this.view).isSelected ( ) )
    { if ( activity3.answerField != null ) activity3.answerField.setSelected ( false ); ((TextView) this.view).setSelected ( true ); activity3.answerField = ((TextView) this.view); }
    
    ((ImageView) image).setVisibility ( View.VISIBLE );
    ((ImageView) image).setLayoutParams ( this.view.getLayoutParams ( ) );
    
    break;
    
   case 2:
    image = this.view;
    temp8 = ((TextView) image).getText ( ).toString ( );
    ArrayList<?> sums = (ArrayList<?>) this.data;
    
    MathAgilidadMentalActivity activity4 = ((MathAgilidadMentalActivity) this.activity);
    
    // The tapped number must match the entry of sums at foundCount, so the sums have to be tapped
    // in list order.
    if ( Integer.valueOf ( temp8 ) == sums.get ( activity4.foundCount ) )
    { ( (TextView) image ).setVisibility ( View.INVISIBLE );  activity4.score += 25;
      TextFormatter.appendAndSetText ( new StringBuilder ( ).append ( activity4.getString ( R.string.score ) ), activity4.score, activity4.scoreLabel );

      activity4.foundCount ++;

      // When every number has been found, the board is cleared and replaced by four options for
      // the expected sum.
      if ( activity4.foundCount == activity4.numberCount )
      {
       activity4.gameBoard.removeAllViews ( );

       // Each option is 65% of the screen wide and one eleventh of its height tall. With a screen
       // height of 1100, height is 100, and the tops of the options fall at 115, 230, 345 and 460.
       int width = (int) ( activity4.screenWidth * 0.65 ), height = activity4.screenHeight / 11, topMargin;
       Random random = new Random ( ); int rand = random.nextInt ( 4 ); temp2 = new ArrayList<> ( );

       for ( int i = 0; i < 4; i++ )
       {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams ( width, height ); TextView option = new TextView ( activity4 );
        topMargin = (int) (height * ( i + 1 ) * 1.15);

        // A diagonal above 6.5 wins over the height test, so large screens get 45sp even when
        // their height is below 800.
        if ( activity4.screenDiagonal > 6.5 ) option.setTextSize ( TypedValue.COMPLEX_UNIT_SP, 45 );
        else if ( activity4.screenHeight < 800 ) option.setTextSize ( TypedValue.COMPLEX_UNIT_SP, 25 );
        else option.setTextSize ( TypedValue.COMPLEX_UNIT_SP, 30 );

        option.setTextColor ( Color.parseColor ( "#C6040E" ) ); option.setTypeface ( activity4.clarendoFont ); option.setText ( "" );
        option.setGravity ( Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );

        // diff sets how far the distractors may sit from the answer: 3 up to level 3, 5 at levels
        // 4 and 5, and 10 above level 5.
        int diff = ( activity4.currentLevel > 5 ) ? 10 : ( ( activity4.currentLevel > 3 ) ? 5 : 3 );

        // One random slot out of the four shows expectedSum; the other three show distractors.
        if ( i == rand ) option.setText ( String.valueOf ( activity4.expectedSum ) );
        else
        { int random_method = random.nextInt ( 2 ), randNum;
          // Each distractor is the sum plus or minus 1 to diff, with the direction picked once per
          // option. With sum 12 and diff 3, it lies in 9 to 11 or 13 to 15. Results of zero or
          // below are redrawn, and so is any value already used by a distractor.
          while ( true ) 
          { if ( random_method == 0 )  randNum = activity4.expectedSum + random.nextInt ( diff ) + 1;
            else { randNum = activity4.expectedSum - ( random.nextInt ( diff ) + 1 ); if ( randNum <= 0 ) continue; }
            if ( !temp2.contains(String.valueOf(randNum) ) )  break; }
          temp2.add(String.valueOf(randNum));  option.setText(String.valueOf(randNum)); }

        option.setBackgroundResource(R.drawable.questionmark);
        // The left margin of (screenWidth - width) / 2 centres each option horizontally.
        params.setMargins ( (activity4.screenWidth - width) / 2, topMargin, 0, 0 );
        // Each option gets a listener from the app.game.click package, built with type 5.
        option.setLayoutParams ( params ); option.setOnClickListener ( new app.game.click.GameClickListener ( activity4, option, 5 ) ); activity4.gameBoard.addView ( option ); }}}
    else
    { if ( activity4.vibrationEnabled ) ScreenUtils.vibrate ( activity4.getApplicationContext ( ), 200 );
      ((TextView) image).startAnimation(activity4.shakeAnimation); activity4.score -= 50;
      // A wrong tap costs 50, but the score stops at 0: a score of 30 becomes 0, not -20.
      if ( activity4.score < 0 ) activity4.score = 0;
      TextFormatter.appendAndSetText ( new StringBuilder ( ) . append ( activity4.getString ( R.string.score ) ), activity4.score, activity4.scoreLabel ); }
    
    break;
    
   default:
    // In the default branch, view is the small star indicator and data is the grid cell that was
    // tapped.
    ImageView removeiv = (ImageView) this.view;
    ObservationCuadradosActivity activity1 = ((ObservationCuadradosActivity) this.activity);
    ImageView current = (ImageView) this.data;

    if ( current.isSelected ( ) ) /* Check if the image was already clicked before */
    { activity1.pickCount --; removeiv.setImageResource ( R.drawable.smallemptystar ); current.setSelected ( false );

      tag = String.valueOf ( current.getId ( ) );
      // Removes the matching id string from pickedIds. The ids are added only for unselected
      // cells, so at most one entry matches.
      for ( int i = 0; i < activity1.pickedIds.size ( ); i ++ ) if ( activity1.pickedIds.get ( i ).equals ( tag) ) activity1.pickedIds.remove ( i ); }
    else if ( ++ activity1.pickCount != 4 )
    { tag = String.valueOf ( current.getId ( ) ); activity1.pickedIds.add ( tag ); removeiv.setImageResource ( R.drawable.smallfullstar ); current.setSelected ( true ); }
    else
    {
     // On the fourth pick, the corner views are looked up before sorting, in the order they were
     // picked. That order does not matter, because their colour tags are compared for equality.
     tag = String.valueOf ( current.getId ( ) ); activity1.pickedIds.add ( tag ); boolean correct = true; temp2 = activity1.pickedIds;
      
     ImageView iv2 = ((ImageView) activity1.findViewById ( Integer.valueOf ( temp2.get ( 0 ) ) ));
     ImageView iv3  = ((ImageView) activity1.findViewById ( Integer.valueOf ( temp2.get ( 1 ) ) ));
     ImageView iv4 = ((ImageView) activity1.findViewById ( Integer.valueOf ( temp2.get ( 2 ) ) ));
     ImageView iv5 = ((ImageView) activity1.findViewById ( Integer.valueOf ( temp2.get ( 3 ) ) ));

     // Sorts the id strings lexically; the corner checks below take the first character, or "10",
     // as the row and the last character as the column.
     Collections.sort ( temp2 );
     
     // A valid pick is a rectangle: paired rows share a first digit and are both row 10 or neither,
     // paired columns share a last digit, and all four corner tags, the colours 1 to 5, are equal.
     if ( temp2.get ( 0 ).charAt ( 0 ) != temp2.get ( 1 ).charAt ( 0 ) || temp2.get ( 2 ).charAt ( 0 ) != temp2.get ( 3 ).charAt ( 0 ) ||
       temp2.get ( 0 ).startsWith ( "10" ) != temp2.get ( 1 ).startsWith ( "10" ) || temp2.get ( 2 ).startsWith ( "10" ) != temp2.get ( 3 ).startsWith ( "10" ) ||
       ! temp2.get ( 0 ).substring ( temp2.get ( 0 ).length ( ) - 1 ).equals ( temp2.get ( 2 ).substring ( temp2.get ( 2 ).length ( ) - 1 ) ) ||
        ! temp2.get ( 1 ).substring ( temp2.get ( 1 ).length ( ) - 1 ).equals ( temp2.get ( 3 ).substring ( temp2.get ( 3 ).length ( ) - 1 ) ) ||
         !( (int) (Integer) iv2.getTag ( ) == (int) (Integer) iv3.getTag ( ) && (int) (Integer) iv3.getTag ( ) == (int) (Integer) iv4.getTag ( ) && (int) (Integer) iv4.getTag ( ) == (int) (Integer) iv5.getTag ( ) ) ) correct = false;

     // The star for each grid cell has the id "55" followed by the cell's id, so all four stars
     // are reset whatever the outcome.
     temp = ( (ImageView) activity1.findViewById ( Integer.valueOf ( "55" + temp2.get ( 0 ) ) ) ); temp.setImageResource(R.drawable.smallemptystar);
     temp = ( (ImageView) activity1.findViewById ( Integer.valueOf ( "55" + temp2.get ( 1 ) ) ) ); temp.setImageResource(R.drawable.smallemptystar);
     temp = ( (ImageView) activity1.findViewById ( Integer.valueOf ( "55" + temp2.get ( 2 ) ) ) ); temp.setImageResource(R.drawable.smallemptystar);
     temp = ( (ImageView) activity1.findViewById ( Integer.valueOf ( "55" + temp2.get ( 3 ) ) ) ); temp.setImageResource(R.drawable.smallemptystar);
     
     /* Now unselect every one of them */
     iv2.setSelected ( false ); iv3.setSelected ( false ); iv4.setSelected ( false );
     iv5.setSelected ( false );
    
     /* Code to check correct or incorrect moves */
     if ( correct )
     { temp2 = activity1.pickedIds;

        Collections.sort ( temp2 );

        /* Work out the rows and columns spanned by the four selected corners */
        temp9 = Character.getNumericValue ( temp2.get (0 ).charAt ( 0 ) );
        temp12 = Integer.valueOf ( temp2.get (0 ).substring (1 ) );

       // Grid ids are row then column, so lengths 2, 3 and 4 mean neither, one or both are 10.
       // With picks 23, 26, 53 and 56, the first case gives rows 2 to 5 and columns 3 to 6.
       if ( temp2.get ( 0 ).length ( ) != 4 && temp2.get ( 1 ).length ( ) != 4 )
       { if ( temp2.get ( 0 ).length ( ) != 3 )
         { temp11 = Character.getNumericValue ( temp2.get ( 2 ).charAt ( 0 ) ); temp10 = Integer.valueOf ( temp2.get ( 1 ).substring ( 1 ) ); }
         else if ( temp2.get ( 1 ).charAt ( 1 ) != '0' )
         { temp9 = Character.getNumericValue ( temp2.get ( 0 ).charAt ( 0 ) ); temp11 = Character.getNumericValue ( temp2.get ( 2 ).charAt ( 0 ) );
           // With picks 23, 210, 53 and 510, the sorted order is 210, 23, 510, 53. This gives rows
           // 2 to 5, with columns 3 from the second id and 10 set directly.
           temp10 = Integer.valueOf ( temp2.get ( 1 ).substring ( 1 ) ); temp12 = 10; }
         else
         { temp9 = Character.getNumericValue ( temp2.get ( 2 ).charAt ( 0 ) ); temp12 = Integer.valueOf ( temp2.get ( 2 ).substring ( 1 ) );
           temp10 = Integer.valueOf ( temp2.get ( 1 ).substring ( temp2.get ( 1 ).length ( ) - 1 ) ); temp11 = 10; } }
       else
       { temp9 = Character.getNumericValue ( temp2.get ( 2 ).charAt ( 0 ) ); temp12 = Integer.valueOf ( temp2.get ( 2 ).substring ( 1 ) );
         // If either of the first two sorted ids has length 4, row 10 holds both corners on its
         // side. Picks 23, 210, 103 and 1010 sort as 1010, 103, 210, 23, giving rows 2 to 10 and
         // columns 10 and 3.
         temp10 = Integer.valueOf ( temp2.get ( 3 ).substring ( 1 ) ); temp11 = 10; }

       // The two column values may come out in either order, so they are sorted to make temp12 the
       // low column and temp10 the high one.
       ArrayList<Integer> columns = new ArrayList<> ( ); columns.add ( temp12 ); columns.add ( temp10 ); Collections.sort ( columns );
       temp12 = columns.get ( 0 ); temp10 = columns.get ( 1 );

       // Ten points per cell covered: rows 2 to 5 and columns 3 to 6 give 4 * 4 * 10 = 160.
       int score = (temp11 - temp9 + 1) * (temp10 - temp12 + 1) * 10;

       // bestMove holds the best rectangle of the game, reset by the first hit.
       if ( activity1.hits == 0 ) activity1.bestMove = score;
       else if ( score > activity1.bestMove ) activity1.bestMove = score;

        activity1.hits ++;

        activity1.score += score;

        int tempx, tempy; Integer temp2a;

        // Every cell inside the rectangle gets a new random colour from 1 to 5. Its Integer tag is
        // stored as well, because the corner check reads the tags to compare colours.
        for ( int xy = 0; xy < temp11 - temp9 + 1; xy ++ )
         {
          tempx = temp9 + xy;
          for ( int xyz = 0; xyz < temp10 - temp12 + 1; xyz ++ )
          {
           tempy = temp12 + xyz;

           String s = String.valueOf ( tempx ) + String.valueOf ( tempy ); temp = new ImageView ( activity1 );
           temp = ( (ImageView) activity1.findViewById ( Integer.valueOf ( s ) ) ); temp2a = ( new Random ( ).nextInt ( 5 ) + 1 );

           if ( temp2a == 1 ) temp.setBackgroundColor ( Color.RED );
           else if ( temp2a == 2 ) temp.setBackgroundColor(Color.parseColor("#D7DF01"));
           else if ( temp2a == 3 ) temp.setBackgroundColor(Color.parseColor("#04B404"));
           else if ( temp2a == 4 ) temp.setBackgroundColor(Color.BLUE);
           else if ( temp2a == 5 ) temp.setBackgroundColor(Color.parseColor("#A4A4A4"));

           temp.setTag ( Integer.valueOf ( temp2a ) );

           // Only cells where row offset plus column offset is even play the enter animation,
           // giving a checkerboard pattern.
           if ( ( xy + xyz ) % 2 == 0 ) temp.startAnimation( activity1.enterAnimation );
          }
         }
         
        if ( activity1.soundEnabled ) activity1.playSound ( true );
         
        (new Handler()).postDelayed(new DelayedTask(activity1, score, 4), 100);

        TextFormatter.appendAndSetText ( new StringBuilder ( ).append ( activity1.getString ( R.string.score ) ), activity1.score, activity1.scoreText ); }
   else { activity1.pointsPopupText.setText ( "0" ); activity1.pointsPopupText.startAnimation( activity1.slideAnimation );
        // A rejected pick shows a points popup of "0", then plays the failure sound and vibrates
        // if those settings are on.
        if ( activity1.soundEnabled ) activity1.playSound ( false );
        if ( activity1.vibrationEnabled ) ScreenUtils.vibrate ( activity1.getApplicationContext ( ), 200 ); }
     
    // Replaces the list instead of clearing it, because temp2 still aliases the old list.
    // pickCount returns to 0 for the next four picks.
    activity1.pickedIds = new ArrayList<> ( ); activity1.pickCount = 0; }
   
   break;
  }
 }

 /**
  * Always uses type 3, so these listeners run the default branch.
  */
 public GameClickListener ( final ObservationCuadradosActivity activity, final ImageView data, final ImageView view )
 { this.type = 3;
   this.activity = activity;
   this.data = data;
   this.view = view; }
}
