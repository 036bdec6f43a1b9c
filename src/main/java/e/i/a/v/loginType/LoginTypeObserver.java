package e.i.a.v.loginType;

import e.a.a.a.p_2;
import app.graphql.TermsAndConditionsQuery;

/**
 * Routes the terms query result to the view: the content goes to showResult, and a failure message
 * goes to onError2.
 */
public class LoginTypeObserver extends e.a.a.b.a<TermsAndConditionsQuery.TermsAndConditionsData> {
	
	public final LoginTypePresenter presenter;
	
	public LoginTypeObserver(LoginTypePresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void a(e.a.a.j.b e) {
		presenter.value.onError2(e.getMessage());
	}
	
	@Override
	public void b(p_2<TermsAndConditionsQuery.TermsAndConditionsData> response) {
		presenter.value.showResult(response.b.termsAndConditions.content);
	}
}
