/*
 * Toggles the protocol list on the settings screen when clicked, using the list's visibility as
 * the open or closed state.
 */
package e.i.a.v.menu;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galteza.vpn.R;
import com.galteza.vpn.activities.menu.SettingsActivity;

public final class SettingsToggleClickListener implements View.OnClickListener {
	
	public final SettingsActivity activity;
	
	public SettingsToggleClickListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * expand or collapse the section and rotate the toggle icon
	 */
	@Override
	public final void onClick(View v) {
		SettingsActivity activity = this.activity;
		// GONE counts as collapsed, so the click expands the list. Any other visibility, including
		// INVISIBLE, takes the collapse path.
		if (activity.binding.protocolList.getVisibility() == View.GONE) {
			activity.expand(activity.binding.protocolList);
			Animation animation = AnimationUtils.loadAnimation(activity.activity, R.anim.rotate_drawable);
			// While the list is expanded the icon keeps rotating without end. Collapsing starts a
			// fresh animation on the icon, which replaces the endless one.
			animation.setRepeatCount(Animation.INFINITE);
			activity.binding.protocolIcon.startAnimation(animation);
		} else {
			activity.collapse(activity.binding.protocolList);
			Animation animation = AnimationUtils.loadAnimation(activity.activity, R.anim.rotate_drawable);
			// A repeat count of 2 plays the rotation three times in all before it stops.
			animation.setRepeatCount(2);
			activity.binding.protocolIcon.startAnimation(animation);
		}
	}
}
