/*
 * Animation that grows a view's height from zero toward targetHeight and ends at WRAP_CONTENT.
 */
package app.menu;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandAnimation extends Animation {

    public final View view;
    public final int targetHeight;

    public ExpandAnimation(final SupportAdapter supportAdapter, View view, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Height grows linearly, so targetHeight 300 at 0.5 gives 150. The final frame switches to
        // WRAP_CONTENT so the view settles at its measured size rather than the fixed target.
        view.getLayoutParams().height = interpolatedTime == 1
                ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (targetHeight * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
