/*
 * Holds the outcome of a finished task: one constructor sets the value and the other the
 * exception, and the unused field stays null.
 */
package com.tapsdk.tapad;

/** A finished task's value, or the exception it ended with. */
public final class TaskResult<T> {
    public final T value;
    public final Throwable exception;

    public TaskResult(T value) {
        this.value = value;
        this.exception = null;
    }

    public TaskResult(Throwable exception) {
        this.value = null;
        this.exception = exception;
    }
}
