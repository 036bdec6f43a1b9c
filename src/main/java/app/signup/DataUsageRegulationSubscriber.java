/*
 * Apollo callback for the data-usage regulation query. The returned html goes to the sign-up view
 * through showDataUsage, and any failure shows the exception's message.
 */
package app.signup;

import app.graphql.DataUsageRegulationQuery.DataUsageRegulationData;

public class DataUsageRegulationSubscriber extends com.apollographql.apollo.ApolloCall.Callback<DataUsageRegulationData> {
    public final SignUpPresenter presenter;

    @Override
    public void onResponse(com.apollographql.apollo.api.Response<DataUsageRegulationData> response) {
        
        // Passes the dataUsageRegulation content to showDataUsage; if that field is null this line
        // throws before the view is updated.
        String endUser = response.getData().dataUsageRegulation.html;
        presenter.value.showDataUsage(endUser);
    }

    @Override
    public void onFailure(com.apollographql.apollo.exception.ApolloException e) {
        
        // A response with GraphQL errors but no data goes to onResponse instead, where getData()
        // is null.
        presenter.value.showError(e.getMessage());
    }

    public DataUsageRegulationSubscriber(SignUpPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
