/*
 * Stand-in for NavigationTabBar (devlight, not served here): a bottom bar of icon and title cells
 * bound to a ViewPager. Own code written from the app's calls.
 */
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * One equal-width cell per model. A tap on a cell shows that page of the ViewPager; a page change
 * marks its cell selected (icon opaque, title in the model's colour; the others dimmed and grey) and
 * is handed on to the listener given to setOnPageChangeListener.
 */
public class NavigationTabBar extends LinearLayout {
    private static final int INACTIVE_COLOR = 0xFF757575;

    private final List<Model> models = new ArrayList<>();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private int selected;

    private final ViewPager.OnPageChangeListener pagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    public NavigationTabBar(Context context) {
        this(context, null);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setModels(List<Model> newModels) {
        models.clear();
        models.addAll(newModels);
        removeAllViews();
        int iconSize = Math.round(24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < models.size(); i++) {
            // Each tab is a real child view here; the library's bar is a single view that draws
            // its tabs, sliding pointer and badges on a canvas.
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(models.get(i).icon);
            cell.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setText(models.get(i).title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            cell.addView(title);
            final int index = i;
            cell.setOnClickListener(v -> onCellClick(index));
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        select(selected);
    }

    public List<Model> getModels() {
        return models;
    }

    /** Follows the pager's page changes and shows its page index, which becomes the selected cell. */
    public void setViewPager(ViewPager pager, int index) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pagerListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pagerListener);
        select(index);
        pager.setCurrentItem(index, false);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    private void onCellClick(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        } else {
            select(index);
        }
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout cell = (LinearLayout) getChildAt(i);
            boolean on = i == index;
            cell.setSelected(on);
            ((ImageView) cell.getChildAt(0)).setImageAlpha(on ? 255 : 128);
            ((TextView) cell.getChildAt(1)).setTextColor(on ? models.get(i).color : INACTIVE_COLOR);
        }
    }

    /** One tab: its icon, its selected colour and its title. */
    public static class Model {
        private final Drawable icon;
        private final int color;
        private final String title;

        private Model(Builder builder) {
            icon = builder.icon;
            color = builder.color;
            title = builder.title;
        }

        /** This bar shows no badges (nothing calls for one), so there is none to hide. */
        public void hideBadge() {
        }

        public static class Builder {
            private final Drawable icon;
            private final int color;
            private String title;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }
}
