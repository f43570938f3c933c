/*
 * Frees a MediaPlayer once its sound finishes. Every case, including default, stops and then
 * releases the player, so the value of kind does not change what happens.
 */
package app.animation;

import android.media.MediaPlayer;

/**
 * A {@link MediaPlayer.OnCompletionListener} which releases the {@link MediaPlayer}
 * when the sound has finished playing.
 */
public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener
{ public final int kind;

 /**
  * kind is stored only to choose a switch case; any int value, including ones outside 0 to 25,
  * ends in the same stop and release.
  */
 public MediaCompletionListener ( final int kind ) { this.kind = kind; }

 @Override
 public void onCompletion ( final MediaPlayer mp )
 { switch ( this.kind )
   { case 0:
      mp.stop();
      // After release the player can no longer be used, so it must not be started again from this
      // callback.
      mp.release();
     break;

    case 1:
     mp.stop();
     mp.release();
     break;

    case 2:
     mp.stop();
     mp.release();
     break;

    case 3:
     mp.stop();
     mp.release();
     break;
    case 4:
     mp.stop();
     mp.release();
     break;
    case 5:
     mp.stop();
     mp.release();
     break;
    case 6:
     mp.stop();
     mp.release();
     break;
    case 7:
     mp.stop();
     mp.release();
     break;
    case 8:
     mp.stop();
     mp.release();
     break;
    case 9:
     mp.stop();
     mp.release();
     break;
    case 10:
     mp.stop();
     mp.release();
     break;
    case 11:
     mp.stop();
     mp.release();
     break;
    case 12:
     mp.stop();
     mp.release();
     break;
    case 13:
     mp.stop();
     mp.release();
     break;
    case 14:
     mp.stop();
     mp.release();
     break;
    case 15:
     mp.stop();
     mp.release();
     break;
    case 16:
     mp.stop();
     mp.release();
     break;
    case 17:
     mp.stop();
     mp.release();
     break;
    case 18:
     mp.stop();
     mp.release();
     break;
    case 19:
     mp.stop();
     mp.release();
     break;
    case 20:
     mp.stop();
     mp.release();
     break;
    case 21:
     mp.stop();
     mp.release();
     break;
    case 22:
     mp.stop();
     mp.release();
     break;
    case 23:
     mp.stop();
     mp.release();
     break;
    case 24:
     mp.stop();
     mp.release();
     break;
    case 25:
     mp.stop();
     mp.release();
     break;

    default:
     mp.stop();
     mp.release();
     break;}}
}
