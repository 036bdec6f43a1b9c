/*
 * Parses one server region from JSON, keeps it in plain fields and writes it back with toJSON.
 * vps, streaming and the icon URL also have setters, so they can change after parsing. The
 * constructor and toJSON use the same keys, so toJSON output parses back to the same field values.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A VPN region of "vpn_regions". JSON keys: "region" (required; the id sent as region/hostname
 * when connecting), "name" (required), "description", "priority" (int, sort order),
 * "normalized_workload" (int, 0-100), and, written by toJSON, "is_vps", "streaming", "icon_url".
 * Stored by the app with Gson too, so the fields are plain.
 */
public class VPNUServer {

    private String region;
    private String name;
    private String description;
    private int priority;
    private int normalizedWorkload;
    private boolean vps;
    private boolean streaming;
    private String iconUrl;

    public VPNUServer(JSONObject json) throws JSONException {
        // getString throws JSONException when region or name is missing, so such an entry is
        // rejected; the optional keys fall back to 0, false or null.
        region = json.getString("region");
        name = json.getString("name");
        description = json.optString("description", null);
        priority = json.optInt("priority");
        normalizedWorkload = json.optInt("normalized_workload");
        vps = json.optBoolean("is_vps");
        streaming = json.optBoolean("streaming");
        iconUrl = json.optString("icon_url", null);
    }

    public JSONObject toJSON() throws JSONException {
        // Android's JSONObject.put removes a key whose value is null, so a missing description or
        // icon URL is left out rather than written.
        return new JSONObject()
                .put("region", region)
                .put("name", name)
                .put("description", description)
                .put("priority", priority)
                .put("normalized_workload", normalizedWorkload)
                .put("is_vps", vps)
                .put("streaming", streaming)
                .put("icon_url", iconUrl);
    }

    public String getRegion() {
        return region;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getPriority() {
        return priority;
    }

    public int getNormalizedWorkload() {
        return normalizedWorkload;
    }

    public boolean isVps() {
        return vps;
    }

    public void setVps(boolean vps) {
        this.vps = vps;
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String toString() {
        // A server named "Germany" with region "de" prints as "Germany (de)".
        return name + " (" + region + ")";
    }
}
