/*
 * Shows the usage directions layout under a titled action bar, and the home button leaves the
 * screen.
 */
package com.evvenix.qjnn.ui.game;

import android.os.Bundle;
import android.view.MenuItem;

import com.evvenix.qjnn.R;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.ui.BaseActivity;

public class DerictionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action bar is set up and titled before the content view is set.
		this.setActionBar();
		getSupportActionBar().setTitle(getResources().getString(R.string.use_deriction_title));
		setContentView(R.layout.activity_direction);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean res = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			ActivityUtils.goBack(this);
			break;
		default:
			res = super.onOptionsItemSelected(item);
			break;
		}
		return res;
	}
}
