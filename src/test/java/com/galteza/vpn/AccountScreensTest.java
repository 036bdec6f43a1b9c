/*
 * Drives the login, sign-up, password-recovery, privacy-link and change-password screens under
 * Robolectric by typing into their bindings and clicking. It then checks the next started
 * activity, the toast text, the saved preferences and the account record on the shared local
 * backend. Each test uses a fresh random email, so accounts made on the shared server never clash
 * between tests. toastAfter and nextScreen poll through Host.await because the server calls finish
 * off the main thread.
 */
package com.galteza.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;
import com.galteza.vpn.activities.forgotPassword.ForgotPasswordActivity;
import com.galteza.vpn.activities.home.HomeActivity;
import com.galteza.vpn.activities.infoScreens.ForgotPasswordSuccessActivity;
import com.galteza.vpn.activities.infoScreens.InfoActivity;
import com.galteza.vpn.activities.login.LoginActivity;
import com.galteza.vpn.activities.newPurchaseFlow.PurchaseSelectionActivity;
import com.galteza.vpn.activities.resetPassword.ChangePasswordActivity;
import com.galteza.vpn.activities.signUp.SignUpActivity;
import com.galteza.vpn.host.Host;
import com.galteza.vpn.server.AccountStore;

import java.util.UUID;

import app.signup.LoginCallback;
import app.signup.SignUpPresenter;
import e.i.a.v.login.LoadServersObserver;
import e.i.a.v.login.LoginPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account screens driven by typing and clicks, against the server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preference file the app saves its login state to, read back by the assertions; mode
     * 0 is private.
     */
    SharedPreferences prefs = app.getSharedPreferences("EasyPreferencePref", 0);
    String email = UUID.randomUUID() + "@mail.test";
    AccountStore store;

    @Before
    public void pointAtServer() throws Exception {
        // AccountSdkTest.server() starts the backend on first use and stores it in the static
        // field, so it must run before store is read from that field on the next line.
        Host.pointAt(app, AccountSdkTest.server().url());
        store = AccountSdkTest.server.store();
        // A device has an id; Robolectric's settings start without one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    /** Types each text into the field before it, clicks the button and returns the toast it brings. */
    private String toastAfter(View button, Object... fieldsAndTexts) {
        // Arguments come in field-then-text pairs. Texts stay in their fields between calls, so a
        // chain of attempts on one screen passes only the fields that change.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((TextView) fieldsAndTexts[i]).setText((String) fieldsAndTexts[i + 1]);
        }
        // The count taken before the click tells a new toast apart from one left by an earlier
        // attempt. If no new toast appears within the wait, null is returned rather than the old
        // text.
        int shown = ShadowToast.shownToastCount();
        button.performClick();
        Host.await(() -> ShadowToast.shownToastCount() > shown, 20);
        return ShadowToast.shownToastCount() > shown ? ShadowToast.getTextOfLatestToast() : null;
    }

    private String nextScreen() {
        // A one-slot array lets the lambda keep the intent. getNextStartedActivity removes the
        // intent from the queue, so it must be stored when it is first seen.
        Intent[] started = new Intent[1];
        Host.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 20);
        return started[0] == null ? null : started[0].getComponent().getClassName();
    }

    private String text(int id) {
        return app.getString(id);
    }

    @Test
    public void loginStoresAccountAndServersAndOpensHome() {
        // The account exists before the screen opens, so the click reaches the server's sign-in
        // rather than being refused.
        store.createAccount(email, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.emailField.setText(email);
        login.binding.passwordField.setText("secret1");
        login.binding.loginButton.performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen());
        assertTrue(prefs.getBoolean("IS_LOGGED_IN", false));
        assertEquals(email, prefs.getString("EMAIL", null));
        assertEquals("secret1", prefs.getString("PASSWORD", null));
        // us-ny is one of the regions the local server lists, so finding it shows the server list
        // was fetched and saved.
        assertTrue(prefs.getString("SERVER_LIST", "").contains("us-ny"));
    }

    @Test
    public void loginRefusalsShowTheAppsMessages() {
        store.createAccount(email, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        var b = login.binding;
        // How the chain runs: an empty email with password secret1 gives the enter-email message.
        // Next only the email changes, to not-an-email, with the password still secret1. Then the
        // real email goes in with an empty password. Finally only the password changes, to wrong1,
        // which passes the local checks and is refused by the server.
        assertEquals(text(R.string.error_enter_email), toastAfter(b.loginButton, b.emailField, "", b.passwordField, "secret1"));
        assertEquals(text(R.string.error_enter_valid_email), toastAfter(b.loginButton, b.emailField, "not-an-email"));
        assertEquals(text(R.string.error_enter_password), toastAfter(b.loginButton, b.emailField, email, b.passwordField, ""));
        assertEquals(text(R.string.VPNU_ERROR_INVALID_CREDENTIALS), toastAfter(b.loginButton, b.passwordField, "wrong1"));
        // None of the four attempts may have started another screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        // A server list with no server to show and no stored error.
        new LoadServersObserver(new LoginPresenter(login)).onNext(0);
        assertEquals(text(R.string.VPNU_ERROR_UNKNOWN), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("IS_LOGGED_IN", false));
    }

    @Test
    public void signUpCreatesTheAccountSignsInAndOpensPurchaseSelection() {
        var b = Robolectric.buildActivity(SignUpActivity.class).setup().get().binding;
        b.emailInput.setText(email);
        b.passwordInput.setText("secret1");
        b.repeatPasswordInput.setText("secret1");
        b.termsCheckBox.performClick();
        b.signUpButton.performClick();
        assertEquals(PurchaseSelectionActivity.class.getName(), nextScreen());
        assertEquals("secret1", store.account(email).password);
        assertTrue(prefs.getBoolean("IS_LOGGED_IN", false));
        assertEquals(email, prefs.getString("EMAIL", null));
        assertTrue(prefs.getString("SERVER_LIST", "").contains("us-ny"));
    }

    @Test
    public void signUpRefusalsShowTheAppsMessages() {
        store.createAccount(email, "secret1");
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        var b = signUp.binding;
        // The email check comes first, so the differing repeat password (secret2) does not show an
        // error yet.
        assertEquals(text(R.string.error_enter_valid_email), toastAfter(b.signUpButton, b.emailInput, "not-an-email",
                b.passwordInput, "secret1", b.repeatPasswordInput, "secret2"));
        assertEquals(text(R.string.error_match_password), toastAfter(b.signUpButton, b.emailInput, email));
        // Fixing the repeat password leaves only the unticked terms box to refuse.
        assertEquals(text(R.string.error_terms), toastAfter(b.signUpButton, b.repeatPasswordInput, "secret1"));
        b.termsCheckBox.performClick();
        // The server's own refusal, shown as the server words it.
        assertEquals("A user with this email already exists.", toastAfter(b.signUpButton));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The sign-in after a sign-up failed with no error the SDK stored.
        new LoginCallback(new SignUpPresenter(signUp)).onNext(false);
        assertEquals(text(R.string.VPNU_ERROR_UNKNOWN), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void legalLinkOpensItsInfoPageWithTheServersText() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Waits until the privacy link is saved in preferences, so the click has a link to open.
        Host.await(() -> !prefs.getString("LINK_PRIVACY", "").isEmpty(), 20);
        signUp.binding.privacyPolicyText.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
        // keyData names the legal text, and the info page is then built from that same intent.
        assertEquals("privacy", intent.getStringExtra("keyData"));
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        assertTrue(Host.texts(info).toString(), Host.texts(info).stream().anyMatch(t -> t.contains("nothing of your traffic")));
    }

    @Test
    public void forgotPasswordOfKnownEmailSendsMailAndOpensSuccess() {
        store.createAccount(email, "secret1");
        var b = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get().binding;
        b.inputField.setText(email);
        b.btnSubmit.performClick();
        assertEquals(ForgotPasswordSuccessActivity.class.getName(), nextScreen());
        // recoveryMails counts the recovery requests the server accepted for the account, so one
        // click must give exactly one.
        assertEquals(1, store.account(email).recoveryMails);
    }

    @Test
    public void forgotPasswordRefusalsShowTheAppsMessages() {
        var b = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get().binding;
        assertEquals(text(R.string.error_enter_email), toastAfter(b.btnSubmit, b.inputField, ""));
        assertEquals(text(R.string.error_enter_valid_email), toastAfter(b.btnSubmit, b.inputField, "not-an-email"));
        assertEquals(text(R.string.S_INVALID_USERNAME_SERV), toastAfter(b.btnSubmit, b.inputField, email));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Signs in through the SDK and writes the same preference keys the login test checks, so the
     * change-password screen opens as it would for an account signed in through the app.
     */
    private ChangePasswordActivity signedInChangePassword() throws Exception {
        store.createAccount(email, "secret1");
        Host.call(() -> VPNUFacade.getInstance().getAuthorizer().authorizeWithLogin(email, "secret1"));
        prefs.edit().putString("EMAIL", email).putString("PASSWORD", "secret1").putBoolean("IS_LOGGED_IN", true).commit();
        return Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    @Test
    public void changedPasswordIsRecordedAndUsedByTheNextSignIn() throws Exception {
        ChangePasswordActivity screen = signedInChangePassword();
        var b = screen.binding;
        assertEquals(text(R.string.password_updated), toastAfter(b.btnSave, b.oldPasswordInput, "secret1",
                b.newPasswordInput, "secret2", b.repeatPasswordInput, "secret2"));
        // The screen closes itself after showing the success toast.
        assertTrue(screen.isFinishing());
        assertEquals("secret2", store.account(email).password);
        assertEquals("secret2", prefs.getString("PASSWORD", null));
        // A sign-in with the new password must succeed against the server, not only in the stored
        // fields.
        assertNotNull(Host.call(() -> VPNUFacade.getInstance().getAuthorizer().authorizeWithLogin(email, "secret2")));
    }

    @Test
    public void changePasswordRefusalsShowTheAppsMessages() throws Exception {
        var b = signedInChangePassword().binding;
        assertEquals(text(R.string.error_current_password), toastAfter(b.btnSave, b.oldPasswordInput, "wrong1",
                b.newPasswordInput, "secret2", b.repeatPasswordInput, "secret2"));
        // The old password is now right and the new one is still secret2 from the last call, so
        // only the mismatched repeat (secret3) is refused.
        assertEquals(text(R.string.error_match_password), toastAfter(b.btnSave, b.oldPasswordInput, "secret1",
                b.repeatPasswordInput, "secret3"));
        // Neither refusal may have changed the server's record.
        assertEquals("secret1", store.account(email).password);
    }
}
