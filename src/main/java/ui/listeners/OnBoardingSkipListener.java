/*
 * Click handler for Skip. From any page it ends onboarding by finishing the task's activities with
 * finishAffinity and then opening the home screen.
 */
package ui.listeners;

import android.view.View;

import com.galteza.vpn.activities.home.HomeActivity;
import com.galteza.vpn.activities.infoScreens.OnBoardingActivity;

public final class OnBoardingSkipListener implements View.OnClickListener {

    public final OnBoardingActivity activity;

    public OnBoardingSkipListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finishAffinity();
        this.activity.navigateTo(HomeActivity.class);
    }
}
