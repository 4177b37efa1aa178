package dialog;

public interface ConfirmCallback {
    void onConfirm();

    void onCancel();
}
