/*
 * Holds purchase state as static fields that last as long as the process. They are rebuilt from
 * the database after a restart.
 */
package config;

/**
 * App-wide state kept in memory for the running process.
 */
public final class AppFlags {
    /**
     * True once the full version has been bought: ads are hidden, the gated games are open and
     * the premium badge shows. Read from the juego_prueba row of the puntuaciones table (its
     * punt_subida column is 'true' after a purchase).
     */
    public static boolean adsRemoved;
    /** True when the purchase state has already been read from the database. */
    public static boolean scoresChecked;

    /**
     * Private because the class is only a holder of static flags.
     */
    private AppFlags() {
    }
}
