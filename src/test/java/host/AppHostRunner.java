package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Process;
import android.provider.Settings;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.List;

import javax.inject.Named;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.android.internal.RoboMonitoringInstrumentation;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric runner that, as Android does, creates the manifest's content providers before the Application's
 * onCreate (plain Robolectric leaves them out). FirebaseInitProvider is one: without it FirebaseApp is not
 * initialised when SpeedTestAppTQC.onCreate asks for Remote Config. For the launcher and the app's tests.
 * When the system property host.data names a folder, the app's files kept there by an earlier run (Host.keepData)
 * are put back before the Application's onCreate, as a device keeps them between runs, with the permissions granted.
 */
public class AppHostRunner extends RobolectricTestRunner {
    static {
        // The device's network: Firebase's service hosts are the local server when one runs (it sets
        // speedtest.firebase.url); every other https address goes out as usual.
        try {
            URL usual = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    String local = System.getProperty("speedtest.firebase.url");
                    if (local != null && u.getHost().startsWith("firebase") && u.getHost().endsWith(".googleapis.com")) {
                        return new URL(local + u.getFile()).openConnection();
                    }
                    return new URL(usual, u.toExternalForm()).openConnection();
                }
            });
        } catch (MalformedURLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public AppHostRunner(Class<?> testClass) throws InitializationError {
        super(testClass, defaultInjector()
                .bind(AndroidSandbox.TestEnvironmentSpec.class, new AndroidSandbox.TestEnvironmentSpec(ProvidersFirst.class))
                .build());
    }

    /** The test environment with the providers installed. */
    public static class ProvidersFirst extends AndroidTestEnvironment {
        public ProvidersFirst(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
            setInstallContentProviders(true);
        }

        @Override
        protected Instrumentation pickInstrumentation() {
            return new RoboMonitoringInstrumentation() {
                @Override
                public void callApplicationOnCreate(Application app) {
                    // A device has an Android ID from its first boot; Robolectric's settings start without one.
                    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c0ffee0d00d");
                    String kept = System.getProperty("host.data");
                    if (kept != null) {
                        Host.copyTree(new File(kept), app.getDataDir());
                        File granted = new File(app.getDataDir(), Host.PERMISSIONS);
                        // a new app has no usage access until the user permits it in Settings
                        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
                        ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
                        try {
                            if (granted.isFile()) {
                                List<String> permitted = Files.readAllLines(granted.toPath());
                                if (permitted.remove(AppOpsManager.OPSTR_GET_USAGE_STATS)) {
                                    ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
                                }
                                shadowOf(app).grantPermissions(permitted.toArray(new String[0]));
                            }
                        } catch (IOException e) {
                            throw new IllegalStateException(e);
                        }
                        granted.delete();
                    }
                    super.callApplicationOnCreate(app);
                }
            };
        }
    }
}
