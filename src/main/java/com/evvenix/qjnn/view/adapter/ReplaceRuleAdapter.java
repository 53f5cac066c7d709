/*
 * Lists replace rules as rows that read pattern → replacement, each with a checkbox for enabling
 * the rule and a delete control. Both controls only report to the OnRuleChangeListener given at
 * construction. Nothing here changes a rule or the list, so the listener has to update the data
 * and refresh the adapter itself. Rows are separated by dividers for a vertical list.
 */
package com.evvenix.qjnn.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.ReplaceRuleBean;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;

import java.util.List;

/**
 * The replace rules, each with its switch and a delete button; both are handed to the screen, which
 * keeps the rules.
 */
public class ReplaceRuleAdapter extends BaseAdapter<ReplaceRuleBean> {

    public interface OnRuleChangeListener {
        void onEnableChanged(ReplaceRuleBean rule, boolean enable);

        void onDelete(ReplaceRuleBean rule);
    }

    /**
     * Must not be null, because every checkbox change and delete click calls it without a check.
     */
    private OnRuleChangeListener mListener;

    public ReplaceRuleAdapter(Context context, List<ReplaceRuleBean> dataSet, OnRuleChangeListener listener) {
        super(context, dataSet);
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RuleHolder(mInflater.inflate(R.layout.item_replace_rule, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RuleHolder ruleHolder = (RuleHolder) holder;
        final ReplaceRuleBean rule = mDataSet.get(position);
        // A recycled row still holds the listener for its former rule, so the listener is cleared
        // before setChecked. Without this, setting the new state would report a change for that
        // other rule.
        ruleHolder.enable.setOnCheckedChangeListener(null);
        ruleHolder.enable.setChecked(rule.isEnable());
        // The lambda captures the rule of this bind, so rebinding the row points the checkbox at
        // the new rule.
        ruleHolder.enable.setOnCheckedChangeListener((button, checked) -> mListener.onEnableChanged(rule, checked));
        // A null pattern or replacement shows here as the text "null".
        ruleHolder.rule.setText(rule.getPattern() + " → " + rule.getReplacement());
        ruleHolder.delete.setOnClickListener(v -> mListener.onDelete(rule));
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
    }

    static class RuleHolder extends BaseViewHolder {
        CheckBox enable;
        TextView rule;
        TextView delete;

        RuleHolder(View view) {
            super(view);
            enable = view.findViewById(R.id.cb_enable);
            rule = view.findViewById(R.id.tv_rule);
            delete = view.findViewById(R.id.tv_delete);
        }
    }
}
