/*
 * bindView shows both current choices and makes each row open a single-choice dialog. Picking an
 * item writes its index under that row's key, refreshes both labels and closes the dialog. Each
 * label is the string-array entry at the stored index, 0 when nothing is stored; preferences comes
 * from the base activity.
 */
package com.evvenix.qjnn.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.mvp.impl.IPresenter;

/**
 * The user settings no other screen sets: the book-source order (SourceSort, read by the book-source
 * tab) and the bookshelf group (bookshelfGroup, read by the main screen), each an index into its
 * string-array, kept as ints in the default preferences.
 */
public class SettingActivity extends BackActivity<IPresenter> {
    /**
     * These key names are the ones the readers named above look up, so renaming one detaches it.
     */
    private static final String KEY_SOURCE_SORT = "SourceSort";
    private static final String KEY_BOOKSHELF_GROUP = "bookshelfGroup";

    private TextView tvSourceSort;
    private TextView tvBookshelfGroup;

    public static void startThis(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected IPresenter initInjector() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getDefaultTitle() {
        return "使用设置";
    }

    @Override
    protected void initData() {
        tvSourceSort = findViewById(R.id.tv_source_sort);
        tvBookshelfGroup = findViewById(R.id.tv_bookshelf_group);
    }

    @Override
    protected void bindView() {
        showValues();
        findViewById(R.id.ll_source_sort).setOnClickListener(v -> choose("书源排序", R.array.source_sort, KEY_SOURCE_SORT));
        findViewById(R.id.ll_bookshelf_group).setOnClickListener(v -> choose("书架分组", R.array.bookshelf_group, KEY_BOOKSHELF_GROUP));
    }

    private void showValues() {
        // The stored int indexes the array directly, so it must stay within the array's length; 0
        // is the first entry.
        tvSourceSort.setText(getResources().getStringArray(R.array.source_sort)[preferences.getInt(KEY_SOURCE_SORT, 0)]);
        tvBookshelfGroup.setText(getResources().getStringArray(R.array.bookshelf_group)[preferences.getInt(KEY_BOOKSHELF_GROUP, 0)]);
    }

    private void choose(String title, int arrayRes, String key) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setSingleChoiceItems(arrayRes, preferences.getInt(key, 0), (dialog, which) -> {
                    // apply writes the in-memory value at once, so showValues right after already
                    // reads the new index.
                    preferences.edit().putInt(key, which).apply();
                    showValues();
                    dialog.dismiss();
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
