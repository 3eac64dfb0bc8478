/*
 * A single mutable timestamp shared by every caller; it starts at 0.
 */
package clicks

/** Time of the last guarded click, shared by the 1-second click debounce of the screens. */
object ClickGuard {
    @JvmField
    var lastClickTime = 0L
}
