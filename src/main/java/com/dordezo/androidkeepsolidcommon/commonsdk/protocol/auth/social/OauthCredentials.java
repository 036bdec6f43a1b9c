/*
 * Contract for a social sign-in result that turns itself into a JSONObject, whose text the caller
 * sends on.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.protocol.auth.social;

import org.json.JSONObject;

/**
 * What a social provider hands back; sent as the "oauthcredentials" parameter (JSON text).
 */
public interface OauthCredentials {

    JSONObject toJSON();
}
