package e.i.a.v.menu;

import e.a.a.a.p_2;
import app.graphql.AboutUsQuery;

/**
 * Passes the about-us content to showAccountId. A query failure goes to onError2.
 */
public class AccountLabelSubscriber extends e.a.a.b.a<AboutUsQuery.AboutUsData> {
	
	public final MenuPresenter presenter;
	
	public AccountLabelSubscriber(MenuPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void a(e.a.a.j.b e) {
		presenter.value.onError2(e.getMessage());
	}
	
	@Override
	public void b(p_2<AboutUsQuery.AboutUsData> response) {
		presenter.value.showAccountId(response.b.aboutUs.content);
	}
}
