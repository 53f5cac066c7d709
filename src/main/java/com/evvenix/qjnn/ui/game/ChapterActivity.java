/*
 * Hosts one chapter-style list whose kind comes from the "VIEWTEMPLET_PARAM_ID" extra. That extra
 * picks both the action bar title and the fragment class. The whole extras bundle is passed on to
 * the fragment as its arguments.
 */
package com.evvenix.qjnn.ui.game;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.MenuItem;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.fragment.ArenaFragment;
import com.evvenix.qjnn.fragment.GatesFragment;
import com.evvenix.support.component.util.ActivityUtils;
import com.evvenix.ui.BaseActivity;

public class ChapterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);
        this.setActionBar();
        this.initFragment();
    }

    private void initFragment() {
        Bundle args = null;
        Fragment fragment = null;
        Intent intent = getIntent();
        String type = null;
        if (intent != null) {
            args = intent.getExtras();
            if (args != null) {
                // The value stays null when there is no intent, no extras or no such key, and a
                // null value falls to the default branch below.
                type = args.getString("VIEWTEMPLET_PARAM_ID");
            }
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // "1".equals(type) is null-safe. For example, "1" gives the gates title and a
        // GatesFragment, "2" gives the arena title, and "3" or a missing id gives the union title;
        // both "2" and the default use ArenaFragment.
        if ("1".equals(type)) {
            this.getSupportActionBar().setTitle(getResources().getString(R.string.gates_title));
            fragment = new GatesFragment();
        }
        else if ("2".equals(type)) {
            this.getSupportActionBar().setTitle(getResources().getString(R.string.arena_title));
            fragment = new ArenaFragment();

        }
        else {
            this.getSupportActionBar().setTitle(getResources().getString(R.string.union_title));
            fragment = new ArenaFragment();
        }
        // The arguments may be null when the intent carries no extras.
        fragment.setArguments(args);
        // A re-created screen keeps the fragment restored with its saved state.
        if (fm.findFragmentById(R.id.chapter_container) == null) {
            ft.add(R.id.chapter_container, fragment);
            ft.show(fragment);
            ft.commit();
        }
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
