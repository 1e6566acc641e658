/*
 * Robolectric tests of the cargo tab's article list. row starts MainActivity once per test,
 * switches to the cargo tab and waits for the list row at a position. payDialog and awaitToast
 * build on it to follow a tap to the pay-way dialog and then to the toast that ends a payment. Row
 * 1 opens its article directly, while rows 2 and 3 lead to the pay-way dialog.
 */
package com.callavan.bigfans;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.callavan.bigfans.view.activities.ArticleActivity;
import com.callavan.bigfans.view.activities.MainActivity;
import com.callavan.bigfans.widget.PayWayDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CargoTest extends AppTestBase {

    private MainActivity main;

    private View row(final int i) throws Exception {
        // JUnit makes a new instance for each test, so main is null at the start of every test and
        // the activity is built only on the first row call.
        if (main == null) {
            main = startMain();
            main.findViewById(R.id.tab_cargo).performClick();
        }
        final RecyclerView list = ((EasyRecyclerView) main.findViewById(R.id.cargolist)).getRecyclerView();
        // Waits until the RecyclerView has laid out a holder for that position, which needs the
        // list answer to have arrived.
        await(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps a row and returns the pay dialog it opens. */
    private Dialog payDialog(int i) throws Exception {
        final Dialog before = ShadowDialog.getLatestDialog();
        row(i).performClick();
        // Both conditions are needed, so that some other newly shown dialog can't end the wait.
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof PayWayDialog);
        return ShadowDialog.getLatestDialog();
    }

    private void awaitToast(final String toast) throws Exception {
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listShowsTitlesAndIds() throws Exception {
        assertEquals("新手加粉指南", text(row(0), R.id.cargo));
        assertEquals("朋友圈变现实战", text(row(3), R.id.cargo));
        // articleId shows the id as text; row 3 carries id 4, one more than its position.
        assertEquals("4", text(row(3), R.id.articleId));
    }

    @Test
    public void freeArticleOpensWithItsText() throws Exception {
        row(1).performClick();
        // peek leaves the intent in the queue, so getNextStartedActivity can still take it below.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View root = article.getWindow().getDecorView();
        assertEquals("干货", text(root, R.id.main_title));
        assertEquals("群名要清楚，群规要简单，新成员进群先欢迎。", text(root, R.id.article));
        article.findViewById(R.id.back_rl).performClick();
        // The back area finishes the article screen.
        assertTrue(article.isFinishing());
    }

    @Test
    public void lockedArticleOffersAlipayAndWeChat() throws Exception {
        payDialog(2).findViewById(R.id.aliPay).performClick();
        awaitToast("支付取消");
        // A cancelled Alipay payment starts no activity, so no article opens.
        assertNull(shadowOf(main).getNextStartedActivity());
        payDialog(2).findViewById(R.id.wxpay).performClick();
        awaitToast("未安装微信或微信版本过低");
    }

    @Test
    public void alipayPaidSaysSo() throws Exception {
        // PayTask's static result status is set for this test only and put back to null in
        // finally, so the other tests don't see it.
        PayTask.setResultStatus("9000");
        try {
            payDialog(3).findViewById(R.id.aliPay).performClick();
            awaitToast("支付成功！");
        } finally {
            PayTask.setResultStatus(null);
        }
    }
}
