/*
 * Single callback for a finished app install; it carries no data.
 */
package download;

public interface InstallSuccessCallback {
    void onSuccess();
}
