/*
 * Loads the game's reference tables from JSON files bundled with the app (equipment, equipment
 * types, weights, properties, chapters, achievements, rewards) into beans, and keeps static caches
 * and emulator selection state that the rest of the app shares. Cached getters parse their table
 * on the first call and return the same object afterward. releaseAllDatas sets most caches to null
 * so that the next call parses again. getMainEquipsMap joins the full equipment list with the
 * sub-type list, which must first be supplied through setAllEquipSubList, and groups the items by
 * parent type id. putAddMap keeps the emulator's outfit with one entry per sub-type name and
 * applies clash rules between certain parent ids. The loaders catch and print exceptions, then
 * return the default value or whatever they built before the failure.
 */
package com.evvenix.qjnn;

import android.content.Context;
import android.text.TextUtils;

import com.evvenix.BaseGameParser;
import com.evvenix.base.DataObserverListener;
import com.evvenix.base.DataObserverManager;
import com.evvenix.base.GameApplicationContext;
import com.evvenix.qjnn.bean.AchieveTypeBean;
import com.evvenix.qjnn.bean.AchieveTypeListBean;
import com.evvenix.qjnn.bean.ChapterDetailBean;
import com.evvenix.qjnn.bean.ChapterDetailListBean;
import com.evvenix.qjnn.bean.ChapterTypeBean;
import com.evvenix.qjnn.bean.ChapterTypeListBean;
import com.evvenix.qjnn.bean.EquipBasicBean;
import com.evvenix.qjnn.bean.EquipBasicListBean;
import com.evvenix.qjnn.bean.EquipTypeMainBean;
import com.evvenix.qjnn.bean.EquipTypeMainListBean;
import com.evvenix.qjnn.bean.EquipTypeSubBean;
import com.evvenix.qjnn.bean.EquipTypeSubListBean;
import com.evvenix.qjnn.bean.EquipWeightBean;
import com.evvenix.qjnn.bean.EquipWeightListBean;
import com.evvenix.qjnn.bean.LocalEquipWithAttriBean;
import com.evvenix.qjnn.bean.LocalGatesBasicBean;
import com.evvenix.qjnn.bean.RewardInfoBean;
import com.evvenix.qjnn.bean.RewardInfoListBean;
import com.evvenix.qjnn.bean.RewardTypeBean;
import com.evvenix.qjnn.bean.RewardTypeListBean;
import com.evvenix.qjnn.bean.SpecialAttributeListBean;
import com.evvenix.qjnn.bean.SpecialPropertyBean;
import com.evvenix.qjnn.bean.SpecialPropertyListBean;
import com.evvenix.qjnn.bean.TotalRelationListBean;
import com.evvenix.support.component.util.FileUtils;
import com.evvenix.support.component.volley.GameApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * A single instance exists, reached through getInstance, but almost all state and loaders are
 * static. They work without the instance once mContext is set.
 */
public class GameParser extends BaseGameParser {

    /**
     * Volatile is required by the double-checked locking in getInstance, so that another thread
     * never sees a partly constructed instance.
     */
    private static volatile GameParser instance;
    // parseValue for all and 0
    public static final String ALL_VALUE = "all", NONE_VALUE = "0";
    /**
     * Parent type ids that putAddMap compares. An item under CLOTH_DRESS_PARENT_ID clashes with
     * items under CLOTH_UPPER_PARENT_ID or CLOSTH_PANTS_PARENT_ID, and the reverse also holds.
     */
    private static final String CLOTH_DRESS_PARENT_ID = "2", CLOSTH_PANTS_PARENT_ID = "5", CLOTH_UPPER_PARENT_ID = "4";
    /**
     * Read once when the class is initialised. It holds whatever GameApplicationContext.mContext
     * was at that moment, and later changes to that field are not seen here.
     */
    protected static Context mContext = GameApplicationContext.mContext;
    /**
     * mAllEquipList caches the table from getAllEquipInfo. mEmulatorAddedList is filled by
     * setAddedList and emptied by cleanAddedList.
     */
    private static List<EquipBasicBean> mAllEquipList, mEmulatorAddedList;
    private static List<EquipTypeSubBean> mAllEquipSubList;
    /**
     * Maps a parent type id to its equipment. After the build, the extra key "0" holds every group
     * concatenated.
     */
    private static HashMap<String, List<EquipBasicBean>> mEquipMainMap;
    private static List<EquipWeightBean> mEquipWeightList;
    private static List<SpecialPropertyBean> mSpecialPropertyList;
    private static List<EquipTypeMainBean> mEquipTypeMainList;
    /**
     * Maps a weight name to a drawable id. It is rebuilt on every getBasicWeight call.
     */
    private static HashMap<String, Integer> mWeightImagMap;
    private static List<ChapterDetailBean> mCurrentChapterList;
    private static List<LocalGatesBasicBean> mGatesBasicList, mAttriScoreList;
    private static HashMap<String, String> mSpecialAttriColorMap;
    /**
     * Keyed by the sub-type name from getName, so the outfit holds at most one item per name.
     */
    private static HashMap<String, EquipTypeSubBean> mEmulatorAddMap;
    private static List<String> mGateFatalIdList;
    /**
     * releaseAllDatas leaves this field alone, so it survives a release.
     */
    private static ChapterDetailBean mDiyChapterDetail;

    /**
     * The first null check avoids taking the lock on every call. The second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static GameParser getInstance() {
        if (instance == null) {
            synchronized (GameParser.class) {
                if (instance == null) {
                    instance = new GameParser();
                }
            }
        }
        return instance;
    }

    public void init() {
        // Each init call registers a new listener object. resetAll then runs on every data change
        // that DataObserverManager reports.
        DataObserverManager.getInstance().add(new DataObserverListener() {
            @Override
            public void observerUpData(String dataName) {
                resetAll();
            }
        });
    }

    @Override
    public void resetAll() {
    }

    /**
     * Drops every cache except mDiyChapterDetail. Lazy getters re-read their JSON afterward.
     * mAllEquipSubList is not reloaded on its own, so getMainEquipsMap keeps returning null until
     * setAllEquipSubList is called again. Callers that still hold the old lists keep the old
     * objects.
     */
    public static void releaseAllDatas() {
        if (mAllEquipList != null) {
            mAllEquipList = null;
        }
        if (mAllEquipSubList != null) {
            mAllEquipSubList = null;
        }
        if (mEquipMainMap != null) {
            mEquipMainMap = null;
        }
        if (mEquipTypeMainList != null) {
            mEquipTypeMainList = null;
        }
        if (mEquipWeightList != null) {
            mEquipWeightList = null;
        }
        if (mSpecialPropertyList != null) {
            mSpecialPropertyList = null;
        }
        if (mSpecialAttriColorMap != null) {
            mSpecialAttriColorMap = null;
        }
        if (mWeightImagMap != null) {
            mWeightImagMap = null;
        }
        if (mCurrentChapterList != null) {
            mCurrentChapterList = null;
        }
        if (mGatesBasicList != null) {
            mGatesBasicList = null;
        }
        if (mEmulatorAddMap != null) {
            mEmulatorAddMap = null;
        }
        if (mEmulatorAddedList != null) {
            mEmulatorAddedList = null;
        }
        if (mAttriScoreList != null) {
            mAttriScoreList = null;
        }
        if (mGateFatalIdList != null) {
            mGateFatalIdList = null;
        }
    }

    // get equip's basic attri weights
    private static List<LocalEquipWithAttriBean> getBasicWeight(EquipBasicBean equip) {
        // Builds one entry for each of ten attributes, in a fixed order. An attribute is skipped
        // when its value equals NONE_VALUE. Each kept entry gets its picture and score from
        // getWeightAttri, its display name, and the colour at the matching index of
        // basic_attri_item_color, so that array needs at least ten items. Example: gorgeous "3",
        // lively "5" and all others "0" gives two entries, using colours 0 and 3. A null equip
        // gives an empty list. A null attribute value is not equal to "0", so it yields an entry
        // with no picture or score.
        List<LocalEquipWithAttriBean> attriList = new ArrayList<LocalEquipWithAttriBean>();
        // assemble data for basic attri & its pic
        if (equip != null) {
            LocalEquipWithAttriBean bean = new LocalEquipWithAttriBean();
            String[] colors = mContext.getResources().getStringArray(
                    R.array.basic_attri_item_color);
            // Must run before getWeightAttri, which reads mWeightImagMap.
            initWeightImag();
            if (!NONE_VALUE.equals(equip.getGorgeous())) {
                bean = getWeightAttri(equip.getGorgeous());
                bean.setName(mContext.getString(R.string.closet_attri_gorgeous));
                bean.setColor(colors[0]);
                attriList.add(bean);
            }
            if (!NONE_VALUE.equals(equip.getContracted())) {
                bean = getWeightAttri(equip.getContracted());
                bean.setName(mContext.getString(R.string.closet_attri_contracted));
                bean.setColor(colors[1]);
                attriList.add(bean);
            }
            if (!NONE_VALUE.equals(equip.getElegant())) {
                bean = getWeightAttri(equip.getElegant());
                bean.setName(mContext.getString(R.string.closet_attri_elegant));
                bean.setColor(colors[2]);
                attriList.add(bean);
            }
            if (!NONE_VALUE.equals(equip.getLively())) {
                bean = getWeightAttri(equip.getLively());
                bean.setName(mContext.getString(R.string.closet_attri_lively));
                bean.setColor(colors[3]);
                attriList.add(bean);
            }

            if (!NONE_VALUE.equals(equip.getMature())) {
                bean = getWeightAttri(equip.getMature());
                bean.setName(mContext.getString(R.string.closet_attri_mature));
                bean.setColor(colors[4]);
                attriList.add(bean);
            }
            if (!NONE_VALUE.equals(equip.getLovely())) {
                bean = getWeightAttri(equip.getLovely());
                bean.setName(mContext.getString(R.string.closet_attri_lovely));
                bean.setColor(colors[5]);
                attriList.add(bean);
            }
            if (!NONE_VALUE.equals(equip.getSexy())) {
                bean = getWeightAttri(equip.getSexy());
                bean.setName(mContext.getString(R.string.closet_attri_sexy));
                bean.setColor(colors[6]);
                attriList.add(bean);
            }
            if (!NONE_VALUE.equals(equip.getPure())) {
                bean = getWeightAttri(equip.getPure());
                bean.setName(mContext.getString(R.string.closet_attri_pure));
                bean.setColor(colors[7]);
                attriList.add(bean);
            }
            if (!NONE_VALUE.equals(equip.getWarm())) {
                bean = getWeightAttri(equip.getWarm());
                bean.setName(mContext.getString(R.string.closet_attri_warm));
                bean.setColor(colors[8]);
                attriList.add(bean);
            }
            if (!NONE_VALUE.equals(equip.getCool())) {
                bean = getWeightAttri(equip.getCool());
                bean.setName(mContext.getString(R.string.closet_attri_cool));
                bean.setColor(colors[9]);
                attriList.add(bean);
            }
        }
        return attriList;
    }

    private static void initWeightImag() {
        // Each weight name in the weight table must be one of these keys, because getWeightAttri
        // unboxes the lookup result straight into an int.
        mWeightImagMap = new HashMap<String, Integer>(5);
        mWeightImagMap.put("A", R.drawable.closet_basic_attri_a);
        mWeightImagMap.put("B", R.drawable.closet_basic_attri_b);
        mWeightImagMap.put("C", R.drawable.closet_basic_attri_c);
        mWeightImagMap.put("S", R.drawable.closet_basic_attri_s);
        mWeightImagMap.put("SS", R.drawable.closet_basic_attri_ss);
    }

    // get basic attri's weight score & img
    private static LocalEquipWithAttriBean getWeightAttri(String weightId) {
        // Scans the weight table in order and uses the first row whose id matches. When there is
        // no match, or the id is null or empty, the returned bean has no picture or score set.
        List<EquipWeightBean> weightList = getEquipWeightList();
        LocalEquipWithAttriBean bean = new LocalEquipWithAttriBean();
        if (weightList != null && !TextUtils.isEmpty(weightId)) {
            for (EquipWeightBean weight : weightList) {
                if (weightId.equals(weight.getId())) {
                    int picId = mWeightImagMap.get(weight.getName());
                    String score = weight.getSorce();
                    bean.setPicId(picId);
                    bean.setScore(score);
                    break;
                }
            }
        }
        return bean;
    }

    // 初始化全部equip数据
    public static synchronized List<EquipBasicBean> getAllEquipInfo() {
        // Synchronized so that concurrent first calls parse the table only once. A failed load
        // caches the empty list, which is not retried until releaseAllDatas.
        if (mAllEquipList != null)
            return mAllEquipList;
        mAllEquipList = jsonEquipBasicList();
        return mAllEquipList;
    }

    /**
     * Selection sort in place, ascending by the numeric value of equipno. Each pass finds the
     * smallest remaining item and swaps it into position i. Example: 12, 3, 7 becomes 3, 12, 7
     * after i=0, then 3, 7, 12 after i=1. Integer.valueOf throws NumberFormatException for an
     * equipno that is not numeric. A null list is ignored.
     */
    private static void sortListEquip(List<EquipBasicBean> list) {
        if (list != null) {
            int len = list.size();
            for (int i = 0; i < len - 1; ++i) {
                int index = i;
                for (int j = i + 1; j < len; ++j) {
                    EquipBasicBean minBean = list.get(index), newBean = list
                            .get(j);
                    // The strict greater-than keeps the earlier index on ties, so equal numbers
                    // are not swapped past each other within a pass.
                    index = (Integer.valueOf(minBean.getEquipno()) > Integer
                            .valueOf(newBean.getEquipno())) ? j : index;
                }
                if (index != i) {
                    EquipBasicBean bean = list.get(i);
                    list.set(i, list.get(index));
                    list.set(index, bean);
                }
            }
        }
    }

    /**
     * The groups are appended in HashMap iteration order. The "0" list is therefore sorted within
     * each group but not across groups.
     */
    private static void sortMainMapAllEquip() { // 各类装备按编号排序后合并到key为“0”（全部）的列表中
        if (mEquipMainMap != null && mEquipMainMap.size() != 0) {
            List<EquipBasicBean> list = new ArrayList<>();
            for (String key : mEquipMainMap.keySet()) {
                List<EquipBasicBean> currentList = mEquipMainMap.get(key);
                sortListEquip(currentList);
                list.addAll(currentList);
            }
            mEquipMainMap.put("0", list);
        }
    }

    // 获得主装备的键值对
    public static synchronized HashMap<String, List<EquipBasicBean>> getMainEquipsMap() {
        // Once built, the map is returned as is, even if the equip or sub lists change later.
        if (mEquipMainMap != null)
            return mEquipMainMap;
        else {
            // Returns null until getAllEquipInfo has filled mAllEquipList and setAllEquipSubList
            // has supplied the sub list. Nothing is cached in that case, so a later call can still
            // build the map.
            if (mAllEquipSubList == null || mAllEquipList == null)
                return mEquipMainMap;
            mEquipMainMap = new HashMap<>();
            // Each equip is matched to the first sub entry that has the same equip id. An equip
            // with no sub entry is left out of every group. The weight list is set on the shared
            // bean from mAllEquipList itself.
            for (EquipBasicBean equip : mAllEquipList) {
                for (EquipTypeSubBean equipSub : mAllEquipSubList) {
                    if (equip.getId().equals(equipSub.getEquip_id())) { // 找到相同id对时
                        String parentId = equipSub.getEquip_paraid();
                        if (mEquipMainMap.containsKey(parentId)) { // 已有此父类id
                            equip.setWeightList(getBasicWeight(equip));
                            mEquipMainMap.get(parentId).add(equip);
                        } else {
                            List<EquipBasicBean> beans = new ArrayList<>();
                            equip.setWeightList(getBasicWeight(equip));
                            beans.add(equip);
                            mEquipMainMap.put(parentId, beans);
                        }
                        break;
                    }
                }
            }
            // Runs after grouping, so that each group is sorted before it is copied into the "0"
            // list.
            sortMainMapAllEquip();
            return mEquipMainMap;
        }
    }

    // 获得所有主装备的类型的列表
    public static List<EquipTypeMainBean> getMainEquipList() {
        if (mEquipTypeMainList != null)
            return mEquipTypeMainList;
        // A failed parse stores the empty list, so later calls return it without reading the file
        // again.
        mEquipTypeMainList = jsonEquipTypeMainList();
        return mEquipTypeMainList;
    }

    /**
     * Must be called before getMainEquipsMap builds its map and before putAddMap, which iterates
     * this list without a null check.
     */
    public static void setAllEquipSubList(List<EquipTypeSubBean> mEquipTypeSubList) {
        GameParser.mAllEquipSubList = mEquipTypeSubList;
    }

    public static List<EquipTypeSubBean> getAllEquipSubList() {
        return mAllEquipSubList;
    }

    public static List<EquipWeightBean> getEquipWeightList() {
        if (mEquipWeightList != null)
            return mEquipWeightList;
        // getWeightAttri uses this table on every lookup, so it is parsed once and reused.
        mEquipWeightList = jsonEquipWeightList();
        return mEquipWeightList;
    }

    public static List<SpecialPropertyBean> getSpecialPropertyList() {
        if (mSpecialPropertyList != null)
            return mSpecialPropertyList;
        mSpecialPropertyList = jsonSpecialPropertyList();
        return mSpecialPropertyList;
    }

    // 用以保存当前模拟器所加载的章节的list的引用
    public static void setCurrentChapterList(List<ChapterDetailBean> mCurrentChapterList) {
        GameParser.mCurrentChapterList = mCurrentChapterList;
    }

    /**
     * Never returns null. The empty list created here is stored, so later callers share it.
     */
    public static List<ChapterDetailBean> getCurrentChapterList() {
        if (mCurrentChapterList == null) {
            mCurrentChapterList = new ArrayList<>();
        }
        return mCurrentChapterList;
    }

    public static void setGatesBasicList(List<LocalGatesBasicBean> gates) {
        GameParser.mGatesBasicList = gates;
    }

    public static List<LocalGatesBasicBean> getGatesBasicList() {
        if (mGatesBasicList == null) {
            // Never null after this call. The lazily created list is shared by later callers.
            mGatesBasicList = new ArrayList<>(5);
        }
        return mGatesBasicList;
    }

    /**
     * Finds the sub entry whose equip id equals key and reads its parent id and name. If that name
     * already holds this same item, the item is removed, so a repeat call toggles it off.
     * Otherwise clashing items are removed and the item is stored under its name, replacing any
     * other item with that name. Example: the outfit holds an item under CLOTH_UPPER_PARENT_ID,
     * and an item under CLOTH_DRESS_PARENT_ID is added. The first item is removed and the second
     * is stored.
     */
    public static void putAddMap(String key) {
        if (mEmulatorAddMap == null) {
            mEmulatorAddMap = new HashMap<>();
        }
        EquipTypeSubBean bean = null;
        String mainKey = null, parentId = null;
        for (EquipTypeSubBean subBean : mAllEquipSubList) {
            if (subBean.getEquip_id().equals(key)) {
                parentId = subBean.getEquip_paraid();
                mainKey = subBean.getName();
                bean = subBean;
                break;
            }
        }
        if (mEmulatorAddMap.containsKey(mainKey)
                && key.equals(mEmulatorAddMap.get(mainKey).getEquip_id())) { // 已存在，取消穿戴
            mEmulatorAddMap.remove(mainKey);
            return;
        }
        // 裙子id为2
        if (CLOTH_DRESS_PARENT_ID.equals(parentId)) {
            // The keys are copied into a list first, so that removing entries inside the loop does
            // not modify the key set being walked.
            Set<String> set = mEmulatorAddMap.keySet();
            List<String> list = new ArrayList<>();
            list.addAll(set);
            for (int i = 0; i < list.size(); i++) {
                EquipTypeSubBean tempBean = mEmulatorAddMap.get(list.get(i));
                String tempParentId = tempBean.getEquip_paraid();
                if (tempParentId.equals(CLOTH_UPPER_PARENT_ID)
                        || tempParentId.equals(CLOSTH_PANTS_PARENT_ID)) { // 裙子与上下装穿戴冲突
                    mEmulatorAddMap.remove(list.get(i));
                }
            }
        } else if (CLOTH_UPPER_PARENT_ID.equals(parentId)
                || CLOSTH_PANTS_PARENT_ID.equals(parentId)) {
            // Removes entries from the live key set. The break right after the removal ends the
            // loop before the iterator is used again, so at most one clashing entry goes.
            for (String key2 : mEmulatorAddMap.keySet()) {
                EquipTypeSubBean tempBean = mEmulatorAddMap.get(key2);
                if (CLOTH_DRESS_PARENT_ID.equals(tempBean.getEquip_paraid())) { // 上下装与裙子穿戴冲突
                    mEmulatorAddMap.remove(key2);
                    break;
                }
            }
        }
        // put overwrites any earlier item stored under the same name.
        mEmulatorAddMap.put(mainKey, bean);
    }

    public static HashMap<String, EquipTypeSubBean> getAddedMap() {
        // Never returns null. The map created here is the same one putAddMap fills.
        if (mEmulatorAddMap == null) {
            mEmulatorAddMap = new HashMap<String, EquipTypeSubBean>();
        }
        return mEmulatorAddMap;
    }

    /**
     * Appends without checking for duplicates, so adding the same bean twice lists it twice.
     */
    public static void setAddedList(EquipBasicBean equipBasicBean) {
        if (mEmulatorAddedList == null) {
            mEmulatorAddedList = new ArrayList<>();
        }
        mEmulatorAddedList.add(equipBasicBean);
    }

    public static List<EquipBasicBean> getAddedList() {
        if (mEmulatorAddedList == null) {
            mEmulatorAddedList = new ArrayList<>();
        }
        return mEmulatorAddedList;
    }

    /**
     * Clears in place, so callers holding the list see it empty. releaseAllDatas instead drops the
     * reference.
     */
    public static void cleanAddedList() {
        if (mEmulatorAddedList != null) {
            mEmulatorAddedList.clear();
        }
    }

    public static void setAttriScoreList(List<LocalGatesBasicBean> mAttriScoreList) {
        GameParser.mAttriScoreList = mAttriScoreList;
    }

    public static List<LocalGatesBasicBean> getAttriScoreList() {
        if (mAttriScoreList == null) {
            mAttriScoreList = new ArrayList<>();
        }
        return mAttriScoreList;
    }

    /**
     * Clears the shared list in place rather than replacing it, so any held references stay valid.
     */
    public static void cleanAttriScoreList() {
        if (mAttriScoreList != null) {
            mAttriScoreList.clear();
        }
    }

    public static HashMap<String, String> getColorMap() {
        // A failed load caches the empty or partial map, which is not retried until
        // releaseAllDatas.
        if (mSpecialAttriColorMap == null) {
            mSpecialAttriColorMap = jsonGetColorMap();
        }
        return mSpecialAttriColorMap;
    }

    public static void setGateFatalList(List<String> mGateFatalIdList) {
        GameParser.mGateFatalIdList = mGateFatalIdList;
    }

    public static List<String> getGateFatalList() {
        // Never returns null. The empty list is stored for later callers.
        if (mGateFatalIdList == null)
            mGateFatalIdList = new ArrayList<>();
        return mGateFatalIdList;
    }

    public static void setDiyChapter(ChapterDetailBean chapterDetailBean) {
        mDiyChapterDetail = chapterDetailBean;
    }

    public static ChapterDetailBean getDiyChapter() {
        // Null until setDiyChapter is called.
        return mDiyChapterDetail;
    }

    // ------------------------------ json file get local ------------------------------

    // 获得equip子列表
    public static synchronized List<EquipTypeSubBean> jsonEquipTypeSubList(String parentId) {
        // Not cached. Each call reads the file named after parentId. A null parse result or an
        // exception returns an empty list.
        List<EquipTypeSubBean> list = new ArrayList<EquipTypeSubBean>();
        try {
            String json = FileUtils.getTextFromLocal(mContext, "guide/tblequiptype_sublist/group/groupby_equip_paraid/"
                    + parentId + ".json");
            EquipTypeSubListBean bean = (EquipTypeSubListBean) GameApiClient.parseJsonObject(
                    json, EquipTypeSubListBean.class);
            list = bean == null ? list : bean.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // 获得equip主列表
    private static synchronized List<EquipTypeMainBean> jsonEquipTypeMainList() {
        // Reached only through getMainEquipList, which caches what this returns.
        List<EquipTypeMainBean> list = new ArrayList<EquipTypeMainBean>();
        try {
            String json = FileUtils.getTextFromLocal(mContext,
                    "guide/tblequiptype_main/total/total.json");
            EquipTypeMainListBean bean = (EquipTypeMainListBean) GameApiClient.parseJsonObject(json,
                    EquipTypeMainListBean.class);
            list = bean == null ? list : bean.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // 获得chapter 对应表
    public static synchronized TotalRelationListBean getTotalRelationList() {
        // There is no null fallback here. If parseJsonObject returns null, null is returned. The
        // fresh bean is returned only when an exception is thrown.
        TotalRelationListBean bean = new TotalRelationListBean();
        try {
            String json = FileUtils.getTextFromLocal(mContext, "guide/tblchapter/total/total.json");
            bean = (TotalRelationListBean) GameApiClient.parseJsonObject(json,
                    TotalRelationListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    // 获得chapterDetail 对应表
    public static synchronized List<ChapterDetailBean> jsonChapterDetailList(String chapter_id) {
        // Reads the file for one chapter id on each call. Nothing is cached.
        List<ChapterDetailBean> list = new ArrayList<ChapterDetailBean>();
        try {
            String json = FileUtils.getTextFromLocal(mContext,
                    "guide/tblchapter_detail/group/groupby_chapter_id/" + chapter_id + ".json");
            ChapterDetailListBean bean = (ChapterDetailListBean) GameApiClient.parseJsonObject(json,
                    ChapterDetailListBean.class);
            list = bean == null ? list : bean.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<ChapterTypeBean> jsonChapterTypeList() {
        // Not synchronized and not cached. Each call reads the chapter type table again.
        List<ChapterTypeBean> list = new ArrayList<ChapterTypeBean>();
        try {
            String json = FileUtils.getTextFromLocal(mContext,
                    "guide/tblchaptertype/total/total.json");
            ChapterTypeListBean bean = (ChapterTypeListBean) GameApiClient.parseJsonObject(json,
                    ChapterTypeListBean.class);
            list = bean == null ? list : bean.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // 获得字段与对应颜色表
    public static synchronized HashMap<String, String> jsonGetColorMap() {
        // Copies each top-level key of the JSON object with its value. getString converts values
        // that are not strings into strings. An exception partway through keeps the entries
        // already copied.
        HashMap<String, String> map = new HashMap<>();
        try {
            String json = FileUtils.getTextFromLocal(mContext, "guide/specPropertyColor.json");
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String mapKey = iterator.next();
                map.put(mapKey, jsonObject.getString(mapKey));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    // get line attri bean
    public static synchronized SpecialAttributeListBean getSpecialAttributeListBean() {
        // Reads the same file as jsonSpecialPropertyList but parses it into
        // SpecialAttributeListBean. Like getTotalRelationList, a null parse result is returned as
        // null.
        SpecialAttributeListBean bean = new SpecialAttributeListBean();
        try {
            String json = FileUtils.getTextFromLocal(mContext,
                    "guide/tblproperty_base/total/total.json");
            bean = (SpecialAttributeListBean) GameApiClient.parseJsonObject(json,
                    SpecialAttributeListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    // get all equip list
    private static synchronized List<EquipBasicBean> jsonEquipBasicList() {
        // The sole source of getAllEquipInfo. Any failure yields an empty list, which that getter
        // then caches.
        List<EquipBasicBean> list = new ArrayList<EquipBasicBean>();
        try {
            String json = FileUtils.getTextFromLocal(mContext,
                    "guide/tblequip_basic/total/total.json");
            EquipBasicListBean bean = (EquipBasicListBean) GameApiClient.parseJsonObject(json,
                    EquipBasicListBean.class);
            list = bean == null ? list : bean.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // get equip weight list
    private static synchronized List<EquipWeightBean> jsonEquipWeightList() {
        // Supplies getEquipWeightList. Its rows give getWeightAttri the id, name and score it
        // looks up.
        List<EquipWeightBean> list = new ArrayList<EquipWeightBean>();
        try {
            String json = FileUtils.getTextFromLocal(mContext,
                    "guide/tblequip_weight/total/total.json");
            EquipWeightListBean bean = (EquipWeightListBean) GameApiClient.parseJsonObject(json,
                    EquipWeightListBean.class);
            list = bean == null ? list : bean.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // get special-property list
    private static synchronized List<SpecialPropertyBean> jsonSpecialPropertyList() {
        // Same file as getSpecialAttributeListBean, read here as SpecialPropertyListBean items and
        // cached by getSpecialPropertyList.
        List<SpecialPropertyBean> list = new ArrayList<SpecialPropertyBean>();
        try {
            String json = FileUtils.getTextFromLocal(mContext,
                    "guide/tblproperty_base/total/total.json");
            SpecialPropertyListBean bean = (SpecialPropertyListBean) GameApiClient.parseJsonObject(
                    json, SpecialPropertyListBean.class);
            list = bean == null ? list : bean.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // get type list of achieve
    public static List<AchieveTypeBean> jsonAchieveTypeList() {
        // Not cached. Each call re-reads the achievement type table.
        List<AchieveTypeBean> list = new ArrayList<AchieveTypeBean>();
        try {
            String json = FileUtils.getTextFromLocal(mContext,
                    "guide/tblachievetype/total/total.json");
            AchieveTypeListBean bean = (AchieveTypeListBean) GameApiClient.parseJsonObject(json,
                    AchieveTypeListBean.class);
            list = bean == null ? list : bean.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // get type list of reward
    public static List<RewardTypeBean> jsonRewardTypeList() {
        // Not cached. Each call re-reads the reward type table.
        List<RewardTypeBean> list = new ArrayList<RewardTypeBean>();
        try {
            String json = FileUtils.getTextFromLocal(mContext,
                    "guide/tblrewardtype/total/total.json");
            RewardTypeListBean bean = (RewardTypeListBean) GameApiClient.parseJsonObject(json,
                    RewardTypeListBean.class);
            list = bean == null ? list : bean.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // get full list of reward info
    public static List<RewardInfoBean> jsonAllRewardInfo() {
        // Reads the whole achievement table into RewardInfoBean items. jsonRewardInfoByType reads
        // per-type files into the same bean type.
        List<RewardInfoBean> list = new ArrayList<RewardInfoBean>();
        try {
            String json = FileUtils.getTextFromLocal(mContext,
                    "guide/tblachieve/total/total.json");
            RewardInfoListBean rewardInfo = (RewardInfoListBean) GameApiClient.parseJsonObject(
                    json, RewardInfoListBean.class);
            list = rewardInfo == null ? list : rewardInfo.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // get type list of reward info
    public static List<RewardInfoBean> jsonRewardInfoByType(String type) {
        // type selects the file name. A missing file shows up as an exception, which is printed,
        // and an empty list is returned.
        List<RewardInfoBean> list = new ArrayList<RewardInfoBean>();
        try {
            String json = FileUtils.getTextFromLocal(mContext,
                    "guide/tblachieve/group/groupby_achieve_type/" + type + ".json");
            RewardInfoListBean rewardInfo = (RewardInfoListBean) GameApiClient.parseJsonObject(
                    json, RewardInfoListBean.class);
            list = rewardInfo == null ? list : rewardInfo.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // get sublist map of emulator
    public static HashMap<String, String> getEmulatorSubList() {
        // Same key-to-string copying as jsonGetColorMap, from a different file and without
        // caching, so each call reads the file again.
        HashMap<String, String> map = new HashMap<>();
        try {
            String json = FileUtils.getTextFromLocal(mContext, "guide/emulatorSubList.json");
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String mapKey = iterator.next();
                map.put(mapKey, jsonObject.getString(mapKey));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
