/*
 * Declares the operations for a puzzle game: changing level, mode and image.
 */
package com.evvenix.qjnn.puzzle.game;

import android.graphics.Bitmap;

public interface Game {

    void addLevel();

    void reduceLevel();

    void changeMode(String gameMode);

    void changeImage(int imageIndex);

    void changeWebImage(String imageUrl);

    void changeWebImage(Bitmap mBitMap);
}
