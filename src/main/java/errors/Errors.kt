package errors

import io.reactivex.exceptions.Exceptions

/**
 * Call first in a catch block, so fatal errors escape before anything is logged or emitted.
 */
object Errors {
    /** Rethrows VirtualMachineError, ThreadDeath and LinkageError. */
    fun throwIfFatal(t: Throwable) = Exceptions.throwIfFatal(t)
}
