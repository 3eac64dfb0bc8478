// Stand-in for the ads SDK initializer (mobile ads SDK start-up): initialises nothing, ads never load.
package adsdk

import android.content.Context

object AdsInitializer {
    @JvmStatic
    fun init(context: Context?) {}
}
