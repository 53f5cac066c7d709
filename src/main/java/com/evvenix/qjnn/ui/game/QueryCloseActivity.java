/*
 * Shows the closet query screen by hosting a ClosetFragment in its container, and records a
 * "query_close" analytics event on each creation. If the fragment manager already holds a fragment
 * there, that one is reused; a new one is added only when none exists. The reference is kept in a
 * field so that, when a result comes back for request code 806 and the user is now logged in, the
 * activity can ask that fragment to collect its clicked item. The home item navigates back.
 */
package com.evvenix.qjnn.ui.game;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.MenuItem;

import com.evvenix.base.AppEngine;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.fragment.ClosetFragment;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.ui.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class QueryCloseActivity extends BaseActivity {

	/**
	 * Set on every onCreate, either to the fragment found in the container or to the newly added
	 * one.
	 */
	private Fragment mClosetFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_close);
        setActionBar();
        getSupportActionBar().setTitle(getResources().getString(R.string.query_close));
        // Below Honeycomb the home icon is hidden in the action bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
        	getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
        FragmentManager fm = this.getSupportFragmentManager();
        // The transaction is begun every time but committed only in the branch that adds a new
        // fragment.
        FragmentTransaction ft = fm.beginTransaction();
       
        // A re-created screen keeps the fragment restored with its saved state.
        mClosetFragment = fm.findFragmentById(R.id.query_close_container);
        if (mClosetFragment == null) {
            mClosetFragment = new ClosetFragment();
            ft.add(R.id.query_close_container, mClosetFragment);
            ft.show(mClosetFragment);
            ft.commit();
        }
        // This runs on every onCreate, so a re-created screen logs the event again.
        MobclickAgent.onEvent(QueryCloseActivity.this, "query_close");
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				ActivityUtils.goBack(this);
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
			// returning from login
			case 806:
				// Collection happens only if the login succeeded, so a cancelled login leaves the
				// clicked item uncollected.
				if (AppEngine.getInstance().getUserInfoHelper().isLogin() && mClosetFragment != null) {
					((ClosetFragment) mClosetFragment).collectClickedItem();
				}
				break;
			default:
				break;
		}
	}
}
