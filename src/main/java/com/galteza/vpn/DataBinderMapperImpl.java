/*
 * Maps a data-binding layout resource id and an inflated root view to the generated binding class
 * for that layout. A static SparseIntArray first turns R.layout ids into the local constants 1 to
 * 27. getDataBinder then switches on that constant and compares the root view's tag, which records
 * the resource folder and layout file, against the folder variants handled here, with one binding
 * class per variant. Unknown layout ids give null, while a known layout whose tag is missing or
 * unmatched throws. collectDependencies supplies the base adapters mapper as this mapper's one
 * dependency.
 */
package com.galteza.vpn;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.util.text.MessageBuilder;
import app.ui.binding.AccountMenuBinding;
import app.ui.binding.AccountMenuCopyBinding;
import app.ui.binding.BuyAltBinding;
import app.ui.binding.BuyBinding;
import app.ui.binding.ChangePasswordAltBinding;
import app.ui.binding.ChangePasswordBinding;
import app.ui.binding.ChangePasswordCopyBinding;
import app.ui.binding.ContentBinding;
import app.ui.binding.ContinueScreenAltBinding;
import app.ui.binding.ContinueScreenBinding;
import app.ui.binding.DataListBinding;
import app.ui.binding.EmailSendBinding;
import app.ui.binding.EmailSendBindingSecond;
import app.ui.binding.EmailSendBindingThird;
import app.ui.binding.ErrorScreenBinding;
import app.ui.binding.ErrorScreenCopyBinding;
import app.ui.binding.FaqItemBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.ImageTitleButtonBinding;
import app.ui.binding.LoginAltBinding;
import app.ui.binding.LoginBinding;
import app.ui.binding.LoginBinding2;
import app.ui.binding.NotificationsBinding;
import app.ui.binding.NotificationsCopyBinding;
import app.ui.binding.OfferBinding;
import app.ui.binding.OfferTimerBinding;
import app.ui.binding.OnboardingAltBinding;
import app.ui.binding.OnboardingBinding;
import app.ui.binding.OnboardingBinding2;
import app.ui.binding.OnboardingBinding3;
import app.ui.binding.OnboardingBindingSecond;
import app.ui.binding.PurchaseAltBinding;
import app.ui.binding.PurchaseBinding;
import app.ui.binding.PurchaseListBinding;
import app.ui.binding.PurchasePlanBinding;
import app.ui.binding.PurchasePlanBinding2;
import app.ui.binding.PurchasePlanListBinding;
import app.ui.binding.RetryAltBinding;
import app.ui.binding.RetryBinding;
import app.ui.binding.ScrollCloseBinding;
import app.ui.binding.ScrollCloseBinding2;
import app.ui.binding.SearchBinding;
import app.ui.binding.ServerListBinding;
import app.ui.binding.ServerListBindingSecond;
import app.ui.binding.SettingsBinding;
import app.ui.binding.SettingsBindingSecond;
import app.ui.binding.SignUpBinding;
import app.ui.binding.SignUpBinding2;
import app.ui.binding.SignUpMainBinding;
import app.ui.binding.SplashIntroBinding;
import app.ui.binding.SplashLogoBinding;
import app.ui.binding.SplashScreenBinding;
import app.ui.binding.SubscriptionBinding;
import app.ui.binding.SupportBinding;
import app.ui.binding.VpnHomeBinding;
import app.ui.binding.VpnHomeMainBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; both lookups read only the static table, so one instance can serve
 * every call.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder treats any value not above 0 as a layout it does not own. Each constant is
     * used twice, as a value in the lookup table and as a case label, so adding a layout means
     * adding both.
     */
    private static final int LAYOUT_ACTIVITYACCOUNT = 1;

    private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 2;

    private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 3;

    private static final int LAYOUT_ACTIVITYFORGOTPASSWORDSUCCESS = 4;

    private static final int LAYOUT_ACTIVITYHOME = 5;

    private static final int LAYOUT_ACTIVITYINFO = 6;

    private static final int LAYOUT_ACTIVITYINVITEFRIENDS = 7;

    private static final int LAYOUT_ACTIVITYLOGIN = 8;

    private static final int LAYOUT_ACTIVITYLOGINTYPE = 9;

    private static final int LAYOUT_ACTIVITYMENU = 10;

    private static final int LAYOUT_ACTIVITYNOTIFICTION = 11;

    private static final int LAYOUT_ACTIVITYONBOARDING = 12;

    private static final int LAYOUT_ACTIVITYPURCHASE = 13;

    private static final int LAYOUT_ACTIVITYPURCHASEDASHBOARD = 14;

    private static final int LAYOUT_ACTIVITYPURCHASEERROR = 15;

    private static final int LAYOUT_ACTIVITYPURCHASESELECTION = 16;

    private static final int LAYOUT_ACTIVITYPURCHASESUCCESS = 17;

    private static final int LAYOUT_ACTIVITYSEARCH = 18;

    private static final int LAYOUT_ACTIVITYSERVERERROR = 19;

    private static final int LAYOUT_ACTIVITYSERVERLIST = 20;

    private static final int LAYOUT_ACTIVITYSETTINGS = 21;

    private static final int LAYOUT_ACTIVITYSIGNUP = 22;

    private static final int LAYOUT_ACTIVITYSPLASH = 23;

    private static final int LAYOUT_ACTIVITYSUBSCRIPTIONUSED = 24;

    private static final int LAYOUT_ACTIVITYSUPPORT = 25;

    private static final int LAYOUT_CUSTOMALERTERRORPOPUP = 26;

    private static final int LAYOUT_CUSTOMSUPPORT = 27;

    /**
     * Capacity 27 equals the number of put calls below, so filling it needs no regrowth. Keys are
     * R.layout resource ids and values are the constants above.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

    static {
        // Runs once at class load, before any getDataBinder call can read the table. Keys must be
        // distinct, because putting the same R.layout id twice keeps only the later value.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password_success, LAYOUT_ACTIVITYFORGOTPASSWORDSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info, LAYOUT_ACTIVITYINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_friends, LAYOUT_ACTIVITYINVITEFRIENDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_type, LAYOUT_ACTIVITYLOGINTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu, LAYOUT_ACTIVITYMENU);
        // The key and constant keep the notifiction spelling, and the case label and tag literals
        // below use the same spelling, which the exact tag match requires.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notifiction, LAYOUT_ACTIVITYNOTIFICTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase, LAYOUT_ACTIVITYPURCHASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_dashboard, LAYOUT_ACTIVITYPURCHASEDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_error, LAYOUT_ACTIVITYPURCHASEERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_selection, LAYOUT_ACTIVITYPURCHASESELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_success, LAYOUT_ACTIVITYPURCHASESUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_server_error, LAYOUT_ACTIVITYSERVERERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_server_list, LAYOUT_ACTIVITYSERVERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_used, LAYOUT_ACTIVITYSUBSCRIPTIONUSED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_support, LAYOUT_ACTIVITYSUPPORT);
        // The two custom_ layouts share the table with the activity_ ones, and nothing in the
        // lookup treats them differently.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_alert_error_popup, LAYOUT_CUSTOMALERTERRORPOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_support, LAYOUT_CUSTOMSUPPORT);
    }

    /**
     * Called with the root of an inflated layout. Each match returns a newly constructed binding,
     * never a cached one.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Translates the resource id to a local constant; any id not put in the static block comes
        // back as 0. Example: R.layout.activity_login gives 8, while a layout id absent from the
        // table gives 0 and goes straight to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // The tag is read only inside this branch, so views of layouts this mapper does not own
        // never need a tag.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Every case below picks its binding only from the tag, so a known layout without one
            // cannot be resolved; it throws here instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // All 27 constants have a case, so for any value above 0 the switch either returns a
            // binding or throws. Within a case the tag tests are exact equality on distinct
            // literals, so their order does not change the result.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYACCOUNT: {
                    // equals is called on the literal, so a tag that is not a String fails the
                    // test and reaches the throw rather than causing a cast error.
                    if("layout/activity_account_0".equals(tag)) {
                        return new DataListBinding(bindingComponent, view);
                    }
                    // This layout has a single folder variant, so any other tag, such as one from
                    // an sw600dp folder, is rejected. The received tag is passed into the message
                    // to show what was found.
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_account is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
                    // The tags name resource folders: layout is the default, layout-sw600dp
                    // applies at a smallest screen width of at least 600dp, and
                    // layout-sw600dp-land adds landscape orientation. Each of the three folder
                    // variants gets its own binding class here.
                    if("layout-sw600dp/activity_change_password_0".equals(tag)) {
                        return new ChangePasswordCopyBinding(bindingComponent, view);
                    }
                    if("layout/activity_change_password_0".equals(tag)) {
                        return new ChangePasswordBinding(bindingComponent, view);
                    }
                    if("layout-sw600dp-land/activity_change_password_0".equals(tag)) {
                        return new ChangePasswordAltBinding(bindingComponent, view);
                    }
                    // Tags of other layouts, or with a suffix other than _0, also land here, since
                    // every test is an exact match.
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_change_password is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
                    // These are the same three folder variants as change password, listed in a
                    // different order; because the literals are distinct, the order has no effect.
                    if("layout-sw600dp-land/activity_forgot_password_0".equals(tag)) {
                        return new EmailSendBindingThird(bindingComponent, view);
                    }
                    if("layout/activity_forgot_password_0".equals(tag)) {
                        return new EmailSendBinding(bindingComponent, view);
                    }
                    if("layout-sw600dp/activity_forgot_password_0".equals(tag)) {
                        return new EmailSendBindingSecond(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_forgot_password is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFORGOTPASSWORDSUCCESS: {
                    // Only the default and sw600dp-land folders are handled here, so a tag from a
                    // plain layout-sw600dp folder reaches the throw.
                    if("layout-sw600dp-land/activity_forgot_password_success_0".equals(tag)) {
                        return new ScrollCloseBinding2(bindingComponent, view);
                    }
                    if("layout/activity_forgot_password_success_0".equals(tag)) {
                        return new ScrollCloseBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_forgot_password_success is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYHOME: {
                    // Two variants, sw600dp and default; no landscape-specific tag is accepted.
                    if("layout-sw600dp/activity_home_0".equals(tag)) {
                        return new VpnHomeMainBinding(bindingComponent, view);
                    }
                    if("layout/activity_home_0".equals(tag)) {
                        return new VpnHomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_home is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYINFO: {
                    // Single-variant layouts such as this one accept only the default folder's
                    // tag.
                    if("layout/activity_info_0".equals(tag)) {
                        return new ContentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_info is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYINVITEFRIENDS: {
                    if("layout/activity_invite_friends_0".equals(tag)) {
                        return new HeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_invite_friends is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYLOGIN: {
                    // Example: a root view from layout-sw600dp/activity_login.xml carries tag
                    // layout-sw600dp/activity_login_0. It fails this first test, matches the
                    // second and yields LoginAltBinding.
                    if("layout-sw600dp-land/activity_login_0".equals(tag)) {
                        return new LoginBinding2(bindingComponent, view);
                    }
                    if("layout-sw600dp/activity_login_0".equals(tag)) {
                        return new LoginAltBinding(bindingComponent, view);
                    }
                    if("layout/activity_login_0".equals(tag)) {
                        return new LoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_login is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYLOGINTYPE: {
                    // Here the default-folder tag is tested first, and each of the three folder
                    // variants returns a separate binding class.
                    if("layout/activity_login_type_0".equals(tag)) {
                        return new OnboardingBinding3(bindingComponent, view);
                    }
                    if("layout-sw600dp-land/activity_login_type_0".equals(tag)) {
                        return new OnboardingAltBinding(bindingComponent, view);
                    }
                    if("layout-sw600dp/activity_login_type_0".equals(tag)) {
                        return new OnboardingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_login_type is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYMENU: {
                    if("layout-sw600dp-land/activity_menu_0".equals(tag)) {
                        return new AccountMenuCopyBinding(bindingComponent, view);
                    }
                    if("layout/activity_menu_0".equals(tag)) {
                        return new AccountMenuBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_menu is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYNOTIFICTION: {
                    // Two variants, sw600dp and default; an sw600dp-land tag has no branch and
                    // would throw.
                    if("layout-sw600dp/activity_notifiction_0".equals(tag)) {
                        return new NotificationsCopyBinding(bindingComponent, view);
                    }
                    if("layout/activity_notifiction_0".equals(tag)) {
                        return new NotificationsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_notifiction is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYONBOARDING: {
                    if("layout/activity_on_boarding_0".equals(tag)) {
                        return new OnboardingBinding2(bindingComponent, view);
                    }
                    if("layout-sw600dp/activity_on_boarding_0".equals(tag)) {
                        return new OnboardingBindingSecond(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_on_boarding is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYPURCHASE: {
                    // Three variants, one binding class each. The sw600dp-land test comes before
                    // sw600dp, but with exact matching a land tag could never match the shorter
                    // literal anyway.
                    if("layout-sw600dp-land/activity_purchase_0".equals(tag)) {
                        return new PurchasePlanListBinding(bindingComponent, view);
                    }
                    if("layout-sw600dp/activity_purchase_0".equals(tag)) {
                        return new PurchasePlanBinding2(bindingComponent, view);
                    }
                    if("layout/activity_purchase_0".equals(tag)) {
                        return new PurchasePlanBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_purchase is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYPURCHASEDASHBOARD: {
                    if("layout-sw600dp-land/activity_purchase_dashboard_0".equals(tag)) {
                        // The landscape sw600dp tag and the default tag map to two different
                        // classes, and there is no branch for plain sw600dp.
                        return new OfferBinding(bindingComponent, view);
                    }
                    if("layout/activity_purchase_dashboard_0".equals(tag)) {
                        return new OfferTimerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_purchase_dashboard is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYPURCHASEERROR: {
                    if("layout-sw600dp-land/activity_purchase_error_0".equals(tag)) {
                        return new RetryAltBinding(bindingComponent, view);
                    }
                    if("layout/activity_purchase_error_0".equals(tag)) {
                        return new RetryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_purchase_error is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYPURCHASESELECTION: {
                    if("layout-sw600dp/activity_purchase_selection_0".equals(tag)) {
                        return new PurchaseBinding(bindingComponent, view);
                    }
                    if("layout-sw600dp-land/activity_purchase_selection_0".equals(tag)) {
                        return new SubscriptionBinding(bindingComponent, view);
                    }
                    if("layout/activity_purchase_selection_0".equals(tag)) {
                        return new PurchaseListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_purchase_selection is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYPURCHASESUCCESS: {
                    // Accepts default and sw600dp-land tags only; a layout-sw600dp tag would
                    // throw.
                    if("layout/activity_purchase_success_0".equals(tag)) {
                        return new ContinueScreenBinding(bindingComponent, view);
                    }
                    if("layout-sw600dp-land/activity_purchase_success_0".equals(tag)) {
                        return new ContinueScreenAltBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_purchase_success is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYSEARCH: {
                    if("layout/activity_search_0".equals(tag)) {
                        return new SearchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_search is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYSERVERERROR: {
                    // Two variants, sw600dp-land and default; a plain layout-sw600dp tag would
                    // throw.
                    if("layout-sw600dp-land/activity_server_error_0".equals(tag)) {
                        return new ErrorScreenCopyBinding(bindingComponent, view);
                    }
                    if("layout/activity_server_error_0".equals(tag)) {
                        return new ErrorScreenBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_server_error is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYSERVERLIST: {
                    if("layout-sw600dp-land/activity_server_list_0".equals(tag)) {
                        return new ServerListBindingSecond(bindingComponent, view);
                    }
                    if("layout/activity_server_list_0".equals(tag)) {
                        return new ServerListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_server_list is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYSETTINGS: {
                    // This has the same two-variant shape as the server list case above.
                    if("layout-sw600dp-land/activity_settings_0".equals(tag)) {
                        return new SettingsBindingSecond(bindingComponent, view);
                    }
                    if("layout/activity_settings_0".equals(tag)) {
                        return new SettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_settings is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYSIGNUP: {
                    // Three variants, sw600dp-land, sw600dp and default, each mapped to a distinct
                    // binding class.
                    if("layout-sw600dp-land/activity_sign_up_0".equals(tag)) {
                        return new SignUpBinding2(bindingComponent, view);
                    }
                    if("layout-sw600dp/activity_sign_up_0".equals(tag)) {
                        return new SignUpMainBinding(bindingComponent, view);
                    }
                    if("layout/activity_sign_up_0".equals(tag)) {
                        return new SignUpBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_sign_up is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYSPLASH: {
                    // Unlike the other cases, the third variant here comes from layout-land, the
                    // landscape folder with no width qualifier, so plain landscape has its own
                    // binding for this layout.
                    if("layout-sw600dp/activity_splash_0".equals(tag)) {
                        return new SplashIntroBinding(bindingComponent, view);
                    }
                    if("layout/activity_splash_0".equals(tag)) {
                        return new SplashScreenBinding(bindingComponent, view);
                    }
                    if("layout-land/activity_splash_0".equals(tag)) {
                        return new SplashLogoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_splash is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYSUBSCRIPTIONUSED: {
                    // Three variants; the default tag sits between the two sw600dp tags, which has
                    // no effect on matching.
                    if("layout-sw600dp-land/activity_subscription_used_0".equals(tag)) {
                        return new BuyAltBinding(bindingComponent, view);
                    }
                    if("layout/activity_subscription_used_0".equals(tag)) {
                        return new PurchaseAltBinding(bindingComponent, view);
                    }
                    if("layout-sw600dp/activity_subscription_used_0".equals(tag)) {
                        return new BuyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_subscription_used is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYSUPPORT: {
                    if("layout/activity_support_0".equals(tag)) {
                        return new SupportBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for activity_support is invalid. Received: ", tag));
                }
                case  LAYOUT_CUSTOMALERTERRORPOPUP: {
                    // The custom_ layouts go through the same single-variant tag check as the
                    // activity layouts.
                    if("layout/custom_alert_error_popup_0".equals(tag)) {
                        return new ImageTitleButtonBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for custom_alert_error_popup is invalid. Received: ", tag));
                }
                // In the last case, as in every other, a failed match leaves the switch by
                // exception, so no case falls through to the next.
                case  LAYOUT_CUSTOMSUPPORT: {
                    if("layout/custom_support_0".equals(tag)) {
                        return new FaqItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for custom_support is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when the lookup returned 0, meaning the layout id is not in the table;
        // returning null signals that the layout is not handled here.
        return null;
    }

    /**
     * Overload for a layout inflated as several root views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        // The lookup and tag check mirror the single-view overload, but no case builds a binding,
        // so a known layout with a tag still ends at return null, and a known layout whose first
        // view has no tag throws.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the other views in the array are not
            // inspected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added. A new list and a new mapper instance are
        // created on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Adds the data binding library's base adapters mapper as the only dependency.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
