/*
 * Base class for a social sign-in provider: a subclass reports its provider type, and that type
 * picks the alias and login version the base class reports, unless a custom provider overrides
 * both methods. performAuthorization runs the subclass's own flow and keeps its Response as the
 * last response. getLastResponse then returns it until it is replaced or cleared. Response carries
 * the OAuth credentials, the user's email and whether the user cancelled.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.protocol.auth.social;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class KSSocialAuthDelegate {

    @Retention(RetentionPolicy.SOURCE)
    public @interface OAuthType{}

    /**
     * Type codes returned by getOauthType; the two switch methods below map each code to its alias
     * and its version.
     */
    public static final int OAUTH_CUSTOM = 0;
    public static final int OAUTH_FACEBOOK = 1;
    public static final int OAUTH_GOOGLE = 2;
    public static final int OAUTH_APPLE = 3;

    public abstract int getOauthType();

    /**
     * Maps the type code to a fixed alias; OAUTH_CUSTOM throws, so a custom subclass must override
     * this, and an unknown code yields an empty string.
     */
    public String getOauthAlias() {
        final int type = getOauthType();
        switch (type) {
            case OAUTH_FACEBOOK:
                return "facebook";
            case OAUTH_CUSTOM:
                throw new UnsupportedOperationException("You must override this method for custom OAUTH type!");
            case OAUTH_GOOGLE:
                return "googleplus";
            case OAUTH_APPLE:
                return "apple";
            default:
                return "";
        }
    }

    /**
     * Same mapping pattern as getOauthAlias but to a version number, e.g. OAUTH_GOOGLE gives 4; an
     * unknown code gives -1 and OAUTH_CUSTOM throws.
     */
    public int getSocialLoginVersion() {
        final int type = getOauthType();
        switch (type) {
            case OAUTH_FACEBOOK:
                return 2;
            case OAUTH_CUSTOM:
                throw new UnsupportedOperationException("You must override this method for custom OAUTH type!");
            case OAUTH_GOOGLE:
                return 4;
            case OAUTH_APPLE:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * Holds the result of the latest flow or the value set from outside; null until the first call
     * and again after cleanLastResponse.
     */
    private Response lastOauthResponse;

    public abstract Response startSocialAuthorizationFlow();

    public abstract String getUserLogin();

    public abstract void logout();

    public void cleanLastResponse(){
        lastOauthResponse = null;
    }

    public void setLastOauthResponse(Response lastOauthResponse) {
        this.lastOauthResponse = lastOauthResponse;
    }

    /**
     * Stores the flow's result before returning it, so a later getLastResponse sees the same
     * object, even when it is null.
     */
    public Response performAuthorization(){
        lastOauthResponse = startSocialAuthorizationFlow();
        return lastOauthResponse;
    }

    public Response getLastResponse(){
        return lastOauthResponse;
    }

    public static class Response {
        private OauthCredentials oauthcredentials;
        private String userEmail;
        private boolean userCancelled;

        /**
         * Shorthand for a response in which the user did not cancel.
         */
        public Response(final OauthCredentials oauthcredentials, String userEmail) {
            this(oauthcredentials, userEmail, false);
        }

        public Response(final OauthCredentials oauthcredentials, String userEmail, boolean userCancelled) {
            this.oauthcredentials = oauthcredentials;
            this.userEmail = userEmail;
            this.userCancelled = userCancelled;
        }

        public OauthCredentials getOauthcredentials() {
            return oauthcredentials;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public boolean isUserCancelled() {
            return userCancelled;
        }
    }
}
