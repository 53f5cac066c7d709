/*
 * Plays episodes through the album, play bar, player screen, playlist and the AudioPlayer queue,
 * and checks the charges on the server. Before each test the shadow MediaPlayer gets an hour-long
 * media info for every episode URL the server lists, storage permissions are granted, and the play
 * cost from the server's config is stored in preferences. album opens a detail screen and waits
 * for its two episodes; play taps a row and waits until the player runs that title. Points and
 * trades are read back from the server's state, and dialog items are chosen through the latest
 * AlertDialog.
 */
package com.evvenix.qjnn.audio.ui;

import static com.evvenix.qjnn.audio.ui.AudioBrowseTest.count;
import static com.evvenix.qjnn.audio.ui.AudioBrowseTest.host;
import static com.evvenix.qjnn.audio.ui.AudioBrowseTest.list;
import static com.evvenix.qjnn.audio.ui.AudioBrowseTest.login;
import static com.evvenix.qjnn.audio.ui.AudioBrowseTest.next;
import static com.evvenix.qjnn.audio.ui.AudioBrowseTest.open;
import static com.evvenix.qjnn.audio.ui.AudioBrowseTest.screen;
import static com.evvenix.qjnn.audio.ui.AudioBrowseTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.evvenix.qjnn.AppTestBase;
import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.audio.service.AudioPlayer;
import com.evvenix.qjnn.bean.Audio;
import com.evvenix.qjnn.bean.Music;
import com.evvenix.qjnn.manager.PreferenceManager;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.utils.FileUtils;
import com.evvenix.qjnn.utils.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * Playing the audio books: the album's episodes through the points check and trade, the download,
 * the play bar, the player screen with its sleep timer, and the playlist, on Robolectric's
 * MediaPlayer with the episode files the stub server serves.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayTest extends AppTestBase {
    /**
     * One hour in milliseconds, 3,600,000: the duration every episode file reports.
     */
    private static final int HOUR = 60 * 60 * 1000;
    private PreferenceManager preferences;
    private AudioPlayer player;

    /** Every episode file plays for an hour; storage may be used, as the player screen asks. */
    @Before
    public void episodeFiles() {
        // JUnit runs this after the base class's @Before, which has already cleared AudioPlayer's
        // static instance and started the server whose state is read here.
        player = AudioPlayer.get();
        preferences = new PreferenceManager(MApplication.getInstance());
        prepareIn(0);
        shadowOf(MApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The cost the app stores from the server's config at start.
        preferences.putLong(PreferenceManager.PREF_AUDIO_PLAY_COST, server.state().seed("config").getLongValue("audioPlayCost"));
    }

    private void prepareIn(int millis) {
        for (JSONObject episode : server.state().table("audio_episodes")) {
            // Each episode's URL gets a MediaInfo of one hour with the given preparation delay, so
            // prepareIn(1000) keeps the player preparing for a second of looper time.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file(episode.getLongValue("id"))), new ShadowMediaPlayer.MediaInfo(HOUR, millis));
        }
    }

    private String file(long episode) {
        // Must match the path the app gives the player, as anEpisodePlaysAndIsPaidForAndCounted
        // asserts for episode 101.
        return server.url() + "audio/file?episodeId=" + episode;
    }

    private AudioDetailActivity album(long id) throws Exception {
        AudioDetailActivity.start(host(), server.state().find("audios", "id", id).toJavaObject(Audio.class));
        AudioDetailActivity screen = open(AudioDetailActivity.class, next());
        // Waiting for 2 rows means the episodes have loaded, so taps by position hit real rows.
        waitFor(() -> count(screen) == 2);
        return screen;
    }

    private void play(AudioDetailActivity screen, int position, String title) throws Exception {
        tap(list(screen), position);
        // Both checks are needed, because right after the tap the player may still be playing the
        // previous title.
        waitFor(() -> player.isPlaying() && title.equals(player.getPlayMusic().getTitle()));
    }

    private static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps an item of the dialog on top and returns the number of items it offered. */
    private static int choose(int item) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A fresh row view from the adapter is passed with the item's position and id, which is
        // enough to fire the dialog's item listener.
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
        // Counted after the click, so it reports how many items the dialog offered.
        return items.getAdapter().getCount();
    }

    private long points(long user) {
        // The server's stored balance, not the app's copy of the user.
        return server.state().find("users", "id", user).getLongValue("point");
    }

    @Test
    public void anEpisodePlaysAndIsPaidForAndCounted() throws Exception {
        login(server, 1);
        AudioDetailActivity screen = album(1);
        play(screen, 0, "静夜思");
        assertEquals(file(101), player.getPlayMusic().getPath());
        assertEquals("林夕", player.getPlayMusic().getArtist());
        assertEquals("请稍后，正在为您播放<<静夜思>>", ShadowToast.getTextOfLatestToast());
        // The app's user and the server both end at 98 points, and the album's play count and the
        // local play counter each rise to 1.
        waitFor(() -> UserManager.uniqueInstance().getUser().getPoint() == 98);
        assertEquals(98, points(1));
        assertEquals(1, server.state().find("audios", "id", 1).getIntValue("plays"));
        assertEquals(1, preferences.getInt("PREF_AUDIO_PLAY_COUNT", 0));
    }

    @Test
    public void onlyALoggedInUserWithPointsPlaysOneEpisodeAtATime() throws Exception {
        // Preparation takes a second here, so the second tap arrives while the first episode is
        // still preparing.
        prepareIn(1000);
        AudioDetailActivity screen = album(1);
        tap(list(screen), 0);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // Negative points are set on the server row and handed to the app by logging in again; the
        // app shows a toast, starts the reward video screen, and queues nothing.
        server.state().find("users", "id", 1).put("point", -5);
        login(server, 1);
        tap(list(screen), 0);
        assertEquals("积分不足啦，看看其他的吧", ShadowToast.getTextOfLatestToast());
        assertEquals("RewardVideoActivity", screen(next()));
        assertTrue(player.getMusicList().isEmpty());

        server.state().find("users", "id", 1).put("point", 10);
        login(server, 1);
        tap(list(screen), 0);
        waitFor(player::isPreparing);
        // A tap during preparation is refused with a toast. Once the second has passed, only the
        // first episode is queued and only one play has been counted.
        tap(list(screen), 1);
        assertEquals("正在准备播放，请稍后", ShadowToast.getTextOfLatestToast());
        idleFor(Duration.ofSeconds(1));
        assertTrue(player.isPlaying());
        assertEquals(1, player.getMusicList().size());
        assertEquals(1, server.state().find("audios", "id", 1).getIntValue("plays"));
    }

    @Test
    public void membersPayHalf() throws Exception {
        login(server, 2);
        play(album(3), 1, "雷雨");
        // User 2 pays 1 where the price is 2, as read from the last row in trades.
        waitFor(() -> points(2) == 499);
        List<JSONObject> trades = server.state().table("trades");
        JSONObject trade = trades.get(trades.size() - 1);
        assertEquals(1, trade.getIntValue("cost"));
        assertEquals(2, trade.getIntValue("price"));
        assertEquals("有声书", trade.getString("type"));
    }

    @Test
    public void aDownloadIsPaidForLikeAPlayAndSavedUnderItsTitle() throws Exception {
        AudioDetailActivity screen = album(1);
        View row = list(screen).findViewHolderForAdapterPosition(0).itemView;
        // The saved file is named by the MD5 of the title, inside the music directory.
        File saved = new File(FileUtils.getMusicDir() + StringUtils.getMD5("静夜思"));
        row.findViewById(R.id.tv_more).performClick();
        choose(1);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        server.state().find("users", "id", 1).put("point", -5);
        login(server, 1);
        row.findViewById(R.id.tv_more).performClick();
        choose(1);
        assertEquals("积分不足啦，看看其他的吧", ShadowToast.getTextOfLatestToast());
        assertEquals("RewardVideoActivity", screen(next()));
        // After the refusal, a second of looper time passes and still no file may appear.
        idleFor(Duration.ofSeconds(1));
        assertFalse(saved.exists());

        server.state().find("users", "id", 1).put("point", 100);
        login(server, 1);
        row.findViewById(R.id.tv_more).performClick();
        // With 100 points the menu offers 2 items and the second one downloads; the charge is 2
        // points, as for a play.
        assertEquals(2, choose(1));
        waitFor(() -> "已下载<<静夜思>>".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> points(1) == 98);
        byte[] wav = Files.readAllBytes(saved.toPath());
        // The downloaded bytes start with the RIFF tag of a WAV file.
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        row.findViewById(R.id.tv_more).performClick();
        // Once the episode is downloaded, the menu offers a single item, which only shows a toast.
        assertEquals(1, choose(0));
        assertEquals("暫未開放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playBarAndPlayerScreenControlThePlayer() throws Exception {
        login(server, 1);
        AudioDetailActivity detail = album(1);
        play(detail, 0, "静夜思");
        play(detail, 1, "春晓");
        View bar = detail.findViewById(R.id.fl_play_bar);
        assertEquals("春晓", text(bar, R.id.tv_play_bar_title));
        assertEquals("林夕", text(bar, R.id.tv_play_bar_artist));
        idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time must move the bar's progress by at least 2000 ms.
        assertTrue(((ProgressBar) bar.findViewById(R.id.pb_play_bar)).getProgress() >= 2000);
        bar.findViewById(R.id.iv_play_bar_play).performClick();
        assertTrue(player.isPausing());
        bar.findViewById(R.id.iv_play_bar_play).performClick();
        assertTrue(player.isPlaying());
        bar.findViewById(R.id.iv_play_bar_next).performClick();
        // With two tracks queued and the second playing, next wraps round to the first.
        waitFor(() -> player.isPlaying() && "静夜思".equals(text(bar, R.id.tv_play_bar_title)));
        bar.findViewById(R.id.v_play_bar_playlist).performClick();
        assertEquals("PlaylistActivity", screen(next()));

        bar.performClick();
        // Clicking the bar starts the player screen, which is built from that intent.
        View screen = open(AudioPlayActivity.class, next()).findViewById(R.id.container);
        assertEquals("静夜思", text(screen, R.id.tv_title));
        screen.findViewById(R.id.btn_play).performClick();
        assertEquals("播放", text(screen, R.id.btn_play));
        screen.findViewById(R.id.btn_next).performClick();
        waitFor(() -> "春晓".equals(text(screen, R.id.tv_title)) && "暂停".equals(text(screen, R.id.btn_play)));
        screen.findViewById(R.id.btn_prev).performClick();
        waitFor(() -> player.isPlaying() && "静夜思".equals(text(screen, R.id.tv_title)));

        SeekBar seek = screen.findViewById(R.id.sb_progress);
        float x = seek.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, seek.getHeight() / 2f, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, seek.getHeight() / 2f, 0));
        idleFor(Duration.ZERO);
        // A tap at half the bar's width must seek past a quarter hour (900,000 ms), and the
        // player's position must equal the bar's progress.
        assertTrue(seek.getProgress() > HOUR / 4);
        assertEquals(seek.getProgress(), player.getAudioPosition());
        long seconds = seek.getProgress() / 1000;
        // Example: a progress of 1,800,000 ms is 1800 s, shown as "30:00".
        assertEquals(String.format("%d:%02d", seconds / 60, seconds % 60), text(screen, R.id.tv_current_time));
    }

    @Test
    public void theSleepTimerStopsPlayback() throws Exception {
        login(server, 1);
        play(album(2), 0, "桃园结义");
        AudioPlayActivity.start(host());
        View screen = open(AudioPlayActivity.class, next()).findViewById(R.id.container);
        screen.findViewById(R.id.btn_timer).performClick();
        // Chooses the second timer item. After 5 min 0.5 s the player still runs with 5:00 shown
        // as left, and after 5 more minutes it has paused and the button shows no countdown.
        choose(1);
        idleFor(Duration.ofMinutes(5).plusMillis(500));
        assertTrue(player.isPlaying());
        assertEquals("定时关闭 5:00", text(screen, R.id.btn_timer));
        idleFor(Duration.ofMinutes(5));
        assertTrue(player.isPausing());
        assertEquals("定时关闭", text(screen, R.id.btn_timer));
    }

    @Test
    public void playlistPlaysAndRemovesItsRows() throws Exception {
        login(server, 1);
        AudioDetailActivity screen = album(1);
        play(screen, 0, "静夜思");
        play(screen, 1, "春晓");
        screen.findViewById(R.id.v_play_bar_playlist).performClick();
        ListView rows = open(PlaylistActivity.class, next()).findViewById(R.id.lv_playlist);
        assertEquals(2, rows.getAdapter().getCount());
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        waitFor(() -> player.isPlaying() && player.getPlayPosition() == 0);
        // The two plays and the replay from the list make 3 on the server's count.
        assertEquals(3, server.state().find("audios", "id", 1).getIntValue("plays"));
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_more).performClick();
        // The first item of row 1's menu removes that row, leaving the first episode alone in the
        // list.
        choose(0);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("静夜思", ((Music) rows.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void theQueueKeepsOneEntryATrackAndMovesOnAroundIt() {
        Music[] tracks = new Music[3];
        long[] episodes = {101, 102, 201};
        for (int i = 0; i < 3; i++) {
            tracks[i] = new Music();
            tracks[i].setId(episodes[i]);
            tracks[i].setPath(file(episodes[i]));
        }
        // Works on the player alone, without idling the looper.
        player.addAndPlay(tracks[0]);
        player.addAndPlay(tracks[1]);
        // Adding a track that is already queued adds no second entry and moves play back to it: 2
        // entries, position 0.
        player.addAndPlay(tracks[0]);
        assertEquals(2, player.getMusicList().size());
        assertEquals(0, player.getPlayPosition());
        player.addAndPlay(tracks[2]);
        // After the third track is added the queue is [0, 1, 2], playing 2; deleting entry 0
        // leaves [1, 2], still playing track 2.
        player.delete(0);
        assertEquals(tracks[2], player.getPlayMusic());
        // next wraps from the last entry to track 1, and prev wraps back to track 2.
        player.next();
        assertEquals(tracks[1], player.getPlayMusic());
        player.prev();
        assertEquals(tracks[2], player.getPlayMusic());
        // Deleting the playing entry leaves the player idle with nothing playing, and track 1
        // alone in the queue.
        player.delete(1);
        assertTrue(player.isIdle());
        assertNull(player.getPlayMusic());
        assertEquals(1, player.getMusicList().size());
    }
}
