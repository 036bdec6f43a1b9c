package app.signup;

import app.graphql.DataUsageRegulationData;

public class EndUserSubscriber extends e.a.a.b.a<DataUsageRegulationData> {
    public final SignUpPresenter presenter;

    @Override
    public void b(e.a.a.a.p_2<DataUsageRegulationData> response) {
        
        // Passes the dataUsageRegulation content to showEndUser; if that field is null this line
        // throws before the view is updated.
        String endUser = response.b.dataUsageRegulation.content;
        presenter.value.showEndUser(endUser);
    }

    @Override
    public void a(e.a.a.j.b e) {
        
        presenter.value.showError(e.getMessage());
    }

    public EndUserSubscriber(SignUpPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
