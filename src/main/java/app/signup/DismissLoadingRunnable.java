package app.signup;

import android.app.Dialog;
import android.view.View;

import com.github.loadingview.LoadingView;
import com.galteza.vpn.R;
import com.galteza.vpn.activities.signUp.SignUpActivity;

public final class DismissLoadingRunnable implements Runnable {
    public final SignUpActivity activity;

    @Override
    public final void run() {
        Dialog dialog = activity.progressDialog;
        // Any failure, including a null dialog or a missing or differently typed loadingView, is
        // printed and swallowed; if stop() throws, the dialog stays open.
        try {
           View view = dialog.findViewById(R.id.loadingView);
            LoadingView loadingView = (LoadingView) view;
            loadingView.stop();
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DismissLoadingRunnable(SignUpActivity activity) {
        this.activity = activity;
    }
}
