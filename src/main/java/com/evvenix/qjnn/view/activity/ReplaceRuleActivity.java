/*
 * initData loads the rules from the default preferences as a JSON array into the adapter, whose
 * data set is then the only in-memory copy. Every change (an add from the dialog, a switch
 * toggled, or a delete reported by the adapter through OnRuleChangeListener) rewrites the whole
 * list through saveRules, which also updates the empty hint. Text passed in the intent opens the
 * add dialog with that text as the pattern.
 */
package com.evvenix.qjnn.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseActivity;
import com.evvenix.qjnn.bean.ReplaceRuleBean;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.utils.StringUtils;
import com.evvenix.qjnn.view.adapter.ReplaceRuleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The replace rules: listed, added, switched on or off and deleted, and kept on the device as JSON
 * in the default preferences. Opened with a piece of text, the screen offers a new rule for it.
 */
public class ReplaceRuleActivity extends MBaseActivity<IPresenter> implements ReplaceRuleAdapter.OnRuleChangeListener {
    /**
     * Intent extra holding the text that prefills a new rule.
     */
    private static final String EXTRA_TEXT = "text";
    /**
     * Preferences key under which the whole rule list is stored as one JSON string.
     */
    private static final String KEY_RULES = "replace_rules";

    /**
     * Views used by onCreateActivity, bindView and showEmpty; they must be bound before those run.
     */
    Toolbar toolbar;
    LinearLayout llContent;
    RecyclerView recyclerView;

    private ReplaceRuleAdapter mAdapter;

    /** text: a piece of a book to make a rule for, or null to open the list only. */
    public static void startThis(Context context, String text) {
        Intent intent = new Intent(context, ReplaceRuleActivity.class);
        intent.putExtra(EXTRA_TEXT, text);
        context.startActivity(intent);
    }

    @Override
    protected IPresenter initInjector() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_replace_rule;
    }

    @Override
    protected void onCreateActivity() {
        // The up arrow shown here is handled in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("替换规则");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        // The default "[]" makes a first launch parse to an empty list. A null result also falls
        // back to an empty list below.
        List<ReplaceRuleBean> rules = JSON.parseArray(preferences.getString(KEY_RULES, "[]"), ReplaceRuleBean.class);
        // The activity passes itself as the listener, so toggles and deletes in the list come back
        // to onEnableChanged and onDelete.
        mAdapter = new ReplaceRuleAdapter(this, rules == null ? new ArrayList<>() : rules, this);
    }

    @Override
    protected void bindView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(mAdapter.getItemDecoration());
        recyclerView.setAdapter(mAdapter);
        // Shows the empty hint from the start when no rules are stored.
        showEmpty();
        String text = getIntent().getStringExtra(EXTRA_TEXT);
        // Null or empty text opens the list only, with no dialog.
        if (!StringUtils.isEmpty(text)) {
            showAddDialog(text);
        }
    }

    private void showAddDialog(String text) {
        // Inflated with no parent because the view belongs to the dialog.
        View view = getLayoutInflater().inflate(R.layout.dialog_replace_rule, null);
        final EditText etPattern = view.findViewById(R.id.et_pattern);
        final EditText etReplacement = view.findViewById(R.id.et_replacement);
        etPattern.setText(text);
        new AlertDialog.Builder(this)
                .setTitle("添加替换规则")
                .setView(view)
                .setPositiveButton("确定", (dialog, which) -> {
                    String pattern = etPattern.getText().toString();
                    // An empty pattern only shows a toast. The dialog still closes, because its
                    // buttons dismiss it, and no rule is added.
                    if (StringUtils.isEmpty(pattern)) {
                        toast("请输入要替换的内容");
                        return;
                    }
                    ReplaceRuleBean rule = new ReplaceRuleBean();
                    rule.setPattern(pattern);
                    // An empty replacement is accepted.
                    rule.setReplacement(etReplacement.getText().toString());
                    // New rules start switched on.
                    rule.setEnable(true);
                    // The rule is appended straight to the adapter's list, and the whole list is
                    // redrawn.
                    mAdapter.mDataSet.add(rule);
                    mAdapter.notifyDataSetChanged();
                    // Each add is saved at once, so nothing is lost if the screen closes.
                    saveRules();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onEnableChanged(ReplaceRuleBean rule, boolean enable) {
        // The rule object is the one held in the adapter's list, so setting it and then saving
        // stores the new state.
        rule.setEnable(enable);
        saveRules();
    }

    @Override
    public void onDelete(ReplaceRuleBean rule) {
        // Removed from the list before saving, so the saved JSON no longer holds it.
        mAdapter.remove(rule);
        saveRules();
    }

    private void saveRules() {
        // The whole list is written each time. apply stores it in the background without blocking
        // the screen.
        preferences.edit().putString(KEY_RULES, JSON.toJSONString(mAdapter.getDateSet())).apply();
        showEmpty();
    }

    private void showEmpty() {
        // The hint is visible only while the list is empty.
        llContent.findViewById(R.id.tv_empty).setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_replace_rule, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_rule) {
            // The menu's add action opens the dialog with an empty pattern.
            showAddDialog("");
            return true;
        }
        // The up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
