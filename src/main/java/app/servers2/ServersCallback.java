package app.servers2;

import app.graphql.FaqQuery;

import e.a.a.a.p_2;

/**
 * Sends loaded FAQ items to the view, and failures to onError2 with their message.
 */
public class ServersCallback extends e.a.a.b.a<FaqQuery.FaqData> {
    public final ServersPresenter view;

    public ServersCallback(ServersPresenter servers) {
        this.view = servers;
    }

    @Override
    public void a(e.a.a.j.b exception) {
        this.view.value.onError2(exception.getMessage());
    }

    @Override
    public void b(p_2<FaqQuery.FaqData> response) {
        this.view.value.showServers(response.b.faqs);
    }
}
