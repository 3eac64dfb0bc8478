/*
 * Turns decoded strings into colours and falls back to a colour resource when the string cannot be
 * parsed.
 */
package app.util

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.core.AppContextHolder

/** Values the code hides behind the string decoder, where a hidden "" would crash the screen. */
object HiddenValues {
    /**
     * `Color.parseColor(hidden)`; when the hidden text is not a colour (it is "" at run time), the colour
     * resource chosen for that spot stands in, like placeholder art.
     */
    @JvmStatic
    fun color(context: Context?, hidden: String?, fallbackColorRes: Int): Int {
        // A null or empty string skips parsing. Color.parseColor accepts forms such as "#RRGGBB",
        // "#AARRGGBB" and some colour names, and throws IllegalArgumentException for anything
        // else, which also ends in the fallback.
        if (!hidden.isNullOrEmpty()) {
            try {
                return Color.parseColor(hidden)
            } catch (e: IllegalArgumentException) {
                // not a colour: use the fallback
            }
        }
        // With no caller context, the app-wide context from AppContextHolder resolves the
        // resource.
        return ContextCompat.getColor(context ?: AppContextHolder.context, fallbackColorRes)
    }
}
