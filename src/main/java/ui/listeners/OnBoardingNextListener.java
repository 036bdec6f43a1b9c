/*
 * Click handler for the onboarding Next button. It moves the pager forward one page while the
 * index is below 2; on page 2 or later it finishes the task's activities and opens the home
 * screen.
 */
package ui.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galteza.vpn.activities.home.HomeActivity;
import com.galteza.vpn.activities.infoScreens.OnBoardingActivity;

public final class OnBoardingNextListener implements View.OnClickListener {

    public final OnBoardingActivity activity;

    public OnBoardingNextListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Example: a click on page 1 moves the pager to 2, and a click on page 2 leaves
        // onboarding.
        if (this.activity.binding.viewPager.getCurrentItem() < 2) {
            ViewPager pager = this.activity.binding.viewPager;
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else {
            this.activity.finishAffinity();
            this.activity.navigateTo(HomeActivity.class);
        }
    }
}
