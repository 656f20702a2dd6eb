/*
 * Forwards each tick-box change in the picker's list to the dialog so that the count on its select
 * button is refreshed; kind is stored but not read.
 */
package unnamed;

/**
 * Kind 17: the file picker's list tells its dialog that a tick box changed, and the dialog
 * updates its select button ("Ok (1)").
 */
public final class CallbackDispatcher implements FileListAdapter.ItemCheckedListener {
    public final int kind;
    public final FilePickerDialog dialog;

    public CallbackDispatcher(int kind, FilePickerDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void notifyCheckBoxIsClicked() {
        dialog.updateSelectButton();
    }
}
