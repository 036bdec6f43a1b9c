/*
 * Tracks one session's state and tears it down. Listeners (stateHandler, hostIpListener,
 * innerThreadListener or a StartWaiter) feed states and the peer IP into the fields, and
 * updateState stores each state and forwards it to statusListener as a VpnStatus. A StartWaiter
 * lets a starter block until state 7, 8, 9 or 10, or the process finishing. stopConnection
 * detaches listeners, waits for the management connection to finish, stops the process and clears
 * both.
 */
package app.vpn.openvpn;

import com.dordezo.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;
import com.dordezo.androidkeepsolidcommon.commonsdk.protocol.KSDefaultResponse;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.VpnStatusChangedListener;
import com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.openvpn.OpenVpnThreadListener;

import java.util.concurrent.Semaphore;

/**
 * Owns one management connection and one OpenVPN process. It reports every
 * state change to statusListener as a VpnStatus.
 */
public class OpenVpnConnection implements ManagementMarker {

    public ManagementConnection managementConnection;
    public OpenVpnProcess openVpnProcess;
    public String hostIp;
    public VpnStatusChangedListener statusListener;

    public OpenVpnThreadListener threadListener;

    public StartWaiter startWaiter;

    /**
     * When the thread reports it has finished, the connection is stopped; errors are ignored.
     */
    public OpenVpnThreadListener innerThreadListener = new OpenVpnThreadListener() {
        @Override
        public void onError(Exception e) {
            e.getMessage();
        }

        @Override
        public void onFinished() {
            stopConnection();
        }
    };

    /**
     * Forwards every state straight to updateState, with no waiter involved.
     */
    public ConnectionStateListener stateHandler = this::updateState;

    public VpnEventCallback hostIpListener = hostIp -> this.hostIp = hostIp;

    /**
     * Starts in state 1, the state stopConnection resets to.
     */
    public ConnectionState state = new ConnectionState(1);

    /**
     * Turns terminal connection states into a single release of releaseSemaphore. errorResponse or
     * connected records why the release happened.
     */
    public class StartWaiter implements ConnectionStateListener, OpenVpnThreadListener, VpnEventCallback {

        /**
         * Starts with one permit; releaseWaiter adds at most one more.
         */
        public Semaphore releaseSemaphore = new Semaphore(1);

        public boolean connected = false;

        public KSResponse errorResponse = null;

        /**
         * Blocks a second release when several terminal events arrive, e.g. state 8 followed by
         * onFinished.
         */
        public boolean released = false;

        @Override
        public void onStateChanged(ConnectionState state) {
            // Each state is published before the switch, so statusListener also sees terminal
            // states.
            OpenVpnConnection.this.updateState(state);
            switch (state.state) {
                // States 9, 10 and 8 end with an error response. State 7 ends without one and only
                // sets connected. All other states leave the waiter blocked.
                case 9:
                    errorResponse =  new KSDefaultResponse(4005, "Can not authenticate with proxy!");
                    releaseWaiter();
                    break;
                case 10:
                    errorResponse =  new KSDefaultResponse(4007, "Can not link executables!");
                    releaseWaiter();
                    break;
                case 7:
                    connected = true;
                    releaseWaiter();
                    break;
                case 8:
                    errorResponse =  new KSDefaultResponse(4004, "Tun is closed!");
                    releaseWaiter();
                    break;
            }
        }

        @Override
        public void setHostIp(String hostIp) {
            OpenVpnConnection.this.hostIp = hostIp;
        }

        @Override
        public void onError(Exception e) {
            if (threadListener != null) {
                threadListener.onError(e);
            }
        }

        /**
         * Releases without setting connected or errorResponse, so a waiter woken this way finds
         * neither set.
         */
        @Override
        public void onFinished() {
            releaseWaiter();
            if (threadListener != null) {
                threadListener.onFinished();
            }
        }

        public final void releaseWaiter() {
            if (!released) {
                releaseSemaphore.release();
                released = true;
            }
        }
    }

    /**
     * States 4, 5 and 6 all map to VpnStatus 4; 0–3 and 7–11 keep their number; null and any other
     * value map to 0. Example: state 5 gives VpnStatus(4).
     */
    public final VpnStatus toVpnStatus(ConnectionState state) {
        if (state != null) {
            switch (state.state) {
                case 0:
                    return new VpnStatus(0);
                case 1:
                    return new VpnStatus(1);
                case 2:
                    return new VpnStatus(2);
                case 3:
                    return new VpnStatus(3);
                case 4:
                case 5:
                case 6:
                    return new VpnStatus(4);
                case 7:
                    return new VpnStatus(7);
                case 8:
                    return new VpnStatus(8);
                case 9:
                    return new VpnStatus(9);
                case 10:
                    return new VpnStatus(10);
                case 11:
                    return new VpnStatus(11);
                default:
                    return new VpnStatus(0);
            }
        } else {
            return new VpnStatus(0);
        }
    }

    /**
     * The process and connection are touched only while both are set; afterwards state resets to 1
     * unless it is 11.
     */
    public void stopConnection() {
        try {
            if (isActive()) {
                // In state 2 a pending starter is woken through onFinished, which also forwards
                // onFinished to threadListener.
                if (state.state == 2 && startWaiter != null) {
                    startWaiter.onFinished();
                }
                // Listeners are detached first so events from the closing connection and process
                // no longer reach the old handlers.
                managementConnection.serverInfoListener = null;
                managementConnection.eventListener = null;
                managementConnection.vpnListener = null;
                openVpnProcess.listener = null;
                // Finished and stopped flags are read before closing, so only work still pending
                // at this point is done.
                boolean connectionFinished = managementConnection.finished;
                boolean processStopped = openVpnProcess.stopped;
                if (!connectionFinished) {
                    // Taking the single permit first makes the second acquire block until
                    // StopWaiter.onFinished releases it. vpnListener is set before closing so the
                    // finish event cannot be missed.
                    Semaphore waiter = new Semaphore(1);
                    StopWaiter listener = new StopWaiter(waiter);
                    managementConnection.vpnListener = listener;
                    waiter.acquire();
                    managementConnection.closeConnection();
                    // blocks until the listener releases the permit when the connection has finished
                    waiter.acquire();
                }
                // Stops the process only if it was running beforehand and did not stop on its own
                // while the connection closed.
                if (!processStopped && !openVpnProcess.stopped) {
                    openVpnProcess.stopProcess();
                }
                managementConnection = null;
                openVpnProcess = null;
            }
        } catch (InterruptedException e) {
            // If interrupted, both stay set, so isActive stays true.
            e.printStackTrace();
        }
        // Example: stopping in state 7 sets state 1 and reports VpnStatus(1); state 11 is kept.
        if (state.state != 11) {
            updateState(new ConnectionState(1));
        }
    }

    /**
     * Stores the state even when statusListener is null.
     */
    public final void updateState(ConnectionState state) {
        state.toString();
        this.state = state;
        if (statusListener != null) {
            statusListener.onStatusChanged(toVpnStatus(state));
        }
    }

    public final boolean isActive() {
        return managementConnection != null && openVpnProcess != null;
    }
}
