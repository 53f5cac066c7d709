/*
 * Lists game-download tasks. Each row shows the game icon, the name, and a description with a
 * remaining-quota suffix, plus either a receive button or a download button. The colours t1 and t7
 * are read once from the theme in the constructor and used for the description and the suffix.
 * Button taps are forwarded to a TaskListener set through setListener. Because getView wires the
 * buttons only when a listener exists at bind time, setListener has to be called before rows are
 * shown.
 */
package com.evvenix.module.user.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvenix.GlobalDefine;
import com.evvenix.base.ThemeUtil;
import com.evvenix.module.user.R;
import com.evvenix.module.user.bean.TaskAdvertListBean;
import com.evvenix.module.user.llistener.TaskListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TaskAdvertAdapter extends BaseAdapter {

    /**
     * Filled only through setDataList; getmList hands out this same list.
     */
    private List<TaskAdvertListBean.TaskAdvertDetailBean> mList;

    private Context mContext;

    private static final int NOT_REACH = 0;

    /**
     * A getReached value equal to this shows the receive button in place of the download button.
     */
    private static final int IS_REACH = 1;

    private TaskListener listener;

    /**
     * Theme text colour for the game description part of the description line.
     */
    private int t1;

    /**
     * Theme text colour for the remaining-quota suffix.
     */
    private int t7;

    public TaskAdvertAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
        // With a null attribute set, the values come from the context's theme. Each colour falls
        // back to the matching color resource when the theme lacks it, and recycle must come after
        // the reads.
        TypedArray array = context.obtainStyledAttributes(null, R.styleable.EvvenixTheme);
        t1 = array.getColor(R.styleable.EvvenixTheme_t_1, context.getResources().getColor(R.color.t_1));
        t7 = array.getColor(R.styleable.EvvenixTheme_t_7, context.getResources().getColor(R.color.t_7));
        array.recycle();
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<TaskAdvertListBean.TaskAdvertDetailBean> dataList) {
        mList.clear();
        if (dataList != null) {
            mList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, so a caller changing it must call notifyDataSetChanged
     * itself.
     */
    public List<TaskAdvertListBean.TaskAdvertDetailBean> getmList() {
        return mList;
    }

    @Override
    public int getCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return (mList != null && mList.size() > position) ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == holder) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_task_advert_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            holder.receiveBtn = (TextView) convertView.findViewById(R.id.receive_btn);
            holder.downBtn = (TextView) convertView.findViewById(R.id.down_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (ThemeUtil.isNight()) {
            convertView.setBackgroundResource(R.drawable.task_shape_night);
        } else {
            convertView.setBackgroundResource(R.drawable.task_shape);
        }
        // Only positions inside the list are bound and wired; other rows keep just the background.
        if (null != mList && mList.size() > position) {
            final TaskAdvertListBean.TaskAdvertDetailBean data = mList.get(position);
            bindData2View(data, holder);
            setlistener(holder, data);
        }
        return convertView;
    }

    /**
     * @param holder 当前的视图控件
     * @param data 当前数据
     */
    private void setlistener(ViewHolder holder, final TaskAdvertListBean.TaskAdvertDetailBean data) {
        // Without a listener the buttons get no click handler. Rows bound before setListener stay
        // that way until getView binds them again.
        if (holder == null || listener == null) {
            return;
        }
        holder.downBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.DownLinstener(data.getWeb_url());
            }
        });
        holder.receiveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The game id is turned into a String by concatenating it with an empty string.
                listener.ReceiveLinstener(data.getMobileGameName(), data.getMobileGameId() + "");
            }
        });
    }

    /**
     * @param data 当前数据
     * @param view 当前视图控件
     */
    public void bindData2View(TaskAdvertListBean.TaskAdvertDetailBean data, ViewHolder view) {
        if (data == null) {
            return;
        }
        String iconUrl = data.getIcon();
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.getInstance().displayImage(iconUrl, view.icon, GlobalDefine.topicImageOption);
        }
        // Both buttons are set by the reached check below, so exactly one of them is visible.
        view.receiveBtn.setVisibility(View.GONE);
        view.name.setText(data.getMobileGameName());
        if (IS_REACH == data.getReached()) {
            view.receiveBtn.setVisibility(View.VISIBLE);
            view.downBtn.setVisibility(View.GONE);
        } else {
            view.receiveBtn.setVisibility(View.GONE);
            view.downBtn.setVisibility(View.VISIBLE);
        }
        StringBuffer descString = new StringBuffer(data.getMobileGameDesc());
        // A count above 0 enables download and appends the count, and -1 enables it with no
        // suffix. Zero or any other negative value disables the button, shows the sold-out label
        // and appends a zero count.
        if (data.getRemain_count() > 0) {
            view.downBtn.setText("去下载");
            view.downBtn.setEnabled(true);
            descString.append("(剩余" + data.getRemain_count() + "份)");
        } else if (data.getRemain_count() == -1) {
            view.downBtn.setText("去下载");
            view.downBtn.setEnabled(true);
        } else {
            view.downBtn.setText("已抢完");
            view.downBtn.setEnabled(false);
            descString.append("(剩余0份)");
        }
        // The colour boundary is the length of the bare description. For example, with description
        // "Game" and 3 remaining, t1 covers 0–4 and t7 covers 4 to the end of the suffix. With -1
        // the t7 span is empty (4–4).
        int color1Length = data.getMobileGameDesc().length();
        SpannableStringBuilder builder = new SpannableStringBuilder(descString.toString());
        ForegroundColorSpan descSpan = new ForegroundColorSpan(t1);
        ForegroundColorSpan countSpan = new ForegroundColorSpan(t7);
        builder.setSpan(descSpan, 0, color1Length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(countSpan, color1Length, descString.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.description.setText(builder);
    }

    /**
     * 私有变量的Holder
     * 
     */
    private class ViewHolder {

        public ImageView icon;

        public TextView name;

        public TextView description;

        public TextView receiveBtn;

        public TextView downBtn;

    }

}
