package com.evvenix.module.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.evvenix.module.user.R;
import com.evvenix.qjnn.AppConfig;
import com.evvenix.qjnn.AppTestBase;
import com.evvenix.report.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The task list as the server seeds it: new-user and daily tasks, welfare games, the rows' buttons,
 * and the empty and error views.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTaskActivityTest extends AppTestBase {

    private UserTaskActivity open() throws Exception {
        UserTaskActivity activity = Robolectric.buildActivity(UserTaskActivity.class).setup().get();
        waitFor(() -> list(activity, R.id.welfare_listview).getAdapter().getCount() > 0
                && list(activity, R.id.new_listview).getAdapter().getCount() > 0);
        return activity;
    }

    private static ListView list(UserTaskActivity activity, int id) {
        return activity.findViewById(id);
    }

    /** Row position of a list, bound by its adapter. */
    private static View row(UserTaskActivity activity, int listId, int position) {
        ListView list = list(activity, listId);
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> details(UserTaskActivity activity, int listId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list(activity, listId).getAdapter().getCount(); i++) {
            texts.add(text(row(activity, listId, i), R.id.task_cell_details));
        }
        return texts;
    }

    private static ViewAnimator animator(UserTaskActivity activity) {
        return activity.findViewById(R.id.animator_container);
    }

    @Test
    public void listsNewUserAndDailyTasksByWeightThenNewestAndTheWelfareGames() throws Exception {
        UserTaskActivity activity = open();

        assertEquals(Arrays.asList("完善个人资料", "绑定手机号，账号更安全"), details(activity, R.id.new_listview));
        assertEquals(Arrays.asList("把竞猜分享给好友", "每天签到一次，领取金币", "阅读一本书"), details(activity, R.id.daliy_listview));
        View profile = row(activity, R.id.new_listview, 0);
        assertEquals("30", text(profile, R.id.count));
        assertEquals("去看看", text(profile, R.id.task_cell_skip));
        assertEquals(View.GONE, row(activity, R.id.daliy_listview, 2).findViewById(R.id.task_cell_skip).getVisibility());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.welfare_layout).getVisibility());
        View reached = row(activity, R.id.welfare_listview, 0);
        assertEquals("花园物语", text(reached, R.id.name));
        assertEquals("下载试玩送100金币(剩余5份)", text(reached, R.id.description));
        assertEquals(View.VISIBLE, reached.findViewById(R.id.receive_btn).getVisibility());
        assertEquals(View.GONE, reached.findViewById(R.id.down_btn).getVisibility());
        assertEquals("下载试玩送50金币", text(row(activity, R.id.welfare_listview, 1), R.id.description));
        View soldOut = row(activity, R.id.welfare_listview, 2);
        assertEquals("已抢完", text(soldOut, R.id.down_btn));
        assertFalse(soldOut.findViewById(R.id.down_btn).isEnabled());
    }

    @Test
    public void taskDetailShowsItsText() throws Exception {
        UserTaskActivity activity = open();
        row(activity, R.id.daliy_listview, 0).findViewById(R.id.task_cell_details).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("把竞猜分享给好友", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void taskButtonsOpenTheInAppPageTheOutsideLinkOrTheNamedFunction() throws Exception {
        UserTaskActivity activity = open();

        View sign = row(activity, R.id.daliy_listview, 1).findViewById(R.id.task_cell_skip);
        sign.performClick();
        Intent inner = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), inner.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, inner).setup().get();
        assertEquals(server.url() + "task/pages/sign.html", webUrl(page));
        assertEquals("详情", page.getSupportActionBar().getTitle());

        // A list's buttons take one tap a second.
        Thread.sleep(1100);
        row(activity, R.id.new_listview, 1).findViewById(R.id.task_cell_skip).performClick();
        assertEquals(UserAccountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Thread.sleep(1100);
        row(activity, R.id.daliy_listview, 0).findViewById(R.id.task_cell_skip).performClick();
        Intent outer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outer.getAction());
        assertEquals(server.url() + "task/pages/share.html", outer.getDataString());
    }

    private static String webUrl(WebViewActivity page) {
        View web = ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf((android.webkit.WebView) web).getLastLoadedUrl();
    }

    @Test
    public void welfareGameDownloadOpensItsPageAndItsRewardIsReceivedOnce() throws Exception {
        Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        UserTaskActivity activity = open();

        row(activity, R.id.welfare_listview, 1).findViewById(R.id.down_btn).performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(server.url() + "task/pages/game-12.html", webUrl(page));

        View receive = row(activity, R.id.welfare_listview, 0).findViewById(R.id.receive_btn);
        receive.performClick();
        waitFor(() -> "领取成功：花园物语 100金币\n".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> row(activity, R.id.welfare_listview, 0).findViewById(R.id.receive_btn).getVisibility() == View.GONE);
        assertEquals("下载试玩送100金币(剩余4份)", text(row(activity, R.id.welfare_listview, 0), R.id.description));

        receive.performClick();
        waitFor(() -> animator(activity).getDisplayedChild() == 2);
        assertEquals(1, server.state().table("task_rewards").size());
    }

    @Test
    public void emptyListsShowTheEmptyViewAndAFailedLoadTheRetryView() throws Exception {
        server.state().table("tasks").clear();
        server.state().table("task_adverts").clear();
        UserTaskActivity empty = Robolectric.buildActivity(UserTaskActivity.class).setup().get();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return animator(empty).getDisplayedChild() == 1;
        });
        assertTrue(((TextView) animator(empty).getChildAt(1)).getText().toString().startsWith("亲，任务都做光啦"));

        String url = AppConfig.SERVER_URL;
        AppConfig.SERVER_URL = url + "missing/";
        UserTaskActivity failed = Robolectric.buildActivity(UserTaskActivity.class).setup().get();
        waitFor(() -> animator(failed).getDisplayedChild() == 2);
        AppConfig.SERVER_URL = url;
        server.state().load("tasks", com.alibaba.fastjson.JSONArray.parseArray("[{\"type\":\"1\",\"content\":\"新任务\"}]"));
        animator(failed).getChildAt(2).performClick();
        waitFor(() -> animator(failed).getDisplayedChild() == 0 && list(failed, R.id.new_listview).getAdapter().getCount() == 1);
    }
}
