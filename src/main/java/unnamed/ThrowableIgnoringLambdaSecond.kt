/*
 * A Throwable handler that does nothing, so any passed error is dropped.
 */
package unnamed

object ThrowableIgnoringLambdaSecond : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {

    }
}
