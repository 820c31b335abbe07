/*
 * Exercises the account flows of MainActivityTQC against a LocalServer started once for the class:
 * sign-up with an e-mailed code, e-mail and Google login, password change, Google link and unlink,
 * and sign-out. Each test clears ProfileProvider's cached API service and builds a fresh activity.
 * It opens an account overlay through the activity's showFragment methods, types into the
 * overlay's bound views, taps them, and waits for the network reply by idling the main looper in
 * short steps. Outcomes are checked through toasts, the settings tab's bindings,
 * SpeedTestAppTQC.responseData, user_prefs and the server's own state, such as the code it mailed
 * or whether a login with a hashed password succeeds.
 */
package app.speedtest.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.activity.MainActivityTQC;
import com.zalravex.solution.speed.test.model.Auth;
import com.zalravex.solution.speed.test.model.LoginInfo;
import com.zalravex.solution.speed.test.model.LoginWithGoogleInfo;
import com.zalravex.solution.speed.test.model.ResponseData;
import com.zalravex.solution.speed.test.rest.ResultSpeedTest;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.binding.ChangePasswordBinding;
import app.speedtest.ProfileProvider;
import app.speedtest.dialog.InfoDialog;
import app.speedtest.utils.Utils;
import app.util.SessionStore;
import host.AppHostRunner;
import localserver.LocalServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account overlays of MainActivityTQC and the settings tab's account row, against the local server. */
@RunWith(AppHostRunner.class)
public class AccountScreensTest {
    private static LocalServer server;
    private MainActivityTQC main;
    private SettingsFragment settings;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void openMain() throws Exception {
        // A device has one Application per process; here each test has its own, so the API service
        // that ProfileProvider keeps (with the Application it reads the token from) starts anew.
        Field service = ProfileProvider.class.getDeclaredField("service");
        // Reflection reaches the private static field. Setting it to null makes the next
        // getApiService build a service bound to this test's Application and token.
        service.setAccessible(true);
        service.set(null, null);
        main = Robolectric.buildActivity(MainActivityTQC.class).setup().get();
        settings = (SettingsFragment) main.settingsFragment.getValue();
    }

    @Test
    public void signUpSavesTheAccountAndTheMailedCodeVerifiesIt() throws Exception {
        SignUpFragment signUp = open(3, SignUpFragment.class);
        // fill sets all three fields and taps sign-up; the reply switches the overlay to
        // ResendCodeFragment, which waitFor polls for.
        fill(signUp, "ann@example.com", "secret123", "secret123");
        waitFor(() -> overlay() instanceof ResendCodeFragment);
        // the new account is saved and the settings tab shows it
        assertEquals("ann@example.com", settings.binding.emailText.getText().toString());
        // The saved account sits in user_prefs under ACCOUNT_SAVE as text containing the address,
        // and the user starts out unverified.
        assertTrue(main.getSharedPreferences("user_prefs", 0).getString("ACCOUNT_SAVE", "").contains("ann@example.com"));
        assertFalse(SpeedTestAppTQC.responseData.getData().getUser().isVerify());

        ResendCodeFragment verify = (ResendCodeFragment) overlay();
        ((EditText) verify.binding.inputField).setText(server.verificationCode("ann@example.com"));
        // The code typed above is the one the local server generated for this address, so this tap
        // should verify the account and switch to AccountFragment.
        verify.binding.primaryText.performClick();
        waitFor(() -> overlay() instanceof AccountFragment);
        assertEquals("Your account is activated.", ShadowToast.getTextOfLatestToast());
        assertTrue(SpeedTestAppTQC.responseData.getData().getUser().isVerify());
        assertEquals("ann@example.com", ((AccountFragment) overlay()).binding.emailInput.getText().toString());
    }

    @Test
    public void signUpFormRefusesIncompleteOrBadInput() {
        SignUpFragment signUp = open(3, SignUpFragment.class);
        // Each bad form is tried in turn: an empty confirm field, an address with no dot after the
        // @, a 7-character password, and passwords that differ in their last digit. Each one gets
        // its own toast without a request being sent.
        fill(signUp, "bea@example.com", "secret123", "");
        assertEquals("Please fill in all fields.", ShadowToast.getTextOfLatestToast());
        fill(signUp, "bea@example", "secret123", "secret123");
        assertEquals("Please enter a valid email address.", ShadowToast.getTextOfLatestToast());
        fill(signUp, "bea@example.com", "short12", "short12");
        assertEquals("The password must be at least 8 characters.", ShadowToast.getTextOfLatestToast());
        fill(signUp, "bea@example.com", "secret123", "secret124");
        assertEquals("The passwords do not match.", ShadowToast.getTextOfLatestToast());
        // nothing reached the server
        assertNull(server.verificationCode("bea@example.com"));
        // responseData stays null because no reply ever arrived to fill it.
        assertNull(SpeedTestAppTQC.responseData);
    }

    @Test
    public void wrongCodeIsRefusedAndResendMailsANewOne() throws Exception {
        fill(open(3, SignUpFragment.class), "cid@example.com", "secret123", "secret123");
        waitFor(() -> overlay() instanceof ResendCodeFragment);
        ResendCodeFragment verify = (ResendCodeFragment) overlay();
        String first = server.verificationCode("cid@example.com");
        ((EditText) verify.binding.inputField).setText(first.equals("123456") ? "654321" : "123456");
        verify.binding.primaryText.performClick();
        waitFor(() -> "The request failed. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SpeedTestAppTQC.responseData.getData().getUser().isVerify());

        verify.binding.resendView.performClick();
        // Resend asks the server for a new code. The wait ends once the server's stored code
        // changes, and the button is disabled while its countdown runs.
        waitFor(() -> !first.equals(server.verificationCode("cid@example.com")));
        assertFalse(verify.binding.resendView.isEnabled());
        // a second tap within the countdown sends nothing and says how long to wait
        String second = server.verificationCode("cid@example.com");
        verify.binding.resendView.performClick();
        // The second tap is refused locally, so a single idle is enough, and the server's code
        // stays the same.
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please wait"));
        assertEquals(second, server.verificationCode("cid@example.com"));
    }

    @Test
    public void emailLoginSavesTheSessionAndLaterCallsCarryItsToken() throws Exception {
        // register creates the account directly through the API, so the login screen has an
        // existing account to sign into.
        register("dan@example.com", "secret123");
        GoogleLoginFragment login = open(4, GoogleLoginFragment.class);
        login(login, "dan@example.com", "secret123");
        waitFor(() -> SpeedTestAppTQC.responseData != null);
        assertEquals("dan@example.com", settings.binding.emailText.getText().toString());
        assertEquals(View.VISIBLE, settings.binding.accountLayout.getVisibility());
        // A successful login stores an access token in user_prefs.
        assertNotEquals(null, main.getSharedPreferences("user_prefs", 0).getString("access_token", null));
        // the profile is only given to the bearer of the saved token
        assertEquals("dan@example.com", ProfileProvider.getApiService(main).getProfile().execute().body().getData().getEmail());
    }

    @Test
    public void resultsSavedBeforeTheLoginReachTheAccount() throws Exception {
        register("kim@example.com", "secret123");
        // This result is stored in the local cache before any login, with a fixed save time.
        ResultSpeedTest result = new ResultSpeedTest();
        result.setDownload(31_000_000);
        result.setTimeSave(1_700_000_000_000L);
        onIo(() -> SpeedTestAppTQC.instance.getCacheStore().insert(result));
        login(open(4, GoogleLoginFragment.class), "kim@example.com", "secret123");
        waitFor(() -> SpeedTestAppTQC.responseData != null);
        // The wait ends once the account's first page of up to 100 server results includes the
        // 31,000,000 download, which shows that the cached result was uploaded after login.
        waitFor(() -> accountResults().stream().anyMatch(r -> r.getDownload() == 31_000_000));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        register("eve@example.com", "secret123");
        GoogleLoginFragment login = open(4, GoogleLoginFragment.class);
        // A password of a single space is refused as empty, so it never reaches the server.
        login(login, "eve@example.com", " ");
        assertEquals("Please fill in all fields.", ShadowToast.getTextOfLatestToast());
        // A wrong password reaches the server and is refused: the failure toast appears, no
        // session is kept and the login row stays visible.
        login(login, "eve@example.com", "secret124");
        waitFor(() -> "Login failed. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SpeedTestAppTQC.responseData);
        assertEquals(View.VISIBLE, settings.binding.loginLayout.getVisibility());
    }

    /**
     * Passes as long as onFailure returns without throwing for a fragment never attached to an
     * activity; the test makes no assertion.
     */
    @Test
    public void aLoginFailureAfterTheLoginScreenWasLeftIsDropped() {
        // the fragment is no longer attached when the reply comes
        new LoginCallback(new GoogleLoginFragment()).onFailure(
                ProfileProvider.getApiService(main).login(new LoginInfo("joe@example.com", "secret123")), new java.io.IOException("offline"));
    }

    @Test
    public void passwordChangesInTheDialog() throws Exception {
        // signIn registers the account and stores the session as a login would, without going
        // through the login screen.
        signIn("fay@example.com", "secret123");
        AccountFragment account = open(1, AccountFragment.class);
        // The change-password button shows for an e-mail account; the Google sign-up test below
        // expects it hidden.
        assertEquals(View.VISIBLE, account.binding.actionButton.getVisibility());
        changePassword(account, "secret123", "newsecret1", "newsecret1");
        waitFor(() -> "Password changed. Please verify your account again.".equals(ShadowToast.getTextOfLatestToast()));
        // Logins carry hashed passwords, so the check hashes with Utils.hashPassword as the app
        // does: the new password works and the old one is refused.
        assertTrue(ProfileProvider.getApiService(main).login(new LoginInfo("fay@example.com", Utils.hashPassword("newsecret1"))).execute().isSuccessful());
        assertFalse(ProfileProvider.getApiService(main).login(new LoginInfo("fay@example.com", Utils.hashPassword("secret123"))).execute().isSuccessful());
    }

    @Test
    public void passwordChangeRefusesBadInputAWrongPasswordAndAnExpiredLogin() throws Exception {
        ResponseData session = signIn("gus@example.com", "secret123");
        AccountFragment account = open(1, AccountFragment.class);
        changePassword(account, "secret123", "newsecret1", "newsecret2");
        assertEquals("The passwords do not match.", ShadowToast.getTextOfLatestToast());
        changePassword(account, "secret123", "short12", "short12");
        assertEquals("The password must be at least 8 characters.", ShadowToast.getTextOfLatestToast());
        // A wrong current password gets the generic busy toast rather than a specific one, and the
        // user's verified flag is left as it was.
        changePassword(account, "wrongpass1", "newsecret1", "newsecret1");
        waitFor(() -> "Our servers are busy. Please try again later.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SpeedTestAppTQC.responseData.getData().getUser().isVerify() == session.getData().getUser().isVerify());

        // a saved login whose token the server no longer knows is refused the same way
        Auth auth = session.getData().getAuth();
        // The session is saved again with the same user and token type, but with its token
        // replaced by "expired", which the server does not know.
        SessionStore.saveUser(main, session.copy(session.getData().copy(session.getData().getUser(), auth.copy(auth.getTokenType(), "expired", auth.getIat()))), false);
        // Resetting the toasts lets the wait below see a new toast instead of the identical one
        // from the step before.
        ShadowToast.reset();
        changePassword(account, "secret123", "newsecret1", "newsecret1");
        waitFor(() -> "Our servers are busy. Please try again later.".equals(ShadowToast.getTextOfLatestToast()));
        // A login with the original password still succeeds, so neither failed attempt changed it.
        assertTrue(ProfileProvider.getApiService(main).login(new LoginInfo("gus@example.com", Utils.hashPassword("secret123"))).execute().isSuccessful());
    }

    @Test
    public void backArrowClosesTheAccountOverlayAndTheAppStaysOpen() throws Exception {
        signIn("ivy@example.com", "secret123");
        AccountFragment account = open(1, AccountFragment.class);
        // the binding's logoutButton is the overlay's back arrow
        account.binding.logoutButton.performClick();
        // The overlay container is empty afterwards, while the activity itself is not finishing.
        assertNull(overlay());
        assertFalse(main.isFinishing());
    }

    @Test
    public void googleAccountLinksAndUnlinks() throws Exception {
        signIn("hal@example.com", "secret123");
        AccountFragment account = open(1, AccountFragment.class);
        // what onActivityResult sends once Google's sign-in returns an account with this ID token
        ProfileProvider.getApiService(main).linkGoogleAccount(new LoginWithGoogleInfo(idToken("g-hal", "hal.g@gmail.com")))
                .enqueue(new UpdateUserCallback(main, account, "Hal", "hal.g@gmail.com"));
        // UpdateUserCallback writes the linked address to both the overlay's Google row and
        // responseData.
        waitFor(() -> "hal.g@gmail.com".equals(account.binding.googleEmailText.getText().toString()));
        assertEquals("hal.g@gmail.com", SpeedTestAppTQC.responseData.getData().getUser().getGoogleEmail());

        // Tapping the Google row of a linked account unlinks it; the row then reads "Not linked"
        // and the stored Google address becomes null.
        account.binding.googleLayout.performClick();
        waitFor(() -> "Not linked".equals(account.binding.googleEmailText.getText().toString()));
        assertEquals("The Google account was unlinked.", ShadowToast.getTextOfLatestToast());
        assertNull(SpeedTestAppTQC.responseData.getData().getUser().getGoogleEmail());
    }

    @Test
    public void googleLoginMakesADefaultAccountThatSetsItsPassword() throws Exception {
        GoogleLoginFragment login = open(4, GoogleLoginFragment.class);
        // what onActivityResult sends once Google's sign-in returns an account with this ID token
        ProfileProvider.getApiService(main).loginWithGoogle(new LoginWithGoogleInfo(idToken("g-ida", "ida@gmail.com")))
                .enqueue(new LoginCallback(login));
        // A Google login for an unknown address creates an account and moves to the code overlay,
        // as an unverified sign-up does.
        waitFor(() -> overlay() instanceof ResendCodeFragment);
        assertEquals("ida@gmail.com", settings.binding.emailText.getText().toString());

        AccountFragment account = open(1, AccountFragment.class);
        assertEquals(View.VISIBLE, account.binding.layoutAccount.getVisibility());
        // This account has no password yet, so the change-password button is hidden, and
        // deleteAccountText opens the form that sets a password instead.
        assertEquals(View.GONE, account.binding.actionButton.getVisibility());
        account.binding.deleteAccountText.performClick();
        assertEquals(View.VISIBLE, account.binding.layoutPassword.getVisibility());
        account.binding.edtPasswordInput.setText("idapass12");
        account.binding.edtConfirmPasswordInput.setText("idapass12");
        account.binding.changePasswordText.performClick();
        waitFor(() -> "Your account was updated.".equals(ShadowToast.getTextOfLatestToast()));
        // The password set through that form then works for an ordinary e-mail login.
        assertTrue(ProfileProvider.getApiService(main).login(new LoginInfo("ida@gmail.com", Utils.hashPassword("idapass12"))).execute().isSuccessful());
    }

    @Test
    public void settingsGoogleLoginShowsTheAccountAndRefusesABadToken() throws Exception {
        // what SettingsFragment.onActivityResult sends once Google's sign-in returns an account
        ProfileProvider.getApiService(main).loginWithGoogle(new LoginWithGoogleInfo("not-an-id-token"))
                .enqueue(new common.LoginCallback(settings, main, false));
        // A string without the dot-separated parts of an ID token is refused by the server;
        // common.LoginCallback shows the failure toast and leaves the login row up.
        waitFor(() -> "Login failed. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, settings.binding.loginLayout.getVisibility());

        ProfileProvider.getApiService(main).loginWithGoogle(new LoginWithGoogleInfo(idToken("g-lea", "lea@gmail.com")))
                .enqueue(new common.LoginCallback(settings, main, false));
        waitFor(() -> settings.binding.accountLayout.getVisibility() == View.VISIBLE);
        assertEquals("lea@gmail.com", settings.binding.emailText.getText().toString());
        assertEquals(View.GONE, settings.binding.loginLayout.getVisibility());
    }

    @Test
    public void signOutForgetsTheLoginAndClearsSavedResults() throws Exception {
        signIn("jo@example.com", "secret123");
        // updateLoginState makes the settings tab read the session that signIn saved directly.
        settings.updateLoginState();
        ResultSpeedTest result = new ResultSpeedTest();
        result.setDownload(12.5);
        onIo(() -> SpeedTestAppTQC.instance.getCacheStore().insert(result));
        // The inserted result is the only one the store's query returns.
        assertEquals(1, savedResults());

        // The account row's third link signs out. The wait ends once the cache is empty, and then
        // the session, the preferences and both layouts are checked.
        settings.binding.thirdLinkText.performClick();
        waitFor(() -> savedResults() == 0);
        assertNull(SpeedTestAppTQC.responseData);
        // Signing out clears every entry in user_prefs, not just the token.
        assertTrue(main.getSharedPreferences("user_prefs", 0).getAll().isEmpty());
        assertEquals(View.VISIBLE, settings.binding.loginLayout.getVisibility());
        assertEquals(View.GONE, settings.binding.accountLayout.getVisibility());
    }

    // ---- helpers ----

    /** Opens an account overlay as the app does (showFragmentOne..Four). */
    private <T extends Fragment> T open(int which, Class<T> type) {
        // Only 1 and 3 have their own case; any other number, 4 included, opens showFragmentFour.
        switch (which) {
            case 1: main.showFragmentOne(); break;
            case 3: main.showFragmentThree(); break;
            default: main.showFragmentFour(); break;
        }
        // cast throws ClassCastException if a different overlay is showing, which fails the test
        // at once.
        return type.cast(overlay());
    }

    private Fragment overlay() {
        // Idling commits any pending fragment transaction before the container is looked up.
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.accountFragmentContainer);
    }

    private static void fill(SignUpFragment signUp, String email, String password, String confirm) {
        ((EditText) signUp.binding.emailInput).setText(email);
        ((EditText) signUp.binding.passwordInput).setText(password);
        ((EditText) signUp.binding.confirmPasswordInput).setText(confirm);
        ((TextView) signUp.binding.signUpButton).performClick();
    }

    private static void login(GoogleLoginFragment login, String email, String password) {
        ((EditText) login.binding.emailValue).setText(email);
        ((EditText) login.binding.curPassValue).setText(password);
        // fourthTextView is the button that submits this login form.
        login.binding.fourthTextView.performClick();
    }

    private static void changePassword(AccountFragment account, String current, String next, String confirm) {
        account.binding.actionButton.performClick();
        idle();
        // The dialog is an InfoDialog whose generic binding is cast to ChangePasswordBinding to
        // reach its three fields.
        ChangePasswordBinding dialog = (ChangePasswordBinding) ((InfoDialog) ShadowDialog.getLatestDialog()).binding;
        dialog.edtPassword.setText(current);
        dialog.edtPasswordInput.setText(next);
        dialog.edtConfirmPasswordInput.setText(confirm);
        // the view that shows "Save"
        dialog.cancelButton.performClick();
    }

    private ResponseData register(String email, String password) throws Exception {
        // The password is hashed before it is sent, as the app does, so later logins with the same
        // hash match; Retrofit's body() is null if the server refuses.
        return ProfileProvider.getApiService(main).register(new LoginInfo(email, Utils.hashPassword(password))).execute().body();
    }

    /** An account registered and saved as the app saves a login. */
    private ResponseData signIn(String email, String password) throws Exception {
        ResponseData session = register(email, password);
        SessionStore.saveUser(main, session, false);
        return session;
    }

    /** A Google ID token as the local server reads it: only its claims count. */
    private static String idToken(String sub, String email) {
        String claims = "{\"sub\":\"" + sub + "\",\"email\":\"" + email + "\"}";
        return "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".sig";
    }

    private List<ResultSpeedTest> accountResults() {
        try {
            // Reads page 1 with up to 100 results. Any failure is rethrown unchecked so the call
            // can sit inside a waitFor lambda.
            return ProfileProvider.getApiService(main).getSpeedTests(1, 100).execute().body().getData().getResult();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int savedResults() {
        // Counts the rows that the store's query returns, reading them on a worker thread.
        return onIo(() -> SpeedTestAppTQC.instance.getCacheStore().getResultSpeedTestWithoutNetworkId()).size();
    }

    /** Room refuses the main thread. */
    private static <T> T onIo(Callable<T> call) {
        // Each call gets a new single-thread executor: get() blocks until the task ends and wraps
        // its exception, and the finally block shuts the thread down either way.
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            return io.submit(call).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            io.shutdown();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each advancing the looper by 50 ms and sleeping 20 ms of real time,
        // about 4 s in all. This gives the HTTP threads time to answer and their posted callbacks
        // time to run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so success in the last round passes
        // and a timeout fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }
}
