/*
 * Main screen: a bottom NavigationTabBar drives a ViewPager of five fragments. onCreate restores
 * the "resumed" flag and the bookshelf group before calling super.onCreate. bindView builds the
 * tabs, works out whether the member entry is shown, possibly shows a one-time notice, and asks
 * the presenter for self-hosted ads. onLoadSuccess stores those ads as JSON in preferences and
 * lets AdvertManager choose a channel. Leaving the screen takes two back presses within two
 * seconds.
 */
package com.evvenix.qjnn.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.evvenix.qjnn.DbHelper;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseActivity;
import com.evvenix.qjnn.bean.appad.AppAdvert;
import com.evvenix.qjnn.bean.appad.AppAdvertBean;
import com.evvenix.qjnn.bean.appad.AppAdvertChannel;
import com.evvenix.qjnn.help.UpdateManager;
import com.evvenix.qjnn.manager.AdvertManager;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.presenter.NewMainPresenter;
import com.evvenix.qjnn.presenter.contract.NewMainContract;
import com.evvenix.qjnn.utils.CollectionUtils;
import com.evvenix.qjnn.utils.theme.ThemeStore;
import com.evvenix.qjnn.view.adapter.MyFragmentPagerAdapter;
import com.evvenix.qjnn.view.fragment.BookListFragment;
import com.evvenix.qjnn.view.fragment.DiscoveryFragment;
import com.evvenix.qjnn.view.fragment.MessageDialogFragment;
import com.evvenix.qjnn.view.fragment.NewAccountFragment;
import com.evvenix.qjnn.view.fragment.NewBookSourceFragment;
import com.evvenix.qjnn.view.fragment.NewHomePageFragment;
import com.evvenix.qjnn.view.fragment.PopularFragment;
import com.evvenix.qjnn.widget.DialogCaller;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Main Scene
 *
 */
public class NewMainActivity extends MBaseActivity<NewMainContract.Presenter>
        implements NewMainContract.View, BookListFragment.CallbackValue, DialogCaller {

    /**
     * Request code given to the notice dialog and matched in onDialogResult.
     */
    private static final int DIALOG_REQUEST_NOTICE = 0;

    @BindView(R.id.tab_vp)
    ViewPager viewPager;
    @BindView(R.id.ntb_horizontal)
    NavigationTabBar navigationTabBar;

    /**
     * Restored from the saved state under "resumed" and reported through isRecreate.
     */
    private boolean resumed = false;

    /**
     * Bookshelf group read from the "bookshelfGroup" preference, defaulting to 0, and exposed
     * through getGroup.
     */
    private int group;

    public static void start(Context context) {
        Intent intent = new Intent(context, NewMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected NewMainContract.Presenter initInjector() {
        return new NewMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On a fresh launch the bundle is null, and resumed stays false.
        if(null != savedInstanceState){
            resumed = savedInstanceState.getBoolean("resumed");
        }
        group = preferences.getInt("bookshelfGroup", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void onCreateActivity() {
        //noinspection deprecation
        getWindow().getDecorView().setBackgroundColor(ThemeStore.backgroundColor(this));
        UpdateManager.getInstance(this).checkUpdate(false);
    }

    @Override
    protected void initData() {
        // The order of this list sets the page indices 0 to 4. It must match the order of the five
        // tab models in bindView, because the tab bar pairs tab i with page i.
        ArrayList fragmentList = new ArrayList<>();
        fragmentList.add(new NewHomePageFragment());
        fragmentList.add(new PopularFragment());
        fragmentList.add(NewBookSourceFragment.newInstance());
        fragmentList.add(new DiscoveryFragment());
        fragmentList.add(NewAccountFragment.newInstance());
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // A limit of 4 keeps the other four pages alive, so none of the five fragments is torn
        // down while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    protected void bindView() {
        //Bottom Navigation
        final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();
        // The default_preview array needs at least four entries, because indices 0 to 3 are
        // parsed. The second and third tabs share colors[1].
        final String[] colors = getResources().getStringArray(R.array.default_preview);

        models.add(
                new NavigationTabBar.Model.Builder(getResources().getDrawable(R.mipmap.home_icon), Color.parseColor(colors[0]))
                        .title("首页")
                .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(getResources().getDrawable(R.mipmap.album), Color.parseColor(colors[1]))
                        .title("流行")
                .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(getResources().getDrawable(R.mipmap.zipai_icon), Color.parseColor(colors[1]))
                        .title("书源")
                .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(getResources().getDrawable(R.mipmap.discover_icon), Color.parseColor(colors[2]))
                        .title("发现")
                .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(getResources().getDrawable(R.mipmap.account_icon), Color.parseColor(colors[3]))
                        .title("我的")
                .build()
        );

        navigationTabBar.setModels(models);
        navigationTabBar.setViewPager(viewPager, 0);
        navigationTabBar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page hides that tab's badge.
                navigationTabBar.getModels().get(position).hideBadge();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // updateMemberSwitch runs before the notice and the ad request, so PREF_MEMBER_SHOW is set
        // early in bindView.
        updateMemberSwitch();
        showAuthorNotice();
        updateMemberInfo();
        mPresenter.getSelfAppAd();
    }

    /**
     * Maps PREF_MEMBER_SWITCH to PREF_MEMBER_SHOW. A value of 0 hides the entry and 2 always shows
     * it. Values 1 and 3 to 7 show it only when showMemberEntry is true, and any other value hides
     * it. Example: switch 4, PREF_SHOW_PAY false, 5 books on the shelf and no user gives false.
     */
    private void updateMemberSwitch() {
        int memberSwitch = mPreference.getInt("PREF_MEMBER_SWITCH", 0);
        if(memberSwitch == 0) {
            mPreference.putBoolean("PREF_MEMBER_SHOW", false);
        }else if(memberSwitch == 1 && showMemberEntry()) {
            mPreference.putBoolean("PREF_MEMBER_SHOW", true);
        }else if(memberSwitch == 2) {
            mPreference.putBoolean("PREF_MEMBER_SHOW", true);
        }else if(memberSwitch == 3 && showMemberEntry()) {
            mPreference.putBoolean("PREF_MEMBER_SHOW", true);
        }else if(memberSwitch == 4 && showMemberEntry()) {
            mPreference.putBoolean("PREF_MEMBER_SHOW", true);
        }else if(memberSwitch == 5 && showMemberEntry()) {
            mPreference.putBoolean("PREF_MEMBER_SHOW", true);
        }else if(memberSwitch == 6 && showMemberEntry()) {
            mPreference.putBoolean("PREF_MEMBER_SHOW", true);
        }else if(memberSwitch == 7 && showMemberEntry()) {
            mPreference.putBoolean("PREF_MEMBER_SHOW", true);
        }
        else {
            mPreference.putBoolean("PREF_MEMBER_SHOW",false);
        }
    }

    /**
     * 需要满足三种条件之一才可以显示
     * 第一，动态配置为不隐藏
     * 第二，书架书籍超过10本，广告次数超过阈值
     * 第三，已登录，积分小于0
     */
    public boolean showMemberEntry(){
        // Any exception, including one from the database count, falls through to false and hides
        // the entry.
        try {
            // PREF_SHOW_PAY defaults to true, so with nothing stored the method returns true at
            // once.
            Boolean showPay = mPreference.getBoolean("PREF_SHOW_PAY", true);
            if(showPay){
                return true;
            }
            long count = DbHelper.getDaoSession().getBookShelfBeanDao().count();
            int freeAdCount = mPreference.getInt("PREF_FREE_AD_COUNT", 0);
            // Both thresholds are strict: 11 books with 11 free-ad counts qualify, while 10 of
            // either does not.
            if(count > 10 && freeAdCount > 10){
                return true;
            }

            if(null != UserManager.uniqueInstance().getUser() && UserManager.uniqueInstance().getUser().getPoint() < 0L){
                return true;
            }

        }catch (Exception exception){
        }
        return false;
    }

    private void showAuthorNotice() {
        boolean noticeShown = mPreference.getBoolean("pref_main_notice", false);
        // The flag is set only in onDialogResult. Until a result with DIALOG_REQUEST_NOTICE
        // arrives, the notice is offered again at every bindView.
        if (!noticeShown) {
            String content = mPreference.getString("PREF_NOTICE_CONTENT", "");
            // Empty or missing notice content shows no dialog.
            if(!TextUtils.isEmpty(content)){
                MessageDialogFragment
                        .newInstance(R.string.main_notice, content, false, DIALOG_REQUEST_NOTICE)
                        .show(getFragmentManager(), null);
            }
        }
    }

    @Override
    public boolean isRecreate() {
        return resumed;
    }

    @Override
    public int getGroup() {
        return group;
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_main;
    }

    @Override
    public void onDialogResult(int requestCode, Bundle bundle) {
        switch (requestCode) {
            case DIALOG_REQUEST_NOTICE:
                // Marks the notice as seen, so showAuthorNotice skips it from now on.
                mPreference.putBoolean("pref_main_notice", true);
                break;
            default:
                break;
        }
    }

    /**
     * Static, so the flag is shared by every instance. The timer thread set up in exitBy2Click
     * resets it.
     */
    private static Boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and never reaches super, so a single back press
        // does not close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, getResources().getString(R.string.double_click_exit), Toast.LENGTH_SHORT).show();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            };

            // The Timer runs the reset on its own thread after 2000 ms. Example: a press at 0 s
            // shows the toast, and a press at 1.5 s exits; a press at 2.5 s shows the toast again.
            new Timer().schedule(task, 2000); // 2秒后重置退出状态
        } else {
            finish();
            // finish is followed by System.exit(0), which ends the whole process, not just this
            // activity.
            System.exit(0);
        }
    }

    @Override
    public void onLoadFail() {

    }

    @Override
    public void onLoadSuccess(AppAdvertBean result) {
        // A null result skips both the stored lists and the channel choice.
        if(null != result) {
            List<AppAdvert> items = result.getItems();
            // An empty or null item list leaves the previously stored JSON untouched; the same
            // holds for channels below.
            if (!CollectionUtils.isEmpty(items)) {
                mPreference.putString("PREF_SELF_AD_LIST", JSON.toJSONString(items));
            }
            List<AppAdvertChannel> channels = result.getChannels();
            if (!CollectionUtils.isEmpty(channels)) {
                mPreference.putString("PREF_SELF_AD_CHANNEL", JSON.toJSONString(channels));
            }
            // The channel list is known now: pick this start's self-ad channel.
            AdvertManager.uniqueInstance().initSelfAdChannel();
        }
    }
}
