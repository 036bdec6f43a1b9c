/*
 * Checked exception carrying only a message; KSTransport.trySetAccountByLogin declares it.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.api.exceptions;

/**
 * A stored refresh token is past its expiry. Not an AccountsException, so callers can catch the
 * two apart.
 */
public class TokenExpiredException extends Exception {

    public TokenExpiredException(String message) {
        super(message);
    }
}
