/*
 * Shows a book list under a title chosen by the caller. start packs the title and an integer type
 * into the launch intent. initData reads them back, sets the toolbar title when it is non-empty,
 * and places a NewRecommendFragment built from the type into R.id.container.
 */
package com.evvenix.qjnn.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.view.fragment.NewRecommendFragment;

public class NewBookListActivity extends BackActivity {

    public final static String EXTRA_TITLE = "reader.intent.extra.EXTRA_TITLE";
    public final static String EXTRA_TYPE = "reader.intent.extra.EXTRA_TYPE";

    private String mTitle;
    private int mType;

    public static void start(Context context, String title, int type) {
        Intent starter = new Intent(context, NewBookListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        bundle.putInt(EXTRA_TYPE, type);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_book_list;
    }

    @Override
    protected IPresenter initInjector() {
        // No presenter for this screen: the fragment does the loading.
        return null;
    }

    @Override
    protected void initData() {
        // getExtras() returns null for an intent launched without extras, so this screen expects
        // to be opened through start. A missing type reads as 0 through getInt's default.
        mTitle = getIntent().getExtras().getString(EXTRA_TITLE);
        mType = getIntent().getExtras().getInt(EXTRA_TYPE);
        if (!TextUtils.isEmpty(mTitle) && null != mToolbar) {
            mToolbar.setTitle(mTitle);
        }
        // replace rather than add, so the container holds exactly this one fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                NewRecommendFragment.newInstance(mType)).commit();
    }

    @Override
    protected String getDefaultTitle() {
        return "";
    }
}
