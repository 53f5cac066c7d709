/*
 * BasicAttributeFragment with its own layout. Each time an item is checked it reports the checked
 * positions to the search listener, and it clears its cached selection along with the parent's
 * state.
 */
package com.evvenix.qjnn.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvenix.qjnn.R;

import java.util.List;

public class CustomBasicAttriFragment extends BasicAttributeFragment {

    private List<Integer> mSelecteBasicList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_basic, container, false);
        this.initData();
        this.createListener();
        this.initView(view);
        return view;
    }

    @Override
    protected void onBasicItemChecked(int position) {
        super.onBasicItemChecked(position);
        // Read after super.onBasicItemChecked has run, so it reflects the parent's updated state.
        // With no listener set, the selection is only cached here.
        mSelecteBasicList = this.getCheckedPos();
        if (mAttriSearchListener != null) {
            mAttriSearchListener.basicAttriSearch(mSelecteBasicList);
        }
    }

    @Override
    public void cleanState() {
        super.cleanState();
        // Null until the first item is checked, hence the guard.
        if (mSelecteBasicList != null) {
            mSelecteBasicList.clear();
        }
    }
}
