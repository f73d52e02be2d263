/*
 * Holds one dialog, fixed at construction, for the dismisser to reach.
 */
package dialogs;

import android.app.Dialog;

/** The screen part that shows dialog. */
public final class DialogOwner {
    public final Dialog dialog;

    public DialogOwner(Dialog dialog) {
        this.dialog = dialog;
    }
}
