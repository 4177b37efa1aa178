package unnamed

/**
 * For places that must accept a Throwable; every error passed here is dropped.
 */
object IgnoreErrorCallback3 : (Throwable) -> Unit {
    // The error is deliberately ignored
    override fun invoke(throwable: Throwable) {
    }

}
