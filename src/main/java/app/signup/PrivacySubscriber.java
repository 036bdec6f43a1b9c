/*
 * Apollo callback for the privacy policy query: a response passes the policy's html to the
 * presenter's view through showPrivacy, and a failure shows the exception message without calling
 * onCancel.
 */
package app.signup;

import app.graphql.PrivacyPolicyQuery.PrivacyPolicyData;

public class PrivacySubscriber extends com.apollographql.apollo.ApolloCall.Callback<PrivacyPolicyData> {
  public final SignUpPresenter presenter;

  @Override
  public void onResponse(com.apollographql.apollo.api.Response<PrivacyPolicyData> response) {
      
      String privacy = response.getData().privacyPolicy.html;

      presenter.value.showPrivacy(privacy);
  }

   @Override
   public void onFailure(com.apollographql.apollo.exception.ApolloException e) {
      presenter.value.showError(e.getMessage());
  }

   public PrivacySubscriber(SignUpPresenter presenter) {
     
      this.presenter = presenter;
  }
}
