/*
 * Sets up, starts and stops a WireGuard tunnel through the configurator, and compares what the
 * tunnel received with what the test server issued. Before each test, a new process is pointed at
 * the server, a fresh account gets a trial ending a day from now and signs in, VPN consent is
 * granted, and the configurator is prepared. ShadowWireGuardBackend.tunnels exposes the settings
 * handed to the tunnel backend. Those carry keys in hex while the server issues Base64, hence
 * hex().
 */
package com.galteza.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.vpn.VPNUConfigurator;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUProtoConfig;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;
import com.galteza.vpn.host.Host;
import com.galteza.vpn.host.ShadowServiceHost;
import com.galteza.vpn.host.ShadowWireGuardBackend;
import com.galteza.vpn.server.AccountStore;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Connecting over WireGuard as an SDK caller does: setup with a WireGuard protocol config, then start and stop. */
@RunWith(RobolectricTestRunner.class)
public class WireGuardTest {

    /**
     * One WireGuard-over-UDP protocol config is shared by both tests in place of the JSON config
     * VpnServiceTest passes to setup.
     */
    static final VPNUProtoConfig WIREGUARD = new VPNUProtoConfig(VPNUProtoConfig.ProtocolType.WIREGUARD, VPNUProtoConfig.Transport.UDP);
    VPNUConfigurator configurator;
    AccountStore.Account account;

    @Before
    public void signedInWithConsent() throws Exception {
        Host.newProcess();
        Host.pointAt(RuntimeEnvironment.getApplication(), AccountSdkTest.server().url());
        String email = UUID.randomUUID() + "@mail.test";
        account = AccountSdkTest.server.store().createAccount(email, "secret1");
        // 24 × 3,600,000 ms is one day, so the account is usable during the test. The expiry test
        // moves this value on the same object.
        account.trialUntil = System.currentTimeMillis() + 24 * 3600_000L;
        Host.call(() -> VPNUFacade.getInstance().getAuthorizer().authorizeWithLogin(email, "secret1"));
        // Consent is granted before start, since VpnServiceTest shows that refused consent makes
        // start fail with 4002.
        ShadowServiceHost.vpnConsent(true);
        configurator = VPNUFacade.getInstance().getVpnuConfigurator();
        Host.run(() -> configurator.prepare());
    }

    @Test
    public void connectsWithTheServersKeysAndPeerAndStops() throws Exception {
        List<Integer> heard = new ArrayList<>();
        Host.run(() -> configurator.setup(region("de-fra"), WIREGUARD));
        // The listener is added after setup, so heard starts with the codes caused by start.
        configurator.addOnStatusChangedListener(status -> heard.add(status.getStatusCode()));
        Host.run(() -> configurator.startVpn());
        // heard.toString() is the failure message, so a timeout lists the codes actually received.
        // The test waits for code 7 to consider the tunnel up.
        assertTrue(heard.toString(), Host.await(() -> heard.contains(7), 5));
        List<JsonObject> issued = AccountSdkTest.server.wireGuardIssued();
        // The server is shared between tests, so only the last issued config belongs to this
        // setup.
        JsonObject sent = issued.get(issued.size() - 1);
        String settings = ShadowWireGuardBackend.tunnels().values().iterator().next();
        // Each expected line ends in "\n", so a key that merely starts the same way cannot match.
        assertTrue(settings, settings.contains("private_key=" + hex(sent, "private_key") + "\n"));
        assertTrue(settings, settings.contains("public_key=" + hex(sent, "server_public_key") + "\n"));
        assertTrue(settings, settings.contains("preshared_key=" + hex(sent, "psk") + "\n"));
        assertTrue(settings, settings.contains("endpoint=203.0.113.20:51820\n"));
        assertTrue(settings, settings.contains("allowed_ip=0.0.0.0/0\n"));
        Host.run(() -> configurator.stopVpn());
        // Stopping is confirmed when the last code heard is 1, the same code status shows before
        // any start. The tunnel list must then be empty.
        assertTrue(heard.toString(), Host.await(() -> heard.get(heard.size() - 1) == 1, 5));
        assertTrue(ShadowWireGuardBackend.tunnels().isEmpty());
    }

    @Test
    public void expiredAccountIsRefusedAndAMalformedServerKeyGivesTheParseError() throws Exception {
        // The trial ended a day ago, which the server refuses with 323.
        account.trialUntil = System.currentTimeMillis() - 24 * 3600_000L;
        try {
            Host.run(() -> configurator.setup(region("de-fra"), WIREGUARD));
            fail("accepted");
        } catch (KSException e) {
            assertEquals(323, e.getResponse().getResponseCode());
            assertEquals("This account cannot be used here.", e.getResponse().getResponseMessage());
        }

        // The trial is restored, so the second failure comes from the server key and not from the
        // account.
        account.trialUntil = System.currentTimeMillis() + 24 * 3600_000L;
        AccountSdkTest.server.setWireGuardServerKey("us-ny", "c2hvcnQ=");
        try {
            Host.run(() -> configurator.setup(region("us-ny"), WIREGUARD));
            fail("accepted");
        } catch (KSException e) {
            assertEquals(1000, e.getResponse().getResponseCode());
            // The message names the field the parser rejected.
            assertTrue(e.getMessage(), e.getResponse().getResponseMessage().startsWith("PEER PUBLIC_KEY"));
        }
    }

    private static VPNUServer region(String region) throws Exception {
        // The region is used as both region and name. It is joined into the JSON unescaped, which
        // suits plain identifiers like those passed here.
        return new VPNUServer(new JSONObject("{\"region\":\"" + region + "\",\"name\":\"" + region + "\",\"description\":\"test\"}"));
    }

    private static String hex(JsonObject config, String key) {
        StringBuilder hex = new StringBuilder();
        for (byte b : Base64.decode(config.get(key).getAsString(), Base64.DEFAULT)) {
            // Formatter treats a negative byte as unsigned, so −1 becomes "ff" and 10 becomes
            // "0a": always two lowercase digits per byte.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
