/*
 * Checks RxUtils's two result transformers on parsed server envelopes, and MainActivity's answer
 * to a permission result. run parses the JSON into a StartupResponse with Gson and pushes it
 * through the transformer with a blocking single(). It turns a thrown ApiEx cause into its
 * message, so each assertion compares a single string.
 */
package com.callavan.bigfans;

import android.app.Dialog;
import android.content.SharedPreferences;

import com.callavan.bigfans.model.bean.StartupResponse;
import com.callavan.bigfans.model.net.ApiEx;
import com.callavan.bigfans.utils.RxUtils;
import com.callavan.bigfans.view.activities.MainActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import rx.Observable;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RulesTest extends AppTestBase {

    /** Runs the server's JSON envelope through the rule: the data passed on, or the ApiEx message. */
    private static String run(String json, Observable.Transformer<StartupResponse<String>, String> rule) {
        StartupResponse<String> r = new Gson().fromJson(json, new TypeToken<StartupResponse<String>>() {}.getType());
        try {
            // A rule that fails surfaces here as a RuntimeException whose cause is the ApiEx.
            return Observable.just(r).compose(rule).toBlocking().single();
        } catch (RuntimeException e) {
            return ((ApiEx) e.getCause()).getMessage();
        }
    }

    @Test
    public void handleResultPassesCodeZeroAndMakesOtherCodesErrors() {
        assertEquals("data", run("{code:0,msg:'成功',ret:'data'}", RxUtils.<String>handleResult()));
        // A nonzero code gives the server message behind an asterisk; an empty message gives a
        // fixed error text instead.
        assertEquals("*手机号不能为空", run("{code:1,msg:'手机号不能为空'}", RxUtils.<String>handleResult()));
        assertEquals("*服务器返回error", run("{code:2,msg:''}", RxUtils.<String>handleResult()));
    }

    @Test
    public void handleSignPassesBothSignMessagesOnly() {
        // handleSign passes code 0 only with one of the two sign messages. Any other message
        // becomes the error, even with code 0.
        assertEquals("1", run("{code:0,msg:'签到成功!',ret:'1'}", RxUtils.<String>handleSign()));
        assertEquals("2", run("{code:0,msg:'今日已签到',ret:'2'}", RxUtils.<String>handleSign()));
        assertEquals("*服务器返回error", run("{code:0,msg:'用户不存在',ret:'3'}", RxUtils.<String>handleSign()));
    }

    @Test
    public void permissionResultsRefusedShowTipsGrantedResetAndRecreate() throws Exception {
        final MainActivity a = startMain();
        SharedPreferences sp = app.getSharedPreferences("user", 0);
        // open is set to 5 first so the reset to 0 can be seen. The phone permission is refused
        // (-1) and contacts is granted (0).
        sp.edit().putInt("open", 5).commit();
        a.onRequestPermissionsResult(291, new String[]{READ_PHONE_STATE, READ_CONTACTS}, new int[]{-1, 0});
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("权限拒绝，请打开读取权限", text(d.getWindow().getDecorView(), R.id.tips_content));
        assertEquals(0, sp.getInt("open", -1));
        // The refused permission brings up the tips dialog, and the reset is followed by the old
        // activity instance being destroyed.
        await(() -> a.isDestroyed());
    }
}
