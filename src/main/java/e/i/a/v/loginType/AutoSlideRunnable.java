package e.i.a.v.loginType;

import androidx.viewpager.widget.ViewPager;

import com.galteza.vpn.activities.loginType.LoginTypeActivity;

import java.util.ArrayList;

public final class AutoSlideRunnable implements Runnable {
	
	public final AutoSlideTask timerTask;
	public final ArrayList slides;
	
	public AutoSlideRunnable(AutoSlideTask timerTask, ArrayList slides) {
		this.timerTask = timerTask;
		this.slides = slides;
	}
	
	/**
	 * get the current item and move it for one position
	 * if the current position is the last item it will move to the 1st position
	 */
	@Override
	public final void run() {
		AutoSlideTask timerTask = this.timerTask;
		ArrayList slides = this.slides;
		
		LoginTypeActivity activity = timerTask.activity;
		ViewPager pager = activity.binding.viewPager;

		// Wraps around: with 3 slides and item 2 showing, (2 + 1) % 3 gives 0. An empty slides
		// list makes the modulo throw ArithmeticException.
		pager.setCurrentItem((pager.getCurrentItem() + 1) % slides.size());
	}
}
