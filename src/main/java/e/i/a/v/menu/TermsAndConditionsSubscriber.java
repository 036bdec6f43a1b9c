/*
 * Receives the terms-and-conditions query result from Apollo and forwards either the html or the
 * failure's message to the presenter's value.
 */
package e.i.a.v.menu;

import com.apollographql.apollo.api.Response;
import app.graphql.TermsAndConditionsQuery;

/**
 * Passes the terms-and-conditions content to showTermsAndConditions. A query failure goes to
 * onError with its message.
 */
public class TermsAndConditionsSubscriber extends com.apollographql.apollo.ApolloCall.Callback<TermsAndConditionsQuery.TermsAndConditionsData> {
	
	/**
	 * Its value receives both outcomes.
	 */
	public final MenuPresenter presenter;
	
	public TermsAndConditionsSubscriber(MenuPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onFailure(com.apollographql.apollo.exception.ApolloException e) {
		// The exception's message, which may be null, is all the view gets.
		presenter.value.onError(e.getMessage());
	}
	
	@Override
	public void onResponse(Response<TermsAndConditionsQuery.TermsAndConditionsData> response) {
		// Only the html field of termsAndConditions is passed on.
		presenter.value.showTermsAndConditions(response.getData().termsAndConditions.html);
	}
}
