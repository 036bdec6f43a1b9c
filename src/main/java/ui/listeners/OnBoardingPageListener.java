/*
 * Pager listener that lets the onboarding activity change its content whenever a new page becomes
 * selected.
 */
package ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.galteza.vpn.activities.infoScreens.OnBoardingActivity;

public class OnBoardingPageListener implements ViewPager.OnPageChangeListener {
    public final OnBoardingActivity activity;

    public OnBoardingPageListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    /**
     * Each page index delivered to onPageSelected goes to showPageContent; onPageScrolled and onPageScrollStateChanged are ignored.
     */
    @Override
    public void onPageSelected(int page) {
        activity.showPageContent(page);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
