/*
 * Error handler that accepts a Throwable and does nothing with it.
 */
package unnamed

internal object MaiMengInitResumeCallback : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
