/*
 * Hosts the reading-history list fragment under a toolbar with a "clear" button; the title can be
 * overridden by a launch extra. bindView puts a new list fragment into the container and wires the
 * clear button. A click posts an empty SearchBookBean on RxBus under the "clearReadHistory" tag,
 * so the actual clearing is left to subscribers of that tag. The screen has no presenter, so
 * initInjector returns null.
 */
package com.evvenix.qjnn.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.bean.SearchBookBean;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.view.fragment.ReadHistoryListFragment;
import com.hwangjr.rxbus.RxBus;

public class ReadHistoryActivity extends BackActivity {
    @BindView(R.id.clear)
    TextView tvClear;
    private String mTitle;

    @Override
    protected void initData() {
        // The screen expects to be opened through start, because getExtras() is null when the
        // intent carries no extras; an empty title keeps the default.
        mTitle = getIntent().getExtras().getString("reader.intent.extra.EXTRA_TITLE");
        if (!TextUtils.isEmpty(mTitle) && mToolbar != null) {
            mToolbar.setTitle(mTitle);
        }
    }

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, ReadHistoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("reader.intent.extra.EXTRA_TITLE", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void bindView() {
        super.bindView();


        // Using replace rather than add means the container ends up holding only this fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.read_history_container, ReadHistoryListFragment.newInstance())
                .commit();

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchBookBean book = new SearchBookBean();
                // The tag must match the subscriber's tag exactly; the new bean carries no data
                // and only marks the event.
                RxBus.get().post("clearReadHistory",book);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IPresenter initInjector() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_read_history;
    }

    @Override
    protected String getDefaultTitle() {
        return "阅读历史";
    }
}
