/*
 * A screen that only hosts one NewRecommendFragment built with mode 2. The fragment does the
 * loading, paging and opening of books.
 */
package com.evvenix.qjnn.view.activity;

import android.content.Context;
import android.content.Intent;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.view.fragment.NewRecommendFragment;

/**
 * The discovery tab's recommended books: the book store's popular recommendation list (mode 2 of
 * NewRecommendFragment), paged, each book opening its detail.
 */
public class RecommendActivity extends BackActivity<IPresenter> {
    /**
     * The mode value passed to NewRecommendFragment.newInstance.
     */
    private static final int MODE_POPULAR = 2;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RecommendActivity.class));
    }

    @Override
    protected IPresenter initInjector() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recommend;
    }

    @Override
    protected String getDefaultTitle() {
        return "人气推荐";
    }

    @Override
    protected void initData() {
        // replace puts a new fragment into R.id.container each time initData runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, NewRecommendFragment.newInstance(MODE_POPULAR)).commit();
    }
}
