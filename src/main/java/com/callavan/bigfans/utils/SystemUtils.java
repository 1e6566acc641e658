/*
 * Static helpers that read device identity, check installed packages, write bitmaps to the cache
 * or the gallery, and request contacts permissions. The permission helpers only send the request;
 * the answer arrives in the activity's onRequestPermissionsResult under the given requestCode.
 */
package com.callavan.bigfans.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.callavan.bigfans.BuildConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SystemUtils {

    /**
     * Needs READ_PHONE_STATE; without it the system throws a SecurityException.
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    public static String getSerialNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Also needs phone-state permission, and can return null when no SIM is present.
        return tm.getSimSerialNumber();
    }

    public static String getChannelName(Context context) {
        // Returns the product flavor the APK was built with, fixed at build time.
        return BuildConfig.FLAVOR;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static boolean checkApkExist(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra metadata; the NameNotFoundException is the only sign the
            // package is absent.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Writes the bitmap as a JPEG file and returns it, or null when there is nothing to write.
     */
    public static File saveImage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The millisecond timestamp gives each share its own file name, so a new share does not
        // overwrite an earlier one.
        File file = new File(context.getExternalCacheDir(), "share_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Full quality, unlike bitmapToBytes at 90; try-with-resources closes the stream
            // before the file is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "bigfans_" + System.currentTimeMillis(), null);
        // insertImage returns null on failure, which selects the failure toast.
        Toast.makeText(context, uri != null ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
    }

    public static void getWrieteConstactsPermission(Context context, Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_CONTACTS}, requestCode);
    }

    public static void getConstactsPermissions(Context context, Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, requestCode);
    }

    /**
     * Requests read and write in one system dialog, answered under a single requestCode.
     */
    public static void getWrieteConstactsPermissions(Context context, Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, requestCode);
    }
}
