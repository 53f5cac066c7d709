/*
 * Shows a grid of special attributes in which the user picks entries, then hands the picks back to
 * a listener. GameParser supplies a color map and an attribute list, and both go into a
 * SpecialAttributeAdapter together with any selection given earlier through setSelectedList. The
 * OK view passes the adapter's selection to the optional IAttributeSearchListener and then removes
 * this fragment. The cancel view only clears the selection. The host must call setSelectedList
 * before the view is created, because initAdapter reads the list only once.
 */
package com.evvenix.qjnn.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.evvenix.qjnn.GameParser;
import com.evvenix.qjnn.IAttributeSearchListener;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.adapter.SpecialAttributeAdapter;
import com.evvenix.qjnn.bean.SpecialAttributeListBean;
import com.evvenix.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpecialAttributeFragment extends BaseFragment{
	
	protected GridView mAttriGrid;
	protected IAttributeSearchListener mAttriListener;
	private TextView mOkTv;
	private TextView mCleanTv;
	
	private SpecialAttributeAdapter mAttriAdapter;
	private Activity mActivity;
	private HashMap<String, String> map;
	private OnClickListener mClickListener;
	
	private List<String> mSelectedList;	
	private SpecialAttributeListBean listBean;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}
	

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view =  inflater.inflate(R.layout.fragment_attribute, container, false);
		// Order matters: setListener needs the listener built here, and initAdapter needs both the
		// data from initData and the grid found by initView.
		createListener();
		initData();
    	initView(view);
    	initAdapter();
    	setListener();
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
	}
	
	protected void initData() {
		map = GameParser.getColorMap();
		listBean = GameParser.getSpecialAttributeListBean();
	}

	protected void initView(View view) {
		mAttriGrid = (GridView) view.findViewById(R.id.attribute_grid);
		mOkTv = (TextView) view.findViewById(R.id.attribute_ok);
		mCleanTv = (TextView) view.findViewById(R.id.attribute_cancel);
	}

	protected void initAdapter() {
		// If either GameParser source is missing, no adapter is made and the grid stays empty, so
		// cleanSelected and closeFragment both fall back on mSelectedList.
		if (map == null || listBean == null || listBean.getData() == null) {
			return;
		}
		mAttriAdapter = new SpecialAttributeAdapter(mActivity, map, listBean.getData());
		// This is the list copied in setSelectedList, or null if that method was never called
		// before the view was created.
		mAttriAdapter.setSelectedList(mSelectedList);
		mAttriGrid.setAdapter(mAttriAdapter);
	}

	protected void setListener() {
		mOkTv.setOnClickListener(mClickListener);
		mCleanTv.setOnClickListener(mClickListener);
	}	
	
	public void cleanSelected() {
		// Without data there is no adapter and nothing is shown to clear.
		if (mAttriAdapter == null) {
			return;
		}
		mAttriAdapter.cleanSelectedList();
		mAttriAdapter.notifyDataSetChanged();
	}
	
	protected void createListener() {
		mClickListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch(v.getId()) {
				case R.id.attribute_ok:
					closeFragment();
					break;
				case R.id.attribute_cancel:
					cleanSelected();
					break;
				}
			}
		};
	}	
	
	public void setAttriSearchListener(IAttributeSearchListener listener){
		mAttriListener = listener;
	}

	public void setSelectedList(List<String> selectedList) {
		// The entries are copied, so later changes to the caller's list don't affect the selection
		// shown here; a null argument leaves an empty list rather than null.
		mSelectedList = new ArrayList<String>();
		if (selectedList == null) {
			return;
		}
		for (String str : selectedList) {
			mSelectedList.add(str);
		}
	}
	private void closeFragment(){
		
		// The listener is optional. It receives the adapter's current selection before the
		// fragment is removed; without data (no adapter) the selection handed in stays.
		if(mAttriListener != null){
			mAttriListener.specialAttriSearch(mAttriAdapter == null ? mSelectedList : mAttriAdapter.getSelectedList());
		}
		// Assumes the host activity is a FragmentActivity; the fragment removes itself through
		// that activity's support manager.
		FragmentManager fm = ((FragmentActivity)mActivity).getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.remove(SpecialAttributeFragment.this);
		ft.commit();
	}
}
