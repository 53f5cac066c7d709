/*
 * Tab page of reward categories built on ScrollTabFragment. getTabData loads the reward types and
 * puts an extra "all" entry first. That list sets the tab count, the tab labels and one
 * RewardInfoListFragment per tab, all in the same order. Each child gets the template id from this
 * fragment's own arguments, plus its own reward type id and name.
 */
package com.evvenix.qjnn.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvenix.qjnn.GameParser;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.RewardTypeBean;

import java.util.ArrayList;
import java.util.List;

public class MyAchieveFragment extends ScrollTabFragment {

    private List<RewardTypeBean> mRewardList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void getTabData() {
        mRewardList = GameParser.jsonRewardTypeList();
        if (mRewardList != null) {
            // The "all" entry goes in at index 0, so the first tab, which ScrollTabFragment
            // selects at start, covers every reward type; its label is the closet_all string.
            RewardTypeBean bean = new RewardTypeBean();
            bean.setId("all");
            bean.setReward_type(mActivity.getResources().getString(R.string.closet_all));
            mRewardList.add(0, bean);
        }
    }

    @Override
    public int getTabSize() {
        // A null list gives 0 tabs, and ScrollTabFragment then builds no tab views.
        return null == mRewardList ? 0 : mRewardList.size();
    }

    @Override
    public void setTabText() {
        if (mTabTvs == null || mRewardList == null) {
            return;
        }
        // mTabTvs can be indexed with this bound because ScrollTabFragment created one text view
        // for each entry counted by getTabSize.
        for (int i = 0; i < mRewardList.size(); i++) {
            TextView tv = mTabTvs.get(i);
            RewardTypeBean bean = mRewardList.get(i);
            if (tv != null && bean != null) {
                tv.setText(bean.getReward_type());
                tv.setBackgroundResource(R.drawable.dress_room_tab);
            }
        }
    }

    @Override
    public ArrayList<Fragment> initFragments() {
        // Stays null when the reward types failed to load, and ScrollTabFragment then sets no
        // pager adapter.
        ArrayList<Fragment> fragments = null;
        if (mRewardList != null) {
            fragments = new ArrayList<Fragment>();
            Bundle argument = this.getArguments();
            String templetId = null;
            if (argument != null) {
                templetId = argument.getString("VIEWTEMPLET_PARAM_ID");
            }
            for (int j = 0; j < mRewardList.size(); j++) {
                Fragment f = new RewardInfoListFragment();
                Bundle args = new Bundle();
                // templetId is null when this fragment has no arguments; the child then loads no
                // reward info.
                args.putString("VIEWTEMPLET_PARAM_ID", templetId);
                args.putString("reward_type", mRewardList.get(j).getId());
                args.putString("reward_name", mRewardList.get(j).getReward_type());
                f.setArguments(args);
                fragments.add(f);
            }
        }
        return fragments;
    }
}
