/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package renvitra.brain.games;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "renvitra.brain.games.permission.C2D_MESSAGE";
    }
}
