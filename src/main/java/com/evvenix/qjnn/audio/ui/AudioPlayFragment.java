/*
 * Shows the player screen and keeps it in step with the shared AudioPlayer and QuitTimer. bindView
 * finds the views, wires the buttons to player calls, and registers the fragment as player and
 * timer listener. It then paints the current state once by calling its own callbacks, and
 * onDestroyView removes both registrations. After that, the player's callbacks update the texts,
 * the play button and the seek bar. isDraggingProgress lets the user drag the bar without position
 * updates pulling it back.
 */
package com.evvenix.qjnn.audio.ui;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.audio.service.AudioPlayer;
import com.evvenix.qjnn.audio.service.OnPlayerEventListener;
import com.evvenix.qjnn.audio.service.QuitTimer;
import com.evvenix.qjnn.base.MBaseFragment;
import com.evvenix.qjnn.bean.Music;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.widget.CoverImageView;

import java.util.Collections;
import java.util.Locale;

/**
 * The player screen: the current track's cover, title and artist, a seek bar with the times,
 * previous / play-pause / next, and the sleep timer.
 */
public class AudioPlayFragment extends MBaseFragment<IPresenter> implements OnPlayerEventListener, QuitTimer.OnTimerListener {
    /**
     * Minutes for the timer dialog, indexed like its items, so both arrays must keep the same
     * length and order; index 0 cancels the timer.
     */
    private static final int[] TIMER_MINUTES = {0, 10, 20, 30, 60};

    private CoverImageView ivCover;
    private TextView tvTitle;
    private TextView tvArtist;
    private SeekBar sbProgress;
    private TextView tvCurrentTime;
    private TextView tvTotalTime;
    private Button btnPlay;
    private Button btnTimer;
    /**
     * True while the user's finger is on the seek bar; onPublish leaves the bar and the time label
     * alone then.
     */
    private boolean isDraggingProgress;

    public static Fragment newInstance() {
        return new AudioPlayFragment();
    }

    @Override
    protected IPresenter initInjector() {
        return null;
    }

    @Override
    public int createLayoutId() {
        return R.layout.fragment_audio_play;
    }

    @Override
    protected void bindView() {
        View root = getView();
        // The cover is built in code and shown as the only page of the ViewPager.
        ivCover = new CoverImageView(getActivity());
        ViewPager pager = root.findViewById(R.id.vp_play_page);
        pager.setAdapter(new PlayPagerAdapter(Collections.<View>singletonList(ivCover)));
        tvTitle = root.findViewById(R.id.tv_title);
        tvArtist = root.findViewById(R.id.tv_artist);
        sbProgress = root.findViewById(R.id.sb_progress);
        tvCurrentTime = root.findViewById(R.id.tv_current_time);
        tvTotalTime = root.findViewById(R.id.tv_total_time);
        btnPlay = root.findViewById(R.id.btn_play);
        btnTimer = root.findViewById(R.id.btn_timer);
        root.findViewById(R.id.btn_prev).setOnClickListener(v -> AudioPlayer.get().prev());
        root.findViewById(R.id.btn_next).setOnClickListener(v -> AudioPlayer.get().next());
        btnPlay.setOnClickListener(v -> AudioPlayer.get().playPause());
        btnTimer.setOnClickListener(v -> showTimerDialog());
        // Seeking waits for the release. While dragging, only the current-time label follows the
        // thumb. onStopTrackingTouch then sends one seekTo with the final position in
        // milliseconds.
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    tvCurrentTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isDraggingProgress = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isDraggingProgress = false;
                AudioPlayer.get().seekTo(seekBar.getProgress());
            }
        });

        // The listeners are registered here and removed in onDestroyView. The two calls after them
        // draw the present track and timer by passing the player's and timer's current values to
        // this screen's own callbacks.
        AudioPlayer.get().addOnPlayEventListener(this);
        QuitTimer.get().setOnTimerListener(this);
        onChange(AudioPlayer.get().getPlayMusic());
        onTimer(QuitTimer.get().getTimerRemain());
    }

    @Override
    public void onDestroyView() {
        AudioPlayer.get().removeOnPlayEventListener(this);
        QuitTimer.get().setOnTimerListener(null);
        super.onDestroyView();
    }

    private void showTimerDialog() {
        String[] items = {"不开启", "10分钟", "20分钟", "30分钟", "60分钟"};
        // The tapped row index picks the minutes, and the product is a long in milliseconds. Row 2
        // gives 20 * 60 * 1000 = 1200000. Row 0 gives 0, which makes start cancel the timer and
        // report 0, restoring the plain label.
        new AlertDialog.Builder(getActivity())
                .setTitle("定时关闭")
                .setItems(items, (dialog, which) -> QuitTimer.get().start(TIMER_MINUTES[which] * 60 * 1000L))
                .show();
    }

    @Override
    public void onChange(Music music) {
        AudioPlayer player = AudioPlayer.get();
        if (music == null) {
            tvTitle.setText("暂无播放");
            tvArtist.setText("");
            ivCover.setImageResource(R.drawable.img_cover_default);
        } else {
            tvTitle.setText(music.getTitle());
            tvArtist.setText(music.getArtist());
            Glide.with(this).load(music.getCover()).placeholder(R.drawable.img_cover_default)
                    .error(R.drawable.img_cover_default).into(ivCover);
        }
        // A preparing track counts as playing, so the button offers pause while it loads.
        btnPlay.setText(player.isPlaying() || player.isPreparing() ? "暂停" : "播放");
        // Max, total time and position all use the player's milliseconds. Secondary progress
        // restarts at 0 because any buffering shown belonged to the previous track.
        sbProgress.setMax(player.getDuration());
        sbProgress.setSecondaryProgress(0);
        tvTotalTime.setText(formatTime(player.getDuration()));
        onPublish(player.getAudioPosition());
    }

    @Override
    public void onPlayerStart() {
        btnPlay.setText("暂停");
        // The duration is read again on start, so the bar's scale and total time use the value the
        // player reports at that point.
        sbProgress.setMax(AudioPlayer.get().getDuration());
        tvTotalTime.setText(formatTime(AudioPlayer.get().getDuration()));
    }

    @Override
    public void onPlayerPause() {
        btnPlay.setText("播放");
    }

    @Override
    public void onPublish(int progress) {
        if (!isDraggingProgress) {
            sbProgress.setProgress(progress);
            tvCurrentTime.setText(formatTime(progress));
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Maps the buffering percent onto the bar's millisecond scale: max 200000 at 45 percent
        // gives 90000.
        sbProgress.setSecondaryProgress(sbProgress.getMax() * percent / 100);
    }

    @Override
    public void onTimeout() {
        toast("当前网络较差，请稍后重试");
    }

    @Override
    public void onTimer(long remain) {
        // A remain of 125000 shows the label followed by 2:05; 0 shows the label alone.
        btnTimer.setText(remain > 0 ? "定时关闭 " + formatTime(remain) : "定时关闭");
    }

    /**
     * Milliseconds as m:ss, for example 125000 as 2:05.
     */
    private static String formatTime(long millis) {
        // Integer division drops the part below a second. Minutes are not wrapped into hours, so
        // 3725000 gives 62:05.
        long seconds = millis / 1000;
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }
}
