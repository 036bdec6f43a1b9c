/*
 * Click handler that acts like the Next button, except that on the first page it first saves
 * IS_NOTIFICATION_ENABLE as true through the PreferenceStore's editor.
 */
package ui.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galteza.vpn.activities.home.HomeActivity;
import com.galteza.vpn.activities.infoScreens.OnBoardingActivity;

import app.storage.PreferenceStore;

public final class OnBoardingNotifyListener implements View.OnClickListener {
    public final OnBoardingActivity activity;

    public OnBoardingNotifyListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The flag is written only from page 0; on later pages a click just advances or leaves
        // onboarding.
        if (this.activity.binding.viewPager.getCurrentItem() == 0) {
            PreferenceStore preferences = this.activity.preferences;
            preferences.editor.putBoolean("IS_NOTIFICATION_ENABLE", true);
            // commit writes synchronously, so the flag is stored before the pager moves.
            preferences.editor.commit();
        }

        // Pages 0 and 1 advance by one; from page 2 the task's activities are finished and the
        // home screen opens.
        if (this.activity.binding.viewPager.getCurrentItem() < 2) {
            ViewPager pager = this.activity.binding.viewPager;
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else {
            this.activity.finishAffinity();
            this.activity.navigateTo(HomeActivity.class);
        }
    }
}
