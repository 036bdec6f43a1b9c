/*
 * Checks the app's data-binding layouts. For each layout, assertBinds inflates it into a bare
 * AppCompatActivity through DataBindingUtil.setContentView. It then checks that the binding has
 * the expected class, that the root view carries the binding as its dataBinding tag, and that
 * every public, non-static View field is filled. The four tests only group the layouts by area,
 * and each layout gets its own fresh activity.
 */
package com.galteza.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.*;

/** Each binding layout inflates through DataBindingUtil and the app's mapper into its binding, every field set. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private static void assertBinds(int layout, Class<? extends ViewDataBinding> type) throws Exception {
        // A plain activity keeps the app's own screen code out, so only inflation and binding are
        // under test.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewDataBinding binding = DataBindingUtil.setContentView(activity, layout);
        // The classes must be exactly equal, so a subclass or another binding class for the same
        // layout does not pass.
        assertEquals(type, binding.getClass());
        assertEquals(binding, binding.getRoot().getTag(R.id.dataBinding));
        // Walks from the binding class up through its superclasses and stops before
        // ViewDataBinding, so View fields declared on a generated base class are checked too. The
        // bound on the type parameter guarantees the walk reaches ViewDataBinding.
        for (Class<?> c = type; c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())
                        && android.view.View.class.isAssignableFrom(f.getType())) {
                    // The failure message names the binding and the field whose view is null, for
                    // example LoginBinding.emailField.
                    assertNotNull(type.getSimpleName() + "." + f.getName(), f.get(binding));
                }
            }
        }
    }

    @Test
    public void accountScreensBind() throws Exception {
        assertBinds(R.layout.activity_splash, SplashScreenBinding.class);
        assertBinds(R.layout.activity_login_type, OnboardingBinding3.class);
        assertBinds(R.layout.activity_login, LoginBinding.class);
        assertBinds(R.layout.activity_sign_up, SignUpBinding.class);
        assertBinds(R.layout.activity_forgot_password, EmailSendBinding.class);
        assertBinds(R.layout.activity_forgot_password_success, ScrollCloseBinding.class);
        assertBinds(R.layout.activity_change_password, ChangePasswordBinding.class);
        assertBinds(R.layout.activity_menu, AccountMenuBinding.class);
        assertBinds(R.layout.activity_account, DataListBinding.class);
        assertBinds(R.layout.activity_settings, SettingsBinding.class);
        assertBinds(R.layout.activity_support, SupportBinding.class);
        assertBinds(R.layout.custom_support, FaqItemBinding.class);
    }

    @Test
    public void infoScreensBind() throws Exception {
        assertBinds(R.layout.activity_info, ContentBinding.class);
        assertBinds(R.layout.activity_invite_friends, HeaderBinding.class);
        assertBinds(R.layout.activity_on_boarding, OnboardingBinding2.class);
        assertBinds(R.layout.activity_server_error, ErrorScreenBinding.class);
        assertBinds(R.layout.custom_alert_error_popup, ImageTitleButtonBinding.class);
    }

    @Test
    public void homeAndServerScreensBind() throws Exception {
        assertBinds(R.layout.activity_home, VpnHomeBinding.class);
        assertBinds(R.layout.activity_server_list, ServerListBinding.class);
        assertBinds(R.layout.activity_search, SearchBinding.class);
        assertBinds(R.layout.activity_notifiction, NotificationsBinding.class);
        assertBinds(R.layout.activity_subscription_used, PurchaseAltBinding.class);
    }

    @Test
    public void purchaseScreensBind() throws Exception {
        assertBinds(R.layout.activity_purchase_selection, PurchaseListBinding.class);
        assertBinds(R.layout.activity_purchase_dashboard, OfferTimerBinding.class);
        assertBinds(R.layout.activity_purchase, PurchasePlanBinding.class);
        assertBinds(R.layout.activity_purchase_error, RetryBinding.class);
        assertBinds(R.layout.activity_purchase_success, ContinueScreenBinding.class);
    }
}
