/*
 * Checks where the splash screen leads on a cold start, and that the landing screen's slide timer
 * stops when the screen is destroyed. Each test first points the app at the test server.
 * nextScreen builds a new splash and returns the class of the first screen it starts.
 * storeCredentials creates a server account with password secret1 and stores the given password as
 * signed in, so the stored password alone decides between home and the landing screen.
 */
package com.galteza.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.galteza.vpn.activities.home.HomeActivity;
import com.galteza.vpn.activities.loginType.LoginTypeActivity;
import com.galteza.vpn.activities.splash.SplashActivity;
import com.galteza.vpn.host.Host;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A cold start from the launcher: the splash leads to the landing screen or, signed in, to home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtServer() throws Exception {
        Host.pointAt(app, AccountSdkTest.server().url());
    }

    private String nextScreen() {
        // Each call builds a new splash, so every call is a separate cold start.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] started = new Intent[1];
        Host.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 10);
        return started[0] == null ? null : started[0].getComponent().getClassName();
    }

    private void storeCredentials(String password) {
        String email = UUID.randomUUID() + "@mail.test";
        AccountSdkTest.server.store().createAccount(email, "secret1");
        // Unlike PurchaseTest, no SCREEN_TYPE is written. Only the sign-in flag and the
        // credentials are stored.
        app.getSharedPreferences("EasyPreferencePref", 0).edit().putBoolean("IS_LOGGED_IN", true)
                .putString("EMAIL", email).putString("PASSWORD", password).commit();
    }

    @Test
    public void loggedOutColdStartReachesTheLandingScreen() {
        assertEquals(LoginTypeActivity.class.getName(), nextScreen());
    }

    @Test
    public void landingScreenSlideTimerEndsWithTheScreen() {
        // This snapshot is taken before the screen exists, so only threads it starts are counted
        // below.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        var landing = Robolectric.buildActivity(LoginTypeActivity.class).setup();
        List<Thread> timers = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its thread "Timer-" followed by a number, which is how the
            // slide timer is found.
            if (!before.contains(thread) && thread.getName().startsWith("Timer-")) timers.add(thread);
        }
        assertEquals(1, timers.size());
        landing.pause().stop().destroy();
        // The thread ends only after the timer's cancellation is processed, so the test waits
        // before checking that it is no longer alive.
        Host.await(() -> !timers.get(0).isAlive(), 10);
        assertFalse(timers.get(0).isAlive());
    }

    @Test
    public void storedCredentialsSignInAndReachHome() {
        storeCredentials("secret1");
        assertEquals(HomeActivity.class.getName(), nextScreen());
    }

    @Test
    public void wrongStoredPasswordLandsOnTheLandingScreen() {
        storeCredentials("wrong");
        assertEquals(LoginTypeActivity.class.getName(), nextScreen());
    }
}
