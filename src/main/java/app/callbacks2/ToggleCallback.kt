/*
 * Two-step callback: onStart comes first, then setEnabled once with the toggle's outcome.
 */
package app.callbacks2

/** The privacy toggle that waits on a consent reset: [onStart] when it begins, [setEnabled] with its result. */
interface ToggleCallback {
    fun onStart()

    fun setEnabled(enabled: Boolean)
}
