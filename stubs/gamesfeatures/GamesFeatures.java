// Stand-in for Play Games' feature list a call needs (none are checked here).
package gamesfeatures;

public final class GamesFeatures {
    public static final GamesFeatures[] REQUIRED = new GamesFeatures[0];

    private GamesFeatures() {
    }
}
