/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the 32-byte digest as 64 lowercase hex
 * characters, or an empty string if the algorithm is unavailable.
 */
package unnamed

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignUtils {

    @JvmStatic
    fun sha256(str: String): String {
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(str.toByteArray(StandardCharsets.UTF_8))
            val messageDigest = digest.digest()

            val sb = StringBuffer()
            for (b in messageDigest) {
                // Masking turns signed bytes into 0..255, e.g. -1 becomes "ff"; single-digit
                // values such as 10 ("a") get a leading zero.
                val shaStr = Integer.toHexString(b.toInt() and 0xFF)
                if (shaStr.length == 1) sb.append("0")
                sb.append(shaStr)
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }

    }
}
