/*
 * Keeps one text record per game name in SQLite; every call opens its own database through
 * GameDatabaseHelper and closes it before returning, so nothing stays open between calls. The game
 * name is always bound as a ? argument rather than pasted into the SQL.
 */
package scores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.game.click.GameDatabaseHelper;
import app.game.click.ProductInfo;

/**
 * Reads and writes a game's record in the puntuaciones table of the "Puntuaciones" database.
 * Values are kept as text: the record in max_punt, and 'true' or 'false' in punt_subida.
 */
public final class ScoreStore {
    private ScoreStore() {
    }

    /** The stored record of the game (its max_punt in name), or null when there is none. */
    public static ProductInfo getRecord(Context context, String game) {
        SQLiteDatabase db = new GameDatabaseHelper(context, "Puntuaciones").getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego=?", new String[]{game});
        ProductInfo record = null;
        // If several rows share the name, each replaces record and the last row read is returned;
        // column 0 is never read.
        if (cursor.moveToFirst()) {
            do {
                record = new ProductInfo();
                record.code = cursor.getString(1);
                record.name = cursor.getString(2);
                record.detail = cursor.getString(3);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return record;
    }

    /** Stores the first record of the game. */
    public static void insertRecord(Context context, String game, String score, boolean uploaded) {
        SQLiteDatabase db = new GameDatabaseHelper(context, "Puntuaciones").getWritableDatabase();
        // Nothing checks for an existing row; inserting only when getRecord returned null, and
        // updating otherwise, keeps one row per game. uploaded is stored as the text "true" or
        // "false".
        db.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)VALUES (?,?,?)",
                new Object[]{game, score, String.valueOf(uploaded)});
        db.close();
    }

    /** Replaces the record of the game. */
    public static void updateRecord(Context context, String game, String score, boolean uploaded) {
        SQLiteDatabase db = new GameDatabaseHelper(context, "Puntuaciones").getWritableDatabase();
        // When no row has the name, nothing changes and no error is raised.
        db.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?",
                new Object[]{score, String.valueOf(uploaded), game});
        db.close();
    }
}
