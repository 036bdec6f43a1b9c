/*
 * Shared touch listener that consumes every touch event by returning true, so the view it is set
 * on never runs its own touch handling.
 */
package ui.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class OnBoardingTouchBlocker implements View.OnTouchListener {

    public static final OnBoardingTouchBlocker instance = new OnBoardingTouchBlocker();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
