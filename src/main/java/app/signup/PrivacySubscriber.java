package app.signup;

import app.graphql.PrivacyPolicyData;

public class PrivacySubscriber extends e.a.a.b.a<PrivacyPolicyData> {
  public final SignUpPresenter presenter;

  @Override
  public void b(e.a.a.a.p_2<PrivacyPolicyData> response) {
      
      // Assumes privacyPolicy is present in the response data; a null there throws before the view
      // is updated.
      String privacy = response.b.privacyPolicy.content;

      presenter.value.showPrivacy(privacy);
  }

   @Override
   public void a(e.a.a.j.b e) {
      // Unlike the sign-up path, onCancel is not called here; only the message is shown.
      presenter.value.showError(e.getMessage());
  }

   public PrivacySubscriber(SignUpPresenter presenter) {
     
      this.presenter = presenter;
  }
}
