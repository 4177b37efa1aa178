/*
 * A (Throwable) -> Unit handler that discards every throwable passed in.
 */
package unnamed

/**
 * 忽略所有异常的处理
 */
object IgnoreThrowableLambda4 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
