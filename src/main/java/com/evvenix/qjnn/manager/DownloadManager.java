/*
 * Downloads an APK with FileDownloader, shows its progress in a status-bar notification, and then
 * opens the system installer on the finished file. downLoadFile first posts the notification
 * through initNotification. The listener's progress callback then feeds updateNotification, and
 * both completed and error remove the notification by the same notifyId. notificationManager,
 * builder and preProgress are instance fields on the one shared instance. initNotification must
 * therefore run before updateNotification or cancelNotification, and two downloads at once would
 * share the same builder and progress baseline.
 */
package com.evvenix.qjnn.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.evvenix.qjnn.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

/**
 * 下载管理器
 */

public class DownloadManager {

    /**
     * Created lazily by uniqueInstance. The null check runs once outside the class lock and again
     * inside it, so the lock is only taken while no instance exists yet.
     */
    private static DownloadManager downloadManager;

    public static DownloadManager uniqueInstance() {

        if (downloadManager == null) {

            synchronized (DownloadManager.class) {

                if (downloadManager == null) {

                    downloadManager = new DownloadManager();
                }
            }
        }
        return downloadManager;
    }

    /**
     * Assigned in initNotification and reused by every later notify and cancel call.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    /**
     * Last whole percentage seen by updateNotification, used to skip re-posting when the
     * percentage has not risen.
     */
    private int preProgress = 0;

    /**
     * 下载安装文件
     *
     * @param mContext
     * @param downloadUrl
     * @param notifyId
     */
    public void downLoadFile(final Context mContext, String downloadUrl, String appName, final int notifyId) {

        // A null or empty URL returns before any notification or download task is created.
        if (TextUtils.isEmpty(downloadUrl)) return;
        initNotification(mContext, notifyId);
        // The file goes to a "download" folder under the library's default root, named appName
        // plus ".apk". For example, appName "reader" becomes root/download/reader.apk.
        FileDownloader.getImpl().create(downloadUrl).setPath(FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "download" + File.separator + appName+".apk")
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        // The 100L literal makes the multiply run in long. For example, 30,000,000
                        // of 60,000,000 bytes gives 3,000,000,000, which would overflow int, and
                        // then divides to 50.
                        updateNotification(soFarBytes * 100L / totalBytes, notifyId);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {

                        // The notification is removed before the installer starts.
                        // getTargetFilePath returns the path given to setPath above.
                        cancelNotification(notifyId);
                        installApk(mContext, new File(task.getTargetFilePath()));
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // On failure the notification is only removed. Nothing here retries or
                        // reports the error.
                        cancelNotification(notifyId);
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
    }

    /**
     * On Android N and later the file is passed as a FileProvider content URI with read permission
     * granted. The authority string must match a provider declared in the app manifest. On older
     * versions a plain file URI is used, and NEW_TASK lets a non-Activity context start the
     * installer.
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Uri apkUri = FileProvider.getUriForFile(context, "com.evvenix.qjnn.fileProvider", file);

            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * On Android O and later notifications need a channel, so the "upgrade" channel is created
     * before the builder is tied to it. The progress bar has a maximum of 100 to match the
     * percentages passed to updateNotification.
     */
    public void initNotification(Context context, int notifyId) {

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ID = "upgrade";
            String CHANNEL_NAME = "升级啦";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);

            notificationManager.createNotificationChannel(notificationChannel);

            builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentTitle("开车啦")
                    .setProgress(100, 0, false)
                    .setContentText("正在下载");
            notificationManager.notify(notifyId, builder.build());

        } else {

            // Before O there are no channels, so the builder takes only a context, and the text
            // starts at "0%".
            builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText("0%")
                    .setContentTitle("开车啦").setProgress(100, 0, false);
            notificationManager.notify(notifyId, builder.build());
        }
    }

    /**
     * The notification is rebuilt only when the percentage rises. For example, 25 then 25 posts
     * once, and a following 26 posts again.
     */
    public void updateNotification(long progress, int notifyId) {

        int intProgress = (int) progress;
        if (preProgress < intProgress) {
            builder.setContentText(progress + "%");
            builder.setProgress(100, intProgress, false);
            notificationManager.notify(notifyId, builder.build());
        }

        // Stored even when nothing was posted. If the value drops, for instance to 0 on a new
        // download, the baseline drops with it and the next rise is shown.
        preProgress = intProgress;
    }

    public void cancelNotification(int notifyId) {
        // Needs initNotification to have set notificationManager first.
        notificationManager.cancel(notifyId);
    }

}
