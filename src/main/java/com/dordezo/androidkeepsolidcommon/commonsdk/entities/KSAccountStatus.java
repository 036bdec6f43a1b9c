/*
 * Reads the account's remaining time and its allowed protocols from the server's JSON.
 * timeLeftString is never read from JSON. It stays null until a caller formats and sets it, so a
 * restored copy keeps whatever was set before saving.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.entities;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The "data" object of "account_status_v2_full". JSON keys: "seconds_left" (seconds of service
 * left; -1 or absent means unknown) and "available_protocols" (array of protocol names).
 * Stored by the app with Gson, so the fields are plain.
 */
public class KSAccountStatus {

    private long secondsLeft;
    private String timeLeftString;
    private List<String> availableProtocol = new ArrayList<>();

    public KSAccountStatus(JSONObject json) {
        secondsLeft = json.optLong("seconds_left", -1);
        JSONArray protocols = json.optJSONArray("available_protocols");
        // A missing or non-array "available_protocols" leaves the list empty. Entries that are not
        // strings are added in their string form.
        for (int i = 0; protocols != null && i < protocols.length(); i++) {
            availableProtocol.add(protocols.optString(i));
        }
    }

    public long getSecondsLeft() {
        return secondsLeft;
    }

    public String getTimeLeftString() {
        return timeLeftString;
    }

    public void setTimeLeftString(String timeLeftString) {
        this.timeLeftString = timeLeftString;
    }

    /**
     * Returns the live list, so changes made by a caller show up in this object.
     */
    public List<String> getAvailableProtocol() {
        return availableProtocol;
    }
}
