/*
 * Covers the launch path through IntroActivity: the first-launch guide, getting or replacing a
 * token before home opens, the update prompt when the stub reports a newer version, and storing a
 * crash report and uploading it on the next start. Tests set the first flag to false to skip the
 * guide. The test that changes the stub's latest version restores it in finally, because that stub
 * state outlives a single test.
 */
package com.selvitro.ghasedak24_train.main;

import android.app.Dialog;
import android.widget.TextView;

import com.selvitro.ghasedak24_train.AppTest;
import com.selvitro.ghasedak24_train.MyApplication;
import com.selvitro.ghasedak24_train.R;
import com.selvitro.ghasedak24_train.main.activity.ChooseActivity;
import com.selvitro.ghasedak24_train.main.activity.GuidActivity;
import com.selvitro.ghasedak24_train.main.activity.IntroActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MainApi;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsTheGuideAndDoneReturnsToTheSplash() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        GuidActivity guide = next(intro, GuidActivity.class);
        // The done button comes from the intro library's layout, so its id is taken from that
        // library's R class.
        guide.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        // Default true means only a stored false passes, so finishing the guide must write it.
        assertFalse(MyApplication.getSharedPreferences().getBoolean("first", true));
        next(guide, IntroActivity.class);
    }

    @Test
    public void laterLaunchGetsATokenAndGoesHome() {
        MyApplication.saveLocalData("first", false);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        next(intro, ChooseActivity.class);
        String token = MyApplication.getString("token");
        assertNotNull(Store.account(token));
    }

    @Test
    public void aStoredTokenWithoutPhoneIsDroppedForANewOne() {
        // saveLocalData takes alternating keys and values; the stored token is one Store does not
        // know.
        MyApplication.saveLocalData("first", false, "token", "unknown", "authorized", true);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        next(intro, ChooseActivity.class);
        assertNotNull(Store.account(MyApplication.getString("token")));
        // A token that Store knows must replace it, and the authorized flag must be cleared.
        assertFalse(MyApplication.getSharedPreferences().getBoolean("authorized", true));
    }

    @Test
    public void aNewerVersionOnTheServerAsksForAnUpdate() {
        MainApi.setLatestVersion(2, false);
        try {
            MyApplication.saveLocalData("first", false);
            IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
            // The update check answers after the screen opens, so the test waits for a dialog that
            // is showing.
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("نسخه جدیدی از نرم افزار وجود دارد", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
            // The negative button dismisses the prompt, and startup must then go on to home.
            dialog.findViewById(R.id.btn_negative).performClick();
            next(intro, ChooseActivity.class);
        } finally {
            MainApi.setLatestVersion(1, false);
        }
    }

    @Test
    public void aCrashIsKeptAndUploadedAtTheNextStart() throws Exception {
        // The thread dies of an uncaught exception, and the app must store the trace in
        // preferences; join makes sure the thread has finished before the check.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash for the report");
        });
        crashing.start();
        crashing.join();
        assertTrue(MyApplication.getString(MyApplication.SHARED_CRASH_REPORTER).contains("crash for the report"));

        MyApplication.saveLocalData("first", false);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        next(intro, ChooseActivity.class);
        // The next start must send the stored report to the stub and then clear the stored value
        // to an empty string.
        assertTrue(MainApi.crashReports().stream().anyMatch(report -> report.contains("crash for the report")));
        assertEquals("", MyApplication.getString(MyApplication.SHARED_CRASH_REPORTER));
    }
}
