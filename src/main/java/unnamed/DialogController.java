/*
 * Contract for cancelling, dismissing, checking and reading the state of a dialog.
 */
package unnamed;

public interface DialogController {
    public abstract void cancel();

    public abstract void dismiss();

    public abstract boolean isShowing();

    public abstract Object getDialogState();
}
