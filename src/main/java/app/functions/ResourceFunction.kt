package app.functions

import android.content.res.Resources

/**
 * Dark-mode check for a system bar style: case `0` answers `true` (dark bars), every other
 * case `false` (light bars).
 */
class ResourceFunction(private val case: Int) : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean = case == 0
}
