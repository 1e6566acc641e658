/*
 * Writes single values into the "user" SharedPreferences file, the same file PermissionManager
 * updates. Each call opens its own editor and commits with apply, so the disk write happens
 * asynchronously. Adding MODE_PRIVATE, which is 0, leaves the flags equal to MODE_MULTI_PROCESS.
 */
package com.callavan.bigfans.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    public static void SaveString(Context context ,String key,String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS+Context.MODE_PRIVATE).edit();
        editor.putString(key,value);
        editor.apply();

    }
    public static void SaveInt(Context context ,String key,int value){
        SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS+Context.MODE_PRIVATE).edit();
        editor.putInt(key,value);
        editor.apply();

    }
    public static void SaveBoolean(Context context ,String key,boolean value){
        SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS+Context.MODE_PRIVATE).edit();
        editor.putBoolean(key,value);
        editor.apply();

    }
}
