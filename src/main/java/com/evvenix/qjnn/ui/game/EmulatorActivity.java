/*
 * Runs a dress-up scoring screen for one chapter. It reads the chapter chosen by intent extras,
 * builds the chapter's weighted basic attributes and its banned equipment ids, and shows them
 * beside a ClosetFragment hosted in the layout. Each time the fragment reports a change through
 * IEquipAddListener, the score is rebuilt from scratch out of GameParser's added map, redrawn in
 * the grid, and the difference is animated. Toggling the "mine" and special-requirement views
 * sends the full filter state to the fragment. Added items, attribute scores and the fatal list
 * sit behind GameParser's static methods, so onDestroy clears them for the next screen.
 */
package com.evvenix.qjnn.ui.game;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anzogam.qjnn.ui.view.MyTextView;
import com.evvenix.base.AppEngine;
import com.evvenix.bean.Params;
import com.evvenix.qjnn.GameParser;
import com.evvenix.qjnn.IEquipAddListener;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.adapter.EmulatorGridAdapter;
import com.evvenix.qjnn.bean.ChapterDetailBean;
import com.evvenix.qjnn.bean.EquipBasicBean;
import com.evvenix.qjnn.bean.EquipTypeSubBean;
import com.evvenix.qjnn.bean.LocalEquipWithAttriBean;
import com.evvenix.qjnn.bean.LocalGatesBasicBean;
import com.evvenix.qjnn.bean.SpecialPropertyBean;
import com.evvenix.qjnn.fragment.ClosetFragment;
import com.evvenix.support.component.html.TextUtils;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.support.lib.dialogs.ISimpleDialogListener;
import com.evvenix.support.lib.dialogs.SimpleDialogFragment;
import com.evvenix.support.lib.dialogs.SimpleDialogFragment.SimpleDialogBuilder;
import com.evvenix.ui.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 模拟盛装页面 
 */

public class EmulatorActivity extends BaseActivity {

	/**
	 * Chapter being played; it stays null when the intent carries no usable chapter, which
	 * gatesBasicNeed and getFatalEquips check before reading it.
	 */
	private ChapterDetailBean mChapterDetail;
	/**
	 * One entry per attribute the chapter weights. The grid adapter displays it and getScores adds
	 * into each entry's score in place, so clearOldScore must zero it before every rescore.
	 */
	private List<LocalGatesBasicBean> mBasicNeedList;
	private MyTextView mMineTv, mSpecial1Tv, mSpecial2Tv;
	private ClosetFragment mClosetFragment;
	private EmulatorGridAdapter mAdapter;
	private GridView mGridView;
	private OnClickListener mClickListener;
	/**
	 * The mSpec ids come from the chapter. The mFilter ids equal them only while the matching view
	 * is selected and are null otherwise; the mFilter ids are what the fragment filters on.
	 */
	private String mSpec1Id, mSpec2Id,mFilter1Id,mFilter2Id;
	private IEquipAddListener mEquipAddListener;
	private TextView mTotalScoreTv;
	private TextView mScoreAnimaTv;
	/**
	 * Sum of all attribute scores after the last rescore; mLastScore keeps the previous sum so
	 * onAddChanged can animate the difference.
	 */
	private int mTotalScore;
	private int mLastScore;
	private boolean mIsMine;
	private List<String> fatalList;
	private int mSpec1Color,mSpec2Color;
	/**
	 * Number of added items under mLimitParentId, counted only when more than ten items are added
	 * in total; mIsLimit keeps the accessories warning to once per activity instance.
	 */
	private int mLimitCount;
	private boolean mIsLimit;
	private final String mLimitParentId = "8";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emulator);
		setActionBar();
		// The order is required: getChapterData sets mChapterDetail, which the next two steps
		// read; createListener must run before initView attaches mClickListener; and initView must
		// build the grid adapter from mBasicNeedList and find the special views before
		// gatesSpecialNeed styles them.
		getChapterData();
		gatesBasicNeed();
		getFatalEquips();
		createListener();
		initView();
		getSupportActionBar().setTitle(mChapterDetail.getChapter_detailname());
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			getSupportActionBar().setDisplayShowHomeEnabled(false);
		}
		// This runs before the fragment is looked up or created, so the updateFilterResult calls
		// it triggers find mClosetFragment still null and send nothing to the fragment.
		gatesSpecialNeed();
		FragmentManager fragmentManager;
		FragmentTransaction fragmentTransaction;
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		// A re-created screen keeps the fragment restored with its saved state; it gets the listener again.
		mClosetFragment = (ClosetFragment) fragmentManager.findFragmentById(R.id.emulator_dress_container);
		if (mClosetFragment != null) {
			mClosetFragment.setEquipAddListener(mEquipAddListener);
			return;
		}
		mClosetFragment = new ClosetFragment();
		Bundle arg = new Bundle();
		// The argument puts ClosetFragment into its emulator state.
		arg.putInt("VIEWTEMPLET_PARAM_ID", ClosetFragment.CURRENT_STATE_EMULATOR);
		mClosetFragment.setArguments(arg);
		mClosetFragment.setEquipAddListener(mEquipAddListener);
		fragmentTransaction.add(R.id.emulator_dress_container, mClosetFragment);
		fragmentTransaction.show(mClosetFragment);
		fragmentTransaction.commit();
	}

	private void initView() {
		TextView specialTaskTv = (TextView) findViewById(R.id.emulator_special_task);
		String gares_richdata = mChapterDetail.getGares_richdata();
		// An empty value or "0" means the chapter has no special task, so the line is hidden.
		if (TextUtils.isEmpty(gares_richdata) || gares_richdata.equals("0")) {
			specialTaskTv.setVisibility(View.GONE);
		} else {
			specialTaskTv.setText(gares_richdata);
		}
		mMineTv = (MyTextView) findViewById(R.id.emulator_special_mine);
		mSpecial1Tv = (MyTextView) findViewById(R.id.emulator_special_need1);
		mSpecial2Tv = (MyTextView) findViewById(R.id.emulator_special_need2);
		mTotalScoreTv = (TextView) findViewById(R.id.emulator_total_score);
		mScoreAnimaTv = (TextView) findViewById(R.id.emulator_score_anima);
		// mTotalScore is still 0 on this first draw.
		mTotalScoreTv.setText(getResources().getString(R.string.emulator_score) + mTotalScore);
		mGridView = (GridView) findViewById(R.id.emulator_grid);
		mAdapter = new EmulatorGridAdapter(this, mBasicNeedList);
		mGridView.setAdapter(mAdapter);
		mMineTv.setOnClickListener(mClickListener);
		mSpecial1Tv.setOnClickListener(mClickListener);
		mSpecial2Tv.setOnClickListener(mClickListener);
	}

	private void createListener() {
		mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.emulator_special_mine:// 是否是我的收藏（需要登录才有）
					// Without a login, isLogin opens the login page with request 801 and the
					// toggle stays unchanged; the analytics event is sent in both cases.
					if(isLogin()){
						mMineTv.setSelected(mMineTv.isSelected() ? false : true);
						changeSpecialBack(v.getId());
					}
					MobclickAgent.onEvent(EmulatorActivity.this, "select_mine");
					break;
				case R.id.emulator_special_need1:// 第一个特殊要求
					mSpecial1Tv.setSelected(mSpecial1Tv.isSelected() ? false : true);
					changeSpecialBack(v.getId());
					break;
				case R.id.emulator_special_need2:// 第二个特殊要求
					mSpecial2Tv.setSelected(mSpecial2Tv.isSelected() ? false : true);
					changeSpecialBack(v.getId());
					break;
				}

			}
		};

		mEquipAddListener = new IEquipAddListener() {

			@Override
			public void onAddChanged(EquipBasicBean bean,boolean isAdd) {
				// Rebuilds the score from nothing instead of applying a delta. Attribute scores
				// and the total are zeroed, the added list is emptied, and getAddScoreEquip
				// refills it and re-accumulates every item still in the added map.
				clearOldScore();
				GameParser.cleanAddedList();
				getAddScoreEquip();
				mAdapter.notifyDataSetChanged();
				// Example: a total going from 6 to 9 shows "+3", 9 to 4 shows "-5" because a
				// negative int already prints its sign, and no change shows "+0".
				int variation = mTotalScore - mLastScore;
				if (variation < 0) {
					setScoreAnima("" + variation);
				} else {
					setScoreAnima("+" + variation);
				}
				mLastScore = mTotalScore;
				// The warning needs more than ten counted items; once it shows, mIsLimit stays
				// true, so it appears once per activity instance.
				if(!mIsLimit&&mLimitCount>10){
					accessoriesDialog(getResources().getString(R.string.emulator_dialog_title),
							getResources().getString(R.string.emulator_accessories_extra));
					mLimitCount = 0;
					mIsLimit = true;
				}
			}

		};

	}

	
	/**
	 * 关卡特殊需求（关卡中的special_typeX）
	 */
	private void gatesSpecialNeed() {
		mSpec1Id = mChapterDetail.getSpec_type1();
		mSpec2Id = mChapterDetail.getSpec_type2();
		// The requirement's display name is found by matching the chapter's spec id against
		// SpecialPropertyBean ids; with no match it stays "".
		List<SpecialPropertyBean> specialPropertyList = GameParser.getSpecialPropertyList();
		String specialName;
		LinearLayout.LayoutParams tempLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tempLp.rightMargin = 10;
		specialName = "";
		// An empty id or "0" means no requirement, so the view is left as the layout has it.
		if (!TextUtils.isEmpty(mSpec1Id) && !("0").equals(mSpec1Id)) {
			for (SpecialPropertyBean bean : specialPropertyList) {
				if (mSpec1Id.equals(bean.getId())) {
					specialName = bean.getName();
					break;
				}
			}
			try {
				// The colour is looked up by display name. A missing entry builds "#null", and
				// parseColor throws on that or on a malformed hex value, so the catch falls back
				// to gray.
				String colr = GameParser.getColorMap().get(specialName);
				mSpec1Color = Color.parseColor("#" + colr);
				
			} catch (Exception e) {
				e.printStackTrace();
				mSpec1Color = Color.GRAY;
			}
			mSpecial1Tv.setVisibility(View.VISIBLE);
			// Draws the look for the view's current selection state and sets mFilter1Id to match.
			changeSpecialBack(mSpecial1Tv.getId());
			
			mSpecial1Tv.setText(specialName);
		}
		if (!TextUtils.isEmpty(mSpec2Id) && !("0").equals(mSpec2Id)) {
			// Reset because specialName may still hold the first requirement's name.
			specialName = "";
			for (SpecialPropertyBean bean : specialPropertyList) {
				if (mSpec2Id.equals(bean.getId())) {
					specialName = bean.getName();
					break;
				}
			}
			try {
				String colr = GameParser.getColorMap().get(specialName);
				mSpec2Color = Color.parseColor("#" + colr);
			} catch (Exception e) {
				e.printStackTrace();
				mSpec2Color = Color.GRAY;
			}
			mSpecial2Tv.setVisibility(View.VISIBLE);
			changeSpecialBack(mSpecial2Tv.getId());
			mSpecial2Tv.setText(specialName);
		}
	}

	/**
	 * 点击措施栏改变背景
	 */
	@SuppressWarnings("deprecation")
	private void changeSpecialBack(int id) {
		int mineImagId = R.drawable.bg_mine;
		int collectImagId = R.drawable.closet_collect_mine;
		int collectImagNoId = R.drawable.closet_collect_d;
		int normalImagId = R.drawable.attri_special_default_stroke;
		switch (id) {
		case R.id.emulator_special_mine:
			// mIsMine mirrors the mine view's selection and is sent with every later filter
			// update.
			mIsMine = mMineTv.isSelected();
			if (mIsMine) {
				mMineTv.setBackgroundResource(mineImagId);
				mMineTv.setTextColor(getResources().getColor(R.color.white));
				mMineTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, collectImagId, 0);
			} else {
				mMineTv.setBackgroundResource(normalImagId);
				mMineTv.setTextColor(getResources().getColor(R.color.t_2_87706e));
				mMineTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, collectImagNoId, 0);
			}
			// Each branch passes all three current filters, so toggling one keeps the other two in
			// effect.
			updateFilterResult(mIsMine, mFilter1Id, mFilter2Id);
			break;
		case R.id.emulator_special_need1:
			if (mSpecial1Tv.isSelected()) {
				mSpecial1Tv.setBackgroundColor(mSpec1Color);
				mSpecial1Tv.setTextColor(getResources().getColor(R.color.white));
				mFilter1Id = mSpec1Id;
			} else {
				mSpecial1Tv.setBackgroundColor(getResources().getColor(R.color.transparent));
				mSpecial1Tv.setColor(mSpec1Color);
				mSpecial1Tv.setTextColor(mSpec1Color);
				mFilter1Id = null;
			}
			updateFilterResult(mIsMine, mFilter1Id, mFilter2Id);
			break;
		case R.id.emulator_special_need2:
			if (mSpecial2Tv.isSelected()) {
				mSpecial2Tv.setBackgroundColor(mSpec2Color);
				mSpecial2Tv.setTextColor(getResources().getColor(R.color.white));
				mFilter2Id = mSpec2Id;
			} else {
				mSpecial2Tv.setBackgroundColor(getResources().getColor(R.color.transparent));
				mSpecial2Tv.setColor(mSpec2Color);
				mSpecial2Tv.setTextColor(mSpec2Color);
				mFilter2Id = null;
			}
			updateFilterResult(mIsMine, mFilter1Id, mFilter2Id);
			break;
		}
	}

	
	private void updateFilterResult(boolean isMine,String filter1,String filter2) {
		if (mClosetFragment != null) {
			mClosetFragment.emulatorFilter(isMine,filter1,filter2);
		}
	}

	private void getChapterData() {
		Intent arg = getIntent();
		if (arg != null) {
			// "position" defaults to 0 and indexes GameParser's current chapter list; when "diy"
			// is true, GameParser's diy chapter is used instead.
			int position = arg.getIntExtra("position", 0);
			boolean isDiy = arg.getBooleanExtra("diy", false);
			if (isDiy) {
				mChapterDetail = GameParser.getDiyChapter();
			} else {
				List<ChapterDetailBean> chapterDetailist = GameParser.getCurrentChapterList();
				if (chapterDetailist != null) {
					mChapterDetail = chapterDetailist.get(position);
				}

			}
		}
	}

	/**
	 * 获取已添加的装备
	 */
	private void getAddScoreEquip() {
		// For each added entry, the full bean is found in the main equipment map by parent id and
		// then by equip id. It is appended to the added list and folded into the scores; an entry
		// with no matching id adds nothing.
		HashMap<String, EquipTypeSubBean> map = GameParser.getAddedMap();
		Set<String> kSet = map.keySet();
		mLimitCount = 0;
		for (String key : kSet) {
			String equip_paraid = map.get(key).getEquip_paraid();
			String equip_id = map.get(key).getEquip_id();
			// The size test covers the whole map. Example: 12 added items with 11 under parent "8"
			// give mLimitCount 11, which passes the check in onAddChanged; with 10 added items
			// nothing is counted.
			if(kSet.size()>10&&(mLimitParentId).equals(equip_paraid)){
				mLimitCount++;
			}
			List<EquipBasicBean> equipList = GameParser.getMainEquipsMap().get(equip_paraid);
			for (EquipBasicBean bean : equipList) {
				if (equip_id.equals(bean.getId())) {
					GameParser.setAddedList(bean);
					getScores(bean);
					break;
				}
			}
		}
	}

	/**
	 * 装备加上换界面后先清之前装备总分
	 */
	private void clearOldScore() {
		mTotalScore = 0;
		for (LocalGatesBasicBean me : mBasicNeedList) {
			me.setScore(0);
		}
	}

	/**
	 * 获取新增装备分数
	 */
	private void getScores(EquipBasicBean bean) {
		List<LocalEquipWithAttriBean> weightList = bean.getWeightList();
		// The total is re-summed over all attributes after every item. Because attribute scores
		// carry over from item to item, the last call leaves the full total.
		mTotalScore = 0;
		for (LocalGatesBasicBean basicNeed : mBasicNeedList) {
			for (LocalEquipWithAttriBean weight : weightList) {
				if (basicNeed.getName().equals(weight.getName())) {
					// Example: weight 1.5 and an item score of "4" add 6.0; a second item scoring
					// "2" adds 3.0, giving 9.0. Integer.valueOf throws NumberFormatException on a
					// non-integer score string.
					float score = basicNeed.getScore() + Integer.valueOf(weight.getScore())
							* basicNeed.getWeight();
					basicNeed.setScore(score);
					break;
				}
			}
			// The compound int += float truncates the running sum toward zero at each step, e.g. 0
			// + 4.5 gives 4, then 4 + 3.2 gives 7.
			mTotalScore += basicNeed.getScore();

		}

	}

	/**
	 * 分数动画
	 */
	private void setScoreAnima(String scrore) {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.emulator_score_anima);
		mScoreAnimaTv.setVisibility(View.VISIBLE);
		mScoreAnimaTv.setText(scrore);
		mScoreAnimaTv.startAnimation(anim);
		anim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// The total label changes only when the animation ends, and it reads mTotalScore
				// then, so quick successive changes end on the latest total.
				mScoreAnimaTv.setVisibility(View.GONE);
				mTotalScoreTv.setText(getResources().getString(R.string.emulator_score) + mTotalScore);
			}
		});

	}

	/**
	 * 生成关卡基础属性(只生成关卡相应基础属性)并加入集合，后面增加装备只增加分数
	 */
	private void gatesBasicNeed() {
		if (mChapterDetail != null) {
			// Both arrays are read at fixed indexes 0 to 9 and must hold at least ten entries in
			// matching order. Each name must equal the attribute names in item weight lists, since
			// getScores matches by name. List order follows the code below: indexes 0, 5, 1, 6, 2,
			// 7, 3, 8, 4, 9.
			String[] basicName = getResources().getStringArray(R.array.basic_attri_name);
			String[] basicColor = getResources().getStringArray(R.array.basic_attri_text_color);
			mBasicNeedList = new ArrayList<LocalGatesBasicBean>();
			String gorgeous = mChapterDetail.getGorgeous();// 华丽
			if (!TextUtils.isEmpty(gorgeous) && !gorgeous.equals("0")) {
				LocalGatesBasicBean stylishBean = new LocalGatesBasicBean();
				stylishBean.setName(basicName[0]);
				// Float.valueOf throws NumberFormatException when the chapter value is not
				// numeric.
				float gorgeous_weight = Float.valueOf(gorgeous);
				stylishBean.setBackImagId(R.drawable.basic_attri_e7b263_bg);
				stylishBean.setTextColor(Color.parseColor(basicColor[0]));
				stylishBean.setWeight(gorgeous_weight);
				mBasicNeedList.add(stylishBean);
			}
			String contracted = mChapterDetail.getContracted();// 干练
			if (!TextUtils.isEmpty(contracted) && !contracted.equals("0")) {
				LocalGatesBasicBean competentBean = new LocalGatesBasicBean();
				competentBean.setName(basicName[5]);
				float contracted_weight = Float.valueOf(contracted);
				competentBean.setBackImagId(R.drawable.basic_attri_d3dfe7_bg);
				competentBean.setTextColor(Color.parseColor(basicColor[5]));
				competentBean.setWeight(contracted_weight);
				mBasicNeedList.add(competentBean);
			}
			String elegant = mChapterDetail.getElegant();// 优雅
			if (!TextUtils.isEmpty(elegant) && !elegant.equals("0")) {
				LocalGatesBasicBean elegantBean = new LocalGatesBasicBean();
				elegantBean.setName(basicName[1]);
				float elegant_weight = Float.valueOf(elegant);
				elegantBean.setBackImagId(R.drawable.basic_attri_efe7ff_bg);
				elegantBean.setTextColor(Color.parseColor(basicColor[1]));
				elegantBean.setWeight(elegant_weight);
				mBasicNeedList.add(elegantBean);
			}
			String lively = mChapterDetail.getLively();// 活泼
			if (!TextUtils.isEmpty(lively) && !lively.equals("0")) {
				LocalGatesBasicBean livelyBean = new LocalGatesBasicBean();
				livelyBean.setName(basicName[6]);
				float lively_weight = Float.valueOf(lively);
				livelyBean.setBackImagId(R.drawable.basic_attri_ffe684_bg);
				livelyBean.setTextColor(Color.parseColor(basicColor[6]));
				livelyBean.setWeight(lively_weight);
				mBasicNeedList.add(livelyBean);
			}
			String mature = mChapterDetail.getMature();// 成熟
			if (!TextUtils.isEmpty(mature) && !mature.equals("0")) {
				LocalGatesBasicBean matureBean = new LocalGatesBasicBean();
				matureBean.setName(basicName[2]);
				float mature_weight = Float.valueOf(mature);
				matureBean.setBackImagId(R.drawable.basic_attri_ff797b_bg);
				matureBean.setTextColor(Color.parseColor(basicColor[2]));
				matureBean.setWeight(mature_weight);
				mBasicNeedList.add(matureBean);
			}
			String lovely = mChapterDetail.getLovely();// 可爱
			if (!TextUtils.isEmpty(lovely) && !lovely.equals("0")) {
				LocalGatesBasicBean lovelyBean = new LocalGatesBasicBean();
				lovelyBean.setName(basicName[7]);
				float lovely_weight = Float.valueOf(lovely);
				lovelyBean.setBackImagId(R.drawable.basic_attri_ffe4e0_bg);
				lovelyBean.setTextColor(Color.parseColor(basicColor[7]));
				lovelyBean.setWeight(lovely_weight);
				mBasicNeedList.add(lovelyBean);
			}
			String sexy = mChapterDetail.getSexy();// 性感
			if (!TextUtils.isEmpty(sexy) && !sexy.equals("0")) {
				LocalGatesBasicBean sexyBean = new LocalGatesBasicBean();
				sexyBean.setName(basicName[3]);
				float sexy_weight = Float.valueOf(sexy);
				sexyBean.setBackImagId(R.drawable.basic_attri_aaa2c9_bg);
				sexyBean.setTextColor(Color.parseColor(basicColor[3]));
				sexyBean.setWeight(sexy_weight);
				mBasicNeedList.add(sexyBean);
			}
			String pure = mChapterDetail.getPure();// 纯洁
			if (!TextUtils.isEmpty(pure) && !pure.equals("0")) {
				LocalGatesBasicBean pureBean = new LocalGatesBasicBean();
				pureBean.setName(basicName[8]);
				float pure_weight = Float.valueOf(pure);
				pureBean.setBackImagId(R.drawable.basic_attri_def3d6_bg);
				pureBean.setTextColor(Color.parseColor(basicColor[8]));
				pureBean.setWeight(pure_weight);
				mBasicNeedList.add(pureBean);
			}
			String warm = mChapterDetail.getWarm();// 温暖
			if (!TextUtils.isEmpty(warm) && !warm.equals("0")) {
				LocalGatesBasicBean warmBean = new LocalGatesBasicBean();
				warmBean.setName(basicName[4]);
				float warm_weight = Float.valueOf(warm);
				warmBean.setBackImagId(R.drawable.basic_attri_ffdfb5_bg);
				warmBean.setTextColor(Color.parseColor(basicColor[4]));
				warmBean.setWeight(warm_weight);
				mBasicNeedList.add(warmBean);
			}
			String cool = mChapterDetail.getCool();// 清凉
			if (!TextUtils.isEmpty(cool) && !cool.equals("0")) {
				LocalGatesBasicBean coolBean = new LocalGatesBasicBean();
				coolBean.setName(basicName[9]);
				float cool_weight = Float.valueOf(cool);
				coolBean.setBackImagId(R.drawable.basic_attri_d1effb_bg);
				coolBean.setTextColor(Color.parseColor(basicColor[9]));
				coolBean.setWeight(cool_weight);
				mBasicNeedList.add(coolBean);
			}
			// The same list object goes to both setters, so scores written later by getScores are
			// in the object GameParser was given.
			GameParser.setGatesBasicList(mBasicNeedList);
			GameParser.setAttriScoreList(mBasicNeedList);
		}

	}

	/**
	 * 关卡致命装备
	 */
	private void getFatalEquips() {
		if (mChapterDetail != null) {
			fatalList = new ArrayList<String>();
			String ban = mChapterDetail.getBan();// 致命(禁止)装备id
			// Example: "12,30" gives ["12", "30"]; an empty value or "0" leaves the empty
			// ArrayList.
			if (!TextUtils.isEmpty(ban) && !ban.equals("0")) {
				String banId[] = ban.split(",");
				if (banId != null) {
					// Arrays.asList returns a fixed-size list, so adding to or removing from it
					// throws UnsupportedOperationException.
					fatalList = Arrays.asList(banId);
				}
			}
			GameParser.setGateFatalList(fatalList);
		}
	}

	/**
	 * 退出对话框
	 */
	private void backDialog() {
		final ISimpleDialogListener dialodBack = new ISimpleDialogListener() {

			@Override
			public void onPositiveButtonClicked(int requestCode, Params params) {
				// Only the positive button leaves the screen; the other buttons do nothing here.
				ActivityUtils.goBack(EmulatorActivity.this);
			}

			@Override
			public void onNeutralButtonClicked(int requestCode, Params params) {
			}

			@Override
			public void onNegativeButtonClicked(int requestCode, Params params) {
			}
		};

		SimpleDialogBuilder builder = SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
				.setMessage(R.string.emulator_back_mess).setNegativeButtonText(R.string.closet_cancel)
				.setPositiveButtonText(R.string.attri_ok).setCancelable(true);
		SimpleDialogFragment simpleDialogFragment = builder.create();
		simpleDialogFragment.setDialogListener(dialodBack);
		builder.showOnly(simpleDialogFragment);
	}

	/**
	 * 饰品额外限制定义
	 */
	@SuppressLint({ "InflateParams", "InlinedApi" })
	private void accessoriesDialog(String title,String ditail) {
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dailog_layout, null);
		TextView titleTv = (TextView) dialogView.findViewById(R.id.dialoglayout_title);
		TextView detailTv = (TextView) dialogView.findViewById(R.id.dialoglayout_detail);
		// An empty title hides the title view, so the dialog shows just the detail text.
		if (TextUtils.isEmpty(title)) {
			titleTv.setVisibility(View.GONE);
		}else{
			titleTv.setVisibility(View.VISIBLE);
			titleTv.setText(title);
		}
		detailTv.setText(ditail);
		Dialog dialog = new Dialog(this, R.style.custom_dialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(dialogView);
		dialog.show();

	}
	
	private boolean isLogin() {
		boolean isLogin = true;
		if (!AppEngine.getInstance().getUserInfoHelper().isLogin()) {
			// Request code 801 comes back in onActivityResult, which refreshes the fragment's
			// collection list once the user is logged in.
			AppEngine.getInstance().getTopicHelper().gotoExternalPageForResult(this, 0, null, 801);
			isLogin = false;
		}
		return isLogin;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.emulator_actionbar_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = true;
		int id = item.getItemId();
		switch (id) {
		case R.id.menu_selected:
			MobclickAgent.onEvent(this, "select_complet");
			// ScoreActivity receives the current int total and the chapter name.
			Intent arg = new Intent(EmulatorActivity.this, ScoreActivity.class);
			arg.putExtra("score", mTotalScore);
			arg.putExtra("gate", mChapterDetail.getChapter_detailname());
			ActivityUtils.next(EmulatorActivity.this, arg);
			break;
		case android.R.id.home:
			// With items added, leaving asks for confirmation first; onKeyDown applies the same
			// rule to the back key.
			if (GameParser.getAddedList() != null && GameParser.getAddedList().size() > 0) {
				backDialog();
			} else {
				ActivityUtils.goBack(EmulatorActivity.this);
			}
			break;
		default:
			flag = super.onOptionsItemSelected(item);
		}

		return flag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 801 is the request isLogin starts; the fragment refreshes only if the login succeeded.
		if (requestCode == 801) {
			if (AppEngine.getInstance().getUserInfoHelper().isLogin()) {
				mClosetFragment.getCollectList();
				
			}
		}else if(requestCode==806){// 收藏回传更新收集不刷新需求
			if (AppEngine.getInstance().getUserInfoHelper().isLogin()&&mClosetFragment !=null) {
				mClosetFragment.collectClickedItem();
			}
		}
	}

	@SuppressLint("NewApi") @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (GameParser.getAddedList() != null && GameParser.getAddedList().size() > 0) {
				backDialog();
			} else {
				ActivityUtils.goBack(EmulatorActivity.this);
			}
			break;

		default:
			return super.onKeyDown(keyCode, event);
		}
		// Back is consumed here; every other key goes to the default handling.
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared added items and attribute scores so a later emulator screen starts
		// with nothing chosen and no leftover scores.
		GameParser.getAddedMap().clear();
		GameParser.cleanAddedList();
		GameParser.cleanAttriScoreList();
	}
}
