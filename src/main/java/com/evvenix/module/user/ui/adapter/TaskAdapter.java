/*
 * Backs a list of reward tasks: setDataList copies beans into an internal list, and getView reuses
 * one ViewHolder per row before bindDataToView fills in the reward icon and count, the description
 * and an optional action button. Tapping the description may log an analytics event chosen from
 * the jump target or task name, and then always shows the content in a dialog. Tapping the button
 * opens an in-app web page, an external link or a fixed in-app screen, depending on the jump type.
 * The activity given to the constructor is the inflater source, the dialog host and the navigation
 * context, and one last-click time is shared by every row.
 */
package com.evvenix.module.user.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenix.base.AppEngine;
import com.evvenix.base.ThemeUtil;
import com.evvenix.module.user.R;
import com.evvenix.module.user.bean.TaskListBean;
import com.evvenix.module.user.ui.activity.UserAccountActivity;
import com.evvenix.module.user.ui.activity.UserInfoActivity;
import com.evvenix.report.ui.WebViewActivity;
import com.evvenix.support.component.html.TextUtils;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.support.component.util.ToastUtil;
import com.evvenix.support.lib.dialogs.SimpleDialogFragment;
import com.evvenix.ui.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends BaseAdapter {

    /**
     * Kept as BaseActivity, not a plain Context, because the dialog needs
     * getSupportFragmentManager and the page_square target calls setResult and finish on it.
     */
    private BaseActivity mContext;
    private LayoutInflater mInflater;
    private List<TaskListBean.TaskMasterBean> mDataList;
    /**
     * Time in milliseconds of the last accepted button tap. It is one field for the whole adapter,
     * so a tap on any row within a second of an accepted tap on another row is also dropped.
     */
    private long mLastClickTime;

    /**
     * @param activity 上下文对象
     */
    public TaskAdapter(BaseActivity activity) {
        mContext = activity;
        mInflater = LayoutInflater.from(activity);
        mDataList = new ArrayList<>();
    }

    /**
     * Copies the entries instead of keeping the caller's list, so later changes to that list do
     * not reach the adapter until the next call; null simply empties the list.
     */
    public void setDataList(List<TaskListBean.TaskMasterBean> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (mDataList == null) ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or beyond the end give null, and bindDataToView then returns without
        // touching the row.
        return (mDataList != null && mDataList.size() > position) ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches the child views only for a new row; a recycled row gets its holder
        // back from the view tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.listview_item_task_cell, parent, false);
            holder.task_cell_skip = (TextView) convertView.findViewById(R.id.task_cell_skip);
            holder.task_cell_details = (TextView) convertView.findViewById(R.id.task_cell_details);
            holder.task_cell_count = (TextView) convertView.findViewById(R.id.count);
            holder.countType = (ImageView) convertView.findViewById(R.id.count_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, not only at inflation, so a recycled row also matches the current day
        // or night theme.
        if (ThemeUtil.isNight()) {
            convertView.setBackgroundResource(R.drawable.task_shape_night);
        } else {
            convertView.setBackgroundResource(R.drawable.task_shape);
        }
        TaskListBean.TaskMasterBean item = (TaskListBean.TaskMasterBean) getItem(position);
        bindDataToView(item, holder);
        return convertView;
    }

    /**
     * @param data 绑定数据
     * @param view 视图控件
     */
    private void bindDataToView(final TaskListBean.TaskMasterBean data, ViewHolder view) {
        if (data == null || view == null) {
            return;
        }
        // Score type "2" shows the bean icon with score_b, and "1" shows the gold icon with
        // score_a; any other value leaves the icon and count as the view already had them.
        if ("2".equals(data.getScore_type())) {
            view.countType.setImageResource(R.drawable.task_bean);
            view.task_cell_count.setText(data.getScore_b());
        } else if ("1".equals(data.getScore_type())) {
            view.countType.setImageResource(R.drawable.task_gold);
            view.task_cell_count.setText(data.getScore_a());
        } else if ("3".equals(data.getScore_type())) {
        }
        view.task_cell_details.setText(data.getContent());
        // The button is shown only when btn_display is "1", and its label falls back to the
        // default text when btn_text is empty.
        if ("1".equals(data.getBtn_display())) {
            view.task_cell_skip.setVisibility(View.VISIBLE);
            view.task_cell_skip.setText(TextUtils.isEmpty(data.getBtn_text()) ? "去看看" : data.getBtn_text());
        } else {
            view.task_cell_skip.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind, so the captured final data always belongs to the
        // item now shown in this row.
        view.task_cell_details.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the three func targets below log an event; for any other type, an event is
                // logged only when the task name matches the share task. The dialog below is shown
                // in every case.
                if ("func".equals(data.getBtn_jump_type()) && data.getBtn_jump_text() != null) {
                    if ("page_invite_friend".equals(data.getBtn_jump_text())) {
                        MobclickAgent.onEvent(mContext, "missionDetail_invite");
                    } else if ("page_bind_mobile".equals(data.getBtn_jump_text())) {
                        MobclickAgent.onEvent(mContext, "missionDetail_binding");
                    } else if ("page_personal_profile".equals(data.getBtn_jump_text())) {
                        MobclickAgent.onEvent(mContext, "missionDetail_complete");
                    }
                } else {
                    if ("竞猜分享".equals(data.getName())) {
                        MobclickAgent.onEvent(mContext, "missionShare_guessing");
                    }
                }
                // showAllowingStateLoss lets the dialog appear even if the activity has already
                // saved its state.
                SimpleDialogFragment.createBuilder(mContext, mContext.getSupportFragmentManager()).setMessage(data.getContent()).setPositiveButtonText("知道了").showAllowingStateLoss();
            }
        });
        view.task_cell_skip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 防止快速重复点击
                if (System.currentTimeMillis() - mLastClickTime > 1000) {
                    mLastClickTime = System.currentTimeMillis();
                } else {
                    return;
                }

                String type = data.getBtn_jump_type();
                String target = data.getBtn_jump_text();
                if (TextUtils.isEmpty(type) || TextUtils.isEmpty(target)) {
                    ToastUtil.showToast(mContext, "掌游宝迷路了，跳转异常，去意见反馈吐槽~");
                    return;
                }
                // "inner" opens the target URL in WebViewActivity, passing it with a fixed title
                // under the bundle keys that screen reads.
                if ("inner".equals(type)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("VIEWTEMPLET_PARAM_WEBURL", target);
                    bundle.putString("VIEWTEMPLET_PARAM_TITLE", "详情");
                    ActivityUtils.next(mContext, WebViewActivity.class, bundle);
                } else if ("outer".equals(type)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(target);
                    intent.setData(content_url);
                    mContext.startActivity(intent);
                } else if ("func".equals(type)) {
                    if (target.equals("page_invite_friend")) {
                        // 跳转到邀请好友界面
                        AppEngine.getInstance().getUserInfoHelper().gotoExternalPage(mContext, 3, null);
                        MobclickAgent.onEvent(mContext, "missionWay_invite");
                    } else if (target.equals("page_bind_mobile")) {
                        ActivityUtils.next(mContext, UserAccountActivity.class);
                        MobclickAgent.onEvent(mContext, "missionWay_binding");
                    } else if (target.equals("page_personal_profile")) {
                        ActivityUtils.next(mContext, UserInfoActivity.class);
                        MobclickAgent.onEvent(mContext, "missionWay_complete");
                    } else if (target.equals("page_user_bet")) {
                        AppEngine.getInstance().getGuessHelper().gotoPage(mContext, 1, null);
                    } else if (target.equals("page_card_simulate")) {
                        AppEngine.getInstance().getmStrategyHelper().gotoExternalPage(mContext, 1, null);
                    } else if (target.equals("page_square")) {
                        // Closes the host activity with RESULT_OK instead of opening a screen, so
                        // the calling screen decides what to show.
                        mContext.setResult(Activity.RESULT_OK);
                        mContext.finish();
                    }else {
                        ToastUtil.showToast(mContext, "掌游宝迷路了，跳转异常，去意见反馈吐槽~");
                    }
                }
            }
        });
    }

    /**
     * 当前view的holder
     * 
     */
    private static class ViewHolder {

        public TextView task_cell_skip;

        public TextView task_cell_details;

        public TextView task_cell_count;

        /**
         * Shows the bean or gold icon that goes with the count in task_cell_count.
         */
        private ImageView countType;
    }
}
