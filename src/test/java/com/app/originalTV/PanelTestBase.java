/*
 * Shared JUnit setup for the Robolectric tests in this package. Before each test, a fresh
 * PanelServer's base URL is written to the app's "setting" preferences. After each test, that
 * server stops and the app's Room database singleton is closed and cleared, so the next test opens
 * a new one. The helpers poll the main looper until a condition holds and run callables on a
 * worker thread. Others launch activities through their full lifecycle, lay lists out at a fixed
 * size and read text from the bound rows.
 */
package com.app.originalTV;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.originalTV.databases.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import panel.PanelServer;
import update.UpdateServer;

/**
 * Starts the panel stand-in for each test and points the app's base-URL setting at it; the player
 * app's update check goes to the update stand-in, given to the JVM as its HTTPS proxy and trusted
 * for HTTPS, so no traffic leaves this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PanelTestBase {

    /** Started once: keytool makes its certificate when it starts. */
    protected static UpdateServer updates;
    /**
     * A new panel for every test; its baseUrl is what the app reads as base_url.
     */
    protected PanelServer panel;
    protected Context context;

    @Before
    public void startPanel() throws Exception {
        panel = PanelServer.start(0);
        context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the setting is in place before any screen launches.
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("base_url", panel.baseUrl()).commit();
        // The default socket factory is installed only alongside the server's first start, so
        // every later test keeps trusting that same certificate.
        if (updates == null) {
            updates = UpdateServer.start(0);
            HttpsURLConnection.setDefaultSSLSocketFactory(updates.trustingSocketFactory());
        }
        // The proxy properties are set again in every test because PlayerTest points
        // https.proxyPort at a closed port for one case. Resetting them sends the next test back
        // to the live update server.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(updates.port()));
    }

    @After
    public void stopPanel() throws Exception {
        panel.stop();
        // instance is a static field, so it is read and cleared with a null receiver. Closing and
        // nulling it keeps one test's database from carrying into the next.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDatabase database = (AppDatabase) instance.get(null);
        if (database != null) {
            database.close();
            instance.set(null, null);
        }
    }

    /**
     * Polls for up to about 10 s. Each round runs main-looper tasks due within the next 20 ms of
     * Robolectric time, then sleeps 20 ms of real time so background threads can post their
     * results. The final idle() runs whatever the last round posted before the caller asserts.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs database work off the main thread, as Room requires. */
    protected static <T> T offMain(Callable<T> work) {
        try {
            // get() blocks the test until the work ends, and any failure, including one thrown by
            // the callable, surfaces as an AssertionError.
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the screen's database worker has been shut down. */
    protected static boolean workerShutDown(Object screen) throws Exception {
        // getDeclaredField looks only at the screen's own class, so a field named executor that is
        // inherited from a superclass is not found and this throws.
        Field executor = screen.getClass().getDeclaredField("executor");
        executor.setAccessible(true);
        return ((ExecutorService) executor.get(screen)).isShutdown();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start, resume and becoming visible before it
        // is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    protected Intent intent(Class<?> type) {
        return new Intent(context, type);
    }

    protected static RecyclerView loadedList(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        // The count is a minimum, so a list that grows further still passes. The null check covers
        // a screen that attaches its adapter only once data arrives.
        waitFor("a list of " + count, () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        return layOut(list);
    }

    /** Lays a list out at 1080 x 4000 px, so each item is bound to a child view. */
    protected static RecyclerView layOut(RecyclerView list) {
        // EXACTLY specs force this size whatever the list's layout params say.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    protected static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Only attached children are read, in layout order, so rows below the laid-out height are
        // absent from the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
