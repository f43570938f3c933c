/*
 * Renders a BinaryPuzzle into a square whose side is the static boardWidth, colours squares by
 * given, touched and selected state, and turns touches into the Cell that getSelectedCell returns.
 * setGame links the puzzle back to this view, which is how BinaryPuzzle.setCellValue triggers
 * redraws. Every Paint field starts null, so the screen must assign them before any colour setter,
 * draw or game.
 */
package puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a binary puzzle as a square grid boardWidth pixels wide and lets the player select a cell
 * by touch. The screen sets the paints and flags before the puzzle is given with setGame.
 */
public final class BoardView extends View {
    /** Side of the board in pixels, shared by every board (the screen width). */
    public static int boardWidth;

    public boolean locked;
    public boolean showingErrors;
    public boolean highlightSelected;
    public boolean highlightTouched;
    public boolean showNotes;
    public int offset;
    public int gridSize;
    public int numErrores;

    public Paint linePaint;
    public Paint sectorLinePaint;
    public Paint textPaint;
    public Paint textReadOnlyPaint;
    public Paint errorPaint;
    public Paint notePaint;
    public Paint backgroundSecondaryPaint;
    public Paint backgroundReadOnlyPaint;
    public Paint backgroundTouchedPaint;
    public Paint backgroundSelectedPaint;

    private BinaryPuzzle game;
    private Cell selectedCell;
    private Cell touchedCell;

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Like the other colour setters, this only recolours an existing Paint and does not redraw;
     * calling it before the paint is assigned throws a NullPointerException.
     */
    public void setLineColor(int color) {
        linePaint.setColor(color);
    }

    public void setSectorLineColor(int color) {
        sectorLinePaint.setColor(color);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTextColorReadOnly(int color) {
        textReadOnlyPaint.setColor(color);
    }

    public void setTextColorNote(int color) {
        notePaint.setColor(color);
    }

    public void setBackgroundColorSecondary(int color) {
        backgroundSecondaryPaint.setColor(color);
    }

    public void setBackgroundColorReadOnly(int color) {
        backgroundReadOnlyPaint.setColor(color);
    }

    public void setBackgroundColorTouched(int color) {
        backgroundTouchedPaint.setColor(color);
    }

    public void setBackgroundColorSelected(int color) {
        backgroundSelectedPaint.setColor(color);
    }

    /** With errors shown, a wrong value is drawn in the error colour. */
    public void setCorregirErrores(boolean showErrors) {
        showingErrors = showErrors;
        postInvalidate();
    }

    /** A read-only board ignores touches and drops its selection. */
    public void setReadOnly(boolean readOnly) {
        locked = readOnly;
        if (readOnly) {
            selectedCell = null;
            touchedCell = null;
        }
        postInvalidate();
    }

    /**
     * gridSize comes from the puzzle and fixes the cell size used by both drawing and touch
     * mapping; the old selection is dropped because it points into the previous grid.
     */
    public void setGame(BinaryPuzzle puzzle) {
        game = puzzle;
        gridSize = puzzle.size;
        puzzle.board = this;
        selectedCell = null;
        touchedCell = null;
        requestLayout();
        postInvalidate();
    }

    public void setNumErrores(int errors) {
        numErrores = errors;
    }

    public Cell getSelectedCell() {
        return selectedCell;
    }

    /**
     * Example: boardWidth 1080 and a 6x6 puzzle give 180 px cells; before any game gridSize is 0
     * and this returns 0 instead of dividing by zero.
     */
    public float getCellHeight() {
        return gridSize == 0 ? 0 : (float) boardWidth / gridSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored and the view is always boardWidth square, so boardWidth
        // must be set before layout or the view measures 0x0.
        setMeasuredDimension(boardWidth, boardWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (game == null || game.cells == null) {
            return;
        }
        // Text is 60% of the cell, 108 px for 180 px cells; the sizes are set on every draw, so a
        // new grid size takes effect on the next frame.
        float cell = getCellHeight();
        textPaint.setTextSize(cell * 0.6f);
        textReadOnlyPaint.setTextSize(cell * 0.6f);
        errorPaint.setTextSize(cell * 0.6f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textReadOnlyPaint.setTextAlign(Paint.Align.CENTER);
        errorPaint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting half of descent plus ascent from the cell's centre y
        // moves the baseline down until the glyphs sit vertically centred.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        for (int row = 0; row < gridSize; row++) {
            for (int col = 0; col < gridSize; col++) {
                Cell c = game.cells[row][col];
                // offset shifts the grid to the right only; rows always start at y 0.
                float left = col * cell + offset;
                float top = row * cell;
                Paint background = null;
                // Later checks win: selected over touched over given, and touched and selected
                // colour a square only when their highlight flags are on; a plain editable square
                // gets no fill.
                if (c.readOnly) {
                    background = backgroundReadOnlyPaint;
                }
                if (highlightTouched && c == touchedCell) {
                    background = backgroundTouchedPaint;
                }
                if (highlightSelected && c == selectedCell) {
                    background = backgroundSelectedPaint;
                }
                if (background != null) {
                    canvas.drawRect(left, top, left + cell, top + cell, background);
                }
                if (c.value != PuzzleParser.EMPTY) {
                    Paint text = c.readOnly ? textReadOnlyPaint : textPaint;
                    // Only entered squares are ever shown as errors; givens always keep the
                    // read-only paint.
                    if (showingErrors && !c.readOnly && c.value != c.solution) {
                        text = errorPaint;
                    }
                    canvas.drawText(String.valueOf(c.value), left + cell / 2, top + cell / 2 - textOffset, text);
                }
            }
        }
        // Inner lines, then the outer frame in the sector colour.
        for (int i = 1; i < gridSize; i++) {
            canvas.drawLine(offset + i * cell, 0, offset + i * cell, gridSize * cell, linePaint);
            canvas.drawLine(offset, i * cell, offset + gridSize * cell, i * cell, linePaint);
        }
        float side = gridSize * cell;
        canvas.drawLine(offset, 0, offset + side, 0, sectorLinePaint);
        // The bottom and right edges sit at side - 1 so a 1 px line lands on the last pixel inside
        // the square rather than just beyond it.
        canvas.drawLine(offset, side - 1, offset + side, side - 1, sectorLinePaint);
        canvas.drawLine(offset, 0, offset, side, sectorLinePaint);
        canvas.drawLine(offset + side - 1, 0, offset + side - 1, side, sectorLinePaint);
    }

    /** The finger marks the touched cell; lifting it selects that cell. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked || game == null || game.cells == null) {
            return false;
        }
        float cell = getCellHeight();
        // Example: x 400 with offset 0 and 180 px cells gives column 2. The cast truncates toward
        // zero, so a point less than one cell left of or above the grid still maps to index 0;
        // further out c is null.
        int col = (int) ((event.getX() - offset) / cell);
        int row = (int) (event.getY() / cell);
        Cell c = (row >= 0 && row < gridSize && col >= 0 && col < gridSize) ? game.cells[row][col] : null;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchedCell = c;
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger outside the grid sets the selection to null, which deselects.
                selectedCell = c;
                touchedCell = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchedCell = null;
                break;
            default:
                break;
        }
        postInvalidate();
        return true;
    }
}
