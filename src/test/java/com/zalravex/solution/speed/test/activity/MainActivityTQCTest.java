/*
 * Checks the main screen's navigation: the pager tabs, the settings entry that opens the language
 * screen, the notification actions that pick a page or show a result over it, and the order in
 * which Back closes overlays. An intent from resultIntent starts the screen showing a
 * ResultFragment. Later actions arrive through newIntent on the same controller and instance.
 */
package com.zalravex.solution.speed.test.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.speedtest.ui.ResultFragment;
import app.speedtest.ui.SignUpFragment;

import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import host.AppHostRunner;
import localserver.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppHostRunner.class)
public class MainActivityTQCTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Intent resultIntent() {
        ResultSpeedTest result = new ResultSpeedTest();
        // Only the download is set, to 42,000,000.0, so the fragment shown can be matched to this
        // intent.
        result.setDownload(42_000_000.0);
        return new Intent("ACTION_OPEN_RESULT").putExtra("result", result);
    }

    @Test
    public void tabsSwitchPagesAndTheSettingsMenuOpensTheLanguageScreen() {
        MainActivityTQC main = Robolectric.buildActivity(MainActivityTQC.class).setup().get();
        ViewPager2 pager = main.binding.viewPager;
        // The pager opens on page 2; the four tabs lead to pages 0, 1, 3 and 4, and none of them
        // leads to 2.
        assertEquals(2, pager.getCurrentItem());
        int[] expected = {0, 1, 3, 4};
        View[] tabs = {main.binding.connectTab, main.binding.usageTab, main.binding.historyTab, main.binding.settingsTab};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            // Lets the page change settle before the current item is read.
            Screens.settle(100);
            assertEquals(expected[i], pager.getCurrentItem());
        }

        // Tapped while the settings page, the last one the loop opened, is shown.
        Screens.tap(main, "Language");

        assertEquals(LanguageActivityTQC.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationActionsOpenTheirPages() {
        ActivityController<MainActivityTQC> controller = Robolectric.buildActivity(MainActivityTQC.class, resultIntent()).setup();
        MainActivityTQC main = controller.get();
        Screens.settle(100);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.containerId);
        assertTrue(shown instanceof ResultFragment);
        assertEquals(42_000_000.0, ((ResultFragment) shown).getResultSpeedTest().getDownload(), 0.0);
        // getBoolean falls back to true here, so false means the flag was explicitly stored as
        // false.
        assertFalse(shown.requireArguments().getBoolean("IS_FROM_HISTORY", true));
        assertEquals(View.VISIBLE, main.binding.resultContainer.getVisibility());

        // Each action changes the page on the same instance; opening the history also hides the
        // result overlay.
        controller.newIntent(new Intent("ACTION_OPEN_HISTORY"));
        assertEquals(3, main.binding.viewPager.getCurrentItem());
        assertEquals(View.GONE, main.binding.resultContainer.getVisibility());
        controller.newIntent(new Intent("ACTION_VIEW_DETAIL"));
        assertEquals(1, main.binding.viewPager.getCurrentItem());
        controller.newIntent(new Intent("ACTION_TEST_AGAIN"));
        assertEquals(2, main.binding.viewPager.getCurrentItem());
        // Test again goes to page 2 and sets pendingTestAgain, which the next resume clears.
        assertTrue(main.pendingTestAgain);
        controller.pause().resume();
        assertFalse(main.pendingTestAgain);
        controller.newIntent(new Intent("ACTION_VIEW_DETAIL"));
        // Retry from page 1 also returns to page 2 but, unlike test again, leaves pendingTestAgain
        // unset.
        controller.newIntent(new Intent("ACTION_RETRY"));
        assertEquals(2, main.binding.viewPager.getCurrentItem());
        assertFalse(main.pendingTestAgain);
    }

    @Test
    public void backClosesAnOverlayBeforeTheScreen() {
        MainActivityTQC main = Robolectric.buildActivity(MainActivityTQC.class, resultIntent()).setup().get();
        Screens.settle(100);
        // showFragmentThree puts a SignUpFragment in the account container over the result.
        main.showFragmentThree();
        Screens.settle(100);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.accountFragmentContainer) instanceof SignUpFragment);

        // Two backs empty both containers without finishing the screen; only the third back
        // finishes it.
        main.onBackPressed();
        Screens.settle(100);
        main.onBackPressed();
        Screens.settle(100);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.accountFragmentContainer));
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.containerId));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
