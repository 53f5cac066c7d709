/*
 * Opens the 发现 tab on a freshly built main screen and follows its entries into the screens they
 * start, checking intents, server state and what each screen shows. The main field holds the
 * activity from the last openDiscovery call. tap reads the next intent that activity recorded,
 * which is null when a tap started nothing. logIn copies a user record from the stub server into
 * UserManager, which the reward and scratch tests need before tapping.
 */
package com.evvenix.qjnn.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PathUtils;
import com.evvenix.qjnn.AppTestBase;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.manager.PreferenceManager;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.view.activity.LotteryActivity;
import com.evvenix.qjnn.view.activity.NewMainActivity;
import com.evvenix.qjnn.view.activity.RecommendActivity;
import com.evvenix.qjnn.view.activity.RewardVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The 发现 tab's entries: recommendations, the reward video, the scratch card (the puzzle has its own
 * test), each opened from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDiscoveryFragmentTest extends AppTestBase {

    private NewMainActivity main;

    private void openDiscovery() {
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ntb_horizontal)).getChildAt(3).performClick();
        // Idling lets the tab switch finish before any views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent tap(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private void logIn(long id) {
        // The server's record is written as JSON text and parsed as a User, so the local user
        // carries the server's fields, such as points.
        UserManager.uniqueInstance().setUser(JSON.parseObject(server.state().find("users", "id", id).toJSONString(), User.class));
    }

    @Test
    public void onlyTheLabelOfTheOnePageShowsSelected() {
        openDiscovery();
        // On this page the tv_novel label is hidden and tv_discover is marked selected.
        assertEquals(View.GONE, main.findViewById(R.id.tv_novel).getVisibility());
        assertTrue(main.findViewById(R.id.tv_discover).isSelected());
    }

    @Test
    public void recommendOpensThePopularBookList() throws Exception {
        openDiscovery();
        Intent intent = tap(R.id.ll_recommend);
        assertEquals(RecommendActivity.class.getName(), intent.getComponent().getClassName());

        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
        assertEquals("人气推荐", recommend.getSupportActionBar().getTitle().toString());
        Fragment list = recommend.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(list instanceof NewRecommendFragment);
        // The recommend screen passes mode 2 to its fragment, the same mode the store's popular
        // list uses.
        assertEquals(2, list.getArguments().getInt("reader.intent.extra.EXTRA_TYPE"));
        RecyclerView books = list.getView().findViewById(R.id.recycler_view_content);
        // Waiting for laid-out children as well as six items makes row 0's title readable.
        waitFor(() -> books.getAdapter().getItemCount() == 6 && books.getChildCount() > 0);
        assertEquals("寂静星环", ((TextView) books.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aWatchedRewardVideoBooksTheConfiguredPoints() throws Exception {
        logIn(1);
        openDiscovery();
        // The entry shows once a config with an ad type has been kept.
        waitFor(() -> new PreferenceManager(main).getInt(PreferenceManager.PREF_AD_TYPE, -1) == 2);
        openDiscovery();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_reward).getVisibility());

        Intent intent = tap(R.id.ll_reward);
        assertEquals(RewardVideoActivity.class.getName(), intent.getComponent().getClassName());
        // Each reward adds 10 to a start of 100: the first view gives 110, and the loop's fifth
        // view gives 150.
        assertEquals("奖励已到账，当前积分：110", watch(intent));
        // The config's daily limit is five rewards: the sixth view of the day is refused.
        for (int watched = 2; watched <= 5; watched++) {
            assertEquals("奖励已到账，当前积分：" + (100 + 10 * watched), watch(intent));
        }
        assertEquals("领取奖励失败：今日奖励次数已用完，明天再来吧", watch(intent));
        // After the refusal, both the server record and the local user hold 150, which is five
        // rewards' worth.
        assertEquals(150, server.state().find("users", "id", 1).getLongValue("point"));
        assertEquals(150L, (long) UserManager.uniqueInstance().getUser().getPoint());
    }

    /** Plays the reward video once and answers what the screen then says. */
    private String watch(Intent intent) throws Exception {
        // A new screen is built for each view, each replaying the same intent.
        TextView status = Robolectric.buildActivity(RewardVideoActivity.class, intent).setup().get().findViewById(R.id.tv_status);
        // Either status prefix ends the wait, so a refusal is returned the same way as a success.
        waitFor(() -> status.getText().toString().matches("奖励已到账.*|领取奖励失败.*"));
        return status.getText().toString();
    }

    @Test
    public void theScratchCardIsForUsersAndAWinScratchedPastThirtyPercentShowsAndIsSaved() throws Exception {
        openDiscovery();
        // Without a user, the tap starts nothing and only shows a toast.
        assertNull(tap(R.id.ll_lottery));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        logIn(1);
        Intent intent = tap(R.id.ll_lottery);
        assertEquals(LotteryActivity.class.getName(), intent.getComponent().getClassName());

        // External storage is marked mounted before the screen is built, so the save can write to
        // DCIM.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LotteryActivity lottery = Robolectric.buildActivity(LotteryActivity.class, intent).setup().get();
        TextView result = lottery.findViewById(R.id.lotteryResult);
        ViewGroup area = lottery.findViewById(R.id.lotteryArea);
        // The card is the area's last child, which is drawn above the result.
        View card = area.getChildAt(area.getChildCount() - 1);

        lottery.findViewById(R.id.doLottery).performClick();
        waitFor(() -> result.getText().toString().equals("恭喜中奖：限定壁纸一张"));
        // One stroke at a tenth of the height clears too little to show a dialog. Strokes at 0.4
        // and 0.7 then push the cleared share past the thirty percent in the test's name, and the
        // win dialog appears.
        scratch(card, 0.1f);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        scratch(card, 0.4f, 0.7f);
        assertEquals("恭喜中奖：限定壁纸一张", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        lottery.findViewById(R.id.download).performClick();
        waitFor(() -> "图片保存到相册成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one picture lands in DCIM, with a content_ prefix and a .jpg ending.
        String[] saved = new File(PathUtils.getExternalDcimPath()).list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].startsWith("content_") && saved[0].endsWith(".jpg"));

        // The user's next draw loses: scratching it all shows no dialog.
        ShadowAlertDialog.reset();
        // With the earlier dialog cleared, a losing draw scratched with four strokes must show no
        // dialog.
        lottery.findViewById(R.id.doLottery).performClick();
        waitFor(() -> result.getText().toString().equals("未中奖，谢谢参与"));
        scratch(card, 0.1f, 0.4f, 0.7f, 0.9f);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** One finger stroke across the card along each given height (a share of the card's height). */
    private static void scratch(View card, float... heights) {
        long t = SystemClock.uptimeMillis();
        // The stroke starts at x 0 on the first height, and each height is then swept left to
        // right in 5-pixel steps.
        float y = card.getHeight() * heights[0];
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        for (float height : heights) {
            y = card.getHeight() * height;
            for (int x = 0; x <= card.getWidth(); x += 5) {
                card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        // All the events share time t, so only positions matter; the up event ends at the right
        // edge of the last height.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, card.getWidth(), y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
