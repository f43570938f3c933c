/*
 * Abstract base for history moves; holds only the untyped target board.
 */
package moves;

/**
 * A move kept on a game's history stack; target is the board it was made on.
 */
public abstract class Move {
    public Object target;
}
