package e.i.a.v.loginType;

import com.apollographql.apollo.api.Response;
import app.graphql.TermsAndConditionsQuery;

/**
 * Routes the terms query result to the view: the content goes to showResult, and a failure message
 * goes to onError.
 */
public class LoginTypeObserver extends com.apollographql.apollo.ApolloCall.Callback<TermsAndConditionsQuery.TermsAndConditionsData> {
	
	public final LoginTypePresenter presenter;
	
	public LoginTypeObserver(LoginTypePresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onFailure(com.apollographql.apollo.exception.ApolloException e) {
		presenter.value.onError(e.getMessage());
	}
	
	@Override
	public void onResponse(Response<TermsAndConditionsQuery.TermsAndConditionsData> response) {
		presenter.value.showResult(response.getData().termsAndConditions.html);
	}
}
