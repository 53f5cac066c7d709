/*
 * Stand-in for Banner 1.4 (not served here): how the banner makes and fills the view of each image.
 * Own code written from the app's calls.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the image given to Banner.setImages (a URL or any other path) in the view. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view of one slide; a plain ImageView unless overridden. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
