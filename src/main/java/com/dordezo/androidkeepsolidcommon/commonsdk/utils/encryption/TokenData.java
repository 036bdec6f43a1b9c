/*
 * Parses a three-part dotted token into its auth type and expiry, and checks that expiry against
 * the clock.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.utils.encryption;

import org.json.JSONException;

/**
 * What a token says about itself. Token format (issued by the account server):
 * {@code <id>.<auth type>.<expiry>} - a random id, the auth type as a decimal number (0 = login
 * and password, else the social type) and the expiry in Unix seconds.
 */
public class TokenData {

    private final int authType;
    private final long expiresAt;

    public TokenData(String token) throws JSONException, IllegalArgumentException {
        // split takes a regex, hence the escaped dot; trailing empty parts are dropped, so "a.1."
        // has two parts and is rejected, as null is.
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) {
            throw new IllegalArgumentException("Token is not <id>.<auth type>.<expiry>");
        }
        // A non-numeric part throws NumberFormatException, which is a subclass of
        // IllegalArgumentException.
        authType = Integer.parseInt(parts[1]);
        expiresAt = Long.parseLong(parts[2]);
    }

    public int getAuthType() {
        return authType;
    }

    public boolean isTokenExpired() {
        // Milliseconds are cut to whole seconds; with an expiry of 100, the token counts as
        // expired from second 100 on, not only after it.
        return System.currentTimeMillis() / 1000 >= expiresAt;
    }
}
