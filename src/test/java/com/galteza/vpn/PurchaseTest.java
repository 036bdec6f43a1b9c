/*
 * Drives the app's purchase screens in Robolectric with a signed-in account whose paid time lives
 * on the test server. Before each test, signIn points the app at the server, creates a fresh
 * account, signs in through the SDK and writes the preferences the screens read. The helpers open
 * a screen, wait for its plans to load, and read which screen it started next from the
 * application's queue of started intents. Robolectric records started screens without running them
 * or delivering their results, so the tests open follow-up screens themselves and pass the error
 * screen's answer to onActivityResult by hand. secondsLeft reads the account's remaining time,
 * which shows whether a purchase reached the server.
 */
package com.galteza.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade;
import com.galteza.vpn.activities.home.HomeActivity;
import com.galteza.vpn.activities.newPurchaseFlow.PurchaseDashboardActivity;
import com.galteza.vpn.activities.newPurchaseFlow.PurchaseSelectionActivity;
import com.galteza.vpn.activities.purchases.PurchaseActivity;
import com.galteza.vpn.activities.purchases.PurchaseErrorActivity;
import com.galteza.vpn.activities.purchases.PurchaseSuccessActivity;
import com.galteza.vpn.host.Host;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** The purchase screens of a signed-in account, against the billing stand-in and the server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for every test, so each test signs in with its own random
     * address and its own server account, and credit bought in one test never shows up in another.
     */
    String email = UUID.randomUUID() + "@mail.test";

    @Before
    public void signIn() throws Exception {
        // This must come before the account is created and signed in, so that both go to the
        // server whose store the test then inspects.
        Host.pointAt(app, AccountSdkTest.server().url());
        AccountSdkTest.server.store().createAccount(email, "secret1");
        Host.call(() -> VPNUFacade.getInstance().getAuthorizer().authorizeWithLogin(email, "secret1"));
        // commit writes synchronously, so the screens opened afterwards already see these values.
        // A SCREEN_TYPE of "signUp" makes back and close leave the plan list open, as
        // closeAndBackWorkOnlyWhenOpenedFromHome checks.
        prefs().putString("EMAIL", email).putString("PASSWORD", "secret1").putBoolean("IS_LOGGED_IN", true)
                .putString("SCREEN_TYPE", "signUp").commit();
    }

    private SharedPreferences.Editor prefs() {
        // Mode 0 is Context.MODE_PRIVATE. StartTest writes the same file name.
        return app.getSharedPreferences("EasyPreferencePref", 0).edit();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start and resume, so its views and any
        // loading it begins in those callbacks are live on return.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private String nextScreen() {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the oldest recorded intent, so each call consumes one
        // started screen. The lambda writes into an array because a captured local must be
        // effectively final. If nothing starts before the limit, the method returns null, and the
        // caller's assertEquals then fails on the class name instead of throwing.
        Host.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 10);
        return started[0] == null ? null : started[0].getComponent().getClassName();
    }

    private PurchaseSelectionActivity planList() {
        PurchaseSelectionActivity screen = open(PurchaseSelectionActivity.class);
        // The discount text is filled only once the plans have loaded, so waiting on it keeps
        // clicks on the rows from racing the load.
        Host.await(() -> screen.binding.discountText.length() > 0, 10);
        return screen;
    }

    /** What the error screen hands back when its retry (or its cancel) is pressed. */
    private static Intent errorScreenAnswer(boolean retry) {
        PurchaseErrorActivity error = open(PurchaseErrorActivity.class);
        (retry ? error.binding.retryButton : error.binding.cancelText).performClick();
        // Retry and cancel both answer RESULT_OK, so the two choices differ only in the returned
        // intent.
        assertEquals(Activity.RESULT_OK, shadowOf(error).getResultCode());
        return shadowOf(error).getResultIntent();
    }

    private long secondsLeft() throws Exception {
        return Host.call(() -> VPNUFacade.getInstance().getAccountManager().getStatus()).getSecondsLeft();
    }

    @Test
    public void plansLoadWithPricesAndTrialWording() {
        PurchaseSelectionActivity screen = planList();
        assertTrue(Host.texts(screen).containsAll(List.of("1 Month", "USD 9.99/mo", "Subscribe and get 7 days free trial!",
                "1 Year", "USD 59.99/yr")));
        // The 50.0% fits twelve monthly payments of 9.99 (119.88) against 59.99: 1 − 59.99 /
        // 119.88 ≈ 0.4996, shown to one decimal.
        assertEquals("Subscribe for one year and save 50.0% compared to the monthly plan! By subscribing to any plan,"
                + " you will get a 7-day free trial.", screen.binding.discountText.getText().toString());

        // The preference is read when a plan list opens, so a new screen is built to see the
        // wording without the trial.
        prefs().putBoolean("HAS_USED_TRIAL", true).commit();
        screen = planList();
        assertTrue(Host.texts(screen).contains("Subscribe for 1 month!"));
        assertEquals("Subscribe for one year and save 50.0% compared to the monthly plan!",
                screen.binding.discountText.getText().toString());
        assertEquals(View.GONE, screen.binding.trialLayout.getVisibility());
    }

    @Test
    public void paidYearReachesTheServerAndOpensSuccessWhoseButtonGoesHome() throws Exception {
        assertEquals(0, secondsLeft());
        PurchaseSelectionActivity screen = planList();
        // Row 1 is the yearly plan, as the "1Year" plan recorded on the server below confirms.
        screen.binding.purchasesList.getChildAt(1).performClick();
        // This is set after choosing the plan and before continuing. Without it the billing answer
        // is unpaid, as the next test shows.
        BillingClient.setNextPurchaseSucceeds(true);
        screen.binding.continueButton.performClick();

        assertEquals(PurchaseSuccessActivity.class.getName(), nextScreen());
        // 364 × 86400 seconds is 364 days. A year's credit exceeds it while leaving a day of
        // slack.
        assertTrue(secondsLeft() > 364 * 86400L);
        assertEquals("1Year", AccountSdkTest.server.store().account(email).plan);
        open(PurchaseSuccessActivity.class).binding.btnContinue.performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen());
    }

    @Test
    public void unpaidAnswerBuysNothingAndErrorScreenRetryStartsTheFlowAgain() throws Exception {
        PurchaseSelectionActivity screen = planList();
        // No row is clicked and no paid answer is set, so the default plan's purchase comes back
        // unpaid.
        screen.binding.continueButton.performClick();
        assertEquals(PurchaseErrorActivity.class.getName(), nextScreen());
        assertEquals(0, secondsLeft());

        BillingClient.setNextPurchaseSucceeds(true);
        // firstState is the request code the plan list expects from the error screen. A retry
        // answer there starts billing again, and this time it pays.
        screen.onActivityResult(screen.firstState, Activity.RESULT_OK, errorScreenAnswer(true));
        assertEquals(PurchaseSuccessActivity.class.getName(), nextScreen());
        // More than 27 days means the default plan bought here is at least a month.
        assertTrue(secondsLeft() > 27 * 86400L);

        screen = planList();
        // A cancel answer from the error screen finishes the plan list instead of retrying.
        screen.onActivityResult(screen.firstState, Activity.RESULT_OK, errorScreenAnswer(false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void forgedReceiptIsRefusedAndOpensTheErrorScreen() throws Exception {
        PurchaseSelectionActivity screen = planList();
        // The receipt goes straight to validatePurchases, skipping billing. The server credits
        // nothing for it, so secondsLeft stays 0 and the error screen opens.
        screen.presenter.validatePurchases(List.of(new Purchase(
                "{\"productId\":\"com.galteza.vpn.1year\",\"purchaseToken\":\"forged\"}", "c2lnbmF0dXJl")));
        assertEquals(PurchaseErrorActivity.class.getName(), nextScreen());
        assertEquals(0, secondsLeft());
    }

    @Test
    public void olderPlanListOpensTheErrorScreenOnAnUnpaidAnswerAndItsRetryBuys() {
        PurchaseActivity screen = open(PurchaseActivity.class);
        // The older list fills its rows once plans load, so the clicks wait for both rows.
        Host.await(() -> screen.binding.planList.getChildCount() == 2, 10);
        screen.binding.planList.getChildAt(0).performClick();
        screen.binding.buyButton.performClick();
        assertEquals(PurchaseErrorActivity.class.getName(), nextScreen());

        BillingClient.setNextPurchaseSucceeds(true);
        screen.onActivityResult(screen.firstState, Activity.RESULT_OK, errorScreenAnswer(true));
        assertEquals(PurchaseSuccessActivity.class.getName(), nextScreen());
    }

    @Test
    public void dashboardCountsDownItsOfferAndItsButtonsChooseBuyOrClose() throws Exception {
        PurchaseDashboardActivity screen = open(PurchaseDashboardActivity.class);
        Host.await(() -> screen.binding.discountBadgeText.length() > 0, 10);
        assertEquals("50.0%\nOFF", screen.binding.discountBadgeText.getText().toString());
        // The offer counts down from 24 hours and shows 23:59 just after opening. After 61 more
        // minutes it reads 22:58. After a further 23 hours, 24 h 1 min have passed, and the
        // countdown is hidden.
        assertEquals("23:59", screen.binding.hoursText.getText() + ":" + screen.binding.minutesText.getText());

        screen.binding.selectPlanText.performClick();
        assertEquals(PurchaseSelectionActivity.class.getName(), nextScreen());
        // a plan chosen there launches billing; its unpaid answer opens the error screen
        screen.onActivityResult(screen.thirdState, Activity.RESULT_OK, new Intent());
        assertEquals(PurchaseErrorActivity.class.getName(), nextScreen());
        BillingClient.setNextPurchaseSucceeds(true);
        // The dashboard's own continue button starts billing directly, without the plan list.
        screen.binding.continueButton.performClick();
        assertEquals(PurchaseSuccessActivity.class.getName(), nextScreen());
        assertTrue(secondsLeft() > 27 * 86400L);

        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        // Idling the main looper runs the countdown callbacks that fell due when the clock moved
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("22:58", screen.binding.hoursText.getText() + ":" + screen.binding.minutesText.getText());
        ShadowSystemClock.advanceBy(Duration.ofHours(23));
        shadowOf(Looper.getMainLooper()).idle();
        // The countdown is INVISIBLE rather than GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, screen.binding.countdownLayout.getVisibility());
        screen.binding.closeButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closeAndBackWorkOnlyWhenOpenedFromHome() {
        // Opened from "signUp", neither back nor the back image finishes the screen. Opened from
        // "home", both do.
        for (String from : new String[]{"signUp", "home"}) {
            prefs().putString("SCREEN_TYPE", from).commit();
            PurchaseSelectionActivity byBack = open(PurchaseSelectionActivity.class);
            byBack.onBackPressed();
            PurchaseSelectionActivity byClose = open(PurchaseSelectionActivity.class);
            byClose.binding.backImage.performClick();
            // The origin is the failure message, so a failing pass names which origin broke.
            assertEquals(from, from.equals("home"), byBack.isFinishing());
            assertEquals(from, from.equals("home"), byClose.isFinishing());
        }
        // opened from home, the success screen's button returns to the home screen below it
        PurchaseSuccessActivity success = open(PurchaseSuccessActivity.class);
        success.binding.btnContinue.performClick();
        assertTrue(success.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(success).getResultCode());
    }
}
