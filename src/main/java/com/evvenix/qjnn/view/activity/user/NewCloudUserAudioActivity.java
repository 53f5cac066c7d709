/*
 * Hosts the user's audio-book list: it uses the shared activity_container layout and puts a new
 * NewCloudUserAudioFragment into R.id.container, under the fixed title from getDefaultTitle.
 * initInjector returns no presenter, so the fragment does all the work of the screen.
 */
package com.evvenix.qjnn.view.activity.user;

import android.content.Context;
import android.content.Intent;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.view.fragment.user.NewCloudUserAudioFragment;

public class NewCloudUserAudioActivity extends BackActivity {
    @Override
    protected void initData() {
        // replace, unlike add, leaves a single fragment in the container even if something is
        // already there.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, NewCloudUserAudioFragment.newInstance()).commit();
    }

    /**
     * Starts this screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, NewCloudUserAudioActivity.class));
    }

    @Override
    protected String getDefaultTitle() {
        return "我的有声书";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_container;
    }

    @Override
    protected IPresenter initInjector() {
        return null;
    }
}
