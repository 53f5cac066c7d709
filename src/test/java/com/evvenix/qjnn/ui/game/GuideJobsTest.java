/*
 * Runs the guide's screens as a user would, through GuideTestBase helpers such as start, click,
 * row, text, follow, idle, waitFor and loginFrom, against its test server. Closet browsing and
 * favourites, the dress room's DIY stage checks, the three stage types, the emulator's scoring,
 * filtering and sharing, achievements with search, and screens re-created with their saved state
 * each get one test. Results are read from the visible views, from the server's tables and from
 * GameParser's static state (getDiyChapter, getAddedMap), which is filled only by the UI steps
 * that come before. Private helpers reach a stage type, a stage, the visible stage list or a
 * fragment count, so the tests share the same way of navigating.
 */
package com.evvenix.qjnn.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.evvenix.custom.widget.GameFragmentPagerAdapter;
import com.evvenix.qjnn.GameParser;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.adapter.ClosetRightAdapter;
import com.evvenix.qjnn.bean.ChapterDetailBean;
import com.evvenix.qjnn.fragment.AchieveFragment;
import com.evvenix.qjnn.fragment.ChapterDetailListFragment;
import com.evvenix.qjnn.fragment.ClosetFragment;
import com.evvenix.qjnn.fragment.GatesFragment;
import com.evvenix.qjnn.fragment.MyAchieveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The guide's five jobs, each from its entry screen as a user runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideJobsTest extends GuideTestBase {

    @Test
    public void closetBrowsesFlipsSearchesAndFavouritesThroughLogin() throws Exception {
        QueryCloseActivity closet = start(QueryCloseActivity.class, new Intent());
        ListView left = closet.findViewById(R.id.closet_left_list);
        ListView right = closet.findViewById(R.id.closet_right_list);
        // The right list's adapter is set only after the closet data loads, so everything below
        // waits for it.
        waitFor(() -> right.getAdapter() != null);
        assertEquals(7, left.getAdapter().getCount());
        assertEquals("全部", text(row(left, 0), R.id.tab_name));
        assertEquals(21, right.getAdapter().getCount());

        // Choosing tab 6 narrows the right list from 21 items to 11.
        click(left, 6);
        assertEquals("饰品", text(row(left, 6), R.id.tab_name));
        assertEquals(11, right.getAdapter().getCount());
        View card = row(right, 0);
        assertEquals("NO.801", text(card, R.id.closet_right_number));
        // Tapping the turn area flips the card, which makes its back layout visible with the
        // item's description.
        card.findViewById(R.id.closet_turn_layout).performClick();
        idle();
        assertEquals(View.VISIBLE, card.findViewById(R.id.closet_back_layout).getVisibility());
        assertEquals("镶着一排小珍珠的发箍。", text(card, R.id.closet_back_desc));

        closet.findViewById(R.id.closet_search_img).performClick();
        ((EditText) closet.findViewById(R.id.closet_search_edit)).setText("星");
        idle();
        assertEquals("星星耳钉", text(row(right, 0), R.id.closet_right_name));
        assertEquals(1, right.getAdapter().getCount());
        // While the search is active, the first tab, which covers every category, counts two
        // matches, but the right list shows one because it stays within tab 6. Cancelling the
        // search brings back all 11 items of tab 6.
        assertEquals("(2)", text(row(left, 0), R.id.tab_count));
        closet.findViewById(R.id.closet_search_cancel).performClick();
        idle();
        assertEquals(11, right.getAdapter().getCount());

        row(right, 0).findViewById(R.id.closet_right_collect).performClick();
        // Tapping the star while logged out starts the login that loginFrom completes from the
        // closet screen. The test then waits until the server holds a collect row for equip "11"
        // and both of the first two cards show as starred.
        loginFrom(closet, 806);
        waitFor(() -> server.state().find("collects", "equipid", "11") != null
                && starred(row(right, 0)) && starred(row(right, 1)));
        assertFalse(starred(row(right, 2)));
    }

    private static boolean starred(View card) {
        ImageView star = card.findViewById(R.id.closet_right_collect);
        // Robolectric's drawable shadow records the resource a drawable was made from, so the
        // check compares it with the pressed star image instead of comparing pixels.
        return shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.closet_collect_p;
    }

    @Test
    public void dressRoomBuildsADiyStageAndOpensIt() {
        DressRoomActivity room = start(DressRoomActivity.class, new Intent());
        AdapterView<?> basic = room.findViewById(R.id.basic_attri_container).findViewById(R.id.attribute_grid);
        // With these five basic attributes picked, opening the stage is refused with the
        // diy_basic_warm dialog and no screen is started.
        for (int position : new int[] { 0, 1, 2, 3, 5 }) {
            click(basic, position);
        }
        room.findViewById(R.id.diy_open_iv).performClick();
        assertEquals(room.getString(R.string.diy_basic_warm), text(latestDialog(), R.id.dialoglayout_detail));
        assertNull(shadowOf(room).getNextStartedActivity());
        click(basic, 9);

        room.findViewById(R.id.basic_weight_lab).performClick();
        EditText first = room.findViewById(R.id.basic_weight_edit1);
        first.setText("6");
        // The field refuses "6" outright, but typing "0", "." and "5" one key at a time is kept,
        // giving "0.5".
        assertEquals("", first.getText().toString());
        for (String key : new String[] { "0", ".", "5" }) {
            first.append(key);
        }
        assertEquals("0.5", first.getText().toString());
        ((EditText) room.findViewById(R.id.basic_weight_edit2)).setText("4");
        EditText third = room.findViewById(R.id.basic_weight_edit3);
        third.setText("0");
        // The weights 0.5, 4 and 0 are refused with diy_weight_error, and no screen starts.
        // Clearing the third field lets the final open go through.
        room.findViewById(R.id.diy_open_iv).performClick();
        assertEquals(room.getString(R.string.diy_weight_error), text(latestDialog(), R.id.dialoglayout_detail));
        assertNull(shadowOf(room).getNextStartedActivity());
        third.setText("");

        room.findViewById(R.id.special_weight_lab).performClick();
        idle();
        AdapterView<?> special = room.findViewById(R.id.special_attri_container).findViewById(R.id.attribute_grid);
        // Two special attributes are ticked and confirmed with the OK button; their names then
        // fill the two selected slots in the order shown.
        row(special, 3).findViewById(R.id.special_attri_check).performClick();
        row(special, 1).findViewById(R.id.special_attri_check).performClick();
        room.findViewById(R.id.attribute_ok).performClick();
        idle();
        assertEquals("晚礼服", text(room, R.id.selected_special_tv1));
        assertEquals("欧式古典", text(room, R.id.selected_special_tv2));

        room.findViewById(R.id.diy_open_iv).performClick();
        EmulatorActivity emulator = follow(room, EmulatorActivity.class);
        // The stored DIY chapter shows how the fields map: the second weight, 4, becomes elegant,
        // the first, 0.5, becomes contracted, and the cleared third gives a null gorgeous.
        ChapterDetailBean diy = GameParser.getDiyChapter();
        assertEquals("4", diy.getElegant());
        assertEquals("0.5", diy.getContracted());
        assertNull(diy.getGorgeous());
        assertEquals("自定义关卡", emulator.getSupportActionBar().getTitle());
        assertEquals(5, ((AdapterView<?>) emulator.findViewById(R.id.emulator_grid)).getAdapter().getCount());
        assertEquals("晚礼服", text(emulator, R.id.emulator_special_need1));

        // The direction menu item starts DerictionActivity from the dress room.
        shadowOf(room).clickMenuItem(R.id.menu_direction);
        follow(room, DerictionActivity.class);
    }

    /** A stage type tapped in the dress room. */
    private static ChapterActivity stageType(int type) {
        // Positions in chapter_type_grid: 0 opens the gates, 1 the arena and 2 the union stages,
        // as the titles in the stage-type test confirm.
        DressRoomActivity room = start(DressRoomActivity.class, new Intent());
        click(room.findViewById(R.id.chapter_type_grid), type);
        return follow(room, ChapterActivity.class);
    }

    private static EmulatorActivity openStage(ChapterActivity chapters, AdapterView<?> stages, int stage) {
        click(stages, stage);
        return follow(chapters, EmulatorActivity.class);
    }

    /** The stage list of the chapter shown in the gates screen. */
    private static ListView shownStages(FragmentActivity gates) {
        // Each chapter may keep its own stage-list fragment, with only one left unhidden, so the
        // list is taken from that one. Throwing AssertionError when none is visible makes the
        // failure clear.
        for (Fragment fragment : gates.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChapterDetailListFragment && !fragment.isHidden()) {
                return fragment.getView().findViewById(R.id.gates_right_list);
            }
        }
        throw new AssertionError("no stage list shown");
    }

    @Test
    public void stageTypesLeadToGatesArenaAndUnionStages() {
        ChapterActivity gates = stageType(0);
        assertEquals("关卡", gates.getSupportActionBar().getTitle());
        AdapterView<?> chapters = gates.findViewById(R.id.gates_left_list);
        assertEquals("第二章", text(row(chapters, 1), R.id.gates_left_item_section));
        assertEquals(3, shownStages(gates).getCount());
        // Choosing the second chapter swaps the visible stage list from three stages to two.
        click(chapters, 1);
        assertEquals(2, shownStages(gates).getCount());
        assertEquals("2-2 雪夜围炉", openStage(gates, shownStages(gates), 1).getSupportActionBar().getTitle());

        ChapterActivity arena = stageType(1);
        // Arena and union stages are picked from arena_grid, not from a stage list.
        assertEquals("竞技场 夏日海滩", openStage(arena, arena.findViewById(R.id.arena_grid), 0).getSupportActionBar().getTitle());
        ChapterActivity union = stageType(2);
        EmulatorActivity stage = openStage(union, union.findViewById(R.id.arena_grid), 1);
        assertEquals("联盟委托 古风雅集", stage.getSupportActionBar().getTitle());
        assertEquals("中式古典", text(stage, R.id.emulator_special_need1));
    }

    @Test
    public void emulatorWearsScoresFiltersAndSharesTheResult() throws Exception {
        ChapterActivity gates = stageType(0);
        // Stage index 2 of the first chapter, whose title appears later in the score message.
        EmulatorActivity emulator = openStage(gates, shownStages(gates), 2);
        assertEquals("舞会上请不要穿运动装", text(emulator, R.id.emulator_special_task));
        ListView left = emulator.findViewById(R.id.closet_left_list);
        ListView right = emulator.findViewById(R.id.closet_right_list);
        AdapterView<?> grid = emulator.findViewById(R.id.emulator_grid);
        waitFor(() -> right.getAdapter() != null);
        assertEquals(6, left.getCount());
        assertEquals("星河长卷发", text(row(right, 0), R.id.closet_right_name));
        assertEquals("208分", text(row(right, 0), R.id.closet_right_score));
        // Wearing the 208-point hair sets the total to 208. Its slot in the grid shows 100, a
        // separate figure from the list's score.
        wear(right, 0);
        assertEquals("总分：208", text(emulator, R.id.emulator_total_score));
        assertEquals("100", text(row(grid, 0), R.id.emulator_item_score));

        click(left, 1);
        assertEquals("午夜礼服", text(row(right, 0), R.id.closet_right_name));
        wear(right, 0);
        // The gown from tab 1 adds 516 - 208 = 308 points.
        assertEquals("总分：516", text(emulator, R.id.emulator_total_score));
        click(left, 2);
        assertEquals("运动卫衣", text(row(right, 1), R.id.closet_right_name));
        // In tab 2 the second top's add button is not clickable, so it cannot be worn.
        assertFalse(row(right, 1).findViewById(R.id.closet_right_add).isClickable());
        wear(right, 0);
        // After the hair, the gown and a top are worn, only two parts remain, so wearing the top
        // removed the gown from the added map.
        assertEquals(new HashSet<>(Arrays.asList("上装", "发型")), GameParser.getAddedMap().keySet());

        click(left, 5);
        // Tab 5 opens into sub-tabs, which raises the left list from 6 rows to 12.
        assertEquals(12, left.getCount());
        for (int i = 1; i <= 11; i++) {
            click(left, i);
            wear(right, 0);
            // Wearing one item from each of the 11 sub-tabs raises a dialog only on the eleventh,
            // and it is the accessories-extra warning.
            assertEquals(i == 11, ShadowDialog.getLatestDialog() != null);
        }
        assertEquals(emulator.getString(R.string.emulator_accessories_extra), text(latestDialog(), R.id.dialoglayout_detail));
        click(left, 0);
        assertEquals(11, right.getCount());

        // The "mine" filter needs a login. After login the test waits for the adapter's collected
        // list and taps again, which limits the lists to favourites: one in tab 5, none in tab 0,
        // where the empty layout shows.
        emulator.findViewById(R.id.emulator_special_mine).performClick();
        loginFrom(emulator, 801);
        waitFor(() -> ((ClosetRightAdapter) right.getAdapter()).getCollectedList() != null);
        emulator.findViewById(R.id.emulator_special_mine).performClick();
        idle();
        assertEquals("(1)", text(row(left, 5), R.id.tab_count));
        assertEquals("星星耳钉", text(row(right, 0), R.id.closet_right_name));
        click(left, 0);
        assertEquals(0, right.getCount());
        assertEquals(View.VISIBLE, emulator.findViewById(R.id.closet_right_none_layout).getVisibility());

        shadowOf(emulator).clickMenuItem(R.id.menu_selected);
        ScoreActivity score = follow(emulator, ScoreActivity.class);
        // The score screen lists 13 worn parts, headed by the hair.
        assertEquals(13, ((AdapterView<?>) score.findViewById(R.id.score_equip_grid)).getCount());
        assertEquals("发型", text(row(score.findViewById(R.id.score_equip_grid), 0), R.id.score_parent_name));
        assertEquals("读者一号在「1-3 初次舞会」中的搭配成绩", text(score, R.id.scroe_result_mess));
        share(score, 2);
        ClipboardManager clipboard = (ClipboardManager) score.getSystemService(Context.CLIPBOARD_SERVICE);
        // Share option 2 copies a link to the clipboard and shows a toast. Option 3 starts a
        // chooser wrapping an image send that carries a stream extra.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("http"));
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        share(score, 3);
        Intent chooser = shadowOf(score).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Back does not finish the emulator at once: it shows a confirm dialog, and only its
        // positive button finishes the screen.
        emulator.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(emulator.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(emulator.isFinishing());
    }

    private static void wear(ListView right, int position) {
        row(right, position).findViewById(R.id.closet_right_add).performClick();
        // Idling after the tap lets the totals and the grid refresh before they are read.
        idle();
    }

    private static void share(ScoreActivity score, int platform) {
        shadowOf(score).clickMenuItem(R.id.menu_share);
        ListView platforms = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The share dialog's list is clicked by position with no view, and the position is passed
        // again as the id.
        platforms.performItemClick(null, platform, platform);
        idle();
    }

    private static View latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Asserting that the dialog is showing avoids reading text from a dismissed one. The decor
        // view is returned so text() can search the dialog's layout.
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void achievementsByTypeAndRewardTabsAndSearch() {
        AchieveActivity achieve = start(AchieveActivity.class, new Intent());
        // The first achievement type opens MyAchieveActivity, which has four tabs.
        click(achieve.findViewById(R.id.fragment_achieve_grid), 0);
        MyAchieveActivity mine = follow(achieve, MyAchieveActivity.class);
        LinearLayout tabs = mine.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getChildCount());
        ViewPager pager = mine.findViewById(R.id.tab_viewpager);
        ExpandableListView all = page(pager, 0);
        assertEquals(2, all.getExpandableListAdapter().getGroupCount());
        assertEquals("初出茅庐", text(all.getChildAt(0), R.id.reward_info_title));
        // The first page's two groups start collapsed, while the second tab's single group starts
        // expanded.
        assertFalse(all.isGroupExpanded(0));

        tabs.getChildAt(1).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        ExpandableListView diamonds = page(pager, 1);
        assertEquals(1, diamonds.getExpandableListAdapter().getGroupCount());
        assertTrue(diamonds.isGroupExpanded(0));
        assertEquals("钻石×20", text(diamonds.getChildAt(0), R.id.reward_info_count));
        // A tap at flat position 1, the row under the expanded group, collapses that group.
        diamonds.performItemClick(diamonds.getChildAt(1), 1, 1);
        assertFalse(diamonds.isGroupExpanded(0));

        // Both achievement screens open SearchActivity from their menus. The search screen hides
        // its action bar and filters on every text change: "钻石" gives 5 rows, "竞技" 3, and a query
        // with no match shows the empty layout.
        shadowOf(achieve).clickMenuItem(R.id.menu_search);
        follow(achieve, SearchActivity.class);
        shadowOf(mine).clickMenuItem(R.id.menu_search);
        SearchActivity search = follow(mine, SearchActivity.class);
        assertFalse(search.getSupportActionBar().isShowing());
        EditText query = search.findViewById(R.id.activity_search_search);
        query.setText("钻石");
        ListView results = search.findViewById(R.id.searchactivity_list);
        assertEquals(5, results.getCount());
        assertTrue(results.isShown());
        query.setText("竞技");
        assertEquals(3, results.getCount());
        query.setText("不存在");
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_emptylayout).getVisibility());
        search.findViewById(R.id.searchactivity_back).performClick();
        assertTrue(search.isFinishing());
    }

    private static ExpandableListView page(ViewPager pager, int position) {
        // Idling first lets the pager create its pages before the fragment's reward list is read
        // through the adapter.
        idle();
        Fragment page = ((GameFragmentPagerAdapter) pager.getAdapter()).getItem(position);
        return page.getView().findViewById(R.id.reward_listview);
    }

    /** The screen started and then turned (re-created with its saved state). */
    private static <T extends FragmentActivity> T turned(Class<T> type, Intent intent) {
        // setup() and recreate() bring the screen through a full re-creation, as a rotation would.
        // Idling before and after runs pending work on both the old and the new instance.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        controller.recreate();
        idle();
        return controller.get();
    }

    private static int count(FragmentActivity screen, Class<?> type) {
        int count = 0;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Classes are compared with ==, so subclasses of the given type are not counted.
            count += type == fragment.getClass() ? 1 : 0;
        }
        return count;
    }

    @Test
    public void turnedScreensKeepOneWorkingFragment() throws Exception {
        // Exactly one fragment of each kind is expected, so a fragment restored from saved state
        // plus a newly added one would count two and fail.
        assertEquals(1, count(turned(AchieveActivity.class, new Intent()), AchieveFragment.class));
        // ChapterActivity is given the VIEWTEMPLET_PARAM_ID extra "1", as when it is started from
        // the dress room.
        assertEquals(1, count(turned(ChapterActivity.class, new Intent().putExtra("VIEWTEMPLET_PARAM_ID", "1")), GatesFragment.class));
        MyAchieveActivity mine = turned(MyAchieveActivity.class, new Intent());
        assertEquals(1, count(mine, MyAchieveFragment.class));
        // The tabs' view made anew (as when it comes back from a back stack) still holds its two live pages.
        Fragment tabs = mine.getSupportFragmentManager().findFragmentById(R.id.activity_my_achieve_container);
        // Detaching and reattaching with commitNow destroys the tabs fragment's view and builds it
        // again. The pager should still hold two page views, the current page and its neighbour.
        mine.getSupportFragmentManager().beginTransaction().detach(tabs).commitNow();
        mine.getSupportFragmentManager().beginTransaction().attach(tabs).commitNow();
        idle();
        assertEquals(2, ((ViewPager) mine.findViewById(R.id.tab_viewpager)).getChildCount());

        QueryCloseActivity closet = turned(QueryCloseActivity.class, new Intent());
        assertEquals(1, count(closet, ClosetFragment.class));
        ListView right = closet.findViewById(R.id.closet_right_list);
        waitFor(() -> right.getAdapter() != null);
        row(right, 0).findViewById(R.id.closet_right_collect).performClick();
        loginFrom(closet, 806);
        // Favouriting through the login still works on the re-created closet.
        waitFor(() -> starred(row(right, 0)));

        ChapterActivity gates = stageType(0);
        click(shownStages(gates), 2);
        // The emulator is re-created from the intent that the gates screen started, and wearing
        // the first hair still gives the 208 total seen in the emulator test.
        EmulatorActivity emulator = turned(EmulatorActivity.class, shadowOf(gates).getNextStartedActivity());
        assertEquals(1, count(emulator, ClosetFragment.class));
        ListView clothes = emulator.findViewById(R.id.closet_right_list);
        waitFor(() -> clothes.getAdapter() != null);
        wear(clothes, 0);
        assertEquals("总分：208", text(emulator, R.id.emulator_total_score));
    }
}
