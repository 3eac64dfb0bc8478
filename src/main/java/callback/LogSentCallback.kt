/*
 * Callback with no action: invoking it does nothing, whatever kind it was built with.
 */
package callback

/** Kind 0: end of the Settings log report; nothing more to do once the e-mail screen was opened. */
class LogSentCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
