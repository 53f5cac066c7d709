/*
 * Stand-in for AndroidTagView (co.lujun, not served here): tags laid out in rows that wrap. Own code
 * written from the app's calls.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows one {@link TagView} per text given to setTags, left to right, starting a new row when the
 * next tag does not fit. A tap on a tag calls onTagClick(position, text), a long press
 * onTagLongClick(position, text).
 */
public class TagContainerLayout extends ViewGroup {
    private final int spacing;
    private int tagBackgroundColor = 0xFFEEEEEE;
    private TagView.OnTagClickListener onTagClickListener;
    private int widest;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    /**
     * Only the View attributes are used here, and spacing is fixed at 8dp; AndroidTagView's
     * container reads its own XML attributes, such as tag colours and spacing, which this stub
     * ignores.
     */
    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = Math.round(8 * getResources().getDisplayMetrics().density);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /** Applies to the tags shown now and to those set later. */
    public void setTagBackgroundColor(int color) {
        tagBackgroundColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((TagView) getChildAt(i)).setTagBackgroundColor(color);
        }
    }

    /** Replaces the shown tags by these, in order. */
    public void setTags(List<String> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            final String text = tags.get(i);
            TagView tag = new TagView(getContext());
            tag.setText(text);
            tag.setTagBackgroundColor(tagBackgroundColor);
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(position, text);
                }
            });
            tag.setOnLongClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagLongClick(position, text);
                }
                return onTagClickListener != null;
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int height = flow(width, false);
        setMeasuredDimension(resolveSize(widest + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l, true);
    }

    /** Walks the tags in rows within width, placing them when layout is set; returns the height. */
    private int flow(int width, boolean layout) {
        int left = getPaddingLeft();
        int right = width - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        widest = left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > left && x + w > right) {
                x = left;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            widest = Math.max(widest, x + w);
            rowHeight = Math.max(rowHeight, h);
            x += w + spacing;
        }
        return y + rowHeight + getPaddingBottom();
    }
}
