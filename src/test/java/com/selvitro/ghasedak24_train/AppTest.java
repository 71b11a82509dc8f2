package com.selvitro.ghasedak24_train;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.ghasedak24_train.main.activity.ChooseActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;
import stubserver.Store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the stand-in server, and the main looper run in step with real time. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.start();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, or fails after 20 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The text of the screen's TextView with that id. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with that id inside the view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits for the intent of the next activity that from starts. */
    public static Intent started(Activity from) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Taps the item of that text in the list dialog on top. */
    public static void pick(String item) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_view);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(item)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no " + item);
    }

    /** Waits for the activity that from started, and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        assertNotNull(intent.getComponent());
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signs in with a new account for the phone, holding the credit; returns its token. */
    public static String signIn(String phone, long credit) {
        String token = Store.newToken(new HashMap<>());
        Store.Account account = Store.linkPhone(token, phone);
        if (credit > 0) {
            Store.addCredit(account, credit, "charge");
        }
        MyApplication.saveLocalData("first", false, "token", token, "authorized", true, "phone", phone);
        return token;
    }

    /** Starts the home screen (with a token stored) and waits until it shows the server's data. */
    public static ChooseActivity home() {
        if (MyApplication.getString("token").isEmpty()) {
            MyApplication.saveLocalData("first", false, "token", Store.newToken(new HashMap<>()));
        }
        ChooseActivity home = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        waitUntil(() -> ((RecyclerView) home.findViewById(R.id.recycler_news)).getAdapter() != null);
        return home;
    }
}
