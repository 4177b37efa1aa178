/*
 * Error handler that accepts a Throwable and does nothing with it.
 */
package unnamed

internal object JiaTouInitResumeCallback : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
