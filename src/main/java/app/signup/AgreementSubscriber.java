package app.signup;

import app.graphql.EndUserAgreementData;

public class AgreementSubscriber extends e.a.a.b.a<EndUserAgreementData> {
    public final SignUpPresenter presenter;

    @Override
    public void b(e.a.a.a.p_2<EndUserAgreementData> response) {
        
        // Passes the endUserAgreement content to showAgreement; a null endUserAgreement throws
        // here before the view is updated.
        String agreement = response.b.endUserAgreement.content;
        presenter.value.showAgreement(agreement);
    }

   @Override
   public void a(e.a.a.j.b e) {
        
        presenter.value.showError(e.getMessage());
    }

    public AgreementSubscriber(SignUpPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
