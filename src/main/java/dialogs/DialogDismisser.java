/*
 * Holds the DialogOwner; the dismissal reaches the dialog through owner.dialog.
 */
package dialogs;

/** Dismisses the dialog of owner when run (TaskRunner kind 18). */
public final class DialogDismisser {
    public final DialogOwner owner;

    public DialogDismisser(DialogOwner owner) {
        this.owner = owner;
    }
}
