/*
 * Common setup for the app's Robolectric tests. Before each test, setUpHost starts FansServer on a
 * free port the first time and publishes its URL in bigfans.host. It then gives the shadow
 * telephony service this test's IMEI and grants READ_PHONE_STATE. startMain runs MainActivity
 * through its lifecycle, while await, text and withOwnServer are static helpers shared by the
 * tests and AppStart.
 */
package com.callavan.bigfans;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.callavan.bigfans.model.net.RetrofitHelper;
import com.callavan.bigfans.view.activities.MainActivity;
import com.sun.net.httpserver.HttpServer;

import fansserver.FansServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in once, points the app at it and does the host's part: a device IMEI
 * and READ_PHONE_STATE granted as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static, so one server stays up for every later test while this class stays loaded; null
     * means it hasn't been started yet.
     */
    private static String host;
    protected Application app;
    @Rule
    public TestName testName = new TestName();

    @Before
    public void setUpHost() throws IOException {
        if (host == null) {
            // Port 0 lets the system pick a free port, and the port actually bound is read back
            // from the returned address. The host is made of the loopback address, that port and
            // the FastFans1 path.
            host = "http://127.0.0.1:" + FansServer.start(0).getAddress().getPort() + "/FastFans1/";
            System.setProperty("bigfans.host", host);
        }
        app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId(imei());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Each test is its own device, so the server's users don't mix. */
    protected String imei() {
        // Gives, for example, AddFansTest.signShowsTheDayCountAgainTheSameDay; the name is unique
        // for each test method, so each test starts as a new user.
        return getClass().getSimpleName() + "." + testName.getMethodName();
    }

    protected MainActivity startMain() throws Exception {
        // setup drives create, start and resume, so the view is on screen when this returns.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Idles the main looper until the condition holds, as the app's answers come back on it. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // At most 300 rounds of idling plus a 20 ms sleep, about six seconds before giving up. The
        // sleep leaves time for answers arriving on other threads.
        for (int i = 0; i < 300; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // Checks once more after the loop and fails with timed out if the condition still doesn't
        // hold.
        assertTrue("timed out", condition.call());
    }

    public static String text(View root, int id) {
        // The id must name a TextView under root; otherwise the cast or the null lookup throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public interface Job {
        void run(List<String> sent) throws Exception;
    }

    /**
     * Runs the job against a test's own server, which answers every call with the given JSON and
     * keeps each request in sent as "path body", decoded.
     */
    public static void withOwnServer(final String answer, Job job) throws Exception {
        // A Vector because the server's handler adds entries from its own thread while the test
        // reads them.
        final List<String> sent = new Vector<>();
        HttpServer own = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        own.createContext("/", ex -> {
            // Each entry is the path, a space, then the request body, all URL-decoded as UTF-8, so
            // a form body such as tel=139 reads plainly.
            sent.add(URLDecoder.decode(ex.getRequestURI().getPath() + " " + new String(ex.getRequestBody().readAllBytes()), "UTF-8"));
            byte[] body = answer.getBytes("UTF-8");
            // The same fixed answer goes out for every path, with status 200 and its exact byte
            // length.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        own.start();
        // setProperty returns the old host, which is put back in finally so that later calls go to
        // FansServer again.
        String host = System.setProperty("bigfans.host", "http://127.0.0.1:" + own.getAddress().getPort() + "/");
        // RetrofitHelper's static fansApi is nulled both on the way in and on the way out, so that
        // an API object made for one host isn't carried over to the other.
        ReflectionHelpers.setStaticField(RetrofitHelper.class, "fansApi", null);
        try {
            job.run(sent);
        } finally {
            System.setProperty("bigfans.host", host);
            ReflectionHelpers.setStaticField(RetrofitHelper.class, "fansApi", null);
            own.stop(0);
        }
    }
}
