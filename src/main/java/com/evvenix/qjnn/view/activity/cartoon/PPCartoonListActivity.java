/*
 * Titled container screen that shows a PPCartoonListFragment for a type passed in the intent.
 * start writes the title and type extras, initData reads them, and bindView puts the fragment into
 * R.id.container. The activity has no presenter of its own; the listing logic lives in the
 * fragment.
 */
package com.evvenix.qjnn.view.activity.cartoon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.view.fragment.PPCartoonListFragment;

public class PPCartoonListActivity extends BackActivity {

    public static void start(Context context, String title, int type) {
        Intent intent = new Intent(context, PPCartoonListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("reader.intent.extra.EXTRA_TITLE", title);
        bundle.putInt("reader.intent.extra.EXTRA_TYPE", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private String mTitle;
    private int mType;

    @Override
    protected void initData() {
        mTitle = getIntent().getExtras().getString("reader.intent.extra.EXTRA_TITLE");
        mType = getIntent().getExtras().getInt("reader.intent.extra.EXTRA_TYPE");
        // An empty or missing title keeps the toolbar's default title, "剧情动漫".
        if (!TextUtils.isEmpty(mTitle)) {
            if (mToolbar != null) {
                mToolbar.setTitle(mTitle);
            }
        }
    }

    @Override
    protected void bindView() {
        // replace rather than add, so a repeated bindView never stacks two list fragments in the
        // container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, PPCartoonListFragment.newInstance(mType)).commit();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_container;
    }

    @Override
    protected IPresenter initInjector() {
        // No presenter; the fragment does the loading.
        return null;
    }


    @Override
    protected String getDefaultTitle() {
        return "剧情动漫";
    }
}
