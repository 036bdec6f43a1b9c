package app.servers2;

import app.common.ValueHolder;

/**
 * Holds the FaqView that ServersCallback reports to through value.
 */
public class ServersPresenter extends ValueHolder<FaqView> {
    public ServersPresenter(FaqView view) {
        super(view);
    }
}
