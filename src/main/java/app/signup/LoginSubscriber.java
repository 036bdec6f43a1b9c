/*
 * Apollo callback for the sign-up query; on success it logs in with the same username and password
 * by running LoginTask on an IO thread and delivering its Boolean result to LoginCallback on the
 * main thread. A response carrying GraphQL errors goes through onFailure with the first error's
 * message, which calls onCancel on the view and then shows that message.
 */
package app.signup;

import app.graphql.SignUpQuery;

public class LoginSubscriber extends com.apollographql.apollo.ApolloCall.Callback<SignUpQuery.Data> {
    public final String username;
    public final String password;
    public final SignUpPresenter presenter;

    @Override
    public void onResponse(com.apollographql.apollo.api.Response<SignUpQuery.Data> response) {
        if (response.hasErrors()) {
            onFailure(new com.apollographql.apollo.exception.ApolloException(response.getErrors().get(0).getMessage()));
            return;
        }

        // After sign-up, log in on a background thread and report the result on the main thread
        LoginTask task = new LoginTask(presenter, username, password);

        io.reactivex.Single.fromCallable(task)
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(FalseOnErrorFunction.INSTANCE)
                .subscribe(new LoginCallback(presenter));

    }



    @Override
    public void onFailure(com.apollographql.apollo.exception.ApolloException e) {

        presenter.value.onCancel();
        presenter.value.showError(e.getMessage());
    }

    public LoginSubscriber(SignUpPresenter presenter, String username, String password) {

        this.presenter = presenter;

        this.username = username;
        this.password = password;
    }
}
