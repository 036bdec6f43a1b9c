/*
 * A screen that takes the loaded FAQ items; its other callbacks come from ScreenCallbacks.
 */
package app.servers2;

import app.graphql.FaqQuery;
import app.common.ScreenCallbacks;

import java.util.List;

/**
 * Receives the FAQ items that ServersCallback loads.
 */
public interface FaqView extends ScreenCallbacks {
    void showFaqs(List<FaqQuery.FaqItem> list);
}
