package e.i.a.v.menu;

import e.a.a.a.p_2;
import app.graphql.TermsAndConditionsQuery;

/**
 * Passes the terms-and-conditions content to showAccountName. A query failure goes to onError2
 * with its message.
 */
public class AccountInfoSubscriber extends e.a.a.b.a<TermsAndConditionsQuery.TermsAndConditionsData> {
	
	public final MenuPresenter presenter;
	
	public AccountInfoSubscriber(MenuPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void a(e.a.a.j.b e) {
		presenter.value.onError2(e.getMessage());
	}
	
	@Override
	public void b(p_2<TermsAndConditionsQuery.TermsAndConditionsData> response) {
		presenter.value.showAccountName(response.b.termsAndConditions.content);
	}
}
