/*
 * Listens to a task started from the game categories screen. On failure it shows a long toast with
 * the achievements_no_disponibles string; on success it starts the returned Intent with request
 * code 5001, so the outcome comes back through the activity's result callback.
 */
package app.games;

import renvitra.brain.games.R;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import renvitra.brain.games.CategoriasJuegosActivity;

import tasks.OnFailureListener;
import tasks.OnSuccessListener;

public final class GameCategoriesHandler implements OnFailureListener, OnSuccessListener {

    public final CategoriasJuegosActivity activity;

    public GameCategoriesHandler(CategoriasJuegosActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exception) {
        Context context = activity;
        String message = context.getString(R.string.achievements_no_disponibles);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(Object result) {
        final Intent intent = (Intent) result;
        activity.startActivityForResult(intent, 5001);
    }
}
