/*
 * Runs a four-item share sheet for the host activity and reports each step back to it. show lists
 * the names from share_platform_names in a dialog, and the tapped index picks from PLATFORMS, so
 * that array and the string array must keep the same order and length. share reports START, then
 * ends early with an error action for Q_ZONE and WX_MOMENTS. Otherwise it asks the activity for
 * content and either copies a link or opens the system chooser. Content and reports reach the
 * activity only when it implements ShareContentListener and PlatformCallBack; otherwise content
 * counts as missing and reports are dropped.
 */
package com.evvenix.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.evvenix.model.ShareContentModel;
import com.evvenix.qjnn.R;
import com.evvenix.share.interfaces.PlatformCallBack;
import com.evvenix.share.interfaces.ShareContentListener;
import com.evvenix.share.interfaces.ShareEnum;

import java.io.File;

/**
 * The share sheet of a screen. The screen gives the content (ShareContentListener) and is told
 * how the share went (PlatformCallBack). The QZone and WeChat Moments SDKs are not part of this
 * app, so those two report that their client is missing; "copy link" puts the link on the
 * clipboard and "more" hands the image and text to Android's share chooser.
 */
public class ShareManager {

    /**
     * Authority passed to FileProvider; it has to match a provider declared for the app, or
     * getUriForFile throws and the share is reported as ERROR.
     */
    private static final String FILE_PROVIDER = "com.evvenix.qjnn.fileProvider";
    /**
     * Indexed by the dialog's row position, so row 0 is Q_ZONE and row 3 is MORE.
     */
    private static final ShareEnum.PlatformType[] PLATFORMS = { ShareEnum.PlatformType.Q_ZONE,
            ShareEnum.PlatformType.WX_MOMENTS, ShareEnum.PlatformType.COPY_LINK, ShareEnum.PlatformType.MORE };

    private final Activity mActivity;

    public ShareManager(Activity activity) {
        mActivity = activity;
    }

    public void show() {
        String[] names = mActivity.getResources().getStringArray(R.array.share_platform_names);
        new AlertDialog.Builder(mActivity).setTitle(R.string.share_sheet_title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row, used directly as the index into PLATFORMS.
                        share(PLATFORMS[which]);
                    }
                }).show();
    }

    private void share(ShareEnum.PlatformType platform) {
        report(ShareEnum.ActionType.START, platform);
        switch (platform) {
        case Q_ZONE:
            report(ShareEnum.ActionType.ERROR_EMPYT_PLATFORM, platform);
            return;
        case WX_MOMENTS:
            report(ShareEnum.ActionType.ERROR_NO_WX_CLIENT, platform);
            return;
        default:
            break;
        }
        // An activity that does not implement ShareContentListener gets the same
        // ERROR_EMPTY_SHARE_DATA as one that returns null.
        ShareContentModel content = mActivity instanceof ShareContentListener
                ? ((ShareContentListener) mActivity).getShareContent(platform) : null;
        if (content == null) {
            report(ShareEnum.ActionType.ERROR_EMPTY_SHARE_DATA, platform);
            return;
        }
        // The title URL is preferred, and the site URL is used when the title URL is null or
        // empty, so link can still end up empty.
        String link = TextUtils.isEmpty(content.getTitleUrl()) ? content.getSiteUrl() : content.getTitleUrl();
        if (platform == ShareEnum.PlatformType.COPY_LINK) {
            if (TextUtils.isEmpty(link)) {
                report(ShareEnum.ActionType.ERROR_EMPTY_SHARE_DATA, platform);
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The content's title becomes the clip's label; only the link is copied as text.
            clipboard.setPrimaryClip(ClipData.newPlainText(content.getTitle(), link));
            report(ShareEnum.ActionType.COMPLETE, platform);
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        String text = content.getText();
        if (!TextUtils.isEmpty(link)) {
            // Text and link are joined by one space, so text "Hi" with link "L" gives "Hi L", an
            // empty text gives just "L", and an empty link leaves the text as it is.
            text = TextUtils.isEmpty(text) ? link : text + " " + link;
        }
        send.putExtra(Intent.EXTRA_TEXT, text);
        File image = content.getImagePath() == null ? null : new File(content.getImagePath());
        try {
            // A null path, or one that is not a regular file, falls back to a text-only share with
            // type text/plain.
            if (image != null && image.isFile()) {
                Uri uri = FileProvider.getUriForFile(mActivity, FILE_PROVIDER, image);
                send.setType("image/*");
                send.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the app the user picks read the content URI of the file.
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                send.setType("text/plain");
            }
            mActivity.startActivity(Intent.createChooser(send, content.getTitle()));
        } catch (RuntimeException e) {
            // Reached when getUriForFile or starting the chooser throws at run time, for example
            // for an authority no provider declares; the share is then reported as ERROR instead
            // of COMPLETE.
            e.printStackTrace();
            report(ShareEnum.ActionType.ERROR, platform);
            return;
        }
        // COMPLETE here means the chooser was opened, not that the user finished sharing in the
        // other app.
        report(ShareEnum.ActionType.COMPLETE, platform);
    }

    private void report(ShareEnum.ActionType action, ShareEnum.PlatformType platform) {
        if (mActivity instanceof PlatformCallBack) {
            ((PlatformCallBack) mActivity).onPlatformAction(action, platform);
        }
    }
}
