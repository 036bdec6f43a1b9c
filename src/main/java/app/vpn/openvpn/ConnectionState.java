/*
 * Holds an int connection state code and turns it into a display label; toString reads the public,
 * mutable state field on each call and maps codes 1 to 11 onto fixed English labels.
 */
package app.vpn.openvpn;

public class ConnectionState {
    public int    state;

    public ConnectionState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        String formatted;
        switch (state) {
            case 1:
                formatted = "Disabled";
                break;
            case 2:
                formatted = "Connecting";
                break;
            case 3:
                formatted = "Authorization";
                break;
            case 4:
                formatted = "Read configuration";
                break;
            case 5:
                formatted = "Assign ip";
                break;
            case 6:
                formatted = "Configure routes";
                break;
            case 7:
                formatted = "Connected";
                break;
            case 8:
                formatted = "TUN Error";
                break;
            case 9:
                formatted = "Proxy authorization failed";
                break;
            case 10:
                // Code 10 is the state OpenVpnProcess reports when its child process fails to
                // link.
                formatted = "Executables were not linked";
                break;
            case 11:
                formatted = "Waiting for network";
                break;
            // Any code outside 1 to 11, including 0 and negatives, gives "Unknown"; for example
            // new ConnectionState(12) prints Unknown.
            default:
                formatted = "Unknown";
                break;
        }
        return formatted;
    }
}
