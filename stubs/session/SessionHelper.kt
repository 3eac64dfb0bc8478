// Stands in for the user-session SDK's initializer: nothing to start here.
package session

import android.content.Context

object SessionHelper {
    @JvmStatic
    fun init(context: Context?) {}

    @JvmStatic
    fun refresh(context: Context?) {}
}
