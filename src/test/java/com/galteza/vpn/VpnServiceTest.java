/*
 * Exercises the VPN service through the SDK's configurator as an app reaches it: binding and
 * reading status, error codes from start and setup, the foreground notification's intents,
 * rebinding after the service was stopped, and network preferences. Each test begins with
 * Host.newProcess and fetches the configurator only after it. ShadowServiceHost.service returns
 * the running service instance, so tests can drive its OpenVPN engine or read its monitor
 * directly. Status code 1 is what the tests see before anything starts. The helpers build a
 * Frankfurt server and an OpenVPN protocol config for setup.
 */
package com.galteza.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.vpn.VPNUConfigurator;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.vpn.VPNUNetworkPrefsManager;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUReconnectMode;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnConfiguration;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.VPNUService;
import com.galteza.vpn.host.Host;
import com.galteza.vpn.host.ShadowServiceHost;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import app.vpn.VpnConfigurator;
import app.vpn.openvpn.ConnectionState;
import app.vpn.openvpn.VpnManagerImpl;
import vpn.control.connection.ReconnectManager;
import vpn.control.connection.VpnServiceConnection;
import vpn.service.control.RemoteVpnService;

/** The VPN service as the app reaches it through the facade: bind, status, consent, network settings. */
@RunWith(RobolectricTestRunner.class)
public class VpnServiceTest {

    VPNUConfigurator configurator;

    @Before
    public void newProcess() {
        Host.newProcess();
        // The configurator is fetched after newProcess, so it belongs to the new process and not
        // to an earlier test's.
        configurator = VPNUFacade.getInstance().getVpnuConfigurator();
    }

    @Test
    public void configuratorBindsReadsStatusAndHearsWhatTheServicePublishes() throws Exception {
        assertEquals(1, (int) Host.call(() -> configurator.getVpnStatus().getStatusCode()));
        // prepare brings the service up, which the test needs before it can fetch the service
        // instance below.
        Host.run(() -> configurator.prepare());
        List<Integer> heard = new ArrayList<>();
        // The listener is added after prepare, so heard holds only codes published after this
        // point.
        configurator.addOnStatusChangedListener(status -> heard.add(status.getStatusCode()));
        VPNUService service = ShadowServiceHost.service(VPNUService.class);
        // The OpenVPN engine reports "connecting" to the service, as its management thread does.
        ((VpnManagerImpl) service.vpnProtocol).connection.updateState(new ConnectionState(2));
        // The state travels from the engine through the service to the app's listener on other
        // threads, so the test waits for code 2 rather than checking at once.
        assertTrue(Host.await(() -> heard.contains(2), 5));
    }

    @Test
    public void startWithoutSetupOrWithRefusedConsentAndSetupWithoutTheExecutableGiveTheAppsCodes() throws Exception {
        // Without setup, start fails with 4001.
        assertCode(4001, () -> configurator.startVpn());
        ShadowServiceHost.vpnConsent(false);
        // Setup succeeds here even though consent is refused. Only the following start is refused,
        // with 4002.
        Host.run(() -> configurator.setup(frankfurt(), openVpn()));
        assertCode(4002, () -> configurator.startVpn());
        // A device before Android 9 with one ABI: the app copies that ABI's executable from its assets, and this build has none.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O_MR1);
        ShadowBuild.setSupportedAbis(new String[]{"x86"});
        // Here setup itself fails, with the same 4001 that start gives without setup.
        assertCode(4001, () -> configurator.setup(frankfurt(), openVpn()));
    }

    @Test
    public void theNotificationsIntentsAreImmutableAsAndroid12Requires() throws Exception {
        Host.run(() -> configurator.prepare());
        Notification shown = shadowOf(ShadowServiceHost.service(VPNUService.class)).getLastForegroundNotification();
        // Since Android 12, PendingIntents must declare whether they are mutable. Both the content
        // intent and the first action's intent are checked to be immutable.
        assertTrue(shadowOf(shown.contentIntent).isImmutable());
        assertTrue(shadowOf(shown.actions[0].actionIntent).isImmutable());
    }

    @Test
    public void aClientBoundBeforeAnyStartCommandSetsAConfiguration() throws Exception {
        // The configuration is built directly by the configurator's builder, skipping setup and
        // any call into the service.
        VpnConfiguration configuration = ((VpnConfigurator) configurator).configBuilder.buildConfiguration(frankfurt(), openVpn());
        VPNUService service = Robolectric.buildService(VPNUService.class).create().get();
        // The service is only created, never sent a start command, and its binder is called
        // directly. 4000 is the answer the test takes as accepted.
        assertEquals(4000, service.binder.setConfiguration(configuration));
    }

    @Test
    public void aBindThatTheServiceStopsBeforeEndsAndTheNextOneConnects() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(1, (int) Host.call(() -> configurator.getVpnStatus().getStatusCode()));
        Host.run(() -> VpnServiceConnection.getInstance().unbind(app));
        // The service is stopped, as the notification's cancel stops it, while connect finds it running.
        app.stopService(new Intent(app, VPNUService.class));
        // Connect runs as a FutureTask on its own thread, so a bind that never returns fails the
        // await after 60 instead of blocking the test forever.
        FutureTask<RemoteVpnService> bind = new FutureTask<>(() -> VpnServiceConnection.getInstance().connect(app));
        new Thread(bind).start();
        assertTrue(Host.await(bind::isDone, 60));
        // Status 1 here proves that the fresh connection reaches the restarted service.
        assertEquals(1, (int) Host.call(() -> configurator.getVpnStatus().getStatusCode()));
    }

    @Test
    public void reconnectModeAndTrustedNetworksReachTheService() throws Exception {
        VPNUNetworkPrefsManager prefs = VPNUFacade.getInstance().getVpnuNetworkPrefsManager();
        Host.run(() -> prefs.setReconnectModePref(VPNUReconnectMode.WIFI));
        // addNetworkToTrusted is called without Host.run. The service hears of it asynchronously,
        // hence the await below.
        prefs.addNetworkToTrusted("HomeWifi");
        ReconnectManager monitor = ShadowServiceHost.service(VPNUService.class).connectionMonitor;
        assertTrue(Host.await(() -> monitor.trustedNetworks.contains("HomeWifi"), 5));
        // The reconnect mode was set before the trusted network, so once the network has arrived
        // the mode can be checked directly.
        assertEquals(VPNUReconnectMode.WIFI, monitor.reconnectMode);
    }

    private static VPNUServer frankfurt() throws Exception {
        return new VPNUServer(new JSONObject("{\"region\":\"de-fra\",\"name\":\"Frankfurt\",\"description\":\"Germany\"}"));
    }

    private static JSONObject openVpn() throws Exception {
        return new JSONObject("{\"protocol\":\"openvpn\",\"proto\":\"udp\",\"hostname\":\"de-fra.vpn.test\","
                + "\"ports\":[1194],\"hosts\":[\"127.0.0.1\"],\"ca\":\"CA\",\"cert\":\"CERT\",\"key\":\"KEY\"}");
    }

    /**
     * fail throws an AssertionError, which this catch does not take, so a call that succeeds fails
     * the test. Any exception other than KSException propagates through throws Exception.
     */
    private static void assertCode(int code, Host.Action call) throws Exception {
        try {
            Host.run(call);
            fail("accepted");
        } catch (KSException e) {
            assertEquals(code, e.getResponse().getResponseCode());
        }
    }
}
