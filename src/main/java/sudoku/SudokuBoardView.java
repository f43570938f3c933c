/*
 * Self-contained 9x9 sudoku view: its paints are created and coloured in the constructor from
 * theme attributes, onDraw paints each cell's background, digit or notes and then the grid, and
 * touches pick the Cell that getSelectedCell returns. Unlike the binary BoardView, it sizes itself
 * from the layout and always highlights the touched and selected cells.
 */
package sudoku;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.onboarding.ThemeAttributes;

import sudoku.game.BoardController;
import sudoku.game.Cell;
import sudoku.game.Game;

/**
 * Draws the sudoku of a Game as a square 9x9 grid with its notes, and selects a cell by touch.
 * Its colours come from the ThemeAttributes.attrIdsSecond attributes (same order as the binary
 * board: backgrounds, lines, texts).
 */
public final class SudokuBoardView extends View {
    private final Paint linePaint = new Paint();
    private final Paint sectorLinePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textReadOnlyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint notePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint errorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundSecondaryPaint = new Paint();
    private final Paint backgroundReadOnlyPaint = new Paint();
    private final Paint backgroundTouchedPaint = new Paint();
    private final Paint backgroundSelectedPaint = new Paint();

    private Game game;
    private Cell selectedCell;
    private Cell touchedCell;
    private boolean readOnly;
    private boolean showErrors;
    private int numErrores;

    public SudokuBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Indexes follow ThemeAttributes.attrIdsSecond: 0 is the view background, 1 to 4 the cell
        // backgrounds, 5 and 6 the lines, 7 to 9 the texts; each getColor falls back to the given
        // colour when the attribute is unset.
        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttributes.attrIdsSecond);
        setBackgroundColor(a.getColor(0, Color.WHITE));
        backgroundReadOnlyPaint.setColor(a.getColor(1, Color.parseColor("#B3bdd5da")));
        backgroundSecondaryPaint.setColor(a.getColor(2, Color.parseColor("#1A52666b")));
        backgroundSelectedPaint.setColor(a.getColor(3, Color.YELLOW));
        backgroundTouchedPaint.setColor(a.getColor(4, Color.rgb(50, 50, 255)));
        linePaint.setColor(a.getColor(5, Color.BLACK));
        sectorLinePaint.setColor(a.getColor(6, Color.parseColor("#52666b")));
        textPaint.setColor(a.getColor(7, Color.BLACK));
        notePaint.setColor(a.getColor(8, Color.BLACK));
        textReadOnlyPaint.setColor(a.getColor(9, Color.BLACK));
        // recycle comes after the last getColor, since the TypedArray is returned for reuse and
        // must not be read afterwards.
        a.recycle();
        // The error colour is fixed red and not taken from the theme.
        errorPaint.setColor(Color.RED);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textReadOnlyPaint.setTextAlign(Paint.Align.CENTER);
        notePaint.setTextAlign(Paint.Align.CENTER);
        errorPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The board to draw; it is redrawn whenever its cells change. */
    public void setGame(Game game) {
        this.game = game;
        selectedCell = null;
        touchedCell = null;
        // Each game gets a new BoardController built on this view, replacing whatever controller
        // its board held.
        game.board.controller = new BoardController(this);
        postInvalidate();
    }

    /** With errors shown, the cells that break a rule are drawn in red. */
    public void setCorregirErrores(boolean showErrors) {
        this.showErrors = showErrors;
        postInvalidate();
    }

    /** A read-only board ignores touches and drops its selection. */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        if (readOnly) {
            selectedCell = null;
            touchedCell = null;
        }
        postInvalidate();
    }

    public void setNumErrores(int errors) {
        numErrores = errors;
    }

    public Cell getSelectedCell() {
        return selectedCell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = width;
        // Takes the smaller side so the board stays square inside its space: width 1080 with an
        // AT_MOST height of 900 gives 900x900; with an unspecified or zero height the width alone
        // decides.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > 0 && height < size) {
            size = height;
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (game == null || game.board == null) {
            return;
        }
        // Cell size comes from the measured width: 900 px gives 100 px cells, 70 px digits and
        // 31.25 px notes.
        float cell = getWidth() / 9f;
        textPaint.setTextSize(cell * 0.7f);
        textReadOnlyPaint.setTextSize(cell * 0.7f);
        errorPaint.setTextSize(cell * 0.7f);
        notePaint.setTextSize(cell / 3.2f);
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        float noteOffset = (notePaint.descent() + notePaint.ascent()) / 2;
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                Cell c = game.board.getCell(row, column);
                float left = column * cell;
                float top = row * cell;
                Paint background = null;
                // Alternate 3x3 boxes are shaded like a checkerboard: the box at rows 3-5, columns
                // 0-2 gives 1 + 0 = 1 and is shaded, the centre box gives 2 and is not.
                if ((row / 3 + column / 3) % 2 == 1) {
                    background = backgroundSecondaryPaint;
                }
                // Later checks win: selected over touched over given over the box shading; no flag
                // turns the highlights off.
                if (!c.editable) {
                    background = backgroundReadOnlyPaint;
                }
                if (c == touchedCell) {
                    background = backgroundTouchedPaint;
                }
                if (c == selectedCell) {
                    background = backgroundSelectedPaint;
                }
                if (background != null) {
                    canvas.drawRect(left, top, left + cell, top + cell, background);
                }
                // A value of 0 is an empty cell, which shows its notes instead.
                if (c.value != 0) {
                    Paint text = c.editable ? textPaint : textReadOnlyPaint;
                    // The check uses valid rather than a solution, so givens can be drawn red too.
                    if (showErrors && !c.valid) {
                        text = errorPaint;
                    }
                    canvas.drawText(String.valueOf(c.value), left + cell / 2, top + cell / 2 - textOffset, text);
                } else {
                    // Notes sit in a 3x3 pattern inside the cell: 1 top left to 9 bottom right.
                    for (int number : c.options.numbers) {
                        // Example with 100 px cells: note 5 is centred at (50, 50) and note 9 at
                        // about (83, 83).
                        float x = left + ((number - 1) % 3 + 0.5f) * cell / 3;
                        float y = top + ((number - 1) / 3 + 0.5f) * cell / 3;
                        canvas.drawText(String.valueOf(number), x, y - noteOffset, notePaint);
                    }
                }
            }
        }
        // Widths are set on every draw; every third line, including the outer frame at 0 and 9,
        // uses the thicker sector paint.
        linePaint.setStrokeWidth(1);
        sectorLinePaint.setStrokeWidth(3);
        for (int i = 0; i <= 9; i++) {
            Paint paint = i % 3 == 0 ? sectorLinePaint : linePaint;
            canvas.drawLine(i * cell, 0, i * cell, 9 * cell, paint);
            canvas.drawLine(0, i * cell, 9 * cell, i * cell, paint);
        }
    }

    /** The finger marks the touched cell; lifting it selects that cell. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (readOnly || game == null || game.board == null) {
            return false;
        }
        float cell = getWidth() / 9f;
        // There is no offset here, since the grid starts at the view's left edge; as in BoardView,
        // truncation maps points just left of or above the grid to index 0, and lifting outside
        // the grid clears the selection.
        int column = (int) (event.getX() / cell);
        int row = (int) (event.getY() / cell);
        Cell c = (row >= 0 && row < 9 && column >= 0 && column < 9) ? game.board.getCell(row, column) : null;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchedCell = c;
                break;
            case MotionEvent.ACTION_UP:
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
