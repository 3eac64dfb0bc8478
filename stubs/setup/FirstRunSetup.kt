// Stand-in for the outside SDK's first-run setup (user registration); does nothing here.
package setup

import android.content.Context

object FirstRunSetup {
    @JvmStatic
    fun run(context: Context) {
    }
}
