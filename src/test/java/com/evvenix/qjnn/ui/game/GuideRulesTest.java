/*
 * Checks the guide's closet rules against the bundled data: how an equip's attribute grades are
 * built, how the worn set (GameParser's added map) keeps one item per sub-type and drops clashing
 * ones, how stage weights turn grades into a score, and how the closet screen's filters narrow its
 * list. The data tests load equips through group, which installs every sub-type before GameParser
 * groups the equips. The screen tests drive the activities with the base class's start, click, row
 * and text helpers, each of which idles the main looper so loads and layout finish between steps.
 */
package com.evvenix.qjnn.ui.game;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvenix.qjnn.GameParser;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.ChapterDetailBean;
import com.evvenix.qjnn.bean.EquipBasicBean;
import com.evvenix.qjnn.bean.EquipTypeMainBean;
import com.evvenix.qjnn.bean.EquipTypeSubBean;
import com.evvenix.qjnn.bean.LocalEquipWithAttriBean;
import com.evvenix.qjnn.bean.LocalGatesBasicBean;
import com.evvenix.qjnn.fragment.ClosetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * The rules the guide's jobs rest on: grades, the worn set, stage scores and the closet's filters.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideRulesTest extends GuideTestBase {

    /** Loads the equips and their sub-types as the closet does, and returns the groups. */
    private static List<EquipBasicBean> group(String parentId) {
        // The sub-types of every main type are collected and installed before getAllEquipInfo
        // runs, the order the closet uses; the map is then read by parent id.
        List<EquipTypeSubBean> subs = new ArrayList<>();
        for (EquipTypeMainBean main : GameParser.getMainEquipList()) {
            subs.addAll(GameParser.jsonEquipTypeSubList(main.getId()));
        }
        GameParser.setAllEquipSubList(subs);
        GameParser.getAllEquipInfo();
        return GameParser.getMainEquipsMap().get(parentId);
    }

    /**
     * Finds an equip by exact name in group "0", reloading the data on each call; a missing name
     * fails the test with that name as the message.
     */
    private static EquipBasicBean equip(String name) {
        for (EquipBasicBean equip : group("0")) {
            if (equip.getEquip_name().equals(name)) {
                return equip;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void gradesComeFromTheWeightTable() {
        // Group "0" holds 21 equips in the bundled data, so a change to that data fails here
        // before the grade checks.
        assertEquals(21, group("0").size());
        String[] colours = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.basic_attri_item_color);
        List<String> grades = new ArrayList<>();
        // Each grade is flattened to name, score, colour and whether its picture is the s
        // drawable, so one list comparison checks all four fields and their order.
        for (LocalEquipWithAttriBean grade : equip("午夜礼服").getWeightList()) {
            grades.add(grade.getName() + grade.getScore() + grade.getColor() + (grade.getPicId() == R.drawable.closet_basic_attri_s));
        }
        // Grades come highest score first, the colours are the array's even entries in that order,
        // and only the two 50-point grades use the s picture.
        assertEquals(Arrays.asList("华丽75" + colours[0] + false, "优雅50" + colours[2] + true, "成熟50" + colours[4] + true,
                "性感35" + colours[6] + false, "保暖10" + colours[8] + false), grades);
    }

    @Test
    public void wearingKeepsOnePerSubTypeAndDressClashesWithTopAndPants() {
        // Loads the equips so the ids below resolve to their sub-types.
        group("0");
        GameParser.putAddMap("1");
        GameParser.putAddMap("2");
        // Ids 1 and 2 share the 发型 sub-type, so the second replaces the first.
        assertEquals("{发型=2}", worn());
        // Adding an id that is already worn takes it off again, leaving the set empty.
        GameParser.putAddMap("2");
        assertEquals("{}", worn());
        GameParser.putAddMap("5");
        GameParser.putAddMap("7");
        GameParser.putAddMap("11");
        assertEquals("{上装=5, 下装=7, 头饰=11}", worn());
        // The dress (id 4) clears both the top and the bottom while the head piece stays.
        GameParser.putAddMap("4");
        assertEquals("{头饰=11, 连衣裙=4}", worn());
        // A bottom (id 8) in turn clears the dress.
        GameParser.putAddMap("8");
        assertEquals("{下装=8, 头饰=11}", worn());
    }

    private static String worn() {
        // A TreeMap sorts the sub-type keys, so the string compares the same whatever order the
        // added map keeps.
        TreeMap<String, String> worn = new TreeMap<>();
        for (String key : GameParser.getAddedMap().keySet()) {
            worn.put(key, GameParser.getAddedMap().get(key).getEquip_id());
        }
        return worn.toString();
    }

    @Test
    public void stageScoresMultiplyGradeByWeightAndTruncateEachAttribute() throws Exception {
        // These gate weights are what setEquipGateScore reads; under them 樱花物语 scores 54.
        GameParser.setGatesBasicList(Arrays.asList(need("优雅", 1.5f), need("华丽", 0.125f), need("性感", 3f)));
        EquipBasicBean sakura = equip("樱花物语");
        new ClosetFragment().setEquipGateScore(sakura);
        assertEquals(54, sakura.getGateScore());

        // The stage weights the emulator reads are 华丽 0.125, 优雅 1.5 and 成熟 2. For 午夜礼服 that is 75
        // × 0.125 = 9.375, cut to 9, plus 50 × 1.5 = 75, plus 50 × 2 = 100, giving 184.
        ChapterDetailBean stage = new ChapterDetailBean();
        stage.setChapter_detailname("测试关");
        stage.setGorgeous("0.125");
        stage.setElegant("1.5");
        stage.setMature("2");
        // Clears the tables the first part filled, then sets the single stage the emulator opens
        // at position 0.
        GameParser.releaseAllDatas();
        GameParser.setCurrentChapterList(Arrays.asList(stage));
        EmulatorActivity emulator = start(EmulatorActivity.class, new Intent().putExtra("position", 0));
        ListView left = emulator.findViewById(R.id.closet_left_list);
        ListView right = emulator.findViewById(R.id.closet_right_list);
        // The right list fills only after the activity's data loads, so the test waits for its
        // adapter first.
        waitFor(() -> right.getAdapter() != null);
        // Picking left row 1 fills the right list with 午夜礼服 at the top.
        click(left, 1);
        assertEquals("午夜礼服", text(row(right, 0), R.id.closet_right_name));
        assertEquals("184分", text(row(right, 0), R.id.closet_right_score));
        row(right, 1).findViewById(R.id.closet_right_add).performClick();
        idle();
        // Wearing the second row's item shows its 54 points as a gain.
        assertEquals("+54", text(emulator, R.id.emulator_score_anima));
        row(right, 0).findViewById(R.id.closet_right_add).performClick();
        idle();
        AdapterView<?> grid = emulator.findViewById(R.id.emulator_grid);
        // The grid rows hold per-attribute scores: 9 is 华丽's truncated product and 75 is 优雅's.
        assertEquals("9", text(row(grid, 0), R.id.emulator_item_score));
        assertEquals("75", text(row(grid, 1), R.id.emulator_item_score));
        // The total equals 午夜礼服 alone, so the 54-point item no longer counts.
        assertEquals("总分：184", text(emulator, R.id.emulator_total_score));
        // Tapping add on the worn item again takes it off: the total drops to 0 and the change
        // shows as -184.
        row(right, 0).findViewById(R.id.closet_right_add).performClick();
        idle();
        assertEquals("总分：0", text(emulator, R.id.emulator_total_score));
        assertEquals("-184", text(emulator, R.id.emulator_score_anima));
    }

    /**
     * A gate weight entry with only its name and weight set.
     */
    private static LocalGatesBasicBean need(String name, float weight) {
        LocalGatesBasicBean need = new LocalGatesBasicBean();
        need.setName(name);
        need.setWeight(weight);
        return need;
    }

    @Test
    public void attributeFiltersExcludeOppositesAndKeepAtMostTwoSpecials() throws Exception {
        QueryCloseActivity closet = start(QueryCloseActivity.class, new Intent());
        ListView right = closet.findViewById(R.id.closet_right_list);
        waitFor(() -> right.getAdapter() != null);
        View panel = closet.findViewById(R.id.closet_attri_container);

        // The basic attribute panel gets grid positions 0, 5 and 1, tapped in that order before
        // confirming; those picks leave one equip.
        closet.findViewById(R.id.closet_basic_attri).performClick();
        idle();
        for (int position : new int[] { 0, 5, 1 }) {
            click(panel.findViewById(R.id.attribute_grid), position);
        }
        panel.findViewById(R.id.basic_attribute_ok).performClick();
        idle();
        assertEquals("白色衬衫", text(row(right, 0), R.id.closet_right_name));
        assertEquals(1, right.getCount());

        closet.findViewById(R.id.closet_basic_attri).performClick();
        idle();
        // Cancel is tapped before the new pick, then only position 1 is picked; 13 rows show, far
        // more than the single one the earlier picks left.
        panel.findViewById(R.id.basic_attribute_cancel).performClick();
        click(panel.findViewById(R.id.attribute_grid), 1);
        panel.findViewById(R.id.basic_attribute_ok).performClick();
        idle();
        assertEquals(13, right.getCount());

        // Special rows 2 and 0 are named in the label joined by "+", and the list keeps two rows.
        pickSpecials(closet, 2, 0);
        assertEquals("中式古典+森女系列", text(closet, R.id.closet_special_attri));
        assertEquals(2, right.getCount());
        // A third pick still leaves two names, with 晚礼服 in place of 森女系列; no equip is left, so the
        // empty text shows.
        pickSpecials(closet, 3);
        assertEquals("中式古典+晚礼服", text(closet, R.id.closet_special_attri));
        assertEquals(0, right.getCount());
        assertEquals(closet.getString(R.string.closet_right_nothing), text(closet, R.id.closet_right_none_text));
    }

    /**
     * Opens the special panel, ticks each row's check box rather than clicking the row, and
     * confirms; the panel keeps ticks from earlier calls, which is why 中式古典 stays after the second
     * call.
     */
    private static void pickSpecials(QueryCloseActivity closet, int... positions) {
        closet.findViewById(R.id.closet_special_attri).performClick();
        idle();
        View panel = closet.findViewById(R.id.closet_attri_container);
        for (int position : positions) {
            row(panel.findViewById(R.id.attribute_grid), position).findViewById(R.id.special_attri_check).performClick();
        }
        panel.findViewById(R.id.attribute_ok).performClick();
        idle();
    }
}
