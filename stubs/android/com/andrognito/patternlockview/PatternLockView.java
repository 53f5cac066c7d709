/*
 * Stand-in for PatternLockView (andrognito, not served here): a 3x3 grid of dots that a finger
 * connects into a pattern. Own code written from the app's calls.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Touching down starts a new pattern; moving over a dot adds it (each dot once, and a dot passed
 * over between two others is added on the way); lifting the finger completes the pattern. The
 * listeners hear onStarted at the first dot, onProgress at each dot and onComplete on release.
 * The pattern stays drawn, in the colour of the view mode, until the next touch or clearPattern().
 */
public class PatternLockView extends View {
    /**
     * The grid is always 3 by 3 here; the library's PatternLockView takes its dot count from an
     * XML attribute and reports it through getDotCount.
     */
    private static final int SIZE = 3;
    /**
     * These colours are fixed constants in this stub; the library reads the normal, correct and
     * wrong colours from XML attributes.
     */
    private static final int DOT_COLOR = 0xFF9E9E9E;
    private static final int CORRECT_COLOR = 0xFF2196F3;
    private static final int WRONG_COLOR = 0xFFF44336;

    /** How the drawn pattern is shown: as drawn (CORRECT) or refused (WRONG). */
    public interface PatternViewMode {
        int CORRECT = 0;
        int WRONG = 1;
    }

    /** One dot of the grid; the same instance stands for the same place. */
    public static final class Dot {
        private static final Dot[] ALL = new Dot[SIZE * SIZE];

        static {
            for (int i = 0; i < ALL.length; i++) {
                ALL[i] = new Dot(i / SIZE, i % SIZE);
            }
        }

        private final int row;
        private final int column;

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * There is no range check here, and the method is package-private; the library's public
         * Dot.of throws IllegalArgumentException for a row or column outside the grid.
         */
        static Dot of(int row, int column) {
            return ALL[row * SIZE + column];
        }

        public int getId() {
            return row * SIZE + column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewMode = PatternViewMode.CORRECT;
    private boolean drawing;
    private float touchX;
    private float touchY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    /** Empties the pattern, goes back to CORRECT and tells the listeners. */
    public void clearPattern() {
        pattern.clear();
        drawing = false;
        viewMode = PatternViewMode.CORRECT;
        invalidate();
        for (PatternLockViewListener listener : listeners) {
            listener.onCleared();
        }
    }

    /** One of {@link PatternViewMode}'s values. */
    public void setViewMode(int patternViewMode) {
        viewMode = patternViewMode;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                viewMode = PatternViewMode.CORRECT;
                drawing = true;
                track(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    track(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                track(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!pattern.isEmpty()) {
                    List<Dot> complete = new ArrayList<>(pattern);
                    for (PatternLockViewListener listener : listeners) {
                        listener.onComplete(complete);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void track(float x, float y) {
        touchX = x;
        touchY = y;
        Dot dot = dotAt(x, y);
        if (dot == null || pattern.contains(dot)) {
            return;
        }
        if (pattern.isEmpty()) {
            for (PatternLockViewListener listener : listeners) {
                listener.onStarted();
            }
        } else {
            Dot last = pattern.get(pattern.size() - 1);
            if ((dot.row - last.row) % 2 == 0 && (dot.column - last.column) % 2 == 0) {
                Dot between = Dot.of((dot.row + last.row) / 2, (dot.column + last.column) / 2);
                if (!pattern.contains(between)) {
                    pattern.add(between);
                }
            }
        }
        pattern.add(dot);
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener listener : listeners) {
            listener.onProgress(progress);
        }
    }

    /** The dot whose touch circle (60% of its cell) holds the point, or null. */
    private Dot dotAt(float x, float y) {
        float cellWidth = cellWidth();
        float cellHeight = cellHeight();
        int column = (int) Math.floor((x - getPaddingLeft()) / cellWidth);
        int row = (int) Math.floor((y - getPaddingTop()) / cellHeight);
        if (row < 0 || row >= SIZE || column < 0 || column >= SIZE) {
            return null;
        }
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        float radius = 0.3f * Math.min(cellWidth, cellHeight);
        return dx * dx + dy * dy <= radius * radius ? Dot.of(row, column) : null;
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dotRadius = 0.1f * Math.min(cellWidth(), cellHeight());
        int color = viewMode == PatternViewMode.WRONG ? WRONG_COLOR : CORRECT_COLOR;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dotRadius * 0.8f);
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), paint);
        }
        if (drawing && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Dot dot : Dot.ALL) {
            boolean inPattern = pattern.contains(dot);
            paint.setColor(inPattern ? color : DOT_COLOR);
            canvas.drawCircle(centerX(dot.column), centerY(dot.row), inPattern ? 1.5f * dotRadius : dotRadius, paint);
        }
    }
}
