/*
 * Drives the "mine" tab of the main screen under Robolectric. Each test starts a fresh main
 * activity, clicks the tab and then one button, and checks the intent started, the toast shown or
 * the activity opened. The head-picture tests chain the pick result into CropActivity and feed the
 * crop result back to the main activity. The feedback test covers field checks and both server
 * answers. The contact test installs a package so that the same button does something else.
 * Started intents come off a queue, so the order of the getNext calls matters.
 */
package com.callavan.bigfans;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.callavan.bigfans.view.activities.CropActivity;
import com.callavan.bigfans.view.activities.FeedBackActivity;
import com.callavan.bigfans.view.activities.InstructionActivity;
import com.callavan.bigfans.view.activities.MainActivity;
import com.callavan.bigfans.view.activities.TestActivity;
import com.callavan.bigfans.view.activities.UselistActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.kevin.crop.UCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestBase {

    /**
     * Builds a new main activity on every call. Calling it a second time, as the head test does,
     * therefore checks state that outlived the first activity.
     */
    private MainActivity mine(int click) throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.tab_mine).performClick();
        main.findViewById(click).performClick();
        return main;
    }

    /**
     * Takes the next intent that from started, which also removes it from the queue. It checks
     * that the intent targets type, then builds and sets up that activity from the same intent so
     * the activity receives its extras.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A picked picture, 800 by 600. */
    private Uri picture() throws Exception {
        // Writes a real JPEG into the cache directory, so the crop screen gets a file it can
        // decode.
        File file = new File(app.getCacheDir(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return Uri.fromFile(file);
    }

    private static CropActivity crop(IntentForResult started) {
        assertEquals(69, started.requestCode);
        return Robolectric.buildActivity(CropActivity.class, started.intent).setup().get();
    }

    /** The head's drawable: R.drawable.ic_head until a picture is set. */
    private static int head(MainActivity main) {
        // Robolectric records the resource id a drawable was created from. A bitmap set from a
        // picture has no such id, so any value other than ic_head shows the default head was
        // replaced.
        return shadowOf(((ImageButton) main.findViewById(R.id.head_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void headPictureIsPickedCroppedShownAndKept() throws Exception {
        MainActivity main = mine(R.id.head_img);
        assertEquals(R.drawable.ic_head, head(main));
        // Clicking the head starts a pick with request code 0. Its OK result, carrying the picture
        // URI, is what makes the main activity start the crop screen.
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(0, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture()));
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        CropActivity crop = crop(started);
        // Finishing the crop ends the crop activity with a result intent. Its output file is a 512
        // by 512 image, made from the 800 by 600 picture.
        crop.findViewById(R.id.finish_crop).performClick();
        assertTrue(crop.isFinishing());
        Intent result = shadowOf(crop).getResultIntent();
        Bitmap cropped = BitmapFactory.decodeFile(UCrop.getOutput(result).getPath());
        assertEquals(512, cropped.getWidth());
        assertEquals(512, cropped.getHeight());
        // The result is fed back under the intent the main activity started, so its request code
        // matches, and the main activity sets the head from the output file.
        shadowOf(main).receiveResult(started.intent, shadowOf(crop).getResultCode(), result);
        assertNotEquals(R.drawable.ic_head, head(main));
        // A new main activity also shows the picture, so the cropped head is kept past the
        // activity that set it.
        assertNotEquals(R.drawable.ic_head, head(mine(R.id.head_img)));
    }

    @Test
    public void cropCancelClosesAndCropErrorShowsItsMessage() throws Exception {
        MainActivity main = startMain();
        // Calling startCropActivity directly skips the pick step.
        main.startCropActivity(picture());
        CropActivity crop = crop(shadowOf(main).getNextStartedActivityForResult());
        crop.findViewById(R.id.cancel_crop).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());

        // For a file that does not exist, the crop activity finishes during setup with an error
        // result. The main activity then shows that error's message as a toast.
        main.startCropActivity(Uri.fromFile(new File(app.getCacheDir(), "missing.jpg")));
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        crop = crop(started);
        assertTrue(crop.isFinishing());
        Intent result = shadowOf(crop).getResultIntent();
        shadowOf(main).receiveResult(started.intent, shadowOf(crop).getResultCode(), result);
        assertEquals(UCrop.getError(result).getMessage(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpListsSixTopicsAndOpensOne() throws Exception {
        InstructionActivity help = open(mine(R.id.use_setting), InstructionActivity.class);
        RecyclerView list = ((EasyRecyclerView) help.findViewById(R.id.easy_instruction)).getRecyclerView();
        assertEquals(6, list.getAdapter().getItemCount());
        // Position 3 is the fourth topic, whose title begins with 4. Clicking its row opens the
        // topic's text screen.
        View row = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("4、添加或删除好友联系人失败的原因？", text(row, R.id.instruction));
        row.performClick();
        // The topic screen is taken from the help activity's queue, because the help activity
        // started it, not the main one.
        UselistActivity topic = open(help, UselistActivity.class);
        String text = text(topic.getWindow().getDecorView(), R.id.userIns);
        assertTrue(text, text.startsWith("1、没有联系人权限") && text.contains("\n2、没有电话权限"));
        // The back area only finishes the topic screen.
        topic.findViewById(R.id.back_rl).performClick();
        assertTrue(topic.isFinishing());
    }

    @Test
    public void shareOffersTheDownloadLink() throws Exception {
        MainActivity main = mine(R.id.share);
        // Share starts a chooser wrapping a send intent, so the link is read from the wrapped
        // intent's text extra.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://203.0.113.10:9000/app/download", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackNeedsEveryFieldThenSends() throws Exception {
        FeedBackActivity form = open(mine(R.id.feedback), FeedBackActivity.class);
        // Clicking the third star shows it yellow and leaves the fourth grey.
        form.findViewById(R.id.star_3).performClick();
        assertEquals(R.mipmap.yellowstar, shadowOf(form.findViewById(R.id.star_3).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.greystar, shadowOf(form.findViewById(R.id.star_4).getBackground()).getCreatedFromResId());
        ((EditText) form.findViewById(R.id.input_text)).setText("很好用");
        ((EditText) form.findViewById(R.id.input_QQ)).setText("10001");
        // Kept so the test can prove that the incomplete submit opens no new dialog and only shows
        // the toast.
        Dialog before = ShadowDialog.getLatestDialog();
        // The phone field is still empty here, so the submit is refused before anything is sent.
        form.findViewById(R.id.commit).performClick();
        assertEquals("请填写完整!", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        ((EditText) form.findViewById(R.id.input_phone)).setText("13800000000");
        // Inside withOwnServer the reply has code 1. The form reports an upload failure and stays
        // open.
        withOwnServer("{\"code\":1}", sent -> {
            form.findViewById(R.id.commit).performClick();
            await(() -> "上传失败！".equals(ShadowToast.getTextOfLatestToast()));
        });
        // The progress dialog is closed after a failure as well as after a success, but only a
        // success finishes the form.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.isFinishing());
        // The same submit outside withOwnServer succeeds and finishes the form.
        form.findViewById(R.id.commit).performClick();
        await(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(form.isFinishing());
    }

    @Test
    public void contactChatsOnlyWithQqInstalled() throws Exception {
        // No package with the checked name is installed yet, so the click only shows a toast and
        // starts nothing.
        MainActivity main = mine(R.id.call);
        assertEquals("本机未安装QQ应用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        // Registering a package of that name in the shadow package manager is enough for the next
        // click to start the chat URI instead of the toast.
        shadowOf(app.getPackageManager()).installPackage(qq);
        main.findViewById(R.id.call).performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void testScreenOpensOnItsLayout() {
        // Only checks that TestActivity inflates a layout holding the radio view.
        assertNotNull(Robolectric.setupActivity(TestActivity.class).findViewById(R.id.radio));
    }
}
