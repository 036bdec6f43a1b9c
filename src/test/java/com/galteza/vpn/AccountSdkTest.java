/*
 * Calls the SDK's authorizer, account manager and servers manager through VPNUFacade, each call
 * wrapped in Host.call, against a local backend. This class starts that backend on port 80 and
 * keeps it in a static field for the other test classes. Before each test a fresh account with
 * password secret1 is created. After each test the token lifetime, a static setting of
 * AccountStore, is put back to 3600 seconds. Refusals are checked by the response message inside
 * the KSException the SDK throws.
 */
package com.galteza.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.auth.social.KSSocialAuthDelegate;
import com.dordezo.androidkeepsolidcommon.commonsdk.transport.jni.UrlRotator;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;
import com.galteza.vpn.host.Host;
import com.galteza.vpn.server.AccountStore;
import com.galteza.vpn.server.BackendServer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.password.ChangePasswordCallable;
import app.account.password.ChangePasswordPresenter;

/** The account jobs through the SDK objects the facade hands out, against the server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AccountSdkTest {

    static BackendServer server;
    String email = UUID.randomUUID() + "@mail.test";
    VPNUFacade facade = VPNUFacade.getInstance();

    /**
     * Starts the one backend for the whole run on first use. AccountScreensTest, GraphqlTest and
     * HomeScreensTest call this too, so whichever test runs first starts it.
     */
    static BackendServer server() throws Exception {
        if (server == null) {
            server = BackendServer.start(80);
        }
        return server;
    }

    @Before
    public void pointAtServer() throws Exception {
        Host.pointAt(RuntimeEnvironment.getApplication(), server().url());
        server.store().createAccount(email, "secret1");
    }

    @After
    public void resetLifetime() {
        // Runs even when a test fails, so a shortened lifetime never carries over into later
        // tests.
        AccountStore.setTokenLifetimeSeconds(3600);
    }

    @Test
    public void signInWithRightPasswordGivesUserInfo() throws Exception {
        assertNotNull(Host.call(() -> facade.getAuthorizer().authorizeWithLogin(email, "secret1")));
    }

    @Test
    public void refusedRequestsShowTheAppsMessages() throws Exception {
        assertRefused(() -> facade.getAuthorizer().authorizeWithLogin(email, "wrong"), "Wrong email or password.");
        // recoverPassword for an address with no account is refused with the server's
        // invalid-username message.
        assertRefused(() -> facade.getAuthorizer().recoverPassword("nobody@mail.test"), "Invalid username.");
        // A social provider that gives no answer when a guest account is moved.
        KSSocialAuthDelegate noAnswer = new KSSocialAuthDelegate() {
            public int getOauthType() { return OAUTH_GOOGLE; }
            public Response startSocialAuthorizationFlow() { return null; }
            public String getUserLogin() { return null; }
            public void logout() { }
        };
        try {
            assertRefused(() -> facade.getAuthorizer().migrateFromTemporaryLoginSocial("mail.test", noAnswer, email, false), "Authorization error (-1997)");
        } finally {
            // Clears the transport's auth delegate whether or not the assertion passed, so later
            // SDK calls start without one.
            facade.getRequestTransport().setAuthDelegate(null);
        }
    }

    @Test
    public void recoverPasswordOfKnownAccountSendsMail() throws Exception {
        assertTrue(Host.call(() -> facade.getAuthorizer().recoverPassword(email)));
        assertEquals(1, server.store().account(email).recoveryMails);
    }

    @Test
    public void changedPasswordIsUsedByTheNextSignIn() throws Exception {
        Host.call(() -> facade.getAuthorizer().authorizeWithLogin(email, "secret1"));
        ChangePasswordPresenter presenter = new ChangePasswordPresenter(null);
        // A presenter with a null view is enough for the callable. TRUE means the server accepted
        // the change.
        assertEquals(Boolean.TRUE, Host.call(new ChangePasswordCallable(presenter, "secret1", "secret2")));
        assertEquals("secret2", server.store().account(email).password);
        assertNotNull(Host.call(() -> facade.getAuthorizer().authorizeWithLogin(email, "secret2")));
        // The old password secret1 no longer matches, so the same change is now refused with
        // FALSE.
        assertEquals(Boolean.FALSE, Host.call(new ChangePasswordCallable(presenter, "secret1", "secret3")));
    }

    @Test
    public void accountStatusShowsPaidTimeAndProtocols() throws Exception {
        // Paid time runs one hour ahead. The status must read between 3500 and 3600 seconds left,
        // allowing for the time the calls take.
        server.store().account(email).paidUntil = System.currentTimeMillis() + 3600_000;
        Host.call(() -> facade.getAuthorizer().authorizeWithLogin(email, "secret1"));
        var status = Host.call(() -> facade.getAccountManager().getStatus());
        assertTrue(status.getSecondsLeft() > 3500 && status.getSecondsLeft() <= 3600);
        assertFalse(status.getAvailableProtocol().isEmpty());
    }

    @Test
    public void serverListHoldsTheServersRegions() throws Exception {
        Host.call(() -> facade.getAuthorizer().authorizeWithLogin(email, "secret1"));
        List<String> regions = new ArrayList<>();
        for (VPNUServer s : Host.call(() -> facade.getServersManager().getServers())) {
            regions.add(s.getRegion());
        }
        assertTrue(regions.toString(), regions.containsAll(List.of("us-ny", "de-fra", "gb-lon", "jp-tyo")));
    }

    @Test
    public void expiredSessionIsRefreshed() throws Exception {
        // Only the token issued by this sign-in gets the one-second life. The lifetime is restored
        // before the refresh so the renewed token lasts.
        AccountStore.setTokenLifetimeSeconds(1);
        Host.call(() -> facade.getAuthorizer().authorizeWithLogin(email, "secret1"));
        AccountStore.setTokenLifetimeSeconds(3600);
        // 1100 ms is past the one-second lifetime, so getStatus has to renew the session to
        // succeed.
        Thread.sleep(1100);
        assertNotNull(Host.call(() -> facade.getAccountManager().getStatus()));
    }

    @Test
    public void caBundleThatCannotBeCopiedIsNotLeftBehind() {
        // This build ships no CA bundle asset, so each copy fails and no bundle path is given.
        assertNull(UrlRotator.installCABundle(RuntimeEnvironment.getApplication()));
        // Calling twice checks that a failed copy leaves nothing behind that the next call would
        // find and return.
        assertNull(UrlRotator.installCABundle(RuntimeEnvironment.getApplication()));
    }

    /**
     * Fails the test if the call returns normally. Any exception other than KSException propagates
     * and fails it as well.
     */
    private static void assertRefused(java.util.concurrent.Callable<?> call, String message) throws Exception {
        try {
            Host.call(call);
            fail("accepted");
        } catch (KSException e) {
            assertEquals(message, e.getResponse().getResponseMessage());
        }
    }
}
