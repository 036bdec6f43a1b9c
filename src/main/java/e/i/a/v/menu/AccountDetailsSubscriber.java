package e.i.a.v.menu;

import e.a.a.a.p_2;
import app.graphql.PrivacyPolicyQuery;

/**
 * Passes the privacy-policy content to showAccountEmail. A query failure goes to onError2.
 */
public class AccountDetailsSubscriber extends e.a.a.b.a<PrivacyPolicyQuery.PrivacyPolicyData> {
	
	public final MenuPresenter presenter;
	
	public AccountDetailsSubscriber(MenuPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void a(e.a.a.j.b e) {
		presenter.value.onError2(e.getMessage());
	}
	
	@Override
	public void b(p_2<PrivacyPolicyQuery.PrivacyPolicyData> response) {
		presenter.value.showAccountEmail(response.b.privacyPolicy.content);
	}
}
