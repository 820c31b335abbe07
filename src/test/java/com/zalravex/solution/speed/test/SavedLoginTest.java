/*
 * Registers an account on the local server once for the class, stores the returned session and
 * token in a user_prefs XML under a temporary data directory, and points host.data at it before
 * any test builds the app. The test then checks three things: the app read the session at start,
 * the email shows in settings, and an authenticated profile call returns the same email.
 */
package com.zalravex.solution.speed.test;

import static org.junit.Assert.assertEquals;

import com.zalravex.solution.speed.test.activity.MainActivityTQC;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.speedtest.ProfileProvider;
import app.speedtest.ui.SettingsFragment;
import app.speedtest.utils.Utils;
import host.AppHostRunner;
import localserver.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A login saved by an earlier run (user_prefs) is read back when the app starts and signs its calls. */
@RunWith(AppHostRunner.class)
public class SavedLoginTest {
    private static final String EMAIL = "kim@example.com";
    private static LocalServer server;

    @BeforeClass
    public static void saveALogin() throws Exception {
        server = LocalServer.start();
        // the account and its login as the server gave them to an earlier run
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/users/register").openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // The password goes through the app's own hash, in the form the app itself would send
            // it.
            out.write(("{\"email\":\"" + EMAIL + "\",\"password\":\"" + Utils.hashPassword("secret123") + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        String session;
        try (InputStream in = http.getInputStream()) {
            session = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Keeps only the accessToken value; if the body had no such field, replaceAll would return
        // the whole body unchanged.
        String token = session.replaceAll(".*\"accessToken\":\"([^\"]+)\".*", "$1");
        File data = Files.createTempDirectory("saved-login").toFile();
        File prefs = new File(data, "shared_prefs/user_prefs.xml");
        prefs.getParentFile().mkdirs();
        // & is escaped first so the & inside the later escapes isn't escaped again, which stores
        // the session JSON as valid XML text.
        Files.writeString(prefs.toPath(), "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + "<string name=\"ACCOUNT_SAVE\">" + session.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") + "</string>\n"
                + "<string name=\"access_token\">" + token + "</string>\n</map>\n");
        // Cleared after the class, so later test classes don't start from this directory.
        System.setProperty("host.data", data.getAbsolutePath());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("host.data");
        server.stop();
    }

    @Test
    public void savedLoginIsReadBackAtStartAndSentAsBearerToken() throws Exception {
        // Filled from ACCOUNT_SAVE when the app started, before any screen is built.
        assertEquals(EMAIL, SpeedTestAppTQC.responseData.getData().getUser().getEmail());
        MainActivityTQC main = Robolectric.buildActivity(MainActivityTQC.class).setup().get();
        assertEquals(EMAIL, ((SettingsFragment) main.settingsFragment.getValue()).binding.emailText.getText().toString());
        // a service kept from an earlier test would read another run's token
        Field service = ProfileProvider.class.getDeclaredField("service");
        service.setAccessible(true);
        service.set(null, null);
        // The profile call goes to the local server with the saved token, and the email in its
        // answer is the registered one.
        assertEquals(EMAIL, ProfileProvider.getApiService(main).getProfile().execute().body().getData().getEmail());
    }
}
