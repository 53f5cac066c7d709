/*
 * Holds a static int array of image entries, which has no elements.
 */
package com.evvenix.qjnn.puzzle.module;

public class ImageSoures {

    public static final int imageSours[] = new int[]{
    };
}
