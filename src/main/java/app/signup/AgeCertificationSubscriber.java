/*
 * Apollo callback for the age-certification query. A response passes the content's html to the
 * sign-up view, and a failure shows the exception's message.
 */
package app.signup;

import app.graphql.AgeCertificationQuery.AgeCertificationData;

public class AgeCertificationSubscriber extends com.apollographql.apollo.ApolloCall.Callback<AgeCertificationData> {
    public final SignUpPresenter presenter;

    @Override
    public void onResponse(com.apollographql.apollo.api.Response<AgeCertificationData> response) {
        
        // Passes the ageCertification content to showAgeCertification; a null ageCertification throws
        // here before the view is updated.
        String usage = response.getData().ageCertificationContent.html;
        presenter.value.showAgeCertification(usage);
    }

   @Override
   public void onFailure(com.apollographql.apollo.exception.ApolloException e) {
        // Only transport or parse failures arrive here. A response carrying GraphQL errors still
        // goes to onResponse.
        presenter.value.showError(e.getMessage());
    }

    public AgeCertificationSubscriber(SignUpPresenter presenter) {
        this.presenter = presenter;
    }
}
