/*
 * Apollo callback for the end-user agreement query: a response passes the agreement's html to the
 * presenter's view through showAgreement, and a failure passes the exception message to showError.
 */
package app.signup;

import app.graphql.EndUserAgreementQuery.EndUserAgreementData;

public class AgreementSubscriber extends com.apollographql.apollo.ApolloCall.Callback<EndUserAgreementData> {
    public final SignUpPresenter presenter;

    @Override
    public void onResponse(com.apollographql.apollo.api.Response<EndUserAgreementData> response) {
        
        String agreement = response.getData().endUserAgreement.html;
        presenter.value.showAgreement(agreement);
    }

   @Override
   public void onFailure(com.apollographql.apollo.exception.ApolloException e) {
        
        // Unlike the sign-up failure path, onCancel is not called on the view before the error is
        // shown.
        presenter.value.showError(e.getMessage());
    }

    public AgreementSubscriber(SignUpPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
