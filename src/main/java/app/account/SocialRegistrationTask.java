/*
 * Registers an account through a social provider. It reuses the last social response, taken from
 * the transport's current auth delegate when one is set and from the given delegate otherwise.
 * Only when no response exists does it attach the given delegate to the transport and run its
 * authorization. The credentials, provider alias, login version, marketing choice, optional
 * affiliate click and a login are then sent as "social_registration_only_v2", and the reply
 * becomes a KSAccountUserInfo.
 */
package app.account;

import android.text.TextUtils;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;
import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.auth.social.KSSocialAuthDelegate;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocialRegistrationTask implements Callable {

    public final AccountAuthorizer client;
    public final KSSocialAuthDelegate socialDelegate;
    public final String fallbackLogin;
    public final boolean marketingEnabled;
    public final String affiliateClick;

    public SocialRegistrationTask(
            AccountAuthorizer client,
            KSSocialAuthDelegate socialDelegate,
            String fallbackLogin, boolean marketingEnabled, String affiliateClick) {
        this.client = client;
        this.socialDelegate = socialDelegate;
        this.fallbackLogin = fallbackLogin;
        this.marketingEnabled = marketingEnabled;
        this.affiliateClick = affiliateClick;
    }

    @Override
    public final Object call() throws KSException {

        KSSocialAuthDelegate.Response socialResponse;

        // The response can come from the transport's delegate, but the alias and version sent
        // below are always read from socialDelegate.
        if (client.transport.getAuthDelegate() != null) {
            socialResponse = client.transport.getAuthDelegate().getLastResponse();
        } else {
            socialResponse = socialDelegate.getLastResponse();
        }

        if (socialResponse == null) {

            // The delegate is attached before performAuthorization runs, so it stays set on the
            // transport even when authorization returns null or throws.
            client.transport.setAuthDelegate(socialDelegate);

            socialResponse = socialDelegate.performAuthorization();
        }

        // If the response is still null after authorization, no request is sent and the localized
        // -1997 exception is thrown.
        if (socialResponse == null) {

            KSException ksE =  client.transport.getLocalizedException(-1997);

            throw ksE;
        } else {
            final KSRequest kr = client.requestBuilder.buildAuthRequest("social_registration_only_v2");
            kr.putParameterObject("oauthservice", socialDelegate.getOauthAlias());
            kr.putParameterObject("oauthcredentials", socialResponse
                    .getOauthcredentials().toJSON().toString());
            kr.putParameterObject("social_login_version", String.valueOf(socialDelegate.getSocialLoginVersion()));
            // The flag is inverted: marketingEnabled true sends "0", and false sends "1".
            kr.putParameterObject("do_not_receive_marketing_emails", marketingEnabled ? "0" : "1");
            kr.putParameterObject("i_agree_terms_and_conditions", "1");

            // affiliate_click is added only when it is non-null and non-empty.
            if(!TextUtils.isEmpty(affiliateClick)) {
                kr.putParameterObject("affiliate_click", affiliateClick);
            }

            // The login is the email from the social response when that email is non-empty, and
            // fallbackLogin otherwise. For example, an empty email with fallbackLogin "u1" sends
            // "u1".
            final String username = !TextUtils.isEmpty(socialResponse.getUserEmail()) ?
                    socialResponse.getUserEmail() : fallbackLogin;

            kr.putParameterObject("login", username);

            kr.setUseAccessToken(false);

            KSResponse jr = client.transport.sendRequest(kr);
            try {
                JSONObject jo = new JSONObject(jr.getResponseMessage());
                final KSAccountUserInfo loginAuthInfo = new KSAccountUserInfo(jo);
                // The last response is cleaned on socialDelegate, even when it came from the
                // transport's delegate, and only after the reply parses. A failing send or parse
                // leaves it for reuse.
                socialDelegate.cleanLastResponse();

                return loginAuthInfo;
            } catch (JSONException e) {
                e.getMessage();
                e.printStackTrace();
                throw new KSException(new KSDefaultResponse(e,
                        1000));
            }

        }


    }

}
