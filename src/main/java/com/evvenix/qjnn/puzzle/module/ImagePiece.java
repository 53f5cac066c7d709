/*
 * A plain holder that PuzzleLayout attaches to each cell as its tag: the board compares index with
 * the cell's slot to test for a solved board and looks for type 1 to find the blank.
 */
package com.evvenix.qjnn.puzzle.module;

import android.graphics.Bitmap;

/**
 * 拼图的一块：它在原图中的位置 index（按行排列）、类型（1 为普通模式里的空白块）与图像。
 */
public class ImagePiece {

    private int index;
    private int type;
    private Bitmap bitmap;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
