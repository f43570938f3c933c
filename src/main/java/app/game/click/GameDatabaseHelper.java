/*
 * Opens one of the app's SQLite databases, chosen by the name given to the constructor. onCreate
 * builds the schema only for "Puntuaciones". The static insert helpers write seed rows into the
 * sudokus and binary tables through an already open database.
 */
package app.game.click;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's SQLite databases by name. "Puntuaciones" holds the best score of each game
 * (puntuaciones) and the two-player results (puntMultij). "sudokus" and "binary" start empty:
 * their games create and fill their own table the first time they read it.
 */
public final class GameDatabaseHelper extends SQLiteOpenHelper {
    private final String name;

    public GameDatabaseHelper(Context context, String name) {
        // No cursor factory and schema version 1. onUpgrade is empty, so a database created once
        // keeps this schema.
        super(context, name, null, 1);
        this.name = name;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Any other database name gets no tables here, so onCreate leaves that file empty.
        if ("Puntuaciones".equals(name)) {
            // The scores and the punt_subida flag are stored as TEXT, so readers compare strings
            // rather than numbers.
            db.execSQL("CREATE TABLE puntuaciones (id INTEGER PRIMARY KEY AUTOINCREMENT, nom_juego TEXT, max_punt TEXT, punt_subida TEXT)");
            db.execSQL("CREATE TABLE puntMultij (id INTEGER PRIMARY KEY AUTOINCREMENT, nom_juego TEXT, ganados TEXT, empatados TEXT, perdidos TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Seed row of the sudoku game (table sudokus): a puzzle of the difficulty, not played yet. */
    public static void insertSudoku(SQLiteDatabase db, int difficulty, String data) {
        // The bound arguments fill the two placeholders, and jugado is always stored as the text
        // 'false'. The sudokus table must already exist when this runs, or execSQL fails.
        db.execSQL("INSERT INTO sudokus (dificultad,data_juego,jugado) VALUES (?,?,'false')",
                new Object[]{difficulty, data});
    }

    /** Seed row of the binary puzzle game (table binary): a puzzle or solution under its id. */
    public static void insertBinary(SQLiteDatabase db, String id, int difficulty, String data) {
        db.execSQL("INSERT INTO binary (id,dificultad,data_juego,jugado) VALUES (?,?,?,'false')",
                new Object[]{id, difficulty, data});
    }
}
