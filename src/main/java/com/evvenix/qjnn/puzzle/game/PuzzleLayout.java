/*
 * Turns a bitmap into a square grid of tappable ImageViews and runs a sliding or swapping puzzle
 * on it. Pieces come from Utils.splitImage, and each cell carries its ImagePiece as its view tag.
 * mCells keeps the cells in board order, so a piece is in place when its index equals its position
 * in mCells. Every change of picture, level or mode goes through startGame, which rebuilds and
 * shuffles the cells. Clicks reorder mCells and requestLayout moves the views, and onLayout places
 * cell i at row i / level, column i % level.
 */
package com.evvenix.qjnn.puzzle.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evvenix.qjnn.puzzle.Utils.Utils;
import com.evvenix.qjnn.puzzle.module.ImagePiece;
import com.evvenix.qjnn.puzzle.module.ImageSoures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 拼图棋盘：把图片切成 level x level 块并打乱。普通模式（"gameModeNormal"）留一个空格，点空格旁的
 * 块把它滑过去；交换模式（"gameModeExchange"）先后点两块互换。每块回到原位时告诉监听者拼好了。
 */
public class PuzzleLayout extends ViewGroup implements Game {

    public static final String GAME_MODE_NORMAL = "gameModeNormal";
    public static final String GAME_MODE_EXCHANGE = "gameModeExchange";
    /**
     * Allowed side lengths; setLevel ignores any value outside this range.
     */
    public static final int MIN_LEVEL = 3;
    public static final int MAX_LEVEL = 6;

    public interface OnGameListener {

        /** Every piece is back in its place. */
        void onPuzzleDone(int level);

        /** The number of pieces per side changed. */
        void onLevelChanged(int level);
    }

    private final Random mRandom = new Random();
    /** The piece views by board position, row by row. */
    private final List<ImageView> mCells = new ArrayList<>();
    private int mLevel = MIN_LEVEL;
    private String mGameMode = GAME_MODE_NORMAL;
    private Bitmap mBitmap;
    /**
     * The first cell tapped in exchange mode, dimmed until a second tap; every startGame clears
     * it.
     */
    private ImageView mSelected;
    /**
     * Set once a move solves the board; it blocks further taps until the next startGame.
     */
    private boolean mSolved;
    private OnGameListener mListener;

    public PuzzleLayout(Context context) {
        super(context);
    }

    public PuzzleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGameListener(OnGameListener listener) {
        mListener = listener;
    }

    public int getLevel() {
        return mLevel;
    }

    public String getGameMode() {
        return mGameMode;
    }

    @Override
    public void addLevel() {
        // At MAX_LEVEL this does nothing, because setLevel rejects the step.
        setLevel(mLevel + 1);
    }

    @Override
    public void reduceLevel() {
        setLevel(mLevel - 1);
    }

    private void setLevel(int level) {
        if (level < MIN_LEVEL || level > MAX_LEVEL) {
            return;
        }
        mLevel = level;
        if (mListener != null) {
            mListener.onLevelChanged(level);
        }
        startGame();
    }

    @Override
    public void changeMode(String gameMode) {
        // The value is not checked. The mode tests only compare against GAME_MODE_NORMAL, so any
        // other string behaves as exchange mode.
        mGameMode = gameMode;
        startGame();
    }

    /**
     * Plays the built-in picture of that index in ImageSoures; an index it does not hold is ignored.
     */
    @Override
    public void changeImage(int imageIndex) {
        if (imageIndex >= 0 && imageIndex < ImageSoures.imageSours.length) {
            changeWebImage(Utils.readBitmap(getContext(), ImageSoures.imageSours[imageIndex], 1));
        }
    }

    @Override
    public void changeWebImage(String imageUrl) {
        // Glide loads off the main thread and delivers the bitmap to onResourceReady on it; the
        // bitmap overload then restarts the game.
        Glide.with(getContext()).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                changeWebImage(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void changeWebImage(Bitmap mBitMap) {
        // A null bitmap leaves the current game untouched.
        if (mBitMap == null) {
            return;
        }
        mBitmap = mBitMap;
        startGame();
    }

    /** Cuts the picture anew and shuffles the pieces. */
    private void startGame() {
        // The old cells go first, so with no bitmap the board is left empty rather than showing
        // stale pieces.
        removeAllViews();
        mCells.clear();
        mSelected = null;
        mSolved = false;
        if (mBitmap == null) {
            return;
        }
        // The normal-mode shuffle treats the last cell as the empty one, so the blank piece (type
        // 1) must be the last one splitImage returns.
        for (ImagePiece piece : Utils.splitImage(getContext(), mBitmap, mLevel, mGameMode)) {
            ImageView cell = new ImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.FIT_XY);
            cell.setImageBitmap(piece.getBitmap());
            cell.setTag(piece);
            cell.setOnClickListener(this::onCellClick);
            mCells.add(cell);
            addView(cell);
        }
        shuffle();
    }

    /**
     * Normal mode moves the empty cell by random slides, so the board stays solvable; exchange mode
     * swaps freely. Either way the board does not start solved.
     */
    private void shuffle() {
        do {
            if (GAME_MODE_NORMAL.equals(mGameMode)) {
                // The shuffle begins with the blank at the last position, where an unshuffled
                // board has it.
                int empty = mCells.size() - 1;
                // Example: a 3 x 3 board makes 180 random slides and a 6 x 6 board makes 720.
                for (int i = 0; i < mLevel * mLevel * 20; i++) {
                    List<Integer> next = neighbours(empty);
                    // Each slide swaps the blank with a random neighbour, a move a player could
                    // also make, so reversing the slides solves the board.
                    int target = next.get(mRandom.nextInt(next.size()));
                    Collections.swap(mCells, empty, target);
                    empty = target;
                }
            } else {
                Collections.shuffle(mCells, mRandom);
            }
        } while (isSolved());
        requestLayout();
    }

    /**
     * Returns the positions one step up, down, left or right of position, leaving out those past
     * the board's edges. Example at level 3: position 4 (row 1, column 1) gives 1, 7, 3, 5, and
     * position 0 gives 3, 1.
     */
    private List<Integer> neighbours(int position) {
        List<Integer> result = new ArrayList<>();
        int row = position / mLevel;
        int column = position % mLevel;
        if (row > 0) result.add(position - mLevel);
        if (row < mLevel - 1) result.add(position + mLevel);
        if (column > 0) result.add(position - 1);
        if (column < mLevel - 1) result.add(position + 1);
        return result;
    }

    private void onCellClick(View view) {
        if (mSolved) {
            return;
        }
        ImageView cell = (ImageView) view;
        // The cell's current board slot, found by searching mCells.
        int position = mCells.indexOf(cell);
        if (GAME_MODE_NORMAL.equals(mGameMode)) {
            for (int other : neighbours(position)) {
                // A tap moves only a piece next to the blank; taps elsewhere, or on the blank
                // itself, do nothing.
                if (((ImagePiece) mCells.get(other).getTag()).getType() == 1) {
                    swap(position, other);
                    return;
                }
            }
        } else if (mSelected == null) {
            mSelected = cell;
            cell.setAlpha(0.5f);
        } else {
            mSelected.setAlpha(1f);
            int first = mCells.indexOf(mSelected);
            mSelected = null;
            // Tapping the same cell twice only cancels the selection.
            if (first != position) {
                swap(first, position);
            }
        }
    }

    private void swap(int first, int second) {
        Collections.swap(mCells, first, second);
        // The views stay where they are until the next layout pass reads the new mCells order.
        requestLayout();
        // Only swaps made by a tap report a win; the shuffle does not call this method.
        if (isSolved()) {
            mSolved = true;
            if (mListener != null) {
                mListener.onPuzzleDone(mLevel);
            }
        }
    }

    private boolean isSolved() {
        for (int i = 0; i < mCells.size(); i++) {
            // Each piece's index is its slot in the unshuffled picture, counted row by row.
            if (((ImagePiece) mCells.get(i).getTag()).getIndex() != i) {
                return false;
            }
        }
        return true;
    }

    /** A square board as wide as it may be. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // When the height is unbounded, for example inside a ScrollView, the width alone sets the
        // size; otherwise the smaller side is used. Example: 1080 x 1500 gives 1080.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : Math.min(width, height);
        // Integer division can leave a few pixels unused: size 1000 at level 6 gives cells of 166,
        // which cover 996.
        int cellSize = size / mLevel;
        for (ImageView cell : mCells) {
            cell.measure(MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the measured width, which onMeasure set equal to the height.
        int cellSize = getMeasuredWidth() / mLevel;
        for (int i = 0; i < mCells.size(); i++) {
            int left = (i % mLevel) * cellSize;
            int top = (i / mLevel) * cellSize;
            mCells.get(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
