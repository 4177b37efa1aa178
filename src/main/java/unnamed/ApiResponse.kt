package unnamed

/**
 * The server's answer to every endpoint: code 200 (or success) means done; data holds the payload
 * (for config/init and config/get an AES ciphertext string); msg or message the error text.
 */
class ApiResponse<T>(
    val code: Int = 0,
    val msg: String? = null,
    val message: String? = null,
    val success: Boolean = false,
    val data: T? = null,
)
