package app.systembar

import android.content.res.Resources
import androidx.annotation.ColorInt

/**
 * Holds the colors and the dark check for a system bar.
 *
 * @param lightColor The color drawn when [lightCheck] returns false.
 * @param darkColor The color drawn when [lightCheck] returns true.
 * @param colorEnabled When `0`, the bar is drawn transparent on API 29 and above.
 * @param lightCheck Given [Resources], tells whether the bar should be treated as dark.
 */
class SystemBarStyle(
    @JvmField @ColorInt val lightColor: Int,
    @JvmField @ColorInt val darkColor: Int,
    @JvmField val colorEnabled: Int,
    @JvmField val lightCheck: (Resources) -> Boolean,
)
