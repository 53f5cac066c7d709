/*
 * Shows a favorites menu with three rows from activity_user_fav. The rows open the novel,
 * audio-book and PP cartoon list screens. No presenter is created, and the screen keeps no state
 * beyond its three bound rows.
 */
package com.evvenix.qjnn.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.mvp.impl.IPresenter;

public class UserFavActivity extends BackActivity {

    @BindView(R.id.user_novel)
    LinearLayout userNovel;
    @BindView(R.id.user_audio)
    LinearLayout userAudio;
    @BindView(R.id.user_pp_cartoon)
    LinearLayout userPPCartoon;

    public static void start(Context context) {
        context.startActivity(new Intent(context,UserFavActivity.class));
    }

    /**
     * Reads the three bound rows, so the view binding must already be in place when this runs, or
     * the calls fail on null fields.
     */
    @Override
    protected void initData() {
        // Each row starts its screen with this activity as the Context and passes no data, so
        // every list screen loads its own content.
        userAudio.setOnClickListener(view->{
            NewCloudUserAudioActivity.start(this);
        });
        userNovel.setOnClickListener(view->{
            NewCloudUserBookActivity.start(this);
        });
        userPPCartoon.setOnClickListener(view->{
            NewCloudUserPPCartoonActivity.start(this);
        });
    }

    @Override
    protected String getDefaultTitle() {
        return "我的收藏";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_fav;
    }

    @Override
    protected IPresenter initInjector() {
        return null;
    }
}
