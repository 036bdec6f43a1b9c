/*
 * A timer task that advances the held activity's pager. Each run posts a slide step onto the
 * pager, so the page change runs on the UI thread and not on the timer's thread.
 */
package e.i.a.v.loginType;

import android.view.ViewGroup;

import com.galteza.vpn.activities.loginType.LoginTypeActivity;

import java.util.ArrayList;
import java.util.TimerTask;

public class AutoSlideTask extends TimerTask {
	
	public final LoginTypeActivity activity;
	public final ArrayList slides;
	
	public AutoSlideTask(LoginTypeActivity activity, ArrayList slides) {
		this.activity = activity;
		this.slides = slides;
	}
	
	/**
	 * must run in the ui thread to make changes
	 */
	@Override
	public void run() {
		ViewGroup pager = this.activity.binding.viewPager;
		pager.post(new AutoSlideRunnable(this, this.slides));
	}
}
