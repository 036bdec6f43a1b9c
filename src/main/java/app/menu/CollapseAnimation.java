/*
 * Animation that shrinks a view from initialHeight down to nothing and then hides it, the reverse
 * of ExpandAnimation.
 */
package app.menu;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CollapseAnimation extends Animation {

    public final View view;
    public final int initialHeight;

    public CollapseAnimation(final SupportAdapter supportAdapter, View view, int initialHeight) {
        this.view = view;
        this.initialHeight = initialHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // On the final frame the view is set to GONE instead of height 0, so it stops taking
        // layout space.
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Height falls linearly: with initialHeight 200 at interpolatedTime 0.25 it becomes
            // 200 - 50 = 150.
            layoutParams.height = initialHeight - (int) (initialHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        // True tells the animation framework that layout bounds change on each frame.
        return true;
    }
}
