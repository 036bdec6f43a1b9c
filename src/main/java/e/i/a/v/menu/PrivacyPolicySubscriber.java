/*
 * Receives the privacy-policy query result from Apollo and forwards either the html or the
 * failure's message to the presenter's value.
 */
package e.i.a.v.menu;

import com.apollographql.apollo.api.Response;
import app.graphql.PrivacyPolicyQuery;

/**
 * Passes the privacy-policy content to showPrivacyPolicy. A query failure goes to onError.
 */
public class PrivacyPolicySubscriber extends com.apollographql.apollo.ApolloCall.Callback<PrivacyPolicyQuery.PrivacyPolicyData> {
	
	/**
	 * Its value receives both outcomes.
	 */
	public final MenuPresenter presenter;
	
	public PrivacyPolicySubscriber(MenuPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onFailure(com.apollographql.apollo.exception.ApolloException e) {
		presenter.value.onError(e.getMessage());
	}
	
	@Override
	public void onResponse(Response<PrivacyPolicyQuery.PrivacyPolicyData> response) {
		// Only the html field of privacyPolicy is passed on.
		presenter.value.showPrivacyPolicy(response.getData().privacyPolicy.html);
	}
}
