/*
 * Binds equipment rows for the closet list. Each row is a card with a front and a back face that
 * flips on tap, and shows the user's collect state and, in emulator mode, the add button state.
 * getView fills each recycled row from mListData and reads three shared sources: mTurnedMap for
 * which face shows, collectList or localCollectList for the collect icon, and GameParser's added
 * map and fatal list for the add button. Every click goes through the single mClickListener, which
 * dispatches on view id and reads the row's holder or bean from the view tag. Collect toggles go
 * to CollectDao, and each success reloads the collect list, which then refreshes the rows.
 */
package com.evvenix.qjnn.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anzogam.qjnn.dao.CollectDao;
import com.anzogam.qjnn.ui.view.MyTextView;
import com.evvenix.base.AppEngine;
import com.evvenix.bean.BaseBean;
import com.evvenix.qjnn.GameParser;
import com.evvenix.qjnn.IEquipAddListener;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.CollectListBean;
import com.evvenix.qjnn.bean.EquipBasicBean;
import com.evvenix.qjnn.bean.EquipTypeSubBean;
import com.evvenix.qjnn.bean.LocalEquipWithAttriBean;
import com.evvenix.qjnn.bean.SpecialPropertyBean;
import com.evvenix.support.component.util.NetworkUtils;
import com.evvenix.support.component.volley.IRequestStatusListener;
import com.evvenix.support.component.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 衣橱界面右侧adapter
 */
public class ClosetRightAdapter extends BaseAdapter {
    /**
     * Request ids passed to CollectDao and matched again in requestListener.onSuccess, so a list
     * fetch can be told apart from a toggle.
     */
    private static final int REQUEST_COLLECT_LIST = 100;
    private static final int REQUEST_COLLECT_TOGGLE = 101;
    private Activity mContext;
    private Resources mResources;
    private List<EquipBasicBean> mListData;
    /**
     * Keys are list positions, not equipment ids. A present key means the back face shows, and
     * false is never stored as a value.
     */
    private HashMap<Integer, Boolean> mTurnedMap;// 记录已翻转到背面的item位置
    private boolean mIsEmulatorState; // 是否为拟造状态

    /**
     * Both animations are loaded again on every flip tap. mPreAnimation carries mPreAnimaListener,
     * which starts mAfterAnimation when it ends.
     */
    private Animation mPreAnimation;
    private Animation mAfterAnimation;
    private Animation.AnimationListener mPreAnimaListener;
    private View.OnClickListener mClickListener;
    private IEquipAddListener mAddListener;
    private IRequestStatusListener requestListener;
    /**
     * Server collect list. When it is non-null, filterMineAdded uses it instead of
     * localCollectList.
     */
    private CollectListBean collectList;
    private CollectDao collectDao;
    /**
     * Equipment ids read from SharedPreferences, used only while collectList is null.
     */
    private String[] localCollectList;
    private int clickPos;

    /**
     * 指定上下文的构造方法
     */
    public ClosetRightAdapter(Activity context) {
        this.mContext = context;
        mResources = mContext.getResources();
        mListData = new ArrayList<EquipBasicBean>();
        mTurnedMap = new HashMap<Integer, Boolean>();
        // createItemListener must run first because it builds requestListener, which is handed to
        // collectDao two lines below; reordering would register a null listener.
        createItemListener();
        collectDao = new CollectDao();
        collectDao.setListener(requestListener);
        // A logged-out user gets neither source, so every row shows the uncollected icon. Online
        // users fetch from the server, and offline users fall back to the cached string.
        if (AppEngine.getInstance().getUserInfoHelper().isLogin()) {
            if (NetworkUtils.isConnect(mContext)) {
                initCollectList();
            } else {
                getSharePreCollectList();
            }
        }

    }

    /**
     * 创建并初始化动画
     */
    private void createAnimation() {
        // Loaded fresh per tap, so each tap's listener is attached to its own animation instance.
        mPreAnimation = AnimationUtils.loadAnimation(mContext, R.anim.closet_item_scale);
        mAfterAnimation = AnimationUtils.loadAnimation(mContext, R.anim.closet_item_scale_after);
        mPreAnimation.setInterpolator(new LinearInterpolator());// 匀速
        mAfterAnimation.setInterpolator(new LinearInterpolator());// 匀速
        mPreAnimation.setAnimationListener(mPreAnimaListener);

    }

    /**
     * 旋转动画的监听回调
     *
     * @param view 为当前被点击的itemView
     */
    private void createAnimationListener(final View view) {

        // Captures the clicked view so the callback flips that exact row. A new listener is built
        // on every tap.
        mPreAnimaListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The faces are swapped between the two halves: the first animation has ended and
                // the second one starts on the same view.
                view.startAnimation(mAfterAnimation);

                ViewHolder holder = (ViewHolder) view.getTag();
                if (holder.backLayout.getVisibility() == View.VISIBLE) {
                    holder.backLayout.setVisibility(View.INVISIBLE);
                    holder.frontLayout.setVisibility(View.VISIBLE);

                } else {
                    holder.backLayout.setVisibility(View.VISIBLE);
                    holder.frontLayout.setVisibility(View.INVISIBLE);
                }

                // Toggling the map entry lets getView restore this face when the row is redrawn or
                // recycled.
                putTurnMap(holder.position);
            }
        };
    }

    /**
     * 从SharePreferences中取数据
     */
    private void getSharePreCollectList() {
        String sp = mContext.getSharedPreferences("UserCollect",
                mContext.MODE_PRIVATE).getString("collect", "");
        if (sp != null && sp != "") {
            // The cached ids are joined by '-', so "12-40-7" becomes {"12","40","7"}.
            localCollectList = sp.split("-");
        }
    }

    /**
     * The result arrives in requestListener under REQUEST_COLLECT_LIST and replaces collectList as
     * a whole.
     */
    public void initCollectList() {
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("params[userid]", AppEngine.getInstance()
                .getUserInfoHelper().getUserId());
        collectDao.getCollectList(mMap, REQUEST_COLLECT_LIST, false);
    }

    /**
     * 收藏和取消收藏
     *
     * @param optype 0为取消 1为收藏
     */
    public void collectRequst(String optype, int pos) {
        // pos must be a valid index into mListData. The request carries the equipment id, the user
        // id and optype.
        if (mListData != null && mListData.get(pos) != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("params[equipid]", mListData.get(pos).getId());
            map.put("params[userid]", AppEngine.getInstance()
                    .getUserInfoHelper().getUserId());
            map.put("params[optype]", optype);
            collectDao.goCollect(map, REQUEST_COLLECT_TOGGLE, false);
        }
    }

    /**
     * 记录或取消记录某位置的翻转状态。
     */
    public void putTurnMap(int position) {
        // Acts as a toggle: the first call for a position marks it turned and the second unmarks
        // it, so calls must pair with real face swaps.
        if (mTurnedMap.containsKey(position)) {
            mTurnedMap.remove(position);
        } else {
            mTurnedMap.put(position, true);
        }
    }

    /**
     * 清空翻转状态的记录表
     */
    public void cleanTurnMap() {
        // Only forgets the state. Rows already on screen keep their face until getView runs for
        // them again.
        if (mTurnedMap != null) {
            mTurnedMap.clear();
        }
    }

    /**
     * filterMineAdded reads this list, so rows change only on their next getView.
     */
    public void setCollectList(CollectListBean collectList) {
        this.collectList = collectList;
    }

    public List<CollectListBean.CollectBean> getCollectedList() {
        return collectList != null ? collectList.getData() : null;
    }

    /**
     * The list is stored as given and read on each getView and click.
     */
    public void setDataList(List<EquipBasicBean> mList) {
        this.mListData = mList;
    }

    public void setIsEmulatorState(boolean isEmuState) {
        this.mIsEmulatorState = isEmuState;
    }

    /**
     * 设置添加按钮点击监听回调
     */
    public void setEquipAddListener(IEquipAddListener listener) {
        mAddListener = listener;
    }

    private void createItemListener() {
        mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.closet_right_add:
                    case R.id.closet_back_add:
                        // Add buttons carry the row's EquipBasicBean as their tag, set in getView.
                        EquipBasicBean equip = (EquipBasicBean) view.getTag();
                        GameParser.putAddMap(equip.getId());

                        // Read after putAddMap so the listener gets the state that results from
                        // that call, and the refresh redraws the add icons.
                        boolean isAdded = isAdded(equip.getId());
                        notifyDataSetChanged();
                        if (mAddListener != null) {
                            mAddListener.onAddChanged(equip, isAdded);
                        }
                        break;
                    case R.id.closet_turn_layout:
                        // The listener must exist before createAnimation, which attaches
                        // mPreAnimaListener to the newly loaded animation.
                        createAnimationListener(view);
                        createAnimation();
                        view.startAnimation(mPreAnimation);
                        break;
                    case R.id.closet_right_collect:
                    case R.id.closet_back_collect:
                        // The collect icons and turnLayout carry the ViewHolder as their tag, not
                        // the bean.
                        ViewHolder holder = (ViewHolder) view.getTag();
                        // Kept so that collectClickedItem can resend a collect request for this row
                        // later, for example once login has finished.
                        clickPos = holder.position;
                        if (AppEngine.getInstance().getUserInfoHelper().isLogin()) {
                            // iSMine, set in filterMineAdded, picks optype 0 (uncollect) or 1
                            // (collect).
                            if (holder.iSMine) {
                                collectRequst("0", holder.position);
                            } else {
                                collectRequst("1", holder.position);
                            }
                        } else {
                            AppEngine.getInstance().getTopicHelper().gotoExternalPageForResult(mContext, 0, null, 806);
                        }
                        break;
                    default:
                        break;
                }
            }

        };
        requestListener = new IRequestStatusListener() {
            @Override
            public void onSuccess(int requestId, BaseBean response) {
                switch (requestId) {
                    case REQUEST_COLLECT_LIST:
                        // Rows are refreshed only when the response has data; the field is
                        // replaced either way.
                        collectList = (CollectListBean) response;
                        if (collectList != null && collectList.getData() != null) {
                            notifyDataSetChanged();
                        }
                        break;
                    case REQUEST_COLLECT_TOGGLE:
                        // A toggle does not edit collectList locally. The whole list is fetched
                        // again, and that fetch's success refreshes the icons.
                        initCollectList();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onStart(int requestId) {
            }

            @Override
            public void onError(VolleyError error, int requestId) {
            }
        };

    }

    @Override
    public int getCount() {
        return mListData != null ? mListData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean; the item has to be read from mListData.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up once per new row. Recycled rows reuse the holder from
        // the tag, so every shown property below is set again for each position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.closet_right_item, null);

            holder.turnLayout = (RelativeLayout) convertView
                    .findViewById(R.id.closet_turn_layout);

            holder.frontLayout = (RelativeLayout) convertView
                    .findViewById(R.id.closet_front_layout);
            holder.backLayout = (RelativeLayout) convertView
                    .findViewById(R.id.closet_back_layout);

            holder.basicAttriLayout = (LinearLayout) convertView
                    .findViewById(R.id.closet_right_basic_style_layout);
            holder.qualityLayout = (LinearLayout) convertView
                    .findViewById(R.id.closet_right_quality_layout);
            holder.specialAttriLayout = (LinearLayout) convertView
                    .findViewById(R.id.closet_right_special_style_layout);

            holder.numberTv = (TextView) convertView
                    .findViewById(R.id.closet_right_number);
            holder.nameTv = (TextView) convertView
                    .findViewById(R.id.closet_right_name);
            holder.backNumBerTv = (TextView) convertView
                    .findViewById(R.id.closet_back_number);
            holder.backNameTv = (TextView) convertView
                    .findViewById(R.id.closet_back_name);
            holder.descTv = (TextView) convertView
                    .findViewById(R.id.closet_back_desc);
            holder.addIv = (ImageView) convertView
                    .findViewById(R.id.closet_right_add);
            holder.backAddIv = (ImageView) convertView
                    .findViewById(R.id.closet_back_add);
            holder.scoreTv = (TextView) convertView
                    .findViewById(R.id.closet_right_score);
            holder.collect = (ImageView) convertView.findViewById(R.id.closet_right_collect);
            holder.collect_back = (ImageView) convertView.findViewById(R.id.closet_back_collect);

            // Add and flip listeners are set once at creation, while the collect listeners are set
            // on every bind.
            holder.addIv.setOnClickListener(mClickListener);
            holder.backAddIv.setOnClickListener(mClickListener);
            holder.turnLayout.setOnClickListener(mClickListener);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EquipBasicBean item = mListData.get(position);
        // A null entry returns the row without binding it.
        if (item == null) {
            return convertView;
        }

        // Read later by the flip listener and the collect click, so it must match the current
        // bind.
        holder.position = position;

        // 设置背景图
        holder.turnLayout.setTag(holder);
        // Reset to the uncollected icon first, because a recycled row may still show the collected
        // one. filterMineAdded switches the icon when the id matches.
        holder.collect.setImageResource(R.drawable.closet_collect_d);
        holder.collect_back.setImageResource(R.drawable.closet_collect_d);
        filterMineAdded(holder, item);
        holder.collect.setTag(holder);
        holder.collect_back.setTag(holder);
        holder.collect_back.setOnClickListener(mClickListener);
        holder.collect.setOnClickListener(mClickListener);
        // Add buttons get the bean and the others get the holder; the click handler casts the tag
        // by view id.
        holder.addIv.setTag(item);
        holder.backAddIv.setTag(item);

        // 首先将后面设置不可见和前面设置可见图。
        holder.backLayout.setVisibility(View.INVISIBLE);
        holder.frontLayout.setVisibility(View.VISIBLE);

        // 装备后台的序号、名称、描述
        holder.backNumBerTv.setText("NO." + item.getEquipno());
        holder.backNameTv.setText(item.getEquip_name());
        holder.descTv.setText(item.getEquip_richdata());
        // 装备正面的序号、名称
        holder.numberTv.setText("NO." + item.getEquipno());
        holder.nameTv.setText(item.getEquip_name());

        // 切换正反两面显示
        if (mTurnedMap.containsKey(position)) {
            // For example, a row at position 3 that was flipped keeps its back face after
            // scrolling away and back, as long as key 3 stays in mTurnedMap.
            holder.frontLayout.setVisibility(View.INVISIBLE);
            holder.backLayout.setVisibility(View.VISIBLE);
        } else {
            holder.backLayout.setVisibility(View.INVISIBLE);
            holder.frontLayout.setVisibility(View.VISIBLE);
        }
        // 基本属性显示
        setBasicProperty(holder.basicAttriLayout, item);
        // 显示品质属性状态。
        setQuality(holder.qualityLayout, item);
        // 显示特殊属性状态。
        setSpecialProperty(holder.specialAttriLayout, item);

        // 拟造系统或非拟造系统状态下
        if (mIsEmulatorState == true) {
            // Visibility and clickability are set again because a recycled row may come from a
            // fatal row disabled below.
            holder.scoreTv.setVisibility(View.VISIBLE);
            holder.addIv.setVisibility(View.VISIBLE);
            holder.backAddIv.setVisibility(View.VISIBLE);
            holder.addIv.setClickable(true);
            holder.backAddIv.setClickable(true);

            // 显示评分
            float score = item.getGateScore();
            // The color threshold uses the raw float and the text uses the rounded value. A score
            // of 20.4 gets t_7 yet shows 20, while 20.0 gets the other color.
            if (score > 20) {
                holder.scoreTv.setTextColor(mResources
                        .getColor(R.color.t_7));
            } else {
                holder.scoreTv
                        .setTextColor(mResources
                                .getColor(R.color.basic_text_63b6ad));
            }
            int drawScore = Math.round(score);
            holder.scoreTv
                    .setText(String.format(mResources.getString(R.string.score_text),
                            drawScore));

            // 显示添加的按钮背景
            String equipId = item.getId();
            boolean added = isAdded(equipId);
            if (added == true) {
                holder.addIv.setImageResource(R.drawable.closet_right_added_selector);
                holder.backAddIv.setImageResource(R.drawable.closet_right_added_selector);
            } else {
                holder.addIv.setImageResource(R.drawable.closet_right_add_selector);
                holder.backAddIv.setImageResource(R.drawable.closet_right_add_selector);
            }
            // 从闯关界面来的要屏蔽致死的装备
            boolean isFatal = isFatalEquip(equipId);
            // Checked after the added state, so a fatal item shows the disabled icon and ignores
            // clicks even when it is added.
            if (isFatal == true) {
                holder.addIv.setImageResource(R.drawable.closet_right_add_false);
                holder.backAddIv.setImageResource(R.drawable.closet_right_add_false);
                holder.addIv.setClickable(false);
                holder.backAddIv.setClickable(false);
            }
        } else { // 不是拟造界面—隐藏评分、增加键
            holder.scoreTv.setVisibility(View.GONE);
            holder.addIv.setVisibility(View.GONE);
            holder.backAddIv.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * 判断并显示我要的和已收藏
     */
    private void filterMineAdded(ViewHolder holder, EquipBasicBean item) {
        // Defaults to false, since the holder is reused across positions.
        holder.iSMine = false;
        // The list the constructor loaded is read, whatever the network is now.
        if (collectList != null) {
            if (collectList != null && collectList.getData() != null) {
                // There is no break after a match, so the whole list is scanned; repeated ids just
                // set the same state again.
                for (CollectListBean.CollectBean i : collectList.getData()) {
                    if (i.getEquipid().equals(item.getId())) {
                        holder.iSMine = true;
                        holder.collect.setImageResource(R.drawable.closet_collect_p);
                        holder.collect_back.setImageResource(R.drawable.closet_collect_p);
                    }
                }
            }
        } else {
            // Offline fallback that compares the equipment id by string equality against the
            // cached ids.
            if (localCollectList != null) {
                for (int i = 0; i < localCollectList.length; i++) {
                    if (item.getId().equals(localCollectList[i])) {
                        holder.iSMine = true;
                        holder.collect.setImageResource(R.drawable.closet_collect_p);
                        holder.collect_back.setImageResource(R.drawable.closet_collect_p);
                    }
                }
            }
        }

    }

    /**
     * 显示基本属性状态。
     *
     * @param layout 装基本属性的布局。
     * @param item   要显示的装备的数据源
     */
    private void setBasicProperty(LinearLayout layout, EquipBasicBean item) {
        // Rebuilt on every bind: removeAllViews drops the previous row's labels, then one TextView
        // is added per entry.
        List<LocalEquipWithAttriBean> attri = item.getWeightList();
        layout.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = mResources
                .getDimensionPixelOffset(R.dimen.special_attri_margin);

        if (attri != null) {
            for (LocalEquipWithAttriBean j : attri) {
                TextView tv = new TextView(mContext);
                tv.setText(j.getName());
                // getColor must return a string that Color.parseColor accepts, such as #RRGGBB, or
                // it throws. getPicId below is a drawable resource drawn to the right of the text,
                // and 0 means no icon.
                tv.setTextColor(Color.parseColor(j.getColor()));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                // 添加图标
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, j.getPicId(), 0);
                tv.setLayoutParams(params);
                layout.addView(tv);
            }
        }
    }

    /**
     * 显示品质属性状态。
     *
     * @param layout 装品质属性的布局。
     * @param item   要显示的装备的数据源
     */
    private void setQuality(LinearLayout layout, EquipBasicBean item) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = mResources
                .getDimensionPixelOffset(R.dimen.special_attri_margin);
        // Adds one heart image per unit: a value of 3 adds three images, and 0 or less adds none.
        int heartCount = Integer.valueOf(item.getHeart());

        layout.removeAllViews();
        for (int i = 0; i < heartCount; i++) {
            ImageView img = new ImageView(mContext);
            img.setImageResource(R.drawable.closet_quality_img);
            img.setLayoutParams(params);
            layout.addView(img);
        }
    }

    /**
     * 显示特殊属性状态。
     *
     * @param layout 装特殊属性的布局。
     * @param item   要展示装备的信息原类的实例
     */
    private void setSpecialProperty(LinearLayout layout, EquipBasicBean item) {
        layout.removeAllViews();
        String spec_type1 = item.getSpec_type1();
        String spec_type2 = item.getSpec_type2();
        int orginMagin = mResources
                .getDimensionPixelOffset(R.dimen.special_attri_margin);
        int orginPadding = mContext.getResources().getDimensionPixelOffset(
                R.dimen.sppecial_attri_padding);

        // 为0时不做处理
        if ("0".equals(spec_type1) && "0".equals(spec_type2)) {
            // "0" marks an empty slot. When both slots are empty the layout stays cleared.
            return;
        }

        // Each slot's type is an id matched against this list. The name comes from the matched
        // entry, and the color comes from GameParser's color map keyed by that name.
        List<SpecialPropertyBean> spaList = GameParser.getSpecialPropertyList();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = orginMagin;
        params.rightMargin = orginMagin;
        params.bottomMargin = orginMagin;
        params.gravity = Gravity.CENTER;

        layout.removeAllViews();
        if (!"0".equals(spec_type1)) {
            SpecialPropertyBean bean = new SpecialPropertyBean();
            for (SpecialPropertyBean item1 : spaList) {
                if (!spec_type1.equals(item1.getId())) {
                    continue;
                } else {
                    bean.setName(item1.getName());
                }
                // A name missing from the color map yields the string "#null", which
                // Color.parseColor rejects, so the catch falls back to gray. This first slot also
                // logs the case.
                if (GameParser.getColorMap().get(item1.getName()) == null) {
                    Log.v("GameParser", "name:" + item.getEquip_name()
                            + " spec1:" + spec_type1 + " color:"
                            + item1.getName());
                }
                try {
                    bean.setColor(Color.parseColor("#"
                            + GameParser.getColorMap().get(item1.getName())));
                } catch (Exception e) {
                    e.printStackTrace();
                    bean.setColor(Color.GRAY);
                }
                break;
            }

            // If no id matched, the chip is still added, with the bean's unset name and color.
            MyTextView tv = new MyTextView(mContext);
            tv.setColor(bean.getColor());
            tv.setTextColor(bean.getColor());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tv.setText(bean.getName());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(orginMagin, orginPadding, orginMagin, orginPadding);
            tv.setLayoutParams(params);
            layout.addView(tv);
        }

        // Same lookup for the second slot, whose chip is placed after the first one in the layout.
        if (!"0".equals(spec_type2)) {
            SpecialPropertyBean bean = new SpecialPropertyBean();
            for (SpecialPropertyBean item1 : spaList) {
                if (spec_type2.equals(item1.getId())) {
                    bean.setName(item1.getName());
                    String color = "#"
                            + GameParser.getColorMap().get(item1.getName());
                    try {
                        bean.setColor(Color.parseColor(color));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bean.setColor(Color.GRAY);
                    }
                    break;
                }
            }

            MyTextView tv = new MyTextView(mContext);
            tv.setColor(bean.getColor());
            tv.setTextColor(bean.getColor());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tv.setText(bean.getName());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(orginMagin, orginPadding, orginMagin, orginPadding);
            tv.setLayoutParams(params);
            layout.addView(tv);

        }
    }

    /**
     * 判断是否已经加入了拟造的列表
     */
    private boolean isAdded(String equipId) {
        // Scans the values, not the keys, comparing each getEquip_id with equipId. A null or empty
        // map means nothing is added.
        HashMap<String, EquipTypeSubBean> map = GameParser.getAddedMap();
        if (map == null || map.size() == 0) {
            return false;
        }

        Iterator<String> ir = map.keySet().iterator();
        EquipTypeSubBean item;
        while (ir.hasNext()) {
            item = map.get(ir.next());
            if (item.getEquip_id().equals(equipId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否为致死装备
     */
    private boolean isFatalEquip(String equipId) {
        // Linear search; the list from GameParser must be non-null.
        List<String> gateFatalList = GameParser.getGateFatalList();
        for (String i : gateFatalList) {
            if (equipId.equals(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Per-row cache of looked-up views plus per-bind state. position and iSMine are rewritten in
     * each getView and read by the click and animation callbacks.
     */
    class ViewHolder {
        RelativeLayout turnLayout;

        RelativeLayout frontLayout;
        RelativeLayout backLayout;
        LinearLayout basicAttriLayout;
        LinearLayout qualityLayout;
        LinearLayout specialAttriLayout;
        TextView numberTv;
        TextView nameTv;
        TextView descTv;
        ImageView addIv;
        TextView scoreTv;
        ImageView closeIv;
        ImageView backAddIv;
        TextView backNumBerTv;
        TextView backNameTv;
        ImageView collect, collect_back;
        boolean iSMine;
        int position;
    }

    /**
     * Always sends optype 1 for the row in clickPos, so it collects rather than toggles, whatever
     * iSMine holds.
     */
    public void collectClickedItem() {
        collectRequst("1", clickPos);
    }
}
