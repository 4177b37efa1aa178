package unnamed

// Error handler that ignores the error.
object IgnoreThrowableLambda : (Throwable) -> Unit {
    /**
     * Drops the throwable without logging, so failures passed here leave no trace.
     */
    override fun invoke(it: Throwable) {}
}
