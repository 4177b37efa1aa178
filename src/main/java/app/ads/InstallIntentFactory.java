/*
 * Builds the intent that hands a cached APK to the system installer.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class InstallIntentFactory {
    private InstallIntentFactory() {
    }

    /** The system installer for the APK, reached through StarsProvider. */
    public static Intent create(File apk, Context context) {
        // The authority is the package name plus ".starsprovider" and must match a declared
        // FileProvider whose paths cover the APK, or getUriForFile throws
        // IllegalArgumentException; the read grant lets the installer open the content URI.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".starsprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
