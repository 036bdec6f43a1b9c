/*
 * Runnable that clears the controller's retryPending flag and then refreshes its network state
 * through updateNetworkState.
 */
package vpn.control.connection;

public final class RetryTask implements Runnable {
    public final ReconnectManager controller;

    public RetryTask(ReconnectManager reconnectManager) {
        this.controller = reconnectManager;
    }

    @Override
    public final void run() {
        ReconnectManager rc = this.controller;
        rc.retryPending = false;
        rc.updateNetworkState();
    }

}
