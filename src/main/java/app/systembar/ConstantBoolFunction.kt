package app.systembar

import android.content.res.Resources

/**
 * Function that will always return the given [isDark] result when `invoke` is called on it.
 */
class ConstantBoolFunction(private val isDark: Boolean) : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean = isDark
}
