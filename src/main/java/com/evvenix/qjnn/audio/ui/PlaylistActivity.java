/*
 * Shows the player's music list as a playlist, lets the user start a track by tapping it or remove
 * one from a row's more menu, and refreshes when the player reports a change. A tap hands the
 * track to the presenter to fetch its episode URL, and the presenter's callback then adds and
 * plays it only if a non-empty path came back. The activity registers with the shared player in
 * bindView and unregisters in onDestroy, tying the listener to the screen's lifetime.
 */
package com.evvenix.qjnn.audio.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.audio.service.AudioPlayer;
import com.evvenix.qjnn.audio.service.OnPlayerEventListener;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.bean.Music;
import com.evvenix.qjnn.presenter.PlaylistPresenter;
import com.evvenix.qjnn.presenter.contract.PlaylistContract;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.utils.StringUtils;

public class PlaylistActivity extends BackActivity<PlaylistContract.Presenter> implements PlaylistContract.View, AdapterView.OnItemClickListener, OnMoreClickListener, OnPlayerEventListener {

    @BindView(R.id.lv_playlist)
    ListView lvPlaylist;
    private PlaylistAdapter adapter;

    @Override
    protected PlaylistContract.Presenter initInjector() {
        return new PlaylistPresenter();
    }

    @Override
    protected void bindView() {
        adapter = new PlaylistAdapter(AudioPlayer.get().getMusicList());
        adapter.setIsPlaylist(true);
        adapter.setOnMoreClickListener(this);
        lvPlaylist.setAdapter(adapter);
        lvPlaylist.setOnItemClickListener(this);

        // Paired with the removal in onDestroy; without it the player would keep calling back into
        // a destroyed activity.
        AudioPlayer.get().addOnPlayEventListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected String getDefaultTitle() {
        return "播放列表";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_playlist;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // No new fetch is started while the player is still preparing a track; the user gets a
        // toast instead.
        if (AudioPlayer.get().isPreparing()) {
            HintUtils.showToast(this, "正在准备播放，请稍后");
            return;
        }
        // Rejects positions outside the list, e.g. position 5 on a five-track list returns without
        // doing anything.
        if (position < 0 || position >= AudioPlayer.get().getMusicList().size()) {
            return;
        }
        Music music = AudioPlayer.get().getMusicList().get(position);
        if (null != music) {
            // Playback does not start here; it starts in onFetchEpisodeUrl once the presenter
            // returns the music.
            mPresenter.fetchEpisodeUrl(music);
        }

    }

    @Override
    public void onMoreClick(final int position) {
        final String[] items = {"移除"};
        Music music = AudioPlayer.get().getMusicList().get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(music.getTitle());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 移除
                AudioPlayer.get().delete(position);
                adapter.notifyDataSetChanged();
            }
        });
        builder.show();
    }

    @Override
    public void onChange(Music music) {
        // Any track change reported by the player redraws the whole list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayerStart() {

    }

    @Override
    public void onPlayerPause() {

    }

    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onTimeout() {
        // Reports a player timeout to the user; nothing is retried here.
        HintUtils.showToast(this, "当前网络较差，请稍后重试");
    }

    @Override
    protected void onDestroy() {
        AudioPlayer.get().removeOnPlayEventListener(this);
        super.onDestroy();
    }

    @Override
    public void onLoadFail() {
        HintUtils.showToast(this, "播放失败，请移除后重新添加");
    }

    @Override
    public void onFetchEpisodeUrl(Music music) {
        // Skips playback when no music or an empty path came back, so only a track with a path is
        // added and played.
        if (null != music && !StringUtils.isEmpty(music.getPath())) {
            AudioPlayer.get().addAndPlay(music);
        }
    }
}
