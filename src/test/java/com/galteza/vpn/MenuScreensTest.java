/*
 * Exercises the menu, the account, information, support, settings, onboarding, invite and
 * server-error screens under Robolectric against the local backend. storeStatus signs an account
 * in through the SDK and writes the login preferences that MenuActivity and SettingsActivity read
 * when they are built, so it must run before those activities are set up. row lays the
 * RecyclerView out so that its view holders exist, and clickRow clicks one and returns the intent
 * Robolectric recorded for the next started activity. Screens are told apart by the class name of
 * that intent and by its "keyData" extra.
 */
package com.galteza.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountStatus;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUProtoConfig;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus;
import com.galteza.vpn.activities.home.HomeActivity;
import com.galteza.vpn.activities.infoScreens.InfoActivity;
import com.galteza.vpn.activities.infoScreens.InviteFriendsActivity;
import com.galteza.vpn.activities.infoScreens.OnBoardingActivity;
import com.galteza.vpn.activities.infoScreens.ServerErrorActivity;
import com.galteza.vpn.activities.login.LoginActivity;
import com.galteza.vpn.activities.menu.AccountActivity;
import com.galteza.vpn.activities.menu.MenuActivity;
import com.galteza.vpn.activities.menu.SettingsActivity;
import com.galteza.vpn.activities.newPurchaseFlow.PurchaseSelectionActivity;
import com.galteza.vpn.activities.resetPassword.ChangePasswordActivity;
import com.galteza.vpn.activities.signUp.SignUpActivity;
import com.galteza.vpn.activities.support.SupportActivity;
import com.galteza.vpn.host.Host;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.home.ConnectVpnTask;
import app.home.HomePresenter;
import app.menu.ImageMenuAdapter;
import app.servers2.KeyValue;
import app.vpn.VpnConfigurator;

/** The menu and the screens it leads to, and the screens nothing starts, against the server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE; this is the preference file the screens read their login, VIP and
     * server-on flags from.
     */
    SharedPreferences prefs = app.getSharedPreferences("EasyPreferencePref", 0);
    /**
     * JUnit makes a new instance for each test, so every test signs in with its own address.
     */
    String email = UUID.randomUUID() + "@mail.test";

    @Before
    public void pointAtServer() throws Exception {
        Host.pointAt(app, AccountSdkTest.server().url());
    }

    @After
    public void dropConfigurator() {
        Host.newProcess();
    }

    /** Signs in through the SDK and stores the account status as the home screen does. */
    private void storeStatus(long paidMillis) throws Exception {
        AccountSdkTest.server.store().createAccount(email, "secret1");
        AccountSdkTest.server.store().account(email).paidUntil = System.currentTimeMillis() + paidMillis;
        VPNUFacade facade = VPNUFacade.getInstance();
        Host.call(() -> facade.getAuthorizer().authorizeWithLogin(email, "secret1"));
        KSAccountStatus status = Host.call(() -> facade.getAccountManager().getStatus());
        // Gson is set to write nulls and NaN or infinite values, which it otherwise rejects, and
        // commit writes synchronously so the activity built next reads these keys. IS_EXPIRED is
        // true only when the server reports zero seconds left.
        prefs.edit().putString("EMAIL", email).putBoolean("IS_LOGGED_IN", true)
                .putString("ACCOUNT_STATUS", new GsonBuilder().serializeSpecialFloatingPointValues().serializeNulls().create().toJson(status))
                .putBoolean("IS_EXPIRED", status.getSecondsLeft() == 0).commit();
    }

    /** The row as a tall screen lays it out. */
    private static View row(RecyclerView list, int position) {
        // Without an exact measure and layout, the list binds no holders and
        // findViewHolderForAdapterPosition returns null. The height of 4000 is there so that every
        // row the tests click gets laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        // Returns null when the click started no activity, which the log-out refusal test relies
        // on.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void menuShowsTheStoredAccountAndItsRowsOpenTheirScreens() throws Exception {
        // The extra hour keeps the time left above three days while the test runs, so the text
        // still starts with "3 ".
        storeStatus(3 * 86400_000L + 3600_000L);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(email, menu.binding.emailText.getText().toString());
        assertEquals(app.getString(R.string.standard_plan), menu.binding.planTypeText.getText().toString());
        assertTrue(menu.binding.timeLeftText.getText().toString(), menu.binding.timeLeftText.getText().toString().startsWith("3 "));
        Intent account = clickRow(menu.binding.itemsList, 0);
        assertEquals(AccountActivity.class.getName() + " account", screen(account) + " " + account.getStringExtra("keyData"));
        assertEquals(SettingsActivity.class.getName(), screen(clickRow(menu.binding.itemsList, 1)));
        assertEquals("information", clickRow(menu.binding.itemsList, 2).getStringExtra("keyData"));
        assertEquals("support", clickRow(menu.binding.itemsList, 3).getStringExtra("keyData"));
    }

    @Test
    public void menuShowsVipAndExpiredPlans() throws Exception {
        storeStatus(0);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(app.getString(R.string.expired), menu.binding.timeLeftText.getText().toString());
        // The menu reads the VIP flag when it is set up, so a second activity is built to see it.
        prefs.edit().putBoolean("IS_USER_VIP", true).commit();
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(app.getString(R.string.vip) + " " + app.getString(R.string.vip_time),
                menu.binding.planTypeText.getText() + " " + menu.binding.timeLeftText.getText());
    }

    @Test
    public void logOutIsRefusedWhileTheVpnIsOn() throws Exception {
        storeStatus(3600_000L);
        prefs.edit().putBoolean("IS_SERVER_ON", true).commit();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Row 4 is log-out; with IS_SERVER_ON set, it starts no screen and leaves EMAIL stored.
        assertNull(clickRow(menu.binding.itemsList, 4));
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null, 2);
        assertEquals(app.getString(R.string.turn_off_server), ShadowToast.getTextOfLatestToast());
        assertEquals(email, prefs.getString("EMAIL", ""));
    }

    /** The log-out waits on the VPN service (VpnServiceConnection.startAndBind); Robolectric runs no service. */
    @Test
    public void logOutClearsTheAccountAndOpensLogIn() throws Exception {
        storeStatus(3600_000L);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        row(menu.binding.itemsList, 4).performClick();
        Intent[] next = new Intent[1];
        // The array lets the lambda hand back the intent it polled for, and the wait is bounded
        // because the log-out finishes after the click returns.
        Host.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 10);
        assertEquals(LoginActivity.class.getName(), screen(next[0]));
        assertFalse(prefs.contains("EMAIL"));
        assertFalse(prefs.contains("ACCOUNT_STATUS"));
    }

    @Test
    public void accountAndInformationRowsOpenPurchasePasswordAndInfoPages() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class,
                new Intent(app, AccountActivity.class).putExtra("keyData", "account")).setup().get();
        assertEquals(PurchaseSelectionActivity.class.getName(), screen(clickRow(account.binding.recyclerView, 0)));
        assertEquals(ChangePasswordActivity.class.getName(), screen(clickRow(account.binding.recyclerView, 1)));
        AccountActivity info = Robolectric.buildActivity(AccountActivity.class,
                new Intent(app, AccountActivity.class).putExtra("keyData", "information")).setup().get();
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Intent page = clickRow(info.binding.recyclerView, i);
            // Info pages are recorded by their keyData and any other screen by its class name, so
            // a row opening the wrong activity shows up in the list compared below.
            pages.add(screen(page).equals(InfoActivity.class.getName()) ? page.getStringExtra("keyData") : screen(page));
        }
        assertEquals(List.of("aboutUs", "terms", "privacy"), pages);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void supportOpensTheFetchedFaqWhoseAnswersExpandAndCollapse() {
        AccountActivity support = Robolectric.buildActivity(AccountActivity.class,
                new Intent(app, AccountActivity.class).putExtra("keyData", "support")).setup().get();
        // The support rows come from a fetch, so clicking waits until detailItems is filled.
        Host.await(() -> support.detailItems != null, 10);
        Intent faq = clickRow(support.binding.recyclerView, 0);
        assertEquals(SupportActivity.class.getName(), screen(faq));
        // The coming-soon row's holder, bound again for the first row, shows a plain row.
        row(support.binding.recyclerView, 1);
        var comingSoon = (ImageMenuAdapter.ImageMenuViewHolder) support.binding.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, comingSoon.comingSoonLayout.getVisibility());
        // Binding the coming-soon holder again for row 0 checks that the adapter resets the hidden
        // layout, the enabled flag and the alpha on a reused holder.
        support.binding.recyclerView.getAdapter().onBindViewHolder(comingSoon, 0);
        assertEquals(View.GONE, comingSoon.comingSoonLayout.getVisibility());
        assertTrue(comingSoon.container.isEnabled() && comingSoon.container.getAlpha() == 1f);
        ArrayList<KeyValue> items = (ArrayList<KeyValue>) faq.getSerializableExtra("keyData");
        assertEquals("How do I connect?", items.get(0).key);

        SupportActivity screen = Robolectric.buildActivity(SupportActivity.class, faq).setup().get();
        View question = row(screen.binding.rvItems, 0);
        View answer = question.findViewById(R.id.tvAnswer);
        assertEquals(View.GONE, answer.getVisibility());
        question.findViewById(R.id.llMain).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        question.findViewById(R.id.llMain).performClick();
        // The second click may hide the answer after a delay, so it is awaited before the
        // assertion.
        Host.await(() -> answer.getVisibility() == View.GONE, 3);
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void choosingTheUdpProtocolReachesTheConnectTask() throws Exception {
        storeStatus(3600_000L);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView list = settings.binding.protocolList;
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 1).performClick();
        assertEquals("BlufVpn Wise Preferred Udp", settings.binding.protocolNameText.getText().toString());

        VPNUProtoConfig[] chosen = new VPNUProtoConfig[1];
        // The stub only records the protocol passed to setup, so the connect task's choice can be
        // checked without starting a VPN.
        VpnConfigurator.instance = new VpnConfigurator() {
            @Override public VpnStatus getVpnStatus() { return new VpnStatus(0); }
            @Override public void prepare() { }
            @Override public void setup(VPNUServer server, VPNUProtoConfig proto) { chosen[0] = proto; }
            @Override public void startVpn() { }
        };
        // The task has to pick up the UDP protocol chosen in the settings list above, since
        // nothing else sets it.
        new ConnectVpnTask(new HomePresenter(null), null).call();
        assertEquals("wise-preferred-udp", chosen[0].toString());
    }

    @Test
    public void infoPagesShowTheLegalTextsTheMenuAndSignUpFetched() {
        Robolectric.buildActivity(MenuActivity.class).setup();
        Robolectric.buildActivity(SignUpActivity.class).setup();
        Map<String, String> pages = Map.of("aboutUs", "About us", "terms", "Terms and conditions",
                "privacy", "Privacy policy", "endUser", "End user agreement", "dataUsage", "Data usage",
                "agree", "Age certification");
        // Building the menu and sign-up screens starts the fetch of the six legal texts, stored
        // under LINK_ keys; each info page below reads its text from these preferences.
        Host.await(() -> prefs.getAll().keySet().stream().filter(k -> k.startsWith("LINK_")).count() == 6, 10);
        for (Map.Entry<String, String> page : pages.entrySet()) {
            InfoActivity info = Robolectric.buildActivity(InfoActivity.class,
                    new Intent(app, InfoActivity.class).putExtra("keyData", page.getKey())).setup().get();
            assertTrue(page.getKey(), info.binding.contentText.getText().toString().startsWith(page.getValue()));
        }
    }

    @Test
    public void onBoardingPagesThroughToHome() {
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        onBoarding.binding.allowButton.performClick();
        // Allow turns notifications on and moves to the next page; each skip after that goes one
        // page further, and the last one starts the home screen.
        assertTrue(prefs.getBoolean("IS_NOTIFICATION_ENABLE", false));
        assertEquals(app.getString(R.string.send_error_data), onBoarding.binding.headingText.getText().toString());
        onBoarding.binding.skipText.performClick();
        assertEquals(app.getString(R.string.expert_mode), onBoarding.binding.headingText.getText().toString());
        onBoarding.binding.skipText.performClick();
        assertEquals(HomeActivity.class.getName(), screen(shadowOf(app).getNextStartedActivity()));
        assertTrue(onBoarding.isFinishing());
        onBoarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // Leaving with the back icon also leads to the home screen, not just finishing the pages.
        onBoarding.binding.backIcon.performClick();
        assertEquals(HomeActivity.class.getName(), screen(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void inviteFriendsClosesAndServerErrorRetryReturnsItsResult() {
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        invite.binding.backImage.performClick();
        assertTrue(invite.isFinishing());
        ServerErrorActivity error = Robolectric.buildActivity(ServerErrorActivity.class).setup().get();
        error.binding.btnRetry.performClick();
        assertTrue(error.isFinishing());
        // Retry finishes with RESULT_OK, while the back icon below leaves RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, shadowOf(error).getResultCode());
        error = Robolectric.buildActivity(ServerErrorActivity.class).setup().get();
        error.binding.ivBack.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(error).getResultCode());
    }
}
