/*
 * Callers match on the two subclasses; a success's value may be null.
 */
package unnamed

/** Result of a server call: the answer's data, or the exception that stopped it. */
sealed class AdHelperBase

class SuccessResult(val value: Any?) : AdHelperBase()

class Failure(val exception: Exception) : AdHelperBase()
