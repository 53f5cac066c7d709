/*
 * Shows a flat list of reward entries, each row giving the title, stage, description and an amount
 * with an icon chosen by reward type. Types "1" and "2" format the amount through the diamond and
 * gold string resources. Type "3" shows the raw amount. Any other type leaves the amount and icon
 * from the recycled row as they were.
 */
package com.evvenix.qjnn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.RewardInfoBean;

import java.util.List;

public class SearchRewardAdapter extends BaseAdapter {
    private Context mcontext;
    private List<RewardInfoBean> rewardlist;

    public SearchRewardAdapter(Context context, List<RewardInfoBean> list) {
        mcontext = context;
        rewardlist = list;
    }

    @Override
    public int getCount() {
        // Reads the caller's list directly, so changes appear after notifyDataSetChanged.
        return rewardlist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is built on each call; when the view is recycled it is replaced by the one
        // stored in the view's tag.
        viewHolder holder = new viewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.rewardsearch_item, null);
            holder.rewardinfo_img = (ImageView) convertView.findViewById(R.id.reward_search_img);
            holder.cost = (TextView) convertView.findViewById(R.id.reward_search_count);
            holder.title= (TextView) convertView.findViewById(R.id.reward_search_title);
            holder.stage = (TextView) convertView.findViewById(R.id.reward_search_stage);
            holder.detail = (TextView) convertView.findViewById(R.id.reward_search_detail);
            convertView.setTag(holder);

        } else {
            holder = (viewHolder) convertView.getTag();
        }
        RewardInfoBean reward=rewardlist.get(position);
       // A null entry leaves every field as the recycled view last had it.
       if(reward!=null){
           holder.title.setText(reward.getTitle());
           holder.stage.setText(reward.getStage());
           holder.detail.setText(reward.getDescribes());
           String rewardType = reward.getReward_type();
           // Types are compared as strings and there is no catch-all branch, so only "1", "2" and
           // "3" set the amount and icon.
           if (rewardType.equals("1")) {//钻石
               String reward_count = String.format(mcontext.getResources().getString(R.string.achieve_reward_diamond),
                       reward.getReward());
               holder.cost.setText(reward_count);
               holder.rewardinfo_img.setImageResource(R.drawable.reward_type_diamond);
           } else if (rewardType.equals("2")) {//金币

               String reward_count = String.format(mcontext.getResources().getString(R.string.achieve_reward_gold),
                       reward.getReward());
               holder.cost.setText(reward_count);
               holder.rewardinfo_img.setImageResource(R.drawable.reward_type_gold);
           } else if(rewardType.equals("3")) {//关卡
               String reward_count =reward.getReward();
               holder.cost.setText(reward_count);
               holder.rewardinfo_img.setImageResource(R.drawable.reward_type_close);
           }
       }

        return convertView;
    }

    /**
     * Caches the row's image and four text views so recycled rows skip findViewById.
     */
    class viewHolder {
        ImageView rewardinfo_img;
        TextView cost;
        TextView title;
        TextView stage;
        TextView detail;
    }
}
