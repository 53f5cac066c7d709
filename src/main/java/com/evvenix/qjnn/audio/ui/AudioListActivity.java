/*
 * Hosts an AudioListFragment in a container screen that extends BackActivity. A caller starts it
 * with a title plus either a numeric type or a text filter. initData reads these extras and sets
 * the toolbar title. bindView installs a fragment built from the filter when one is present, or
 * from the type otherwise.
 */
package com.evvenix.qjnn.audio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.mvp.impl.IPresenter;

public class AudioListActivity extends BackActivity {
    private String mTitle;
    private int mType;
    private String mFilter;

    @Override
    protected void initData() {
        // Both start overloads always attach a bundle, and this code expects one. The filter
        // overload sets no type, so mType then reads as Bundle.getInt's default of 0.
        mTitle = getIntent().getExtras().getString("reader.intent.extra.EXTRA_TITLE");
        mType = getIntent().getExtras().getInt("reader.intent.extra.EXTRA_TYPE");
        mFilter = getIntent().getExtras().getString("reader.intent.extra.EXTRA_FILTER");

        if(!TextUtils.isEmpty(mTitle) && mToolbar != null) {
            mToolbar.setTitle(mTitle);
        }
    }

    public static void start(Context context, String title, int type) {
        Intent intent = new Intent(context, AudioListActivity.class);
        Bundle bundle =  new Bundle();

        bundle.putString("reader.intent.extra.EXTRA_TITLE",title);
        bundle.putInt("reader.intent.extra.EXTRA_TYPE", type);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void start(Context context, String title, String filter) {
        Intent intent = new Intent(context, AudioListActivity.class);
        Bundle bundle =  new Bundle();

        bundle.putString("reader.intent.extra.EXTRA_TITLE",title);
        bundle.putString("reader.intent.extra.EXTRA_FILTER", filter);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void bindView() {
        // A screen started with a type has no filter extra, so mFilter is null and
        // TextUtils.isEmpty picks the type branch. For example, start(context, title, 3) installs
        // AudioListFragment.newInstance(3).
        if(TextUtils.isEmpty(mFilter)) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, AudioListFragment.newInstance(mType))
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, AudioListFragment.newInstance(mFilter))
                    .commit();
        }
    }


    @Override
    protected String getDefaultTitle() {
        return "有声书";
    }

    @Override
    protected int getLayoutRes()  {
        return R.layout.activity_container;
    }
    @Override
    protected IPresenter initInjector() {
        // Returns no presenter; the hosted fragment creates its own.
        return null;
    }
}
