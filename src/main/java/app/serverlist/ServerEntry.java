/*
 * Plain mutable record of one server row, whose public fields are read and written directly.
 */
package app.serverlist;

import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;

/**
 * One row of the server lists. It is stored as JSON in the UserFavourites and FilterServer tables
 * and under LAST_SERVER_CONFIGURED; index is the server's 1-based place in SERVER_LIST and is the
 * id those tables keep.
 */
public class ServerEntry {
    /**
     * For the third server in SERVER_LIST this is 3.
     */
    public int index;
    public int priority;
    public boolean favourite;
    /**
     * Text fields start empty rather than null, and the full constructor leaves host, country and
     * city empty.
     */
    public String name = "";
    public String host = "";
    public String country = "";
    public String city = "";
    public VPNUServer details;

    public ServerEntry() {
    }

    public ServerEntry(int index, int priority, boolean favourite, String name, VPNUServer details) {
        this.index = index;
        this.priority = priority;
        this.favourite = favourite;
        this.name = name;
        this.details = details;
    }
}
