/*
 * Holds a handler that discards every Throwable passed to it.
 */
package unnamed

private val ThrowableIgnoreHandlerAlt: (Throwable) -> Unit = {
    // 忽略异常
}
