/*
 * Shows the achievements screen: on a fresh start it sets the layout and title, then adds a
 * MyAchieveFragment to the container and gives it the launching intent's extras as its arguments.
 * The options menu opens SearchActivity from the search item and navigates back from the home
 * item.
 */
package com.evvenix.qjnn.ui.game;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.fragment.MyAchieveFragment;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.ui.BaseActivity;

public class MyAchieveActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myachieve);
		setActionBar();
		getSupportActionBar().setTitle(getResources().getString(R.string.achieve_title));
		// A re-created screen keeps the fragment restored with its saved state.
		if (savedInstanceState != null) {
			return;
		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fragMyAchieve = new MyAchieveFragment();
		Intent intent = getIntent();
		if(null != intent){
			// The extras become the fragment's arguments, so whatever the caller put in the intent
			// reaches the fragment unchanged.
			fragMyAchieve.setArguments(intent.getExtras());
		}
		ft.add(R.id.activity_my_achieve_container, fragMyAchieve);
		ft.show(fragMyAchieve);
		ft.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.achieve_search_menu, menu);
		// Returning true is what makes the inflated search menu appear.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			case R.id.menu_search:
				ActivityUtils.next(this, SearchActivity.class);
				break;
			case android.R.id.home:
				ActivityUtils.goBack(this);
				break;
			default:
				// Items not handled here fall through to the base class, whose answer is returned.
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}
}
