/*
 * Wraps a view so that refresh can invalidate it; like any invalidate, refresh belongs on the UI
 * thread.
 */
package hosts;

import android.view.View;

/** Hosts a view whose content is redrawn on refresh. */
public final class RefreshHost {
    public final View view;

    public RefreshHost(View view) {
        this.view = view;
    }

    public void refresh() {
        view.invalidate();
    }
}
