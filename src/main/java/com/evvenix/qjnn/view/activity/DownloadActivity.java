/*
 * Lists the regular files in the download folder under FileDownloader's default save root, newest
 * first, and hands .apk files to DownloadManager.installApk when tapped. initData reads the list
 * once and builds the adapter from it. bindView then wires up the RecyclerView and shows the empty
 * hint when there are no files.
 */
package com.evvenix.qjnn.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.MBaseActivity;
import com.evvenix.qjnn.manager.DownloadManager;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.view.adapter.DownloadFileAdapter;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The files in the app's download folder, where DownloadManager saves the APKs it fetches, newest
 * first; tapping an APK installs it.
 */
public class DownloadActivity extends MBaseActivity<IPresenter> {

    /**
     * Views used by onCreateActivity and bindView; they must be bound before those methods run.
     */
    Toolbar toolbar;
    RecyclerView recyclerView;
    LinearLayout llContent;

    private DownloadFileAdapter mAdapter;

    public static void startThis(Context context) {
        context.startActivity(new Intent(context, DownloadActivity.class));
    }

    @Override
    protected IPresenter initInjector() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_download;
    }

    @Override
    protected void onCreateActivity() {
        // The up arrow shown here is handled in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("下载管理");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        // The folder is read once, so files added later appear only when the screen is opened
        // again.
        mAdapter = new DownloadFileAdapter(this, listDownloads());
    }

    @Override
    protected void bindView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(mAdapter.getItemDecoration());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            File file = mAdapter.getItem(position);
            // Other files are listed, but tapping them does nothing. The check is case-sensitive,
            // so ".APK" is not matched.
            if (file.getName().endsWith(".apk")) {
                DownloadManager.installApk(this, file);
            }
        });
        // The empty hint shows only when no file was found.
        llContent.findViewById(R.id.tv_empty).setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private List<File> listDownloads() {
        // File::isFile leaves out subfolders. listFiles returns null when the folder is missing or
        // cannot be read, which is treated as no files.
        File[] files = new File(FileDownloadUtils.getDefaultSaveRootPath(), "download").listFiles(File::isFile);
        // A new ArrayList is used because the list returned by Arrays.asList cannot grow.
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        // Comparing b to a sorts newest first: a file changed at time 200 comes before one changed
        // at 100.
        Collections.sort(list, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return list;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
