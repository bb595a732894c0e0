/*
 * Launch screen that, on Android 6 and later, collects the location, storage and phone-state
 * permissions not yet granted and requests them in one dialog. It then posts an empty message with
 * a one-second delay, once nothing is missing or once the user answers; on older versions it posts
 * right away. StartHandlerCallback handles that message and moves on to the next screen. The
 * outcome of the request is only logged, so startup continues whether or not permissions were
 * granted.
 */
package com.peltevan.dzbus.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.peltevan.dzbus.log.AppLog;

import java.util.ArrayList;

public class StartActivity extends Activity {

    private String permissionLog = "";
    private final int permissionRequestCode = 0x07F;
    /**
     * Built while the activity is constructed, so its callback runs on the main thread's looper.
     */
    private Handler handler = new Handler(new StartHandlerCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkAndRequestPermissions();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissionsList = new ArrayList<>();

            // Location
            if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The location permissions are added whenever missing. The others go through
                // collectDeniedPermission, which skips a permission whose rationale should be
                // shown.
                permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                AppLog.debug("StartActivity", "=====ACCESS_FINE_LOCATION PERMISSIONED");
            }
            if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            } else {
                AppLog.debug("StartActivity", "=====ACCESS_COARSE_LOCATION PERMISSIONED");
            }

            // Write external storage
            if (collectDeniedPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionLog += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }

            // Read external storage
            if (collectDeniedPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionLog += "Manifest.permission.READ_EXTERNAL_STORAGE Deny \n";
            }

            // Read phone state
            if (collectDeniedPermission(permissionsList, Manifest.permission.READ_PHONE_STATE)) {
                permissionLog += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }

            // All missing permissions go into one request; in that case the delayed message is
            // sent from onRequestPermissionsResult instead of here.
            if (permissionsList.size() > 0) {
                String[] permissions = new String[permissionsList.size()];
                permissionsList.toArray(permissions);
                requestPermissions(permissions, permissionRequestCode);
            } else {
                handler.sendEmptyMessageDelayed(0, 1000);
            }

            AppLog.info("StartActivity", "PermissionInfo: " + permissionLog);
        } else {
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Adds the permission and returns true only when it is not granted and no rationale is due.
     * Granted permissions, and denied ones awaiting a rationale, return false and are neither
     * requested nor logged as denied. For example, READ_PHONE_STATE refused once before, with a
     * rationale due, is skipped.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean collectDeniedPermission(ArrayList<String> permissionsList, String manifestPermission) {
        boolean permissionGranted = true;
        if (checkCallingOrSelfPermission(manifestPermission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(manifestPermission)) {
                AppLog.debug("StartActivity", "===shouldShowRequestPermissionRationale");
            } else {
                permissionsList.add(manifestPermission);
                AppLog.debug("StartActivity", "===permissionsList.add");
                permissionGranted = false;
            }

        } else {
            AppLog.debug("StartActivity", "===checkCallingOrSelfPermission PERMISSION_GRANTED");
        }

        return !permissionGranted;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            AppLog.warn("StartActivity",
                    "-----------Permissions Result: " + requestCode + " " + permissions[i] + " " + grantResults[i]);
        }
        handler.sendEmptyMessageDelayed(0, 1000);
    }
}
