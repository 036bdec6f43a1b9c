package app.signup;

import app.graphql.SignUpQuery;

/**
 * Handles the sign-up request; success chains into a login with the same username and password.
 */
public class LoginSubscriber extends e.a.a.b.a<SignUpQuery.Data> {
    public final String username;
    public final String password;
    public final SignUpPresenter presenter;

    @Override
    public void b(e.a.a.a.p_2<SignUpQuery.Data> response) {

        // After sign-up, log in on a background thread and report the result on the main thread
        LoginTask task = new LoginTask(presenter, username, password);

        new k.a.k.e.b.a<>(task)
                .b()
                .f(k.a.l.a.b)
                .a(k.a.g.a.a.a())
                .b(FalseOnErrorFunction.INSTANCE)
                .d(new LoginCallback(presenter));

    }



    /**
     * If sign-up fails, login is never attempted; loading ends and the error message is shown.
     */
    @Override
    public void a(e.a.a.j.b e) {

        presenter.value.onCancel();
        presenter.value.showError(e.getMessage());
    }

    public LoginSubscriber(SignUpPresenter presenter, String username, String password) {

        this.presenter = presenter;

        this.username = username;
        this.password = password;
    }
}
