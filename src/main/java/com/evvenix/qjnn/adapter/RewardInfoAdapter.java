/*
 * Backs an expandable list of rewards where each parent entry is a group row and its children are
 * looked up in mChildMap by the parent's group key. A group has no children if its key is empty or
 * "0", or if the key maps to no list or an empty list. Such a group is drawn without the pull
 * indicator. getChild, getChildrenCount, setChildItemBack and getGroupView all resolve the key
 * through getRewardGroup, so one parent index always maps to one child list. Child rows pick a
 * background by their place in the list (only, first, middle, last), so a group's children read as
 * one block.
 */
package com.evvenix.qjnn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.RewardInfoBean;
import com.evvenix.support.component.html.TextUtils;

import java.util.HashMap;
import java.util.List;

//奖励信息Adapter
public class RewardInfoAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<RewardInfoBean> mParentList;
    /**
     * Maps a parent's group key to its child rewards; a key absent from the map means no children.
     */
    private HashMap<String, List<RewardInfoBean>> mChildMap;

    public RewardInfoAdapter(Context context, List<RewardInfoBean> parentList,
                             HashMap<String, List<RewardInfoBean>> childMap) {
        mContext = context;
        mParentList = parentList;
        mChildMap = childMap;
    }

    /**
     * Returns the group key of the parent at groupPosition, or null when the parent list is null
     * or empty or the entry is null. Every caller treats an empty key and "0" as having no
     * children.
     */
    private String getRewardGroup(int groupPosition) {
        String rewardGroup = null;//奖励信息
        if (mParentList == null || mParentList.size() == 0) {
            return null;
        }
        RewardInfoBean reward = mParentList.get(groupPosition);
        if (reward != null) {
            rewardGroup = reward.getGroup();
        }
        return rewardGroup;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object obj = null;
        String rewardGroup = getRewardGroup(groupPosition);//奖励信息
        // Keys that yield no children return null here, which matches the zero count from
        // getChildrenCount.
        if (TextUtils.isEmpty(rewardGroup) || "0".equals(rewardGroup)) {
            return null;
        }
        List<RewardInfoBean> list = mChildMap.get(rewardGroup);
        // A missing or empty list returns null instead of indexing into it.
        if (list != null && list.size() != 0) {
            obj = list.get(childPosition);
        }
        return obj;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // A fresh holder is made on each call but is replaced by the tagged one when the view is
        // recycled.
        MainChildHold childHold = new MainChildHold();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.reward_info_child_item, null);

            childHold.mTitleTv = (TextView) convertView.findViewById(R.id.reward_info_title);
            childHold.mDetailTv = (TextView) convertView.findViewById(R.id.reward_info_detail);
            childHold.mStageTv = (TextView) convertView.findViewById(R.id.reward_info_stage);

            childHold.mRewardTv = (TextView) convertView.findViewById(R.id.reward_info_count);
            childHold.mRewardImage = (ImageView) convertView.findViewById(R.id.reward_info_img);
            childHold.mBbLayout = (RelativeLayout) convertView.findViewById(R.id.reward_info_item_layout);
            // Default background is set once at inflation. setChildItemBack overrides it by
            // position on every bind that has a non-null reward.
            childHold.mBbLayout.setBackgroundResource(R.drawable.achieve_item_top_bg);

            convertView.setTag(childHold);
        } else {
            childHold = (MainChildHold) convertView.getTag();
        }

        // Goes through getChild so the same key lookup and null rules apply; a null result leaves
        // the recycled view's old contents.
        RewardInfoBean reward = (RewardInfoBean) getChild(groupPosition, childPosition);
        if (reward != null) {
            childHold.mTitleTv.setText(reward.getTitle());
            childHold.mStageTv.setText(reward.getStage());
            childHold.mDetailTv.setText(reward.getDescribes());
            String rewardType = reward.getReward_type();
            // Types "1" and "2" format the amount into the diamond or gold string resource. Any
            // other type, including null, shows the raw amount string with the reward_type_close
            // image.
            if ("1".equals(rewardType)) {//钻石
                String reward_count = String.format(mContext.getResources().getString(R.string.achieve_reward_diamond),
                        reward.getReward());
                childHold.mRewardTv.setText(reward_count);
                childHold.mRewardImage.setImageResource(R.drawable.reward_type_diamond);
            } else if ("2".equals(rewardType)) {//金币
                String reward_count = String.format(mContext.getResources().getString(R.string.achieve_reward_gold),
                        reward.getReward());
                childHold.mRewardTv.setText(reward_count);
                childHold.mRewardImage.setImageResource(R.drawable.reward_type_gold);
            } else {//关卡
                String reward_count =reward.getReward();
                childHold.mRewardTv.setText(reward_count);
                childHold.mRewardImage.setImageResource(R.drawable.reward_type_close);
            }
            // Background depends on the sibling count, so it must be recomputed on every bind
            // rather than only at inflation.
            setChildItemBack(groupPosition, childPosition, childHold);
        }
        return convertView;
    }

    /**
     * Chooses the child background from the child's place in its group's list. A single child gets
     * bg3. With two children the first gets bg4 and the second bg5. With three or more, the first
     * gets bg4, the last gets bg5 and any in between get bg6. Example: size 4 gives positions 0,
     * 1, 2 and 3 the backgrounds bg4, bg6, bg6 and bg5.
     */
    private void setChildItemBack(int groupPosition, int childPosition, MainChildHold childHold) {
        String rewardGroup = getRewardGroup(groupPosition);

        // Groups without children have no child rows to style, so nothing is set.
        if (TextUtils.isEmpty(rewardGroup) || "0".equals(rewardGroup)) {

        } else {
            List<RewardInfoBean> list = mChildMap.get(rewardGroup);

            if (list != null && list.size() != 0) {
                int size = list.size();
                switch (size) {
                    case 1:
                        childHold.mBbLayout.setBackgroundResource(R.drawable.achieve_item_bg3);
                        break;
                    case 2:
                        if (childPosition == 0) {
                            childHold.mBbLayout.setBackgroundResource(R.drawable.achieve_item_bg4);
                        } else if (childPosition == 1) {
                            childHold.mBbLayout.setBackgroundResource(R.drawable.achieve_item_bg5);
                        }
                        break;
                    default:
                        if (size > 2) {
                            if (childPosition == 0) {
                                childHold.mBbLayout.setBackgroundResource(R.drawable.achieve_item_bg4);
                            } else if (childPosition == (size - 1)) {
                                childHold.mBbLayout.setBackgroundResource(R.drawable.achieve_item_bg5);
                            } else if (childPosition > 0) {
                                childHold.mBbLayout.setBackgroundResource(R.drawable.achieve_item_bg6);

                            }
                        }
                        break;
                }
            }
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for empty or "0" keys and for keys absent from the map; otherwise it returns
        // the size of the mapped list, which may itself be 0.
        int childrenCount = 0;
        String rewardGroup = getRewardGroup(groupPosition);
        if (TextUtils.isEmpty(rewardGroup) || "0".equals(rewardGroup)) {
            return 0;
        }
        List<RewardInfoBean> list = mChildMap.get(rewardGroup);
        if (list != null) {
            childrenCount = list.size();
        }
        return childrenCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // A null parent list gives null; otherwise the entry itself is returned, which may be
        // null.
        return (mParentList == null) ? null : mParentList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return (mParentList == null) ? 0 : mParentList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        MainGroupHold groupHold = new MainGroupHold();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.reward_info_group_item, null);

            groupHold.mTitleTv = (TextView) convertView.findViewById(R.id.reward_info_title);
            groupHold.mDetailTv = (TextView) convertView.findViewById(R.id.reward_info_detail);
            groupHold.mStageTv = (TextView) convertView.findViewById(R.id.reward_info_stage);

            groupHold.mRewardTv = (TextView) convertView.findViewById(R.id.reward_info_count);
            groupHold.mRewardImage = (ImageView) convertView.findViewById(R.id.reward_info_img);
            groupHold.mPullImage = (ImageView) convertView.findViewById(R.id.reward_info_pull);
            groupHold.mBbLayout = (RelativeLayout) convertView.findViewById(R.id.reward_info_item_layout);

            convertView.setTag(groupHold);
        } else {
            groupHold = (MainGroupHold) convertView.getTag();
        }

        // Reads the parent list directly instead of through getGroup. The list view only asks for
        // indices below getGroupCount, which is 0 when the list is null.
        RewardInfoBean reward = mParentList.get(groupPosition);
        if (reward != null) {

            groupHold.mTitleTv.setText(reward.getTitle());
            groupHold.mStageTv.setText(reward.getStage());
            groupHold.mDetailTv.setText(reward.getDescribes());
            String rewardType = reward.getReward_type();
            if ("1".equals(rewardType)) {//钻石
                String reward_count = String.format(mContext.getResources().getString(R.string.achieve_reward_diamond),
                        reward.getReward());
                groupHold.mRewardTv.setText(reward_count);
                groupHold.mRewardImage.setImageResource(R.drawable.reward_type_diamond);
            } else if ("2".equals(rewardType)) {//金币
                String reward_count = String.format(mContext.getResources().getString(R.string.achieve_reward_gold),
                        reward.getReward());
                groupHold.mRewardTv.setText(reward_count);
                groupHold.mRewardImage.setImageResource(R.drawable.reward_type_gold);
            } else {//关卡
                String reward_count = reward.getReward();
                groupHold.mRewardTv.setText(reward_count);
                groupHold.mRewardImage.setImageResource(R.drawable.reward_type_close);
            }

            String rewardGroup = getRewardGroup(groupPosition);


            // hasChild repeats getChildrenCount's rules: it is false for empty or "0" keys and for
            // missing or empty lists.
            boolean hasChild = true;
            if (TextUtils.isEmpty(rewardGroup) || "0".equals(rewardGroup)) {
                hasChild = false;
            } else {
                List<RewardInfoBean> list = mChildMap.get(rewardGroup);

                if (list == null || list.size() == 0) {
                    hasChild = false;
                }
            }
            // 图标和背景设置
            if (hasChild) {
                // An expanded group hides the pull indicator and switches to bg2; a collapsed one
                // shows the indicator on the default background.
                if (isExpanded) {
                    groupHold.mPullImage.setVisibility(View.GONE);

                    groupHold.mBbLayout.setBackgroundResource(R.drawable.achieve_item_bg2);
                } else {
                    groupHold.mPullImage.setVisibility(View.VISIBLE);
                    groupHold.mBbLayout.setBackgroundResource(R.drawable.achieve_item_bg);

                }

            } else {
                // Childless groups never show the indicator, whether or not the list marks them
                // expanded.
                groupHold.mPullImage.setVisibility(View.GONE);
                groupHold.mBbLayout.setBackgroundResource(R.drawable.achieve_item_bg);

            }

        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they shift when the data changes; hence they are reported as
        // not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows accept clicks, so a child click listener set on the list receives them.
        return true;
    }

    /**
     * The group holder also keeps the pull indicator, which child rows lack.
     */
    class MainGroupHold {
        TextView mTitleTv;
        ImageView mRewardImage;
        TextView mDetailTv;
        ImageView mPullImage;
        TextView mStageTv;
        TextView mRewardTv;
        RelativeLayout mBbLayout;
    }

    class MainChildHold {
        TextView mTitleTv;
        ImageView mRewardImage;
        TextView mDetailTv;
        TextView mStageTv;
        TextView mRewardTv;
        RelativeLayout mBbLayout;
    }

}
