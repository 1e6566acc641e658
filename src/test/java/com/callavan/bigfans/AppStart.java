/*
 * Runs the whole app once as a user would start it, then prints the three tab labels, the title
 * and the phone line. It doesn't extend AppTestBase, so no local server is started and no per-test
 * IMEI is set. The server is whatever bigfans.host already names, and the IMEI comes from the
 * bigfans.imei property or a fixed default.
 */
package com.callavan.bigfans;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.callavan.bigfans.view.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.callavan.bigfans.AppTestBase.await;
import static com.callavan.bigfans.AppTestBase.text;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (start.sh): MainActivity under Robolectric against the server that
 * bigfans.host names. The host does only its part: a device IMEI, and READ_PHONE_STATE granted
 * as a user would. Prints what the first screen shows once the startup answer is in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(System.getProperty("bigfans.imei", "860000000000001"));
        // Without READ_PHONE_STATE the device id can't be read.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        final View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // Waits within AppTestBase.await's limit for the startup answer to fill the phone line; a
        // slow or absent server ends in its timed-out assertion.
        await(() -> !text(screen, R.id.phone_number).isEmpty());
        System.out.println("Tabs: " + text(screen, R.id.tab_addfans) + " | " + text(screen, R.id.tab_cargo) + " | " + text(screen, R.id.tab_mine));
        System.out.println("Title: " + text(screen, R.id.main_title));
        System.out.println("Phone: " + text(screen, R.id.phone_number));
    }
}
