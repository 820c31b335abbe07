/*
 * Opens the privacy screen and checks three things: it loads the URL from the
 * speedtest.privacy.url property with JavaScript on, it keeps its content hidden until the page
 * finishes, and it closes on the Close button.
 */
package com.zalravex.solution.speed.test.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import host.AppHostRunner;
import localserver.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppHostRunner.class)
public class PrivacyActivityTQCTest {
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
    public void showsThePrivacyPageAndCloses() {
        PrivacyActivityTQC screen = Robolectric.buildActivity(PrivacyActivityTQC.class).setup().get();

        WebView page = (WebView) screen.binding.webView;
        assertEquals(System.getProperty("speedtest.privacy.url"), shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // The page shows once loaded, and the progress goes.
        assertEquals(View.INVISIBLE, screen.binding.contentLayout.getVisibility());
        // Robolectric's WebView loads nothing, so the client's onPageFinished is called by hand
        // with the loaded URL.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.binding.contentLayout.getVisibility());
        assertEquals(View.GONE, screen.binding.progressBar.getVisibility());
        Screens.tap(screen, "Close");
        assertTrue(screen.isFinishing());
    }
}
