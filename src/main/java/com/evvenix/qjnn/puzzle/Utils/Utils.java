/*
 * Static helpers for the puzzle screen: screen size and dp-to-pixel conversion from display
 * metrics, decoding a resource bitmap downsampled in RGB_565, finding the smallest of several
 * ints, and cutting a bitmap into a square grid of ImagePiece tiles. In normal mode, splitImage
 * puts an empty-tile drawable, marked with type 1, in the bottom-right slot instead of a cut tile.
 */
package com.evvenix.qjnn.puzzle.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.puzzle.game.PuzzleLayout;
import com.evvenix.qjnn.puzzle.module.ImagePiece;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    public static int[] getScreenSize(Context context) {
        // 获取屏幕
        WindowManager manager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // Width comes first, then height, both in pixels of the default display.
        return new int[]{outMetrics.widthPixels, outMetrics.heightPixels};
    }

    public static List<ImagePiece> splitImage(Context context,Bitmap bitmap, int piece,String gameMode) {
        List<ImagePiece> imagePieces = new ArrayList<ImagePiece>();

        if (bitmap == null) {
            return imagePieces;
        }

        // Tiles are square, with a side of min(width, height) / piece. For example, a 900x600
        // bitmap with piece 3 gives 200px tiles, so only the top-left 600x600 area is used.
        int pieceWidth = Math.min(bitmap.getWidth(), bitmap.getHeight())
                / piece;

        for (int i = 0; i < piece; i++) {
            for (int j = 0; j < piece; j++) {
                ImagePiece imagePiece = new ImagePiece();
                // The index is row-major. For example, with piece 3, row 1 and column 2 give index
                // 5.
                imagePiece.setIndex(i * piece + j);

                int xValue = j * pieceWidth;
                int yValue = i * pieceWidth;

                if(gameMode.equals(PuzzleLayout.GAME_MODE_NORMAL)){
                    //普通模式中有一个空的图片
                    if(i==piece-1&&j==piece-1) {
                        imagePiece.setType(1);
                        imagePiece.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.empty));
                    }else{
                        imagePiece.setBitmap(Bitmap.createBitmap(bitmap, xValue,
                                yValue, pieceWidth, pieceWidth));
                    }
                }else{
                    imagePiece.setBitmap(Bitmap.createBitmap(bitmap, xValue,
                            yValue, pieceWidth, pieceWidth));
                }

                imagePieces.add(imagePiece);
            }
        }

        return imagePieces;
    }
    /**
     * 读取Bitmap大图片
     *
     * @param inSampleSize 大小
     */
    public synchronized static Bitmap readBitmap(Context context, int resId, int inSampleSize) {
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = false;
            opt.inSampleSize = inSampleSize;    // 压缩bitmap
            opt.inPurgeable = true;             // 同时设置才会有效
            opt.inInputShareable = true;        // 当系统内存不够时候图片自动被回收
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeResource(context.getResources(), resId, opt);
        } catch (Exception e) {
            return null;
        }
    }


    public static int getMinLength(int ...bounds){
        // At least one argument is required, since bounds[0] is read before the loop.
        int min = bounds[0];
        for(int bound:bounds){
            if(bound<min) {
                min = bound;
            }
        }
        return min;
    }

    public static int dp2px(Context context,int margin) {

        // Scales by the display density and truncates. For example, 10dp at density 2.75 gives
        // 27.5, which becomes 27.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin,
                context.getApplicationContext()
                        .getResources().getDisplayMetrics());
    }

}
