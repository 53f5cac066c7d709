/*
 * Shows the achievements screen. It titles the action bar, places an AchieveFragment in its
 * container, and logs a "query_achieve" analytics event. Its menu sends the user back on home and
 * opens SearchActivity on the search item.
 */
package com.evvenix.qjnn.ui.game;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.fragment.AchieveFragment;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.ui.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class AchieveActivity extends BaseActivity{
	
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achieve);
        // The support action bar is read on the next line, so it is read only after setActionBar
        // has run.
        this.setActionBar();
        
        getSupportActionBar().setTitle(getResources().getString(R.string.achieve_title));
        
        // A re-created screen keeps the fragment restored with its saved state.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            AchieveFragment fragment = new AchieveFragment();
            ft.add(R.id.activity_achieve_container, fragment);
            ft.show(fragment);
            ft.commit();
        }
        
        // This is outside the saved-state check, so the event is logged on every creation,
        // including after rotation.
        MobclickAgent.onEvent(this, "query_achieve");
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.achieve_search_menu,
                menu);
        // Returning true makes the inflated search menu visible.
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        
        boolean res = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            ActivityUtils.goBack(this);
            break;
        case R.id.menu_search:
            ActivityUtils.next(this, SearchActivity.class);
            break;
        default:
            // Items not handled here go to the base class, and its result becomes the return
            // value.
            res = super.onOptionsItemSelected(item);
            break;
        }
        return res;
    }
}
