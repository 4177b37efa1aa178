/*
 * Exposes the shared AesCbcEncryptor through an instance property that fetches it from getInstance
 * on every read.
 */
package unnamed

import com.tosin.sdk.utils.AesCbcEncryptor

class AesCbcCompanion {

    val instance: AesCbcEncryptor
        get() = AesCbcEncryptor.getInstance()
}
