/*
 * Starts the app's screens from any caller, with one static helper per screen. Each helper builds
 * an explicit Intent for a fixed activity class, attaches the extras that activity reads back, and
 * starts it through the given context. No FLAG_ACTIVITY_NEW_TASK is set, so the context passed in
 * is expected to be an Activity.
 */
package com.callavan.bigfans.utils;

import android.content.Context;
import android.content.Intent;

import com.callavan.bigfans.view.activities.ArticleActivity;
import com.callavan.bigfans.view.activities.CommitActivity;
import com.callavan.bigfans.view.activities.FeedBackActivity;
import com.callavan.bigfans.view.activities.GcActivity;
import com.callavan.bigfans.view.activities.InstructionActivity;
import com.callavan.bigfans.view.activities.MutualFansActivity;
import com.callavan.bigfans.view.activities.UselistActivity;

public class JumpUtil {


    public static void jump2Ins(Context context) {
        Intent intent = new Intent(context, InstructionActivity.class);
        context.startActivity(intent);
    }
    /**
     * The int goes out under the key "type", which UselistActivity reads with a default of 0 to
     * choose one of six text resources, numbered 0 to 5.
     */
    public static void jump2Us(Context context,int position) {
        Intent intent = new Intent(context, UselistActivity.class);
        intent.putExtra("type",position);
        context.startActivity(intent);
    }
    /**
     * Sends a fixed plain-text download address with ACTION_SEND. Wrapping it in createChooser
     * makes the system show its app picker, titled "分享", every time instead of using a remembered
     * default.
     */
    public static void shareSys(Context mContext) {
        Intent textIntent = new Intent(Intent.ACTION_SEND);
        textIntent.setType("text/plain");
        textIntent.putExtra(Intent.EXTRA_TEXT, "http://203.0.113.10:9000/app/download");
        mContext.startActivity(Intent.createChooser(textIntent, "分享"));
    }


    public static void jump2Fb(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    public static void jump2MutualFans(Context context) {
        Intent intent = new Intent(context, MutualFansActivity.class);
        context.startActivity(intent);
    }

    public static void jump2Commit(Context context) {
        Intent intent = new Intent(context, CommitActivity.class);
        context.startActivity(intent);
    }

    public static void jump2Gc(Context context) {
        Intent intent = new Intent(context, GcActivity.class);
        context.startActivity(intent);
    }

    /**
     * ArticleActivity reads these values back under the same "txt" and "title" keys, so renaming a
     * key on one side breaks the other.
     */
    public static void jump2Article(Context context, String txt, String title) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra("txt", txt);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
