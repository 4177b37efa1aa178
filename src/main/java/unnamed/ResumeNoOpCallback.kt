/*
 * Callback that accepts a Throwable and ignores it.
 */
package unnamed

/** 忽略传入异常的空回调 */
object ResumeNoOpCallback : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
