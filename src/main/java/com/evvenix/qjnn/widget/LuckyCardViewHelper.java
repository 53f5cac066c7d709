/*
 * Adds a scratch layer over a view group. A full-size view draws a cover bitmap and erases a round
 * stroke wherever the finger moves. Scratched area is tracked on a 20 by 20 grid of cells, and the
 * share of touched cells is reported on each lift. Once that share exceeds the complete percent,
 * the layer stops drawing and stops taking touches. reset does nothing until init has run; after
 * that, it restores the cover and clears the grid.
 */
package com.evvenix.qjnn.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.Arrays;

/**
 * 刮刮卡：在一块区域上盖一层图片，手指刮开露出下面的内容。每次抬手报告已刮开的百分比；刮开超过
 * init 给的百分比时整层揭开并报告完成。reset 重新盖上。
 */
public class LuckyCardViewHelper {

    public interface LuckyCardViewHelperListener {

        /** The finger left the card; percent is the share of the card scratched so far, 0..100. */
        void onHandUp(View view, int percent);

        /** The scratched share passed the complete percent: the whole layer is gone. */
        void onComplete(View view);
    }

    /**
     * Null until init, so reset does nothing before then.
     */
    private ScratchView mScratchView;

    /**
     * Lays the scratch layer, drawn from coverRes, over the whole area (as its last child).
     */
    public LuckyCardViewHelper init(ViewGroup area, int coverRes, int completePercent, LuckyCardViewHelperListener listener) {
        // Added as the last child, so it draws above the area's other children and receives
        // touches first.
        mScratchView = new ScratchView(area.getContext(), ContextCompat.getDrawable(area.getContext(), coverRes), completePercent, listener);
        area.addView(mScratchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /** Covers the card again, with nothing scratched. */
    public void reset() {
        if (mScratchView != null) {
            mScratchView.reset();
        }
    }

    /**
     * The layer itself. What is scratched is counted on a GRID x GRID grid of cells touched by the
     * stroke, so the percentage does not depend on reading the drawn pixels back.
     */
    private static class ScratchView extends View {
        private static final int GRID = 20;

        private final Drawable mCover;
        private final int mCompletePercent;
        private final LuckyCardViewHelperListener mListener;
        private final Paint mEraser = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        /**
         * One flag per cell in row-major order: cell (row, column) is at row * GRID + column.
         */
        private final boolean[] mScratched = new boolean[GRID * GRID];
        /**
         * Sized to the view and made in onSizeChanged; it is null before the first layout, when
         * nothing is drawn.
         */
        private Bitmap mLayer;
        private Canvas mLayerCanvas;
        private boolean mComplete;

        ScratchView(Context context, Drawable cover, int completePercent, LuckyCardViewHelperListener listener) {
            super(context);
            mCover = cover;
            mCompletePercent = completePercent;
            mListener = listener;
            mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mEraser.setStyle(Paint.Style.STROKE);
            mEraser.setStrokeCap(Paint.Cap.ROUND);
            mEraser.setStrokeJoin(Paint.Join.ROUND);
            // A 24 dp stroke. On a density 2 screen that is 48 px, so the eraser reaches 24 px
            // from the finger.
            mEraser.setStrokeWidth(24 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // createBitmap rejects a zero size, so the layer waits for a real one.
            if (w > 0 && h > 0) {
                mLayer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                mLayerCanvas = new Canvas(mLayer);
                drawCover();
            }
        }

        private void drawCover() {
            if (mLayerCanvas == null) {
                return;
            }
            // Cleared first so that a cover with transparent parts does not keep holes from
            // earlier scratching.
            mLayerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (mCover != null) {
                mCover.setBounds(0, 0, getWidth(), getHeight());
                mCover.draw(mLayerCanvas);
            } else {
                // Plain light grey when there is no cover drawable.
                mLayerCanvas.drawColor(Color.LTGRAY);
            }
        }

        void reset() {
            mComplete = false;
            mPath.reset();
            Arrays.fill(mScratched, false);
            drawCover();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Once complete, nothing is drawn and the area beneath shows through.
            if (!mComplete && mLayer != null) {
                canvas.drawBitmap(mLayer, 0, 0, null);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false once complete lets touches reach the views beneath. Before layout
            // there is no grid to mark.
            if (mComplete || getWidth() == 0 || getHeight() == 0) {
                return false;
            }
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each touch starts a new stroke. The down alone erases nothing, but it still
                    // marks cells.
                    mPath.reset();
                    mPath.moveTo(x, y);
                    mark(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    mPath.lineTo(x, y);
                    if (mLayerCanvas != null) {
                        // The whole stroke so far is drawn again on each move; clearing pixels
                        // that are already cleared changes nothing.
                        mLayerCanvas.drawPath(mPath, mEraser);
                    }
                    mark(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    // Reported on every lift, including the one that completes the card.
                    int percent = scratchedPercent();
                    if (mListener != null) {
                        mListener.onHandUp(this, percent);
                    }
                    // Strictly greater, with integer percent. With completePercent 50, 200 or 203
                    // of 400 cells both give 50, which is not enough; 204 cells give 51.
                    if (percent > mCompletePercent) {
                        mComplete = true;
                        invalidate();
                        if (mListener != null) {
                            mListener.onComplete(this);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Consuming the down event keeps the move and up events coming to this view. A cancel
            // reports nothing.
            return true;
        }

        /** Marks every grid cell within the stroke's reach of the point. */
        private void mark(float x, float y) {
            // With a 48 px stroke the radius is 24. On a 400 px wide view the cells are 20 px, so
            // x = 100 marks columns 3 through 6.
            float radius = mEraser.getStrokeWidth() / 2;
            float cellWidth = (float) getWidth() / GRID;
            float cellHeight = (float) getHeight() / GRID;
            // Points near the edges give indices below 0 or above GRID - 1, which are clamped into
            // range.
            int fromColumn = Math.max(0, (int) ((x - radius) / cellWidth));
            int toColumn = Math.min(GRID - 1, (int) ((x + radius) / cellWidth));
            int fromRow = Math.max(0, (int) ((y - radius) / cellHeight));
            int toRow = Math.min(GRID - 1, (int) ((y + radius) / cellHeight));
            for (int row = fromRow; row <= toRow; row++) {
                for (int column = fromColumn; column <= toColumn; column++) {
                    mScratched[row * GRID + column] = true;
                }
            }
        }

        private int scratchedPercent() {
            int count = 0;
            for (boolean scratched : mScratched) {
                if (scratched) {
                    count++;
                }
            }
            // Integer division rounds down: 150 of 400 cells gives 37.
            return count * 100 / mScratched.length;
        }
    }
}
