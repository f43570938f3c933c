/*
 * Receives the result of a Play Games request and acts on it according to the kind chosen at
 * construction.
 */
package app.listeners;

import android.content.Intent;

import renvitra.brain.games.CategoriasJuegosActivity;

import tasks.OnSuccessListener;

/**
 * Success listener of a Play Games request; kind 14 opens the achievements screen that the
 * request returned.
 */
public final class AchievementsCallback implements OnSuccessListener {
    public final int kind;
    public final Object target;

    public AchievementsCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        // Only kind 14 acts. For it, target must be a CategoriasJuegosActivity and result an
        // Intent, or the casts throw ClassCastException.
        switch (kind) {
            case 14:
                // Same request code as the leaderboards screen (GameCategoriesHandler).
                ((CategoriasJuegosActivity) target).startActivityForResult((Intent) result, 5001);
                return;
            default:
                return;
        }
    }
}
