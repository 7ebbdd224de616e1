/*
 * Base for the Robolectric tests. AsyncTask work goes to a paused executor, and settle runs that
 * executor and the main looper in turns until nothing is left. The other helpers build on settle
 * to start activities, click rows by name and follow the intents that activities start. One
 * loopback HTTP server at a time serves a fixed body to the code under test, and it is stopped
 * after each test.
 */
package com.evrenex.panduanmendidikanaksholeh;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrenex.panduanmendidikanaksholeh.activity.MainActivity;
import com.evrenex.panduanmendidikanaksholeh.activity.SubListContentActivity;
import com.evrenex.panduanmendidikanaksholeh.activity.ViewContentActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Drives the app as a user would: start it, let background work finish, read and click rows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Holds background tasks until settle runs them, so the test decides when asynchronous work
     * happens.
     */
    protected final PausedExecutorService background = new PausedExecutorService();
    private HttpServer server;

    @Before
    public void overrideAsyncTasks() {
        // Runs before each test, so every AsyncTask started during the test lands on the
        // background executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopServer() {
        // server is null when the test never called serve.
        if (server != null) {
            server.stop(0);
        }
    }

    protected MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs the pending background tasks and the main looper until both are empty. */
    protected void settle() {
        // Loops because main-looper callbacks can queue further background tasks; a single pass
        // could leave those tasks pending.
        do {
            background.runAll();
            shadowOf(getMainLooper()).idle();
        } while (background.hasQueuedTasks());
    }

    /** Opens a tab of MainActivity and returns its list. */
    protected RecyclerView showTab(MainActivity activity, int tabId, int listId) {
        activity.findViewById(tabId).performClick();
        settle();
        return activity.findViewById(listId);
    }

    /** Each row's name, "Ad" for an ad row. */
    protected static List<String> rowNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row without tv_name, such as an ad row, is reported as Ad. Only the attached child
            // views are read, so rows that were not laid out do not appear.
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            names.add(name == null ? "Ad" : name.getText().toString());
        }
        return names;
    }

    protected View row(RecyclerView list, String name) {
        // For an unknown name, indexOf gives -1 and getChildAt(-1) returns null, so clickRow then
        // fails with a NullPointerException.
        return list.getChildAt(rowNames(list).indexOf(name));
    }

    protected void clickRow(RecyclerView list, String name) {
        row(list, name).performClick();
        settle();
    }

    /** Launches the activity that from has just started, with its intent. */
    protected <T extends Activity> T openNext(Activity from, Class<T> type) {
        // This call consumes the recorded intent, so a second call sees the next intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        T next = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return next;
    }

    /** From the content list: a category, then one of its items. */
    protected ViewContentActivity openItem(MainActivity activity, String category, String item) {
        clickRow(activity.findViewById(R.id.rv_content), category);
        SubListContentActivity items = openNext(activity, SubListContentActivity.class);
        // The item list is taken as the first child of the activity's content frame.
        clickRow((RecyclerView) ((ViewGroup) items.findViewById(android.R.id.content)).getChildAt(0), item);
        return openNext(items, ViewContentActivity.class);
    }

    /** The service intent started last; the host here starts none itself. */
    protected Intent lastStartedService() {
        Intent last = null;
        // Drains the application's queue of started services and keeps only the last intent; the
        // earlier intents are gone for later calls.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            last = next;
        }
        return last;
    }

    /** A URL on this machine that answers every GET with body. */
    protected String serve(String body) throws Exception {
        stopServer();
        // Port 0 lets the system choose a free port. Any previous server was stopped just above,
        // so only one server runs.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 means no body, and it is needed for an empty string because 0 would
            // ask for a chunked response.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The single context at / answers any path, so the file name in the URL is arbitrary.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/config.json";
    }
}
