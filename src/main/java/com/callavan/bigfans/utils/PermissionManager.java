/*
 * Asks at runtime for the permissions named in the RequestPermission annotation on MainActivity's
 * class, then handles the answer. requestPermission reads the annotation, and havePermission
 * gathers the permissions not yet granted into the unauthorizedPermission field. That array is
 * then requested under code 291. The platform's reply reaches
 * MainActivity.onRequestPermissionsResult, which hands it on to onRequestPermissionResult.
 */
package com.callavan.bigfans.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.callavan.bigfans.view.activities.MainActivity;

import java.util.ArrayList;

public class PermissionManager {

    /**
     * havePermission fills this only when at least one permission is missing, and
     * requestPermission reads it right after, so the check must run first.
     */
    private String[] unauthorizedPermission;
    private  MainActivity activity;
    /**
     * Does nothing when the class has no RequestPermission annotation or the device is below API
     * 23, where permissions are granted at install. For MainActivity, a missing READ_PHONE_STATE
     * gives a one-entry array and the system dialog. If it is already granted, nothing is
     * requested.
     */
    public  void requestPermission(MainActivity activity) {
        this.activity=activity;
        RequestPermission rp = activity.getClass().getAnnotation(RequestPermission.class);
        if (rp != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!havePermission(rp.value())) {
                    activity.requestPermissions(unauthorizedPermission, 291);
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private  boolean havePermission(String... values) {
        ArrayList<String> permissions=new ArrayList<>();
        for(String permission:values){
            if(activity.checkSelfPermission(permission)!= PackageManager.PERMISSION_GRANTED){
                permissions.add(permission);
            }
        }

        if(permissions.size()>0){
            unauthorizedPermission = permissions.toArray(new String[permissions.size()]);
            return false;
        }
        return true;
    }

    public  void onRequestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults,MainActivity activity,Context mContext) {
        // requestCode is not checked; every result goes through this loop, one entry per
        // permission, and the activity is recreated once after it when any was granted.
        boolean granted = false;
        for(int i=0;i<grantResults.length;i++){
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                activity.onPermissionRefuse(permissions[i]);
            }else{
                // A grant resets "open" to 0.
                SharedPreferences.Editor editor = mContext.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).edit();
                editor.putInt("open", 0);
                editor.apply();
                granted = true;
            }
        }
        if (granted) {
            activity.recreate();
        }
    }
}
