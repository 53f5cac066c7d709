/*
 * Shows the rewards of one type as an expandable list, where achievements that share a sub_achieve
 * chain fold into one group. onCreate reads the arguments, logs an analytics event for the type
 * and loads all reward info for the template. initGroupReward then filters the rewards by type and
 * splits them into group heads and child lists, keyed by the first id of each chain. onCreateView
 * binds both structures to RewardInfoAdapter and expands the groups that have children, except on
 * the "all" tab. The data is built once in onCreate, while the view steps run again on every
 * onCreateView.
 */
package com.evvenix.qjnn.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.evvenix.qjnn.GameParser;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.adapter.RewardInfoAdapter;
import com.evvenix.qjnn.bean.RewardInfoBean;
import com.evvenix.ui.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RewardInfoListFragment extends BaseFragment {

    private List<RewardInfoBean> mRewardInfoList;
    private ExpandableListView mRewardListView;
    private List<RewardInfoBean> mGroupRewardList;
    private HashMap<String, List<RewardInfoBean>> mChildGroupsMap;
    private ExpandableListView.OnChildClickListener mChildListener;
    private String mRewardTypeId;
    private Activity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before initData because that method needs it for resources and analytics events.
        mActivity = this.getActivity();
        this.initData();
        this.initGroupReward();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward_type, container, false);
        this.createListener();
        this.initView(view);
        this.expandListItem();
        return view;
    }

    @SuppressLint("NewApi")
    private void initView(View view) {
        mRewardListView = (ExpandableListView) view.findViewById(R.id.reward_listview);
        RewardInfoAdapter adapter = new RewardInfoAdapter(mActivity, mGroupRewardList,
                mChildGroupsMap);
        mRewardListView.setAdapter(adapter);
        mRewardListView.setOnChildClickListener(mChildListener);
    }

    private void initData() {
        Bundle args = this.getArguments();
        if (args != null) {
            String rewardTypeId = args.getString("reward_type");
            mRewardTypeId = rewardTypeId;
            String templetId = args.getString("VIEWTEMPLET_PARAM_ID");
            String rewardTypeName = args.getString("reward_name");
            if (TextUtils.isEmpty(rewardTypeName)) {
                rewardTypeName = mActivity.getResources().getString(R.string.closet_all);
            }
            if ("all".equals(rewardTypeId)) {
                MobclickAgent.onEvent(mActivity, "type_all");
            } else if ("1".equals(rewardTypeId)) {
                MobclickAgent.onEvent(mActivity, "type_damonds");
            } else if ("2".equals(rewardTypeId)) {
                MobclickAgent.onEvent(mActivity, "type_gold");
            } else if ("3".equals(rewardTypeId)) {
                MobclickAgent.onEvent(mActivity, "type_close");
            }
            // Without a template id, mRewardInfoList stays null and initGroupReward leaves both
            // collections null.
            if (!TextUtils.isEmpty(templetId)) {
                mRewardInfoList = GameParser.jsonRewardInfoByType(templetId);
            }
        }
    }

    private void initGroupReward() {
        // Also returns when the type id is empty, because every bean is filtered by comparing
        // against it.
        if (mRewardInfoList == null || TextUtils.isEmpty(mRewardTypeId)) {
            return;
        }
        mGroupRewardList = new ArrayList<RewardInfoBean>();
        mChildGroupsMap = new HashMap<String, List<RewardInfoBean>>();
        for (RewardInfoBean bean : mRewardInfoList) {

            // 去除不是奖励类型的数据
            if (!mRewardTypeId.equals(bean.getReward_type()) && !mRewardTypeId.equals("all")) {
                continue;
            }
            String ids = bean.getSub_achieve();
            // A missing or "0" sub_achieve marks a standalone achievement, which becomes its own
            // group with no entry in the children map.
            if (ids == null || "0".equals(ids)) {
                mGroupRewardList.add(bean);
                continue;
            }
            // sub_achieve is a comma-separated chain of ids, for example "10,11,12"; its first id,
            // "10", is the group key.
            String[] idsArray = ids.split(",");
            if (idsArray == null || idsArray.length == 0) {
                mGroupRewardList.add(bean);
                continue;
            }
            // Scans the chain for this bean's own id; a bean whose id is not in its chain is never
            // added to any list.
            for (int j = 0; j < idsArray.length; j++) {
                String groupId = bean.getId();
                // A bean with an empty id leaves the scan without being added.
                if (TextUtils.isEmpty(groupId)) {
                    break;
                }
                if (groupId.equals(idsArray[j])) {
                    // For the chain "10,11,12", the first of these beans met becomes the group
                    // head and gets an empty child list under key "10". Beans met later go into
                    // that list, so the head itself is never one of its own children.
                    bean.setGroup(idsArray[0]);
                    if (mChildGroupsMap.containsKey(idsArray[0])) {
                        List<RewardInfoBean> groupList = mChildGroupsMap.get(idsArray[0]);
                        groupList.add(bean);
                    } else {
                        mGroupRewardList.add(bean);
                        List<RewardInfoBean> childList = new ArrayList<RewardInfoBean>(
                                idsArray.length);
                        mChildGroupsMap.put(idsArray[0], childList);
                    }
                }
            }
        }
    }

    private void expandListItem() {
        // Groups are expanded only on single-type tabs; the "all" tab and type "0" start fully
        // collapsed.
        if (mGroupRewardList != null && mGroupRewardList.size() != 0
                && !TextUtils.isEmpty(mRewardTypeId) && !"0".equals(mRewardTypeId)
                && !"all".equals(mRewardTypeId) && mChildGroupsMap != null) {
            for (int i = 0; i < mGroupRewardList.size(); i++) {
                String group = mGroupRewardList.get(i).getGroup();
                // Rows with no group, or with group "0", have no children to show and are skipped.
                if (TextUtils.isEmpty(group) || "0".equals(group)) {
                    continue;
                }
                List<RewardInfoBean> groupList = mChildGroupsMap.get(group);
                if (groupList != null && groupList.size() != 0) {
                    // i is the group position, because RewardInfoAdapter was given this same list
                    // in this order.
                    mRewardListView.expandGroup(i);
                }
            }
        }
    }

    private void createListener() {
        mChildListener = new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                    int childPosition, long id) {
                // Tapping a child collapses its group; returning false marks the click as not
                // consumed.
                mRewardListView.collapseGroup(groupPosition);
                return false;
            }
        };
    }
}
