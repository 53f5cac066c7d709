/*
 * Shows a paged list of picture album items for one album and lets members save a tapped picture
 * to an external "download" folder. The album id arrives in the launch intent and is read in
 * initInjector before the presenter is built. Pull-to-refresh and load-more ask the presenter for
 * pages, and the results come back through onLoadSuccess or onLoadFail and are appended to the
 * adapter. A valid tap from a member picks a .gif or .jpg suffix and asks for confirmation.
 * download then fetches the file through Glide on an io thread, copy writes it to a timestamped
 * file, and a media-scan broadcast is sent.
 */
package com.evvenix.qjnn.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.bean.PictureAlbumItem;
import com.evvenix.qjnn.log.RsLogger;
import com.evvenix.qjnn.log.RsLoggerManager;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.presenter.NewPictureAlbumDetailPresenter;
import com.evvenix.qjnn.presenter.contract.NewPictureAlbumDetailContract;
import com.evvenix.qjnn.utils.HintUtils;
import com.evvenix.qjnn.view.activity.user.UserLoginActivity;
import com.evvenix.qjnn.view.adapter.NewPictureAlbumDetailAdapter;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is both the contract's view and the adapter's click listener, so it registers
 * itself in both roles: with the presenter in initInjector and with the adapter in initData.
 */
public class NewPictureAlbumDetailActivity extends BackActivity<NewPictureAlbumDetailContract.Presenter> implements NewPictureAlbumDetailContract.View, BaseAdapter.OnItemClickListener {
    private static String TAG = NewPictureAlbumDetailActivity.class.getSimpleName();
    @BindView(R.id.recycler_view_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private NewPictureAlbumDetailAdapter mResultAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Stays 0 when the launch intent carries no album id extra.
     */
    private Long mAlbumId = 0L;
    private RsLogger rsLogger = RsLoggerManager.getLogger();

    /**
     * The extra key must match the one read in initInjector; albumId is unboxed by putLong, so it
     * must not be null.
     */
    public static void start(Context context, Long albumId) {
        Intent intent = new Intent(context, NewPictureAlbumDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("reader.intent.extra.EXTRA_IS_LONG", albumId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected NewPictureAlbumDetailContract.Presenter initInjector() {
        // The id has to be read before the presenter is created, because the presenter receives it
        // in its constructor.
        mAlbumId = getIntent().getLongExtra("reader.intent.extra.EXTRA_IS_LONG", 0L);
        mPresenter = new NewPictureAlbumDetailPresenter(mAlbumId);
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    protected void initData() {
        mLayoutManager = new LinearLayoutManager(this);
        mResultAdapter = new NewPictureAlbumDetailAdapter(this, new ArrayList<>());

        mRecyclerView.setHasFixedSize(true);
        mResultAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mResultAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // onLoadSuccess only appends, so the adapter is emptied first; otherwise the
                // refreshed first page would be added after the old items.
                mResultAdapter.clear();
                mResultAdapter.notifyDataSetChanged();
                mPresenter.refresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // No page number is passed here, so the presenter keeps its own paging position;
                // the next page is appended in onLoadSuccess.
                mPresenter.fetchList();
            }
        });
    }

    @Override
    protected void firstRequest() {
        // autoRefresh fires the refresh listener set in initData, which clears the list and calls
        // presenter.refresh; the progress dialog is hidden again in onLoadSuccess or onLoadFail.
        showProgressDialog();
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadSuccess(List<PictureAlbumItem> datas) {
        hideProgressDialog();
        // A null list leaves the content unchanged, but both animations are still finished so
        // whichever gesture started the request stops spinning.
        if (datas != null) {
            mResultAdapter.addAll(datas);
            mResultAdapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadFail() {
        hideProgressDialog();
        HintUtils.showToast(this, "加载失败");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_picture_album_detail;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores positions outside the current list, such as a tap that arrives after a refresh
        // has cleared the adapter.
        if (position >= mResultAdapter.getItemCount() || position < 0) {
            return;
        }
        // Non-members get a toast and are sent to login, and no download dialog is shown.
        if (!UserManager.uniqueInstance().isMember()) {
            HintUtils.showToast(this, "该功能为会员功能");
            UserLoginActivity.start(this);
            return;
        }

        PictureAlbumItem item = mResultAdapter.getItem(position);

        String suffix = ".jpg";
        // The match is a substring anywhere in the URL: "a.gif?x=1" gives ".gif", while "a.png"
        // falls back to ".jpg".
        if (item.getUrl().indexOf(".gif") != -1) {
            suffix = ".gif";
        }
        showNormalDialog(item.getUrl(), suffix);

    }


    /**
     * Glide's downloadOnly(...).get() blocks until the original-size file is in Glide's cache, so
     * the emitter runs on Schedulers.io; the copy then runs on a new thread, and emitter errors
     * only reach printStackTrace with no toast.
     */
    private void download(Context context, String url, String suffix) {
        //使用Rxjava
        Observable.create((ObservableEmitter<File> emitter) -> {
            //开始下载
            emitter.onNext(Glide
                    .with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        //拿到图片的路径
                        //在download文件夹下创建以当前时间命名的文件
                        File storeDirectory = Environment.getExternalStorageDirectory();
                        // The target folder is "download" under the external storage root, and it
                        // is created with its parents if it is absent.
                        File appDir = new File(storeDirectory, "download");
                        if (!appDir.exists()) {
                            appDir.mkdirs();
                        }
                        // The millisecond timestamp keeps names distinct between saves, e.g.
                        // 123456 with ".gif" gives "123456.gif".
                        String fileName = System.currentTimeMillis() + suffix;
                        File currentFile = new File(appDir, fileName);
                        if (!copy(file, currentFile)) {
                            // This consumer runs off the main thread, so the failure toast has to
                            // be posted through runOnUiThread.
                            runOnUiThread(() -> HintUtils.showToast(NewPictureAlbumDetailActivity.this, "下载失败"));
                            return;
                        }
                        //发送广播，通知系统相册刷新
                        NewPictureAlbumDetailActivity.this.sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(currentFile.getPath()))));

                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Copies src to dst in 1024-byte chunks until read reports end of file. Exceptions are
     * printed, and the result says whether the copy was made.
     */
    public boolean copy(File src, File dst) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(src);
            outputStream = new FileOutputStream(dst);
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // These closes run after the try or catch has chosen the return value, so a close
            // failure is printed but does not change the result.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /*
     *
     * 普通对话框
     * */
    private void showNormalDialog(String url, String suffix) {

        // Choosing confirm starts download and shows the "check the download folder" toast at
        // once, before the file is saved; choosing cancel only dismisses the dialog.
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setIcon(R.drawable.ic_launch);
        normalDialog.setTitle("下载");
        normalDialog.setMessage("是否下载该图片?");
        normalDialog.setPositiveButton("确定",
                (dialog, which) -> {
                    // The activity is passed as the Glide context and also serves as the target of
                    // the later broadcast.
                    download(this, url, suffix);
                    HintUtils.showToast(this, "正在下载，请稍后到download文件夹查看");
                });
        normalDialog.setNegativeButton("取消",
                (dialog, which) -> {
                });
        // 显示
        normalDialog.show();
    }

    @Override
    protected String getDefaultTitle() {
        return "详情";
    }
}
