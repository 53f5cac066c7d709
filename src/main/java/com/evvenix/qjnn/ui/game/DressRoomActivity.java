/*
 * Runs the screen where a user builds a custom chapter. They tick basic attributes in one
 * fragment, may open a second fragment for special attributes, and may type a weight for each
 * basic attribute into five fields. The fragments report their picks through mAttriSearchListener
 * into mBasicSearchList and mSpecialSearchList. When diy_open_iv is tapped, those lists and the
 * weights are checked and copied into a ChapterDetailBean handed to GameParser, and
 * EmulatorActivity is started. createListener must run before initView and addFragment, because
 * both hand out listener fields that would otherwise still be null.
 */
package com.evvenix.qjnn.ui.game;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvenix.qjnn.GameParser;
import com.evvenix.qjnn.IAttributeSearchListener;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.ChapterDetailBean;
import com.evvenix.qjnn.bean.SpecialPropertyBean;
import com.evvenix.qjnn.fragment.ChapterTypeFragment;
import com.evvenix.qjnn.fragment.CustomBasicAttriFragment;
import com.evvenix.qjnn.fragment.CustomSpecialAttributeFragment;
import com.evvenix.support.component.html.TextUtils;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.support.lib.chatwidget.SmileyPickerUtility;
import com.evvenix.ui.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DressRoomActivity extends BaseActivity {
	private TextView mSpecialAttriTv;
	private ImageView mOpenIv;
	private ImageView mResetIv;
	private TextView mWeightLab;
	private EditText mWeightEdit1;
	private EditText mWeightEdit2;
	private EditText mWeightEdit3;
	private EditText mWeightEdit4;
	private EditText mWeightEdit5;
	private LinearLayout mWeightEditLayout;
	private RelativeLayout mSpecialLayout;
	private TextView mSpecialNameTv1;
	private TextView mSpecialNameTv2;
	private ScrollView mScrollView;
	private OnTouchListener mTouchListener;
	private OnClickListener mClickListener;
	/**
	 * Basic attribute indexes 0 to 9 as last reported by basicAttriSearch; null until the basic
	 * fragment first reports.
	 */
	private List<Integer> mBasicSearchList;
	/**
	 * Special attribute ids as last reported by specialAttriSearch; only the first two are ever
	 * shown or stored.
	 */
	private List<String> mSpecialSearchList;
	private CustomBasicAttriFragment mBasicAttriFragment;
	/**
	 * Non-null only while the special attribute panel is open, so it doubles as the open or closed
	 * state of the toggle on special_weight_lab.
	 */
	private CustomSpecialAttributeFragment mSpecialAttriFragment;
	/**
	 * Shared by both fragments; it is the only path by which their selections reach this activity.
	 */
	private IAttributeSearchListener mAttriSearchListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Listeners are built before the views and fragments because initView and addFragment pass
		// the listener fields on at once.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dressroom_layout);
		setActionBar();
		getSupportActionBar().setTitle(getResources().getString(R.string.dress_room_title));
		// Below Honeycomb the home icon is hidden in the support action bar.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB){
			getSupportActionBar().setDisplayShowHomeEnabled(false);
		}
		createListener();
		initView();
		addFragment();
		// Records an analytics event each time the screen is created, including re-creation.
		MobclickAgent.onEvent(this, "dress_room");
	}

	private void initView() {
		mSpecialAttriTv = (TextView)findViewById(R.id.special_weight_lab);
		mSpecialLayout=(RelativeLayout)findViewById(R.id.selected_special_layout);
		mOpenIv=(ImageView)findViewById(R.id.diy_open_iv);
		mResetIv=(ImageView)findViewById(R.id.diy_reset);
		mSpecialNameTv1=(TextView)findViewById(R.id.selected_special_tv1);
		mSpecialNameTv2=(TextView)findViewById(R.id.selected_special_tv2);
		mWeightEdit1=(EditText)findViewById(R.id.basic_weight_edit1);
		mWeightEdit2=(EditText)findViewById(R.id.basic_weight_edit2);
		mWeightEdit3=(EditText)findViewById(R.id.basic_weight_edit3);
		mWeightEdit4=(EditText)findViewById(R.id.basic_weight_edit4);
		mWeightEdit5=(EditText)findViewById(R.id.basic_weight_edit5);
		mWeightEditLayout=(LinearLayout)findViewById(R.id.basic_weight_layout);
		mScrollView=(ScrollView)findViewById(R.id.activity_root_scroll);
		mWeightLab=(TextView)findViewById(R.id.basic_weight_lab);
		TextView weightDirction=(TextView)findViewById(R.id.diy_weight_direction);
		TextView specialAttriDirection=(TextView)findViewById(R.id.special_attri_direction);
		// One shared click listener serves all six tappable views and branches on the view id.
		mSpecialAttriTv.setOnClickListener(mClickListener);
		mOpenIv.setOnClickListener(mClickListener);
		mResetIv.setOnClickListener(mClickListener);
		mWeightLab.setOnClickListener(mClickListener);
		weightDirction.setOnClickListener(mClickListener);
		specialAttriDirection.setOnClickListener(mClickListener);
		// Touching anywhere in the scroll view dismisses the keyboard and weight focus.
		mScrollView.setOnTouchListener(mTouchListener);
		// The five watchers below are identical except that each clears only its own field.
		mWeightEdit1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable text) {
				// Runs after every keystroke, so only a value above 5 is refused here; a prefix such
				// as "0" or "0." on the way to "0.5" stays and is checked when diy_open_iv is tapped.
				// The setText("") below re-enters this watcher, but the empty text skips the check.
				if(!TextUtils.isEmpty(text)){
					if(overWeight(text.toString())){
						setDailog(getResources().getString(R.string.emulator_dialog_title), getResources().getString(R.string.diy_weight_error));
						mWeightEdit1.setText("");
					}
				}
			}
		});
		mWeightEdit2.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable text) {
				if(!TextUtils.isEmpty(text)){
					if(overWeight(text.toString())){
						setDailog(getResources().getString(R.string.emulator_dialog_title), getResources().getString(R.string.diy_weight_error));
						mWeightEdit2.setText("");
					}
				}
			}
		});
		mWeightEdit3.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable text) {
				if(!TextUtils.isEmpty(text)){
					if(overWeight(text.toString())){
						setDailog(getResources().getString(R.string.emulator_dialog_title), getResources().getString(R.string.diy_weight_error));
						mWeightEdit3.setText("");
					}
				}
			}
		});
		
		mWeightEdit4.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable text) {
				if(!TextUtils.isEmpty(text)){
					if(overWeight(text.toString())){
						setDailog(getResources().getString(R.string.emulator_dialog_title), getResources().getString(R.string.diy_weight_error));
						mWeightEdit4.setText("");
					}
				}
			}
		});
		
		mWeightEdit5.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable text) {
				if(!TextUtils.isEmpty(text)){
					if(overWeight(text.toString())){
						setDailog(getResources().getString(R.string.emulator_dialog_title), getResources().getString(R.string.diy_weight_error));
						mWeightEdit5.setText("");
					}
				}
			}
		});
	}
	/**
	 * The basic fragment gets the listener before the transaction commits, so its first report can
	 * reach mBasicSearchList. The chapter type fragment is not kept in a field.
	 */
	private void addFragment(){
		FragmentManager fragmentManager=getSupportFragmentManager();
		FragmentTransaction transaction=fragmentManager.beginTransaction();
		mBasicAttriFragment=new CustomBasicAttriFragment();
		mBasicAttriFragment.setAttriSearchListener(mAttriSearchListener);
		ChapterTypeFragment typeFragment=new ChapterTypeFragment();
		transaction.replace(R.id.basic_attri_container, mBasicAttriFragment);
		transaction.replace(R.id.chapter_type_container, typeFragment);
		transaction.show(mBasicAttriFragment);
		transaction.commit();
	}
	
	/**
	 * Accepts a weight in the range above 0 up to and including 5. Text that does not parse as a
	 * float is caught, printed, and reported as invalid.
	 */
	private boolean checkWeight(String weight){
		boolean result=false;
		try {
			float f=Float.valueOf(weight);
			// Worked cases: "0" gives false, "2.5" gives true, "5" gives true, "5.01" gives false.
			if(!(f<=0)&&!(f>5)){
				result=true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/** True for a value above 5, the only weight refused while it is being typed. */
	private boolean overWeight(String weight){
		try {
			return Float.valueOf(weight)>5;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Every weight field left filled must pass checkWeight; the first that does not shows the
	 * warning dialog.
	 */
	private boolean checkWeights(){
		for(EditText edit:new EditText[]{mWeightEdit1,mWeightEdit2,mWeightEdit3,mWeightEdit4,mWeightEdit5}){
			if(!TextUtils.isEmpty(edit.getText())&&!checkWeight(edit.getText().toString())){
				setDailog(getResources().getString(R.string.emulator_dialog_title), getResources().getString(R.string.diy_weight_error));
				return false;
			}
		}
		return true;
	}
	
	/**
	 * At least five basic attributes must be selected. A null list, meaning nothing reported yet,
	 * counts as too few and shows the warning.
	 */
	private boolean checkBasicCondition(){
		boolean result=true;
		if(mBasicSearchList==null||mBasicSearchList.size()<5){
			setDailog(getResources().getString(R.string.emulator_dialog_title), getResources().getString(R.string.diy_basic_warm));
			result=false;
		}
		return result;
	}
	
	/**
	 * Must run only after checkBasicCondition passes, because the iterator below dereferences
	 * mBasicSearchList without a null check.
	 */
	private void setChapterDetail() {
		ChapterDetailBean chapterDetail = new ChapterDetailBean();
		String weig1 = mWeightEdit1.getEditableText().toString();
		String weig2 = mWeightEdit2.getEditableText().toString();
		String weig3 = mWeightEdit3.getEditableText().toString();
		String weig4 = mWeightEdit4.getEditableText().toString();
		String weig5 = mWeightEdit5.getEditableText().toString();
		// An empty weight field defaults to "1", so a user who never opens the weight fields gets
		// equal weights.
		if(TextUtils.isEmpty(mWeightEdit1.getEditableText())){
			weig1="1";
		}
		if(TextUtils.isEmpty(mWeightEdit2.getEditableText())){
			weig2="1";
		}
		if(TextUtils.isEmpty(mWeightEdit3.getEditableText())){
			weig3="1";
		}
		if(TextUtils.isEmpty(mWeightEdit4.getEditableText())){
			weig4="1";
		}
		if(TextUtils.isEmpty(mWeightEdit5.getEditableText())){
			weig5="1";
		}
		// Attributes 5-9 reuse the weights of attributes 0-4
		Iterator<Integer> iterator=mBasicSearchList.iterator();
		while (iterator.hasNext()) {
			// Example: with [0, 7] selected and field 3 holding "2.5", Gorgeous takes field 1 (or
			// "1" if that field is empty) and Lovely takes "2.5".
			switch (iterator.next()) {
			case 0:
				chapterDetail.setGorgeous(weig1);
				break;
			case 1:
				chapterDetail.setElegant(weig2);
				break;
			case 2:
				chapterDetail.setMature(weig3);
				break;
			case 3:
				chapterDetail.setSexy(weig4);
				break;
			case 4:
				chapterDetail.setWarm(weig5);
				break;
			case 5:
				chapterDetail.setContracted(weig1);
				break;
			case 6:
				chapterDetail.setLively(weig2);
				break;
			case 7:
				chapterDetail.setLovely(weig3);
				break;
			case 8:
				chapterDetail.setPure(weig4);
				break;
			case 9:
				chapterDetail.setCool(weig5);
				break;
			// An index outside 0 to 9 is ignored silently.
			default:
				break;
			}
		}
		// Only a list of exactly one or two ids is copied. Any other size leaves both special
		// types unset.
		if(mSpecialSearchList!=null&&mSpecialSearchList.size()!=0){
			switch (mSpecialSearchList.size()) {
			case 1:
				chapterDetail.setSpec_type1(mSpecialSearchList.get(0));
				break;
			case 2:
				chapterDetail.setSpec_type1(mSpecialSearchList.get(0));
				chapterDetail.setSpec_type2(mSpecialSearchList.get(1));
				break;
			default:
				break;
			}
		}
		chapterDetail.setChapter_detailname(getResources().getString(R.string.dress_room_diy));
		// The bean reaches the next screen through GameParser; the Intent built in the click
		// handler carries only the diy flag.
		GameParser.setDiyChapter(chapterDetail);
	}
	
	/**
	 * Builds a fresh Dialog on every call and keeps no reference, so repeated errors can stack
	 * dialogs. A tap outside closes it.
	 */
	private void setDailog(String title, String msg) {
		View view = LayoutInflater.from(this).inflate(R.layout.dailog_layout, null);
		TextView titleTv = (TextView) view.findViewById(R.id.dialoglayout_title);
		TextView detailTv = (TextView) view.findViewById(R.id.dialoglayout_detail);
		// An empty title hides the title view entirely instead of leaving a blank line.
		if (TextUtils.isEmpty(title)) {
			titleTv.setVisibility(View.GONE);
		} else {
			titleTv.setVisibility(View.VISIBLE);
			titleTv.setText(title);
			
		}
		detailTv.setText(msg);
		Dialog dialog = new Dialog(this, R.style.custom_dialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		dialog.show();
	}
	
	/**
	 * Creates the click, attribute search and touch listeners that every other method relies on.
	 */
	private void createListener(){
		mClickListener=new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.special_weight_lab:
					FragmentManager fragmentManager=getSupportFragmentManager();
					FragmentTransaction transaction=fragmentManager.beginTransaction();
					// The first tap opens the panel and hides the chosen-names row and start
					// button while choosing. A second tap removes the fragment and restores them.
					if(mSpecialAttriFragment==null){
						mSpecialAttriFragment=new CustomSpecialAttributeFragment();
						transaction.replace(R.id.special_attri_container, mSpecialAttriFragment);
						transaction.show(mSpecialAttriFragment);
						mSpecialAttriFragment.setAttriSearchListener(mAttriSearchListener);
						// The current selection is passed in so the reopened panel can show what
						// was already chosen.
						mSpecialAttriFragment.setSelectedList(mSpecialSearchList);
						transaction.commit();
						mSpecialAttriTv.setTextColor(getResources().getColor(R.color.t_3_fd6d73));
						mSpecialAttriTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.attribute_state_up, 0);
						mSpecialLayout.setVisibility(View.GONE);
						mOpenIv.setVisibility(View.GONE);
						MobclickAgent.onEvent(DressRoomActivity.this, "add_specialattri");
					}else{
						transaction.remove(mSpecialAttriFragment);
						transaction.commit();
						mSpecialAttriFragment=null;
						mSpecialAttriTv.setTextColor(getResources().getColor(R.color.t_2_87706e));
						mSpecialAttriTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.attribute_state_down, 0);
						mSpecialLayout.setVisibility(View.VISIBLE);
						mOpenIv.setVisibility(View.VISIBLE);
					}
					break;
				case R.id.diy_open_iv:
					// checkBasicCondition runs first and short-circuits, so at most one warning
					// dialog appears. The weights are only checked once enough attributes are
					// selected.
					if(checkBasicCondition()&&checkWeights()){
						setChapterDetail();
						Intent mintent = new Intent(DressRoomActivity.this, EmulatorActivity.class);
						mintent.putExtra("diy", true);
						ActivityUtils.next(DressRoomActivity.this, mintent);
					}
					break;
				case R.id.diy_reset:
					// The lists are cleared in place, not set to null. After a reset,
					// checkBasicCondition fails on size rather than on null.
					if(mBasicAttriFragment!=null){
						mBasicAttriFragment.cleanState();
					}
					if(mSpecialAttriFragment!=null){
						mSpecialAttriFragment.cleanSelected();
					}
					if(mSpecialSearchList!=null){
						mSpecialSearchList.clear();
					}
					if(mBasicSearchList!=null){
						mBasicSearchList.clear();
					}
					// The empty name makes getSpecialColor return a fully transparent color, which
					// removes the tag backgrounds. Clearing the edits re-enters their watchers,
					// which skip empty text.
					mSpecialNameTv1.setText("");
					mSpecialNameTv2.setText("");
					mSpecialNameTv1.setBackgroundColor(getSpecialColor(""));
					mSpecialNameTv2.setBackgroundColor(getSpecialColor(""));
					mWeightEdit1.setText("");
					mWeightEdit2.setText("");
					mWeightEdit3.setText("");
					mWeightEdit4.setText("");
					mWeightEdit5.setText("");
					break;
				// Reveals the weight fields, drops the hint arrow on the label, and opens the
				// keyboard on the first field.
				case R.id.basic_weight_lab:
					MobclickAgent.onEvent(DressRoomActivity.this, "add_weight");
					mWeightEditLayout.setVisibility(View.VISIBLE);
					mWeightLab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					SmileyPickerUtility.showKeyBoard(mWeightEdit1);
					break;
				case R.id.diy_weight_direction:
					setDailog(getResources().getString(R.string.diy_weight_title), getResources().getString(R.string.emulator_about_weight));
					break;
				case R.id.special_attri_direction:
					setDailog(getResources().getString(R.string.diy_special_title), getResources().getString(R.string.emulator_about_special));
					break;
				}
			}
		};
		
		mAttriSearchListener=new IAttributeSearchListener() {
			
			@Override
			public void specialAttriSearch(List<String> searchList) {
				// Dropping the reference means the next tap on special_weight_lab builds a new
				// fragment instead of removing this one.
				mSpecialAttriFragment=null;
				mSpecialAttriTv.setTextColor(getResources().getColor(R.color.t_2_87706e));
				mSpecialAttriTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.attribute_state_down, 0);
				mSpecialSearchList=searchList;
				// names is null for an empty selection, which resets both tags to blank and
				// transparent.
				String[] names=getSpecialNames(searchList);
				if(names==null){
					mSpecialNameTv1.setText("");
					mSpecialNameTv2.setText("");
					mSpecialNameTv1.setBackgroundColor(getSpecialColor(""));
					mSpecialNameTv2.setBackgroundColor(getSpecialColor(""));
				}else{
					mSpecialNameTv1.setText(names[0]);
					mSpecialNameTv2.setText(names[1]);
					mSpecialNameTv1.setBackgroundColor(getSpecialColor(names[0]));
					mSpecialNameTv2.setBackgroundColor(getSpecialColor(names[1]));
				}
				// The chosen-names row and start button come back here because opening the panel
				// had hidden them.
				mSpecialLayout.setVisibility(View.VISIBLE);
				mOpenIv.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void specialAttriCheckedMap(HashMap<Integer, Boolean> checkMap) {
				
			}
			
			@Override
			public void onAttriFragmentShow() {
				// Scrolls to the bottom so a newly shown attribute fragment is in view.
				mScrollView.fullScroll(View.FOCUS_DOWN);
			}
			
			@Override
			public void basicAttriSearch(List<Integer> searchList) {
				// The reference is stored as given, so later reads see whatever this list holds at
				// that time.
				mBasicSearchList=searchList;
			}
			
			@Override
			public void basicAttriCheckedMap(HashMap<Integer, Boolean> checkMap) {
				
			}
		};
		
		mTouchListener=new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				SmileyPickerUtility.hideSoftInput(mWeightEdit1);
				mWeightEdit1.clearFocus();
				mWeightEdit2.clearFocus();
				mWeightEdit3.clearFocus();
				mWeightEdit4.clearFocus();
				mWeightEdit5.clearFocus();
				// Returning false leaves the touch unconsumed, so the scroll view still scrolls.
				return false;
			}
		};
	}
	
	/**
	 * Maps each selected id to its display name, keeping the order of searchList. Returns null for
	 * a null or empty list. An id with no matching bean leaves its slot null.
	 */
	private String[] getSpecialNames(List<String> searchList){
		String[] name=new String[2];
		if(searchList==null||searchList.size()==0){
			name=null;
		}else{
			List<SpecialPropertyBean> beans=GameParser.getSpecialPropertyList();
			// For each bean, the inner loop stops at the first selected id that matches. For
			// example, with searchList ["b", "a"], slot 0 receives the name of the bean with id
			// "b".
			for (int i = 0; i < beans.size(); i++) {
				for(int k=0;k<searchList.size();k++){
					String id=searchList.get(k);
					if(!TextUtils.isEmpty(id)&&id.equals(beans.get(i).getId())){
						name[k]=beans.get(i).getName();
						break;
					}
				}
			}
		}
		return name;
	}
	
	/**
	 * Looks the name up in GameParser's color map and parses the stored hex with a "#" added. An
	 * empty name, missing map, missing entry or unparsable value all yield the transparent
	 * default.
	 */
	private int getSpecialColor(String name){
		// "#00000000" is ARGB with zero alpha, that is, fully transparent.
		int color=Color.parseColor("#00000000");
		String colStr="#00000000";
		if(!TextUtils.isEmpty(name)){
			HashMap<String, String> map=GameParser.jsonGetColorMap();
			if(map!=null){
				String str=map.get(name);
				if(!TextUtils.isEmpty(str)){
					colStr="#"+str;
					try {
						color=Color.parseColor(colStr);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return color;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Adds the menu holding menu_direction, which opens DerictionActivity.
		inflater.inflate(R.menu.dressroom_direction_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items return true. Anything else, including unknown ids, is passed to the
		// superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			ActivityUtils.goBack(DressRoomActivity.this);
			break;
		case R.id.menu_direction:
			ActivityUtils.next(DressRoomActivity.this, DerictionActivity.class);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
