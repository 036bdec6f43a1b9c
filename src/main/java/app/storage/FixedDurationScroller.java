/*
 * Scroller whose scrolls always last scrollDuration milliseconds, 3000 by default, whichever
 * startScroll overload is used and whatever duration the caller asks for.
 */
package app.storage;

import android.content.Context;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {
    public FixedDurationScroller(Context context) {
        super(context);
    }

    /**
     * Changing this value affects only scrolls started afterwards.
     */
    public int scrollDuration = 3000;

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
