/*
 * Two callbacks for the dialog's two outcomes, confirmed or cancelled.
 */
package dialog;

/**
 * Answer of a confirm dialog.
 */
public interface ConfirmCallback {
    void onConfirm();

    void onCancel();
}
