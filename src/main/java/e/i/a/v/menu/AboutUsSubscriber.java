/*
 * Receives the about-us query result from Apollo and forwards either the html or the failure's
 * message to the presenter's value.
 */
package e.i.a.v.menu;

import com.apollographql.apollo.api.Response;
import app.graphql.AboutUsQuery;

/**
 * Passes the about-us content to showAboutUs. A query failure goes to onError.
 */
public class AboutUsSubscriber extends com.apollographql.apollo.ApolloCall.Callback<AboutUsQuery.AboutUsData> {
	
	/**
	 * Its value receives both outcomes.
	 */
	public final MenuPresenter presenter;
	
	public AboutUsSubscriber(MenuPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onFailure(com.apollographql.apollo.exception.ApolloException e) {
		presenter.value.onError(e.getMessage());
	}
	
	@Override
	public void onResponse(Response<AboutUsQuery.AboutUsData> response) {
		// Only the html field of aboutUs is passed on.
		presenter.value.showAboutUs(response.getData().aboutUs.html);
	}
}
