/*
 * Opens the audio player screen and installs AudioPlayFragment into its container once external
 * storage read and write access is available. Below Android 6.0 the fragment is installed at once.
 * From 6.0 on, checkAndRequestPermission asks only for the missing permissions, under request code
 * 1024. onRequestPermissionsResult then installs the fragment if all of them are granted. Any
 * other answer sends the user to this app's system settings page and closes the screen. No
 * presenter is used.
 */
package com.evvenix.qjnn.audio.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseActivity;
import com.evvenix.qjnn.mvp.impl.IPresenter;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayActivity extends BaseActivity {

    @Override
    protected void onCreateActivity() {
    }

    @Override
    protected void initData() {
        //请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission checks exist only from API 23, which is why the code splits on
            // the version.
            checkAndRequestPermission();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, AudioPlayFragment.newInstance()).commit();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AudioPlayActivity.class);
        context.startActivity(intent);
    }

    /**
     * 检测SD卡读写权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects only the permissions not yet granted. If read is granted but write is not, the
        // request holds just WRITE_EXTERNAL_STORAGE.
        List<String> dangerousPermissions = new ArrayList<>();
        int readSdCardPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (readSdCardPermission != PackageManager.PERMISSION_GRANTED) {
            dangerousPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        int writeSdCardPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writeSdCardPermission != PackageManager.PERMISSION_GRANTED) {
            dangerousPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // When nothing is missing, the fragment is installed directly and no request is made.
        if (dangerousPermissions.size() != 0) {
            String[] permissions = new String[dangerousPermissions.size()];
            dangerousPermissions.toArray(permissions);
            requestPermissions(permissions,1024);
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, AudioPlayFragment.newInstance()).commit();
        }
    }
    /**
     * True when no entry is PERMISSION_DENIED, which includes an empty array.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denial, takes the else branch.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, AudioPlayFragment.newInstance()).commit();
        } else {
            Toast.makeText(AudioPlayActivity.this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI opens the settings screen on this app's own details page.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            // The activity closes instead of staying open without its fragment.
            finish();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_audio_play;
    }

    @Override
    protected IPresenter initInjector() {
        return null;
    }
}
