package app.home;

import android.util.Log;

import okhttp3.ResponseBody;

public class RegistrationCallback implements retrofit2.Callback<ResponseBody> {

    public final HomePresenter presenter;

    public RegistrationCallback(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        // When isSuccessful() is true the view gets a success status. Otherwise it gets false with an empty
        // message; only onFailure passes a message.
        if (response.isSuccessful()) {
            presenter.value.showDeviceRegistration(true, "");
            Log.d("params", "success registering via symplify");
        } else {
            presenter.value.showDeviceRegistration(false, "");
            Log.d("params", "error registering via symplify");
        }
    }

    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
        presenter.value.showDeviceRegistration(false, throwable.getMessage());
        Log.d("params", "failure registering via symplify");

    }
}
