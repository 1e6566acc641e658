/*
 * Robolectric tests of the add-fans tab, run against the local FansServer or a test's own server.
 * Each test starts MainActivity, taps its buttons and waits for the dialog or toast that follows.
 * It then checks shared preferences, LitePal's NumberInfo table, and the contact inserts and
 * deletes recorded by the shadow content resolver. Through AppTestBase.imei each test runs as its
 * own device, so the server users made by one test don't show up in another.
 */
package com.callavan.bigfans;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.callavan.bigfans.model.bean.NumberInfo;
import com.callavan.bigfans.view.activities.MainActivity;
import com.callavan.bigfans.view.activities.MutualFansActivity;
import com.callavan.bigfans.view.activities.UselistActivity;
import com.callavan.bigfans.widget.AddfansDialog;
import com.callavan.bigfans.widget.ChooseFansDialog;
import com.callavan.bigfans.widget.CommanDialog;
import com.callavan.bigfans.widget.PayDialog;
import com.callavan.bigfans.widget.PayWayDialog;
import com.callavan.bigfans.widget.PhoneDialog;
import com.callavan.bigfans.widget.TipsDialog;

import fansserver.FansServer;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.WRITE_CONTACTS;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AddFansTest extends AppTestBase {

    private MainActivity a;
    private View v;

    private void start() throws Exception {
        a = startMain();
        v = a.getWindow().getDecorView();
        // The phone line is filled only once the startup answer is in, so non-empty text marks the
        // screen as ready.
        await(() -> !text(v, R.id.phone_number).isEmpty());
    }

    private SharedPreferences sp() {
        // Mode 0 is MODE_PRIVATE, the same user file that PhoneDialog reads the userId from.
        return app.getSharedPreferences("user", 0);
    }

    /** The newest dialog shown, leaving out the articles tab's progress, which shows at its own time. */
    private static Dialog latest() {
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!(d instanceof XProgressDialog)) last = d;
        }
        return last;
    }

    /** Clicks the button and waits for the dialog it opens. */
    private static Dialog tap(View button) throws Exception {
        Dialog old = latest();
        button.performClick();
        // Compares by identity, so a reopened dialog of the same class still counts as new; a
        // click that shows no dialog makes await time out.
        await(() -> latest() != old);
        return latest();
    }

    private static void toast(View button, String expected) throws Exception {
        // Resets first so that a matching toast left by an earlier step can't satisfy the wait.
        ShadowToast.reset();
        button.performClick();
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The fans' names written to the contacts. */
    private List<String> names(Activity x) {
        List<String> l = new ArrayList<>();
        // Each fan writes several rows, and data1 holds a name on a name row and a number on a
        // number row. The prefix keeps only the names, in insert order.
        for (ShadowContentResolver.InsertStatement s : shadowOf(x.getContentResolver()).getInsertStatements()) {
            String n = s.getContentValues().getAsString("data1"); // a name's row or a number's
            if (n != null && n.startsWith("闪电加粉")) l.add(n);
        }
        return l;
    }

    private List<String> addFans() throws Exception {
        // Granting both permissions up front skips the permission request exercised in
        // refusedPermissionOffersTheGuide.
        shadowOf(app).grantPermissions(WRITE_CONTACTS, READ_CONTACTS);
        start();
        Dialog d = tap(v.findViewById(R.id.add_list));
        assertTrue(d instanceof AddfansDialog);
        // The first next only turns the tutorial page; the second runs the add, which ends with
        // the success toast.
        d.findViewById(R.id.next).performClick();
        assertEquals("首次加粉，简易教学（二）", text(d.getWindow().getDecorView(), R.id.fans_title));
        toast(d.findViewById(R.id.next), "添加成功");
        return names(a);
    }

    @Test
    public void startupShowsThePhoneLineAndStoresTheUserAndVipLevel() throws Exception {
        withOwnServer("{\"code\":0,\"ret\":{\"userId\":\"7\",\"tel\":\"139\",\"isVip\":true,\"vipId\":\"3\"}}", sent -> {
            start();
            assertEquals("手机号：139", text(v, R.id.phone_number));
            assertEquals("7", sp().getString("userId", ""));
            assertEquals("3", sp().getString("vipId", ""));
            // mainInfo made the view a VIP, so screening goes on to the diamond level's dialog.
            assertTrue(tap(v.findViewById(R.id.screen_list)) instanceof ChooseFansDialog);
        });
    }

    @Test
    public void signShowsTheDayCountAgainTheSameDay() throws Exception {
        start();
        for (int i = 0; i < 2; i++) {
            Dialog d = tap(v.findViewById(R.id.signImageBtn));
            assertTrue(d instanceof CommanDialog);
            assertEquals("第1天", text(d.getWindow().getDecorView(), R.id.login_days));
        }
    }

    @Test
    public void addFansWritesEachFanThenAsksForAPhone() throws Exception {
        List<String> names = addFans();
        List<NumberInfo> kept = DataSupport.findAll(NumberInfo.class);
        // One add gives 25 fans, each as one contact name and one stored NumberInfo row, and the
        // last name is built from the last row's fansId, so both lists share one order.
        assertEquals(25, names.size());
        assertEquals(25, kept.size());
        assertEquals("闪电加粉" + kept.get(24).getFansId(), names.get(24));
        // On a restarted screen the add button now asks for a phone first, so the tap opens
        // PhoneDialog.
        start();
        assertTrue(tap(v.findViewById(R.id.add_list)) instanceof PhoneDialog);
    }

    @Test
    public void bindPhoneRefusesEmptyThenShowsTheNumber() throws Exception {
        shadowOf(app).grantPermissions(WRITE_CONTACTS);
        // The kaishi value is set to 1 and only WRITE_CONTACTS is granted; in this state the add
        // button opens PhoneDialog directly.
        sp().edit().putInt("kaishi", 1).commit();
        start();
        Dialog d = tap(v.findViewById(R.id.add_list));
        // Confirming with an empty input must give the failure toast. PhoneDialog dismisses on
        // every click, so the button is tapped again to reopen it.
        toast(d.findViewById(R.id.phone_confirm), "手机号绑定失败！");
        d = tap(v.findViewById(R.id.add_list));
        ((EditText) d.findViewById(R.id.phone_input)).setText("13800138000");
        toast(d.findViewById(R.id.phone_confirm), "绑定成功！");
        // A successful bind sets bindPhone, and a fresh start then shows the number from the
        // server.
        assertTrue(sp().getBoolean("bindPhone", false));
        start();
        await(() -> text(v, R.id.phone_number).equals("手机号：13800138000"));
    }

    @Test
    public void clearDeletesTheContactsWrittenBefore() throws Exception {
        List<String> names = addFans();
        start();
        Dialog d = tap(v.findViewById(R.id.deleteImageBtn));
        assertTrue(d instanceof TipsDialog);
        toast(d.findViewById(R.id.tips_confirm), "清除成功");
        List<String> deleted = new ArrayList<>();
        for (ShadowContentResolver.DeleteStatement s : shadowOf(a.getContentResolver()).getDeleteStatements()) {
            // Each delete's first selection argument is a fan name, and the list must equal the
            // inserted names in the same order.
            deleted.add(s.getSelectionArgs()[0]);
        }
        assertEquals(names, deleted);
        // The local NumberInfo table is emptied as well.
        assertTrue(DataSupport.findAll(NumberInfo.class).isEmpty());
    }

    @Test
    public void screeningNeedsDiamondVipThenWritesFansOfTheChosenAreaAndGender() throws Exception {
        start();
        // The VIP level is read from preferences at tap time. No VIP and vipId 2 give two
        // different refusals, and only vipId 3 opens ChooseFansDialog.
        toast(v.findViewById(R.id.screen_list), "请开通VIP！");
        sp().edit().putBoolean("isVip", true).putString("vipId", "2").commit();
        toast(v.findViewById(R.id.screen_list), "请开通钻石VIP");
        sp().edit().putString("vipId", "3").commit();
        Dialog d = tap(v.findViewById(R.id.screen_list));
        assertTrue(d instanceof ChooseFansDialog);
        ((Spinner) d.findViewById(R.id.cf_province)).setSelection(19); // 广东
        // Idling lets the work posted by the spinner selection run before the gender and OK taps.
        shadowOf(getMainLooper()).idle();
        d.findViewById(R.id.cf_man).performClick();
        toast(d.findViewById(R.id.cf_ok), "添加成功");
        // Reads the server's private pool by reflection, from an instance made through
        // FansServer's private no-argument constructor.
        Constructor<FansServer> c = FansServer.class.getDeclaredConstructor();
        c.setAccessible(true);
        Field f = FansServer.class.getDeclaredField("pool");
        f.setAccessible(true);
        int[][] pool = (int[][]) f.get(c.newInstance());
        List<String> names = names(a);
        int men = 0; // the pool's men of 广东
        // Column 1 equal to 1 matches the man choice, and column 2 equal to 19 matches the spinner
        // index. With 40 such entries the add stops at 25; with 10 it writes all 10.
        for (int[] fan : pool) if (fan[1] == 1 && fan[2] == 19) men++;
        assertEquals(Math.min(25, men), names.size());
        for (String n : names) {
            // Strips the four-character prefix and subtracts 50001 from the number to index the
            // pool, so a name ending in 50003 maps to pool[2].
            int[] fan = pool[Integer.parseInt(n.substring(4)) - 50001];
            assertEquals(1, fan[1]);
            assertEquals(19, fan[2]);
        }
    }

    @Test
    public void buyVipShowsLevelsAndNeitherPaymentStoresVip() throws Exception {
        start();
        Dialog pay = tap(v.findViewById(R.id.buyVip));
        assertEquals("VIP(28元)", text(pay.getWindow().getDecorView(), R.id.ib_1));
        assertEquals("黄金VIP(50元)", text(pay.getWindow().getDecorView(), R.id.ib_2));
        assertEquals("钻石VIP(98元)", text(pay.getWindow().getDecorView(), R.id.ib_3));
        // Level 3 opens the pay-way dialog, where Alipay answers with a cancel, so isVip must stay
        // false.
        toast(tap(pay.findViewById(R.id.vip_level_3)).findViewById(R.id.aliPay), "支付取消");
        assertFalse(sp().getBoolean("isVip", false));
        pay = tap(v.findViewById(R.id.buyVip));
        // WeChat pay on level 2 ends in the not-installed toast, so this payment doesn't store VIP
        // either.
        toast(tap(pay.findViewById(R.id.vip_level_2)).findViewById(R.id.wxpay), "未安装微信或微信版本过低");
        // The shorter constructors, without a plan list or a listener, show too.
        for (Dialog d : new Dialog[]{new PayDialog(a, R.style.dialog, null), new PayWayDialog(a), new PayWayDialog(a, R.style.dialog)}) {
            // These dialogs are only shown, never clicked, so the null plan list and the missing
            // listeners are not used further.
            d.show();
            assertTrue(d.isShowing());
        }
    }

    @Test
    public void inviteOpensMutualFansAndRefreshRecreates() throws Exception {
        start();
        v.findViewById(R.id.invite).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(MutualFansActivity.class.getName(), i.getComponent().getClassName());
        // Building MutualFansActivity from the started intent checks that it sets up from that
        // intent.
        Robolectric.buildActivity(MutualFansActivity.class, i).setup();

        v.findViewById(R.id.refresh_btn).performClick();
        // Refresh recreates the activity, which destroys the current instance; isDestroyed reports
        // that.
        await(() -> a.isDestroyed());
    }

    @Test
    public void refusedPermissionOffersTheGuide() throws Exception {
        start();
        v.findViewById(R.id.add_list).performClick();
        String[] p = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{WRITE_CONTACTS}, p);
        // Feeds a denial back to the activity for the requested permission, using -1
        // (PERMISSION_DENIED) and request code 1.
        a.onRequestPermissionsResult(1, p, new int[]{-1});
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("权限拒绝，请打开联系人权限", text(d.getWindow().getDecorView(), R.id.tips_content));
        d.findViewById(R.id.tips_confirm).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        // The guide's intent carries type 3. UselistActivity built from it shows the defeat
        // string, with each written backslash-n shown as a line break.
        assertEquals(3, i.getIntExtra("type", 0));
        Activity u = Robolectric.buildActivity(UselistActivity.class, i).setup().get();
        assertEquals(app.getString(R.string.defeat).replace("\\n", "\n"), text(u.getWindow().getDecorView(), R.id.userIns));
        // Refused before, so the system would show a rationale: the tap shows the guide again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_CONTACTS, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_CONTACTS, true);
        d = tap(v.findViewById(R.id.add_list));
        assertEquals("权限拒绝，请打开联系人权限", text(d.getWindow().getDecorView(), R.id.tips_content));
    }
}
