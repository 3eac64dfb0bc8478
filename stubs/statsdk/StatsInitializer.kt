// Stand-in for the statistics/analytics SDK initializer: records nothing.
package statsdk

import android.content.Context

object StatsInitializer {
    @JvmStatic
    fun init(context: Context?) {}
}
