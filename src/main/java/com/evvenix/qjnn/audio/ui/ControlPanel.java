/*
 * Drives the mini play bar from the shared AudioPlayer. The constructor wires the three buttons
 * and paints the current track once. The player callbacks then keep the cover, texts, play icon
 * and thin progress bar current. Taps go straight to the player or open the playlist screen. The
 * panel never registers itself, so its owner must add and remove it as a player listener.
 */
package com.evvenix.qjnn.audio.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.audio.service.AudioPlayer;
import com.evvenix.qjnn.audio.service.OnPlayerEventListener;
import com.evvenix.qjnn.bean.Music;

import butterknife.ButterKnife;

/**
 * The mini play bar at the foot of the album screen: the current track with its progress, a
 * play/pause and a next button, and the way to the playlist. It is registered with the player by
 * its screen, which also removes it.
 */
public class ControlPanel implements View.OnClickListener, OnPlayerEventListener {
    ImageView ivPlayBarCover;
    TextView tvPlayBarTitle;
    TextView tvPlayBarArtist;
    ImageView ivPlayBarPlay;
    ImageView ivPlayBarNext;
    ImageView vPlayBarPlaylist;
    ProgressBar mProgressBar;

    public ControlPanel(View view) {
        ButterKnife.bind(this, view);
        ivPlayBarPlay.setOnClickListener(this);
        ivPlayBarNext.setOnClickListener(this);
        vPlayBarPlaylist.setOnClickListener(this);
        onChange(AudioPlayer.get().getPlayMusic());
    }

    @Override
    public void onClick(View v) {
        // One listener serves all three buttons, so clicks are told apart by view identity.
        if (v == ivPlayBarPlay) {
            AudioPlayer.get().playPause();
        } else if (v == ivPlayBarNext) {
            AudioPlayer.get().next();
        } else if (v == vPlayBarPlaylist) {
            Context context = v.getContext();
            // The tapped view's context starts the playlist screen, so the panel keeps no activity
            // reference.
            context.startActivity(new Intent(context, PlaylistActivity.class));
        }
    }

    @Override
    public void onChange(Music music) {
        AudioPlayer player = AudioPlayer.get();
        if (music == null) {
            tvPlayBarTitle.setText("暂无播放");
            tvPlayBarArtist.setText("");
            ivPlayBarCover.setImageResource(R.drawable.img_cover_default);
        } else {
            tvPlayBarTitle.setText(music.getTitle());
            tvPlayBarArtist.setText(music.getArtist());
            // Glide is tied to the cover view, so the load follows that view's lifecycle rather
            // than a screen's.
            Glide.with(ivPlayBarCover).load(music.getCover()).placeholder(R.drawable.img_cover_default)
                    .error(R.drawable.img_cover_default).into(ivPlayBarCover);
        }
        // The play icon's selected state stands for playing, and a preparing track counts as
        // playing.
        ivPlayBarPlay.setSelected(player.isPlaying() || player.isPreparing());
        // The bar runs in milliseconds, with the duration as max and the position as progress.
        // Secondary progress restarts at 0 for the new track.
        mProgressBar.setMax(player.getDuration());
        mProgressBar.setProgress(player.getAudioPosition());
        mProgressBar.setSecondaryProgress(0);
    }

    @Override
    public void onPlayerStart() {
        ivPlayBarPlay.setSelected(true);
        // The max is read again at start so the bar follows the duration the player reports then.
        mProgressBar.setMax(AudioPlayer.get().getDuration());
    }

    @Override
    public void onPlayerPause() {
        ivPlayBarPlay.setSelected(false);
    }

    @Override
    public void onPublish(int progress) {
        mProgressBar.setProgress(progress);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Turns the percent into milliseconds on the bar's scale: max 180000 at 50 percent gives
        // 90000.
        mProgressBar.setSecondaryProgress(mProgressBar.getMax() * percent / 100);
    }

    @Override
    public void onTimeout() {
        // The player has given the track up and said so through onPlayerPause.
    }
}
