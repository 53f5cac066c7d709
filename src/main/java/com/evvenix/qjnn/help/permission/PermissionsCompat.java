/*
 * A request is built with Builder. Builder.request then creates a PermissionsCompat and checks
 * each permission. If all are held, or the system is older than API 23, onGranted runs at once.
 * Otherwise a RequestFragment is added to the activity; it asks the system for the missing
 * permissions and reports back through granted or denied before removing itself. The fragment
 * holds its PermissionsCompat in a plain field, and that field is the only link between the two.
 */
package com.evvenix.qjnn.help.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks for runtime permissions and runs onGranted once all are held. The request goes through a
 * headless fragment, so the calling screen needs no onRequestPermissionsResult of its own. A
 * refusal shows the rationale text.
 */
public class PermissionsCompat {

    /**
     * Passed to the system request, and also the value that onGranted receives.
     */
    private static final int REQUEST_CODE = 1025;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private int rationale;
    private Function1<Integer, Unit> onGranted;

    private PermissionsCompat(Builder builder) {
        activity = builder.activity;
        // The builder's list is copied, so adding permissions to the builder later does not change
        // this request.
        permissions.addAll(builder.permissions);
        rationale = builder.rationale;
        onGranted = builder.onGranted;
    }

    private void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Below API 23 there are no runtime grants, so the missing permissions are not asked for.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            granted();
        } else if (activity instanceof FragmentActivity) {
            // The fragment gets its request through fields, not arguments. It is added with
            // commitAllowingStateLoss, so the add is not rejected after the activity has saved its
            // state.
            RequestFragment fragment = new RequestFragment();
            fragment.compat = this;
            fragment.missing = missing.toArray(new String[0]);
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "PermissionsCompat").commitAllowingStateLoss();
        } else {
            denied();
        }
    }

    private void granted() {
        if (onGranted != null) {
            onGranted.invoke(REQUEST_CODE);
        }
    }

    private void denied() {
        // A rationale of 0 means none was set, and then a refusal passes silently.
        if (rationale != 0) {
            Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
        }
    }

    public static class Builder {
        private final Activity activity;
        private final List<String> permissions = new ArrayList<>();
        private int rationale;
        private Function1<Integer, Unit> onGranted;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Duplicates are kept, and each one is checked again in request.
         */
        public Builder addPermissions(String... permissions) {
            this.permissions.addAll(Arrays.asList(permissions));
            return this;
        }

        /**
         * The text shown when a permission is refused.
         */
        public Builder rationale(int resId) {
            rationale = resId;
            return this;
        }

        /**
         * Runs with the request code once every permission is held.
         */
        public Builder onGranted(Function1<Integer, Unit> callback) {
            onGranted = callback;
            return this;
        }

        public PermissionsCompat request() {
            PermissionsCompat compat = new PermissionsCompat(this);
            compat.request();
            return compat;
        }
    }

    /**
     * Makes the system request and removes itself once answered.
     */
    public static class RequestFragment extends Fragment {
        PermissionsCompat compat;
        String[] missing;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (compat == null) {
                // Recreated by the system without its request: nothing to do.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The system answers through this fragment's onRequestPermissionsResult.
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // An empty result, as when the request is interrupted, counts as a refusal. For
            // example, results of granted and denied give false.
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (all) {
                compat.granted();
            } else {
                compat.denied();
            }
            // The fragment is removed after either outcome, so it does not stay in the activity.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
