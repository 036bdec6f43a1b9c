package app.signup;

import app.graphql.AgeCertificationData;

public class DataUsageSubscriber extends e.a.a.b.a<AgeCertificationData> {
    public final SignUpPresenter presenter;

    @Override
    public void b(e.a.a.a.p_2<AgeCertificationData> response) {
        
        // Passes the ageCertification content to showDataUsage; a null ageCertification throws
        // here before the view is updated.
        String usage = response.b.ageCertification.content;
        presenter.value.showDataUsage(usage);
    }

   @Override
   public void a(e.a.a.j.b e) {
        presenter.value.showError(e.getMessage());
    }

    public DataUsageSubscriber(SignUpPresenter presenter) {
        this.presenter = presenter;
    }
}
