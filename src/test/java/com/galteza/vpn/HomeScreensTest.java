/*
 * Exercises the screens reached from HomeActivity for a signed-in account: status text, server
 * list and search, favourites, push notifications and the inbox, the menu and logout, and VPN
 * connect and disconnect. Before each test Host.newProcess() is called, a fresh account is created
 * on the shared backend and signed in through the SDK, and the login preferences are written to
 * match. Screens are opened by clicking and then building the started activity, and their results
 * are handed back by hand. Waits go through Host.await because loading and connecting run off the
 * main thread.
 */
package com.galteza.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.managers.vpn.VPNUConfigurator;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.service.VPNUService;
import com.galteza.vpn.activities.home.HomeActivity;
import com.galteza.vpn.activities.infoScreens.SubscriptionUsedActivity;
import com.galteza.vpn.activities.login.LoginActivity;
import com.galteza.vpn.activities.menu.MenuActivity;
import com.galteza.vpn.activities.newPurchaseFlow.PurchaseSelectionActivity;
import com.galteza.vpn.activities.notification.NotificationActivity;
import com.galteza.vpn.activities.serverList.SearchActivity;
import com.galteza.vpn.activities.serverList.ServerListActivity;
import com.galteza.vpn.firebase.MyFirebaseMessagingService;
import com.galteza.vpn.host.Host;
import com.galteza.vpn.host.ShadowServiceHost;
import com.galteza.vpn.server.AccountStore;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.menu.ServerListAdapter;
import app.serverlist.ServerEntry;
import app.storage.AppDatabaseHelper;
import app.vpn.openvpn.VpnManagerImpl;

/**
 * The jobs reached from the home screen of a signed-in account, against the server on this machine;
 * connect and disconnect through the VPN service and its OpenVPN / WISE engine.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences("EasyPreferencePref", 0);
    String email = UUID.randomUUID() + "@mail.test";
    /**
     * The server-side record of this test's account. Tests change its trial and paid times and
     * read its marketing id.
     */
    AccountStore.Account account;
    /**
     * The intent for the activity that open() last started, kept so a result can be handed back
     * with it.
     */
    Intent started;

    @Before
    public void signIn() throws Exception {
        Host.newProcess();
        Host.pointAt(app, AccountSdkTest.server().url());
        account = AccountSdkTest.server.store().createAccount(email, "secret1");
        Host.call(() -> VPNUFacade.getInstance().getAuthorizer().authorizeWithLogin(email, "secret1"));
        // The same keys and values the login screen saves, so home treats the account as signed
        // in.
        prefs.edit().putString("EMAIL", email).putString("PASSWORD", "secret1").putBoolean("IS_LOGGED_IN", true).commit();
    }

    /** Starts home as the app does and, as Android would, the VPN service it asks for its state. */
    private HomeActivity startHome(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private HomeActivity home() {
        HomeActivity home = startHome(null);
        // Home counts as loaded once all five values it fetches are saved. A test that needs a
        // fresh value must remove its key first.
        Host.await(() -> prefs.contains("ACCOUNT_STATUS") && prefs.contains("SERVER_LIST") && prefs.contains("IS_USER_VIP")
                && prefs.contains("IS_ON_TRIAL") && prefs.contains("DISCOUNTED_PRICE"), 20);
        return home;
    }

    /** Clicks the view and sets up the activity it starts. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Activity from, View button) throws Exception {
        button.performClick();
        started = shadowOf(from).getNextStartedActivity();
        // The class to build comes from the intent. Because of the unchecked cast, the caller's
        // variable type must match that class.
        return Robolectric.buildActivity((Class<T>) Class.forName(started.getComponent().getClassName()), started).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Rows are created only after scrolling. If none appears in time, the next line throws.
        Host.await(() -> list.findViewHolderForAdapterPosition(position) != null, 5);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(List<ServerEntry> entries) {
        List<String> names = new ArrayList<>();
        for (ServerEntry entry : entries) {
            names.add(entry.details.getName());
        }
        return names;
    }

    private static String text(HomeActivity home) {
        // Joins the title and description, for example Standard plan / Expired.
        return home.binding.titleText.getText() + " / " + home.binding.descriptionText.getText();
    }

    @Test
    public void homeShowsTheAccountsStatusAndRegistersTheDevice() {
        // A trial two days ahead reads as 1 days 23 hours left, because a little time passes
        // before home computes it and just under 48 hours then remain.
        account.trialUntil = System.currentTimeMillis() + 2 * 24 * 3600_000L;
        // The push token and advertising id are saved before home opens; the device entry and
        // marketing id checked below carry these values.
        prefs.edit().putString("FIRE_BASE_TOKEN", "fcm-1").putString("GOOGLE_ADVERTISING_ID", "ad-1").commit();
        HomeActivity home = home();
        // Registration finishes after home has loaded, so the test waits for both the device entry
        // and the marketing id.
        Host.await(() -> !AccountSdkTest.server.store().devices(email).isEmpty() && "ad-1".equals(account.marketingId), 10);
        assertEquals("Standard plan / 1 days 23 hours left", text(home));
        assertFalse(prefs.getBoolean("IS_EXPIRED", true));
        assertFalse(prefs.getBoolean("IS_USER_VIP", true));
        assertTrue(prefs.getBoolean("IS_ON_TRIAL", false));
        assertEquals("United States", home.binding.serverNameText.getText().toString());
        assertEquals("ad-1", account.marketingId);
        Map<String, Object> device = AccountSdkTest.server.store().devices(email).get(0);
        assertEquals("fcm-1", device.get("token"));
        assertEquals("com.galteza.vpn", device.get("package_name"));
    }

    @Test
    public void expiredAndPaidAccountsShowTheirPlan() {
        HomeActivity home = home();
        // A new account with no trial and no paid time shows as expired.
        assertEquals("Standard plan / Expired", text(home));
        assertTrue(prefs.getBoolean("IS_EXPIRED", false));
        account.paidUntil = System.currentTimeMillis() + 40L * 24 * 3600_000L;
        // Removing IS_USER_VIP makes the next home() wait for a fresh value instead of the one
        // saved while the account was expired.
        prefs.edit().remove("IS_USER_VIP").commit();
        HomeActivity paid = home();
        Host.await(() -> paid.binding.btnUpgrade.getVisibility() == View.GONE, 10);
        assertEquals("VIP / Unlimited", text(paid));
    }

    @Test
    public void chosenServerReturnsToHomeAndTabsFilterTheList() throws Exception {
        HomeActivity home = home();
        ServerListActivity list = open(home, home.binding.layoutLocation);
        Intent toList = started;
        ServerListAdapter adapter = (ServerListAdapter) list.binding.serverList.getAdapter();
        // The first tab lists two servers; tab 1 of the filter list shows all four.
        assertEquals(List.of("United States", "Germany"), names(adapter.servers));
        // Clicking a tab swaps in a new adapter, so it is fetched again on the next line.
        row(list.binding.locationFilterList, 1).performClick();
        adapter = (ServerListAdapter) list.binding.serverList.getAdapter();
        assertEquals(List.of("United States", "Germany", "United Kingdom", "Japan"), names(adapter.servers));
        // Row 3 is Japan, the last of the four.
        row(list.binding.serverList, 3).performClick();
        assertTrue(list.isFinishing());
        // The list was built on its own, so its result is given to home by hand with the intent
        // that opened it.
        shadowOf(home).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("Japan", home.binding.serverNameText.getText().toString());
    }

    @Test
    public void starAddsAndRemovesAFavourite() throws Exception {
        HomeActivity home = home();
        ServerListActivity list = open(home, home.binding.layoutLocation);
        // Row 1 of the first tab is Germany, and its star saves it as the only favourite.
        row(list.binding.serverList, 1).findViewById(R.id.cbServerFavourites).performClick();
        assertEquals(List.of("Germany"), names(new AppDatabaseHelper(app).getUserFavourites()));
        list = open(home, home.binding.layoutLocation);
        // Reopened, the first tab holds only the favourite, so unstarring it at row 0 leaves the
        // list empty.
        assertEquals(List.of("Germany"), names(((ServerListAdapter) list.binding.serverList.getAdapter()).servers));
        row(list.binding.serverList, 0).findViewById(R.id.cbServerFavourites).performClick();
        assertTrue(new AppDatabaseHelper(app).getUserFavourites().isEmpty());
        // The adapter itself is empty, not merely hidden.
        assertEquals(0, list.binding.serverList.getAdapter().getItemCount());
    }

    @Test
    public void searchFiltersTheServersAndReturnsTheChosenOne() throws Exception {
        HomeActivity home = home();
        ServerListActivity list = open(home, home.binding.layoutLocation);
        Intent toList = started;
        SearchActivity search = open(list, list.binding.searchIcon);
        Intent toSearch = started;
        // Upper-case GER still matches Germany, and no other of the four servers.
        search.binding.searchBar.searchEdit.setText("GER");
        Host.await(() -> search.suggestionAdapter.getItemCount() == 1, 5);
        assertEquals(List.of("Germany"), names(search.suggestionAdapter.items));
        // The suggestion list is the search bar's second child view, and row 0 is the only match.
        row((RecyclerView) ((ViewGroup) search.binding.searchBar).getChildAt(1), 0).performClick();
        assertTrue(search.isFinishing());
        // Results go back one level at a time: search to list, then list to home, each with the
        // intent that started it.
        shadowOf(list).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(home).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("Germany", home.binding.serverNameText.getText().toString());
    }

    /** Delivers a push message as the host does: it starts the messaging service with the message. */
    private void push(String title, String body) {
        Intent message = new Intent(app, MyFirebaseMessagingService.class).putExtra("notification.title", title).putExtra("notification.body", body)
                .putExtra("url", "https://push.test/" + title);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void pushedMessagesShowUnreadThenReadAndClear() throws Exception {
        HomeActivity home = home();
        push("Welcome", "Hello");
        NotificationActivity inbox = open(home, home.binding.ivNotification);
        // The first message counts as unread until the inbox is left with back.
        assertEquals(1, inbox.unreadNotifications.size());
        inbox.binding.ivBack.performClick();
        push("New servers", "Tokyo added");
        // Each notification shown opens home with its own message's url.
        for (Notification shown : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            // Notifications on other channels are skipped.
            if (!"my_channel_01".equals(shown.getChannelId())) continue;
            assertTrue(shadowOf(shown.contentIntent).isImmutable());
            Intent[] opens = shadowOf(shown.contentIntent).getSavedIntents();
            // The last saved intent is the one the notification opens. Its keyData is the url that
            // push() built from the same title.
            assertEquals("https://push.test/" + shown.extras.getCharSequence(Notification.EXTRA_TITLE), opens[opens.length - 1].getStringExtra("keyData"));
        }
        inbox = open(home, home.binding.ivNotification);
        // The newest message comes first in the unread list, and the message seen earlier has
        // moved to read.
        assertEquals("New servers", inbox.unreadNotifications.get(0).name);
        assertEquals("Tokyo added", inbox.unreadNotifications.get(0).description);
        assertEquals("Welcome", inbox.readNotifications.get(0).name);
        // Host.texts checks that both messages' titles and bodies are actually shown on screen.
        assertTrue(Host.texts(inbox).containsAll(List.of("New servers", "Tokyo added", "Welcome", "Hello")));
        inbox.binding.ivBack.performClick();
        inbox = open(home, home.binding.ivNotification);
        // After the inbox is left a second time nothing is unread, so the unread section is hidden
        // and both messages count as read.
        assertEquals(View.GONE, inbox.binding.llUnRead.getVisibility());
        assertEquals(2, inbox.readNotifications.size());
        inbox.binding.btnClearAll.performClick();
        assertEquals(View.VISIBLE, inbox.binding.llNoNotifications.getVisibility());
        assertTrue(new AppDatabaseHelper(app).getNotifications().isEmpty());
    }

    @Test
    public void subscriptionUsedShowsTheDiscountedPriceAndOpensPurchase() throws Exception {
        HomeActivity home = home();
        SubscriptionUsedActivity used = open(home, home.binding.layoutSubscription);
        // The discounted price that home loaded is shown here, and the heading repeats home's
        // description text.
        assertEquals("USD 9.99", used.binding.discountedPriceText.getText().toString());
        assertEquals(home.binding.descriptionText.getText().toString(), used.binding.headingText.getText().toString());
        used.binding.buyButton.performClick();
        assertEquals(PurchaseSelectionActivity.class.getName(), shadowOf(used).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushMessageIsStoredAndItsNotificationOpensHomeWithTheUrl() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle message = new Bundle();
        message.putString("notification.title", "Offer");
        message.putString("notification.body", "Half price");
        message.putString("url", "https://offer.test/half");
        service.onMessageReceived(new RemoteMessage(message));
        // The url is saved as soon as the message arrives, before any notification is opened.
        assertEquals("https://offer.test/half", prefs.getString("NOTIFICATION_URL", ""));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Intent[] intents = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        Intent open = intents[intents.length - 1];
        assertEquals("https://offer.test/half", open.getStringExtra("keyData"));
        // Home opened with the notification's intent starts a view of the url and resets the saved
        // url to an empty string.
        HomeActivity home = startHome(open);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://offer.test/half", view.getDataString());
        assertEquals("", prefs.getString("NOTIFICATION_URL", null));
        // A new push token replaces the saved one.
        service.onNewToken("fcm-2");
        assertEquals("fcm-2", prefs.getString("FIRE_BASE_TOKEN", ""));
    }

    @Test
    public void pushMessageWhileLoggedOutPostsNothing() {
        prefs.edit().putBoolean("IS_LOGGED_IN", false).commit();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle message = new Bundle();
        message.putString("notification.title", "Offer");
        message.putString("url", "https://offer.test/half");
        service.onMessageReceived(new RemoteMessage(message));
        // When signed out, the url is still saved but no notification is posted.
        assertEquals("https://offer.test/half", prefs.getString("NOTIFICATION_URL", ""));
        assertTrue(shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void menuShowsTheAccountAndLogsOut() throws Exception {
        HomeActivity home = home();
        MenuActivity menu = open(home, home.binding.layoutMenu);
        assertEquals(email, menu.binding.emailText.getText().toString());
        assertEquals("Standard plan", menu.binding.planTypeText.getText().toString());
        // Row 4 of the menu list is the log-out item in both logout tests.
        row(menu.binding.itemsList, 4).performClick();
        Host.await(() -> (started = shadowOf(menu).getNextStartedActivity()) != null, 10);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(prefs.getBoolean("IS_LOGGED_IN", false));
    }

    @Test
    public void logoutIsRefusedWhileTheVpnIsOn() throws Exception {
        HomeActivity home = home();
        MenuActivity menu = open(home, home.binding.layoutMenu);
        // The flag is set after the menu is open and just before the click, so only the logout
        // check sees it.
        prefs.edit().putBoolean("IS_SERVER_ON", true).commit();
        row(menu.binding.itemsList, 4).performClick();
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null, 5);
        assertEquals("Turn off the VPN first", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("IS_LOGGED_IN", false));
    }

    @Test
    public void unreachableServerIsReportedOnHome() {
        // The test relies on nothing answering at this address and port, so every request home
        // makes fails. Home reports both a server error and the connection failure as toasts.
        Host.pointAt(app, "http://127.0.0.254:1");
        startHome(null);
        Host.await(() -> ShadowToast.shownToastCount() >= 2, 20);
        assertTrue(ShadowToast.showedToast("Server error (500)"));
        assertTrue(ShadowToast.showedToast("Failed to connect to /127.0.0.254:1"));
    }

    private HomeActivity connectFromHome() {
        // Grants VPN consent in advance so connecting does not stop at the system permission step.
        ShadowServiceHost.vpnConsent(true);
        HomeActivity home = startHome(null);
        // Robolectric leaves the window's visibility GONE; a device's window manager shows it.
        home.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Connecting needs the server list, so the click waits until the list is saved.
        Host.await(() -> prefs.contains("SERVER_LIST"), 20);
        home.binding.layoutConnection.performClick();
        return home;
    }

    private static boolean connected(HomeActivity home) {
        // The tests treat a visible first footer as a live connection.
        return home.binding.layoutFooter1.getVisibility() == View.VISIBLE;
    }

    private static String serverHost() {
        return AccountSdkTest.server.url().replaceAll(".*//|:.*", "");
    }

    private static int status() throws Exception {
        VPNUConfigurator configurator = VPNUFacade.getInstance().getVpnuConfigurator();
        // Read through Host.call. The tests compare the code with 7 once connected and with 1
        // after disconnecting.
        return Host.call(() -> configurator.getVpnStatus().getStatusCode());
    }

    @Test
    public void connectShowsTheServerAndTimerAndDisconnectStops() throws Exception {
        // A day of trial lets the server accept the connection; the last test shows a fresh
        // account being refused.
        account.trialUntil = System.currentTimeMillis() + 24 * 3600_000L;
        // Taken before the click, this time is the earliest the timer's base may be.
        long clicked = SystemClock.elapsedRealtime();
        HomeActivity home = connectFromHome();
        assertTrue(Host.await(() -> connected(home), 30));
        assertEquals(7, status());
        assertEquals(serverHost(), Host.call(() -> VPNUFacade.getInstance().getVpnuConfigurator().getLastAttemptNodeIp()));
        assertEquals("United States", home.binding.serverNameText.getText().toString());
        // Runs five seconds of main-looper time so the timer has ticked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The timer counts from the connection; its last tick may lie up to a second back.
        long base = home.binding.durationTimer.getBase();
        // Whole seconds since the base, so 5.8 s gives 5, and the text may read 00:05 or 00:04.
        long elapsed = (SystemClock.elapsedRealtime() - base) / 1000;
        String shown = home.binding.durationTimer.getText().toString();
        assertTrue(shown, base >= clicked && elapsed >= 5
                && (shown.equals(DateUtils.formatElapsedTime(elapsed)) || shown.equals(DateUtils.formatElapsedTime(elapsed - 1))));
        home.binding.layoutDisconnect.performClick();
        assertTrue(Host.await(() -> !connected(home), 30));
        assertEquals(1, status());
    }

    @Test
    public void disconnectStopsAfterTheOpenVpnProcessEnded() throws Exception {
        account.trialUntil = System.currentTimeMillis() + 24 * 3600_000L;
        HomeActivity home = connectFromHome();
        assertTrue(Host.await(() -> connected(home), 30));
        VPNUService service = ShadowServiceHost.service(VPNUService.class);
        // Reaches into the running engine for the OpenVPN child process so the test can end it
        // from outside the app.
        Process openVpn = ((VpnManagerImpl) service.vpnProtocol).connection.openVpnProcess.process;
        openVpn.destroy();
        // Waits until the process has fully exited before checking the management thread.
        openVpn.waitFor();
        // The management connection has read the end of its stream.
        assertTrue(Host.await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("OpenVPNManagementThread")), 30));
        home.binding.layoutDisconnect.performClick();
        // Disconnect must still finish and reset the status when the process is already gone.
        assertTrue(Host.await(() -> !connected(home), 30));
        assertEquals(1, status());
    }

    @Test
    public void wise2RegionConnectsThroughTheLocalTunnel() throws Exception {
        account.trialUntil = System.currentTimeMillis() + 24 * 3600_000L;
        VPNUServer frankfurt = new VPNUServer(new JSONObject("{\"region\":\"de-fra\",\"name\":\"Germany\",\"description\":\"Frankfurt\"}"));
        // Saves Germany (de-fra) as the last configured server, so the connect uses that region.
        prefs.edit().putString("LAST_SERVER_CONFIGURED", new com.google.gson.Gson().toJson(new ServerEntry(2, 2, false, "Germany", frankfurt))).commit();
        // The app's first Wise2 port (TunnelConfig) is taken, here or by another program: the app picks another.
        ServerSocket taken = null;
        try {
            // Holds the port for the test when it is free, and releases it after disconnecting.
            taken = new ServerSocket(54230);
        } catch (IOException alreadyTaken) {
            // taken all the same
        }
        HomeActivity home = connectFromHome();
        assertTrue(Host.await(() -> connected(home), 30));
        // Reads the two config files that the connect wrote into the app's files directory.
        String config = new String(Files.readAllBytes(new File(app.getFilesDir(), "android.conf").toPath()));
        JSONArray tunnels = new JSONObject(new String(Files.readAllBytes(new File(app.getFilesDir(), "wise2.conf").toPath())))
                .getJSONObject("network").getJSONArray("interfaces");
        boolean throughTunnel = false;
        for (int i = 0; i < tunnels.length(); i++) {
            // True if the OpenVPN config's remote points at any local tunnel inport listed in
            // wise2.conf.
            throughTunnel |= config.contains("remote 127.0.0.1 " + tunnels.getJSONObject(i).getInt("inport") + "\n");
        }
        assertTrue(config, throughTunnel && !config.contains("remote 127.0.0.1 54230\n")
                && config.contains("route " + serverHost() + " 255.255.255.255 net_gateway"));
        // The reported node address is still the real server, not the local end of the tunnel.
        assertEquals(serverHost(), Host.call(() -> VPNUFacade.getInstance().getVpnuConfigurator().getLastAttemptNodeIp()));
        home.binding.layoutDisconnect.performClick();
        assertTrue(Host.await(() -> !connected(home), 30));
        if (taken != null) {
            taken.close();
        }
    }

    @Test
    public void refusedCredentialsAndAMissingExecutableShowTheAppsErrors() throws Exception {
        // There is no trial yet, so the server refuses the credentials and the app shows its
        // authorization error.
        HomeActivity expired = connectFromHome();
        assertTrue(Host.await(() -> "Authorization failed!".equals(ShadowToast.getTextOfLatestToast()), 30));
        assertFalse(connected(expired));
        assertEquals(1, status());

        account.trialUntil = System.currentTimeMillis() + 24 * 3600_000L;
        // assertTrue makes sure the executable existed before removal. Without it, connect fails
        // inside the service.
        assertTrue(new File(app.getApplicationInfo().nativeLibraryDir, "libovpnexec.so").delete());
        HomeActivity home = connectFromHome();
        assertTrue(Host.await(() -> "Vpn service was not started due to internal exception!".equals(ShadowToast.getTextOfLatestToast()), 30));
        assertFalse(connected(home));
    }
}
