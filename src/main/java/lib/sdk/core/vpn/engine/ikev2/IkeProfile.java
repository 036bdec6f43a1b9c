package lib.sdk.core.vpn.engine.ikev2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An IKEv2 connection's settings as the config API gives them (the "config" object: region_full,
 * region_description, addresses [{ip}], log-file and the server's keys), carried to the VPN
 * service inside a VpnConfiguration.
 */
public class IkeProfile implements Parcelable {

    public final JSONObject json;

    public IkeProfile(JSONObject json) {
        this.json = json;
    }

    protected IkeProfile(Parcel in) {
        JSONObject read;
        try {
            read = new JSONObject(in.readString());
        } catch (JSONException e) {
            read = new JSONObject();
        }
        json = read;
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json.toString());
    }
}
