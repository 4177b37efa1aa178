/*
 * Builds a SecretKeySpec from the encryptor's fixedKey, encoded in its charset, for its
 * aesAlgorithm.
 */
package unnamed

import com.tosin.sdk.utils.AesCbcEncryptor
import java.nio.charset.Charset
import javax.crypto.spec.SecretKeySpec

class SecretKeyInitializer(private val encryptor: AesCbcEncryptor) : () -> SecretKeySpec {

    override fun invoke(): SecretKeySpec {
        return SecretKeySpec(encryptor.fixedKey.toByteArray(Charset.forName(encryptor.charset)), encryptor.aesAlgorithm)
    }
}
