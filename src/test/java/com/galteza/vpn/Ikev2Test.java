/*
 * Signs a new account in against the local backend before each test, then drives the SDK's VPN
 * configurator through prepare, setup and startVpn for the London region and checks the status
 * codes it reports. The setup method fills the shared fields, and each test changes the account's
 * paid or trial dates before starting so the backend answers differently. The first test expects
 * status 7 after start and status 1 after stopVpn. The second expects start to throw a KSException
 * with response code 4005, once for an expired trial and once for a configuration whose
 * certificate was swapped.
 */
package com.galteza.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSTransport;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.vpn.VPNUConfigurator;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUProtoConfig;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;
import com.galteza.vpn.host.Host;
import com.galteza.vpn.host.ShadowServiceHost;
import com.galteza.vpn.server.AccountStore;
import com.galteza.vpn.server.BackendServer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.vpn.VpnConfigurator;

/** Connecting to a region the server answers with an IKEv2 configuration, as the connect task does. */
@RunWith(RobolectricTestRunner.class)
public class Ikev2Test {

    VPNUConfigurator configurator;
    VPNUServer london;
    BackendServer server;
    AccountStore.Account account;

    @Before
    public void signInOnNewProcess() throws Exception {
        Host.newProcess();
        server = AccountSdkTest.server();
        Host.pointAt(RuntimeEnvironment.getApplication(), server.url());
        // A random address keeps createAccount from meeting an address already stored on the
        // backend.
        String email = UUID.randomUUID() + "@mail.test";
        account = server.store().createAccount(email, "secret1");
        Host.call(() -> VPNUFacade.getInstance().getAuthorizer().authorizeWithLogin(email, "secret1"));
        ShadowServiceHost.vpnConsent(true);
        configurator = VPNUFacade.getInstance().getVpnuConfigurator();
        london = new VPNUServer(new JSONObject("{\"region\":\"gb-lon\",\"name\":\"United Kingdom\",\"description\":\"London\"}"));
    }

    @Test
    public void connectsOverIkev2ToTheConfiguredServerAndStops() throws Exception {
        // 24 * 3600_000 ms is one day, so the account is paid until a day from now.
        account.paidUntil = System.currentTimeMillis() + 24 * 3600_000L;
        List<Integer> heard = new ArrayList<>();
        configurator.addOnStatusChangedListener(status -> heard.add(status.getStatusCode()));
        Host.run(() -> configurator.prepare());
        Host.run(() -> configurator.setup(london, new VPNUProtoConfig("wise-preferred-tcp")));
        Host.run(() -> configurator.startVpn());
        assertEquals(7, (int) Host.call(() -> configurator.getVpnStatus().getStatusCode()));
        assertEquals(server.url().replaceAll(".*//|:.*", ""), Host.call(() -> configurator.getLastAttemptNodeIp()));
        // Status changes reach the listener separately from getVpnStatus, so this waits for code 7
        // to show up in the list instead of checking it once.
        assertTrue(Host.await(() -> heard.contains(7), 5));
        Host.run(() -> configurator.stopVpn());
        assertEquals(1, (int) Host.call(() -> configurator.getVpnStatus().getStatusCode()));
    }

    @Test
    public void expiredAccountAndACertificateOfAnotherKeyFailWithTheAppsAuthenticationError() throws Exception {
        account.trialUntil = System.currentTimeMillis() - 24 * 3600_000L;
        Host.run(() -> configurator.setup(london, new VPNUProtoConfig("wise-preferred-tcp")));
        assertStartFailsWith(4005);

        account.trialUntil = System.currentTimeMillis() + 24 * 3600_000L;
        // The cast only works while the facade hands out a VpnConfigurator; the test uses its
        // transport to request the same configinfo answer the configurator would get.
        KSTransport transport = ((VpnConfigurator) configurator).configBuilder.transport;
        KSRequest request = transport.getRequestBuilder().buildAPIRequest("configinfo");
        request.putParameterObject("region", "gb-lon");
        JSONObject answer = new JSONObject(Host.call(() -> transport.sendRequest(request)).getResponseMessage());
        // With the CA certificate in the cert field, start must still fail even though the trial
        // was just renewed.
        answer.put("cert", answer.getString("ca"));
        Host.run(() -> configurator.setup(london, answer));
        assertStartFailsWith(4005);
    }

    /**
     * fail() throws an AssertionError, not a KSException, so a start that succeeds escapes the
     * catch and fails the test.
     */
    private void assertStartFailsWith(int code) throws Exception {
        try {
            Host.run(() -> configurator.startVpn());
            fail("connected");
        } catch (KSException e) {
            assertEquals(code, e.getResponse().getResponseCode());
        }
    }
}
