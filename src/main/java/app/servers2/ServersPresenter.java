package app.servers2;

import app.common.ValueHolder;

/**
 * Holds the ServerListView that ServersCallback reports to through value.
 */
public class ServersPresenter extends ValueHolder<ServerListView> {
    public ServersPresenter(ServerListView view) {
        super(view);
    }
}
