/*
 * Stand-in for AndroidTagView (co.lujun, not served here): one tag, a rounded, outlined text label.
 * Own code written from the app's calls.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A tag of a {@link TagContainerLayout}, which makes these and reports taps on them.
 */
public class TagView extends TextView {
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int BORDER_COLOR = 0xFF9E9E9E;

    /** Callbacks of the container's tags; this stand-in has no drag or cross, so only taps reach it. */
    public interface OnTagClickListener {

        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    /**
     * Padding, the 14sp text size and the colours are fixed here, whereas AndroidTagView takes
     * them from the container's settings.
     */
    public TagView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(6 * density);
        setPadding(2 * padding, padding, 2 * padding, padding);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(TEXT_COLOR);
    }

    void setTagBackgroundColor(int color) {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(15 * density);
        background.setColor(color);
        background.setStroke(Math.round(density), BORDER_COLOR);
        setBackground(background);
    }
}
