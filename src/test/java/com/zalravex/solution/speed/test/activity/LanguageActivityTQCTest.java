/*
 * Runs the language screen with the local server up. Choosing German and confirming stores "de"
 * under TAG_LANGUAGE, sends one local ACTION_CHANGE_LANGUAGE broadcast, finishes both the language
 * and main screens, and makes later screens start in German. Pressing Back after a choice stores
 * nothing.
 */
package com.zalravex.solution.speed.test.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import host.AppHostRunner;
import localserver.LocalServer;
import prefs.AppSettings;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppHostRunner.class)
public class LanguageActivityTQCTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void pickedLanguageIsSavedAnnouncedAndShownOnTheNextScreen() {
        List<String> heard = new ArrayList<>();
        // Registered before any screen exists, so the broadcast sent on confirm is recorded; the
        // exact list comparison also rules out a second broadcast.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("ACTION_CHANGE_LANGUAGE"));
        // Built first so the test can check that the language change finished it.
        MainActivityTQC main = Robolectric.buildActivity(MainActivityTQC.class).setup().get();
        LanguageActivityTQC screen = Robolectric.buildActivity(LanguageActivityTQC.class).setup().get();

        // Choosing alone stores nothing, as the Back test shows; Confirm is what saves.
        Screens.tap(screen, "German");
        Screens.tap(screen, "Confirm");

        assertEquals("de", AppSettings.settings.getString("TAG_LANGUAGE", null));
        assertEquals(List.of("ACTION_CHANGE_LANGUAGE"), heard);
        assertTrue(screen.isFinishing());
        // The main screen closes too, so it comes back in the new language.
        assertTrue(main.isFinishing());
        // Screens opened from now on are in German, and the list shows German as chosen.
        LanguageActivityTQC again = Robolectric.buildActivity(LanguageActivityTQC.class).setup().get();
        assertEquals("de", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("de", again.selectedLanguage.getLanguage());
        // and it shows its texts in German
        Screens.tap(again, "Bestätigen");
        assertTrue(again.isFinishing());
    }

    @Test
    public void backLeavesTheLanguageAsItWas() {
        LanguageActivityTQC screen = Robolectric.buildActivity(LanguageActivityTQC.class).setup().get();

        Screens.tap(screen, "German");
        Screens.tap(screen, "Back");

        // With "default" as the fallback, getting "default" back means the German pick was never
        // stored.
        assertEquals("default", AppSettings.settings.getString("TAG_LANGUAGE", "default"));
        assertTrue(screen.isFinishing());
    }
}
