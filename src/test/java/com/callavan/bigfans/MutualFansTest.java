/*
 * Tests the person and group card boards of MutualFansActivity against the server named by the
 * bigfans.host property. Cards are posted straight to that server with post; the boards are then
 * opened from the main screen. The helpers read titles from a board's adapter, trigger a pull or a
 * load-more, and wait for the result. pages and publish are shared by several tests, so a change
 * in paging or in the publish forms affects each of them. Each test tags its titles with
 * System.nanoTime, so cards left on the server by earlier runs never match.
 */
package com.callavan.bigfans;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import com.apkfuns.xprogressdialog.XProgressDialog;
import com.callavan.bigfans.model.bean.JsonResponse;
import com.callavan.bigfans.view.activities.CommitActivity;
import com.callavan.bigfans.view.activities.DetailActivity;
import com.callavan.bigfans.view.activities.GcActivity;
import com.callavan.bigfans.view.activities.MutualFansActivity;
import com.callavan.bigfans.view.adapter.ViewHolder.GroupAdapterViewHolder;
import com.callavan.bigfans.view.adapter.ViewHolder.PersonAdapterViewHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MutualFansTest extends AppTestBase {

    /**
     * Encodes an 8 by 8 RGB image as JPEG with the JDK's ImageIO. This gives QR picture bytes
     * without any Android code.
     */
    static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    static void post(int type, String title) throws Exception {
        // Posts a form body directly to submitCode, outside the app, so the cards exist before a
        // board loads. The tests send type 1 for the person board and type 2 for the group board.
        URLConnection c = new URL(System.getProperty("bigfans.host") + "submitCode").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("codeType=" + type + "&sex=1&vxin=wx7&province=广东&city=深圳&desc=d-" + title
                + "&title=" + title + "&QRcode=" + Base64.getEncoder().encodeToString(jpeg())).getBytes("UTF-8"));
        // Opening the input stream sends the request and waits for the reply; the reply itself is
        // not read.
        c.getInputStream().close();
    }

    MutualFansActivity openBoards() throws Exception {
        Activity main = startMain();
        // The invite button starts the boards activity, which is then built from that started
        // intent.
        main.findViewById(R.id.invite).performClick();
        return Robolectric.buildActivity(MutualFansActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static List<String> titles(EasyRecyclerView board) {
        List<String> all = new ArrayList<>();
        // Each item is cast to JsonResponse, so an adapter holding any other type fails here.
        for (Object r : ((RecyclerArrayAdapter<?>) board.getRecyclerView().getAdapter()).getAllData()) all.add(((JsonResponse) r).title);
        return all;
    }

    static void pull(EasyRecyclerView board) {
        // Sets the spinner first, as a real pull would. It then calls the listener read by
        // reflection from SwipeRefreshLayout's private mListener field, because the layout has no
        // getter for it.
        board.getSwipeToRefresh().setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(board.getSwipeToRefresh(), "mListener")).onRefresh();
    }

    /**
     * Page 1 shows 16 of t's 17 cards; a failed load loses no page, so the next brings the 17th; a
     * pull reloads page 1, and the end then loads page 2 again.
     */
    static void pages(Activity a, int boardId, int viewId, String t) throws Exception {
        EasyRecyclerView board = a.findViewById(boardId);
        // The board's host view is itself the load-more listener, so it is found by viewId and
        // cast.
        RecyclerArrayAdapter.OnLoadMoreListener more = (RecyclerArrayAdapter.OnLoadMoreListener) a.<View>findViewById(viewId);
        // Seventeen cards with suffixes 0 to 16 were posted and the newest is shown first. Page 1
        // therefore holds 16 down to 1, which is 16 cards, and 0 is left for page 2.
        await(() -> titles(board).contains(t + 16));
        assertEquals(16, titles(board).size());
        // While withOwnServer replies with code 1, the load fails and shows the network toast. The
        // page must not advance, so the next load still fetches page 2 and brings 0.
        withOwnServer("{\"code\":1}", sent -> {
            more.onLoadMore();
            await(() -> ShadowToast.showedToast("数据出错！请检查网络链接"));
        });
        more.onLoadMore();
        await(() -> titles(board).contains(t + 0));
        // A pull from the top reloads page 1 only, so the list drops back to 16 cards.
        board.getRecyclerView().scrollToPosition(0);
        pull(board);
        await(() -> !board.getSwipeToRefresh().isRefreshing());
        assertEquals(16, titles(board).size());
        // Position 16 is the footer row after the 16 cards. Binding it asks for page 2 again.
        board.getRecyclerView().scrollToPosition(16);
        await(() -> titles(board).contains(t + 0));
    }

    @Test
    public void personBoardPagesRefreshesAndShowsRows() throws Exception {
        // The unique prefix keeps this run's cards apart from any others on the server.
        String t = "p" + System.nanoTime() + "-";
        for (int i = 0; i <= 16; i++) post(1, t + i);
        MutualFansActivity a = openBoards();
        pages(a, R.id.person_view, R.id.personview, t);
        EasyRecyclerView board = a.findViewById(R.id.person_view);
        board.getRecyclerView().scrollToPosition(0);
        // Waits until row 0 is laid out before reading its views.
        await(() -> board.getRecyclerView().getLayoutManager().findViewByPosition(0) != null);
        View row = board.getRecyclerView().getLayoutManager().findViewByPosition(0);
        assertEquals(t + 16, text(row, R.id.person_title));
        assertEquals("d-" + t + 16, text(row, R.id.person_content));
        // The cards were submitted moments ago, so the time column shows today's date.
        assertEquals(java.time.LocalDate.now().toString(), text(row, R.id.person_time));
        assertEquals(0, badge(row, R.id.person_vip)); // none on the stand-in
    }

    @Test
    public void groupBoardSwitchesPagesAndRefreshes() throws Exception {
        String t = "g" + System.nanoTime() + "-";
        for (int i = 0; i <= 16; i++) post(2, t + i);
        MutualFansActivity a = openBoards();
        ViewPager pager = a.findViewById(R.id.viewPager);
        RadioButton person = a.findViewById(R.id.person), group = a.findViewById(R.id.group);
        // Clicking the group button moves the pager to page 1. Setting the pager back to 0 checks
        // that the buttons also follow the pager.
        group.performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0); // as a swipe does
        assertTrue(person.isChecked());
        pages(a, R.id.group_view, R.id.groupview, t);
    }

    @Test
    public void boardsThatFailToLoadCloseTheirProgressAndSaySo() throws Exception {
        // With every reply at code 1, the await passes only once no XProgressDialog is still
        // showing and the network toast has appeared.
        withOwnServer("{\"code\":1}", sent -> {
            openBoards();
            await(() -> {
                for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof XProgressDialog && d.isShowing()) return false;
                return ShadowToast.showedToast("数据出错！请检查网络链接");
            });
        });
    }

    @Test
    public void cardDetailsShowSaveShareAndReport() throws Exception {
        String t = "d" + System.nanoTime();
        post(1, t);
        MutualFansActivity a = openBoards();
        EasyRecyclerView board = a.findViewById(R.id.person_view);
        await(() -> titles(board).contains(t));
        // Clicks the row at this card's index in the adapter data. The details activity then
        // starts with type 1, for the person board.
        board.getRecyclerView().getLayoutManager().findViewByPosition(titles(board).indexOf(t)).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(1, i.getIntExtra("type", 0));
        DetailActivity d = Robolectric.buildActivity(DetailActivity.class, i).setup().get();
        View v = d.findViewById(R.id.detailview);
        // The picture arrives later than the text, so the test waits for the image view to get a
        // drawable first.
        await(() -> ((ImageView) d.findViewById(R.id.detail_img)).getDrawable() != null);
        assertEquals("个人微信号：wx7", text(v, R.id.weixin));
        // sex=1 from post shows as male, and province and city are joined with no separator.
        assertEquals("性别：男", text(v, R.id.sex));
        assertEquals("区域：广东深圳", text(v, R.id.city));
        assertEquals("描述：d-" + t, text(v, R.id.desc));

        d.findViewById(R.id.save).performClick();
        // The first save only requests storage permission. After the grant, a second save stores
        // the picture and shows a toast.
        assertEquals(READ_EXTERNAL_STORAGE, shadowOf(d).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        d.findViewById(R.id.save).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.share).performClick();
        // The share button and a long press on the picture each start a chooser for the same share
        // target.
        assertShared(shadowOf(d).getNextStartedActivity());
        d.findViewById(R.id.detail_img).performLongClick();
        assertShared(shadowOf(d).getNextStartedActivity());

        d.findViewById(R.id.report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        ((Spinner) report.findViewById(R.id.report_type)).setSelection(3);
        shadowOf(getMainLooper()).idle();
        ((EditText) report.findViewById(R.id.report_description)).setText("假号");
        // The stand-in hides its reports, so this goes to the test's own server.
        withOwnServer("{\"code\":0}", sent -> {
            report.findViewById(R.id.report_confirm).performClick();
            await(() -> !sent.isEmpty());
            // The body must carry the card id from the detail intent, the chosen type label, a
            // non-empty imei and the remark.
            assertTrue(sent.get(0), sent.get(0).matches("/report codeId=" + i.getIntExtra("id", 0) + "&reportType=广告骚扰&imei=.+&remark=假号"));
        });
    }

    static void assertShared(Intent chooser) {
        // The wrapped intent targets one fixed share activity class. Its stream URI must point to
        // a saved image file that is not empty.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", share.getComponent().getClassName());
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void publishNeedsVipThenEachTabPostsToItsBoard() throws Exception {
        MutualFansActivity a = openBoards();
        // Without isVip in the user preferences, the publish button only shows a toast and starts
        // nothing.
        a.findViewById(R.id.commit_text).performClick();
        assertEquals("请开通VIP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // apply changes the in-memory preferences at once, so the next click already sees the VIP
        // flags.
        app.getSharedPreferences("user", 0).edit().putBoolean("isVip", true).putString("vipId", "3").apply();
        String t = "c" + System.nanoTime();
        publish(a, CommitActivity.class, t + "p", a.findViewById(R.id.person_view));
        ((RadioButton) a.findViewById(R.id.group)).performClick();
        publish(a, GcActivity.class, t + "g", a.findViewById(R.id.group_view));
    }

    /**
     * Opens the publish form of the current tab and fills in the title. It answers the QR pick
     * with a JPEG file and submits, then keeps pulling the board until the new title shows on the
     * reloaded page 1.
     */
    void publish(Activity a, Class<? extends Activity> form, String title, EasyRecyclerView board) throws Exception {
        a.findViewById(R.id.commit_text).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(form.getName(), i.getComponent().getClassName());
        Activity f = Robolectric.buildActivity(form, i).setup().get();
        ((EditText) f.findViewById(R.id.commit_title)).setText(title);
        // The QR button starts a picker. That started intent is answered directly with an OK
        // result pointing at a JPEG file named after the title.
        f.findViewById(R.id.commit_qr).performClick();
        File pic = new File(app.getCacheDir(), title);
        Files.write(pic.toPath(), jpeg());
        shadowOf(f).receiveResult(shadowOf(f).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        f.findViewById(R.id.commit_submit).performClick();
        await(() -> {
            // Starts a new pull only when none is running, so a reload already in progress is not
            // restarted on every poll.
            if (!board.getSwipeToRefresh().isRefreshing()) pull(board);
            return titles(board).contains(title);
        });
    }

    @Test
    public void rowsShowTheBadgeOfVipLevels1To3AndNoneFor0() {
        FrameLayout parent = new FrameLayout(app);
        // The index is the VIP level; level 0 has no badge, so badge must return 0 for it.
        int[] badges = {0, R.mipmap.vip1, R.mipmap.vip2, R.mipmap.vip3};
        for (int level = 0; level < 4; level++) {
            JsonResponse r = new JsonResponse();
            r.subTime = "2017-01-01";
            r.vipLevel = level;
            // Both holder kinds are built directly on a plain FrameLayout parent, with no adapter,
            // so only setData decides the badge.
            BaseViewHolder<JsonResponse> p = new PersonAdapterViewHolder(parent), g = new GroupAdapterViewHolder(parent);
            p.setData(r);
            g.setData(r);
            assertEquals(badges[level], badge(p.itemView, R.id.person_vip));
            assertEquals(badges[level], badge(g.itemView, R.id.group_vip));
        }
    }

    static int badge(View row, int id) {
        Drawable vip = row.findViewById(id).getBackground();
        // A row with no background counts as 0. Otherwise the result is the resource id its
        // drawable came from.
        return vip == null ? 0 : shadowOf(vip).getCreatedFromResId();
    }

    @Test
    public void detailsThatFailToLoadSaySoAndShareNothing() throws Exception {
        // With id -1 the detail load fails and shows a network-error toast. Share then shows a
        // failure toast, and a long press starts nothing.
        Intent none = new Intent().putExtra("id", -1);
        DetailActivity d = Robolectric.buildActivity(DetailActivity.class, none).setup().get();
        await(() -> "网络错误！".equals(ShadowToast.getTextOfLatestToast()));
        d.findViewById(R.id.share).performClick();
        assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.detail_img).performLongClick();
        assertNull(shadowOf(d).getNextStartedActivity());
    }
}
