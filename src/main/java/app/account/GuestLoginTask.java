/*
 * Sends a new login and password together with the previous guest credentials in an
 * "exist_apple_v2" request, then parses the whole reply into a KSAccountUserInfo. The old
 * credentials come from the "LAST_GUEST_LOGIN_PREF" preference when it is set, and are otherwise
 * rebuilt from the device id. The preference is cleared only after the reply parses.
 */
package app.account;

import android.text.TextUtils;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.KSPreferencesManager;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.LogUtils;
import com.dordezo.androidkeepsolidcommon.commonsdk.utils.SXDevAppInfoManager;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class GuestLoginTask implements Callable {

    public final AccountAuthorizer client;
    public final String guestDomain;
    public final String login;
    public final String password;
    public final boolean marketingEnabled;

    public GuestLoginTask(AccountAuthorizer client,
                   String guestDomain, String login, String password,
                   boolean marketingEnabled) {
        this.client = client;
        this.guestDomain = guestDomain;
        this.login = login;
        this.password = password;
        this.marketingEnabled = marketingEnabled;
    }

    @Override
    public final Object call() throws KSException {

        // Guest credentials: login is "newapple" + device id + "@" + domain, password is the device id.
        String oldLogin = KSPreferencesManager.getInstance().getPreference("LAST_GUEST_LOGIN_PREF");
        String oldPassword;
        // With no stored login, both old values are derived from the device id, and the login
        // takes the form "newapple" + id + "@" + guestDomain.
        if (TextUtils.isEmpty(oldLogin)) {
            oldPassword = SXDevAppInfoManager.deviceID();
            oldLogin = "newapple" + oldPassword + "@" + guestDomain;
        } else {
            // The password is recovered by stripping "newapple" and "@" + guestDomain from the
            // stored login. For example, a stored login of "newapple" + "AB12" + "@" + guestDomain
            // gives "AB12". replace removes every occurrence, and if the stored login carries a
            // different domain, that suffix stays in the password.
            oldPassword = oldLogin.replace("newapple", "").replace("@" + guestDomain, "");
        }

        // The new login and password must both be non-empty. Otherwise nothing is sent and the
        // localized 302 exception is thrown.
        if (!TextUtils.isEmpty(login) && !TextUtils.isEmpty(password)) {
            KSRequest kr = client.requestBuilder.buildAuthRequest("exist_apple_v2");
            kr.putParameterObject("login", login);
            kr.putParameterObject("password", password);
            kr.putParameterObject("loginold", oldLogin);
            kr.putParameterObject("passwordold", oldPassword);
            // The flag is inverted: marketingEnabled true sends "0" to
            // do_not_receive_marketing_emails, and false sends "1".
            kr.putParameterObject("do_not_receive_marketing_emails", marketingEnabled ? "0" : "1");
            kr.putParameterObject("i_agree_terms_and_conditions", "1");

            kr.setUseAccessToken(false);

            KSResponse jr = client.transport.sendRequest(kr);
            LogUtils.prepareJson(jr.getResponseMessage());
            try {
                JSONObject jo = new JSONObject(jr.getResponseMessage());
                final KSAccountUserInfo ui = new KSAccountUserInfo(jo);
                // This step is reached only after the reply is parsed. A failing send or a
                // JSONException skips it, so the stored guest login remains for a later attempt.
                KSPreferencesManager.getInstance().
                        clearPreference("LAST_GUEST_LOGIN_PREF");

                return ui;

            } catch (JSONException e) {
                e.getMessage();
                e.printStackTrace();
                // A reply that is not JSON becomes a KSException with code 1000 that wraps the
                // parse exception.
                throw new KSException(new KSDefaultResponse(e,
                        1000));

            }

        } else {
            throw client.transport.getLocalizedException(302);
        }
    }
}
