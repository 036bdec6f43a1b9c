/*
 * Reads the IKEv2 settings once from a JSON object into fields and keeps the object itself, since
 * only the object crosses the parcel. writeToParcel sends its text, and the parcel constructor
 * parses it again and reruns the same field extraction.
 */
package lib.sdk.core.vpn.engine.ikev2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An IKEv2 connection's settings as the config API gives them (the "config" object: region_full,
 * region_description, addresses [{ip}], log-file and the server's keys), carried to the VPN
 * service inside a VpnConfiguration. The fields below are read from it for IkeV2Manager: the PEM
 * strings "ca", "cert" and "key", the identities "local_id" and "remote_id", and the first
 * address as the server; a missing key leaves its field null.
 */
public class IkeProfile implements Parcelable {

    public final JSONObject json;
    public final String regionName;
    public final String regionDescription;
    public final String logPath;
    public final String localId;
    public final String remoteId;
    public final String caCertificates;
    public final String userCertificates;
    public final String userKey;
    private final String server;

    public IkeProfile(JSONObject json) {
        this.json = json;
        regionName = json.optString("region_full", null);
        regionDescription = json.optString("region_description", null);
        logPath = json.optString("log-file", null);
        localId = json.optString("local_id", null);
        remoteId = json.optString("remote_id", null);
        caCertificates = json.optString("ca", null);
        userCertificates = json.optString("cert", null);
        userKey = json.optString("key", null);
        JSONArray addresses = json.optJSONArray("addresses");
        // An absent array, an empty array, or a first entry that is not an object leaves server
        // null.
        JSONObject first = addresses == null ? null : addresses.optJSONObject(0);
        server = first == null ? null : first.optString("ip", null);
    }

    protected IkeProfile(Parcel in) {
        // Rebuilding through the JSON constructor gives parcel-made copies the same fields as the
        // sender's.
        this(readJson(in));
    }

    private static JSONObject readJson(Parcel in) {
        try {
            return new JSONObject(in.readString());
        } catch (JSONException e) {
            // Unparseable text gives an empty object, so every field ends up null instead of the
            // read failing.
            return new JSONObject();
        }
    }

    /**
     * The first of the "addresses" ips, or null when there is none.
     */
    public String getServer() {
        return server;
    }

    public static final Creator<IkeProfile> CREATOR = new Creator<IkeProfile>() {
        @Override
        public IkeProfile createFromParcel(Parcel in) {
            return new IkeProfile(in);
        }

        @Override
        public IkeProfile[] newArray(int size) {
            return new IkeProfile[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the result is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the JSON text is written; every field is derived again on read, so no field is ever
        // sent on its own.
        dest.writeString(json.toString());
    }
}
