/*
 * Shared click listener that does nothing, so one static instance can be set on any view whose
 * clicks should be swallowed.
 */
package ui.listeners;

import android.view.View;

public final class ServerErrorNoopListener implements View.OnClickListener {

    public static final ServerErrorNoopListener instance = new ServerErrorNoopListener();

    @Override
    public final void onClick(View view) {
        // no need to process click
    }
}
