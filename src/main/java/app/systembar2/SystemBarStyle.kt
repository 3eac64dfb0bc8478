/*
 * Pairs a bar color with a function that decides from Resources whether the bar counts as dark.
 */
package app.systembar2

import android.content.res.Resources
import app.function.ResourceBooleanFunction

class SystemBarStyle(val color: Int, val isDarkTheme: ResourceBooleanFunction<Resources, Boolean> )
