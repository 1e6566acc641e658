/*
 * Starts the main screen and checks the labels of its three tabs. It then waits for the
 * phone-number text, which stays empty until the startup answer arrives, and checks that it says
 * no phone number is bound.
 */
package com.callavan.bigfans;

import com.callavan.bigfans.view.activities.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsWithItsThreeTabsAndTheStartupAnswer() throws Exception {
        final MainActivity activity = startMain();
        assertEquals("加粉", text(activity.getWindow().getDecorView(), R.id.tab_addfans));
        assertEquals("干货", text(activity.getWindow().getDecorView(), R.id.tab_cargo));
        assertEquals("我的", text(activity.getWindow().getDecorView(), R.id.tab_mine));
        await(() -> !text(activity.getWindow().getDecorView(), R.id.phone_number).isEmpty());
        assertEquals("暂未绑定手机号", text(activity.getWindow().getDecorView(), R.id.phone_number));
    }
}
