/*
 * Picks a topics backend by the ad services extension version and wraps it so a request returns a
 * handle instead of suspending the caller. create yields f_2 for version 5 or higher, e_2 for
 * exactly 4, and null otherwise, so callers must handle a missing instance. getTopicsAsync starts
 * impl.o in a coroutine on the main dispatcher and returns whatever A1.b_2.o builds from the
 * Deferred.
 */
package app.topics

import E1.a_2
import E1.b_2
import E1.e_2
import E1.f_2
import E1.g_2
import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

abstract class TopicsManagerFutures {

    class TopicsManagerFuturesImpl(@JvmField val impl: g_2) : TopicsManagerFutures() {
        fun getTopicsAsync(request: a_2): G6.b_2<b_2> {
            val scope = CoroutineScope(Dispatchers.Main)
            val deferred = scope.async {
                impl.o(request)
            }
            return A1.b_2.o(deferred)
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context): TopicsManagerFuturesImpl? {
            // ad services extension version, 0 below API 30
            val api: g_2? = if ((if (Build.VERSION.SDK_INT >= 30) z1.a_2.a.a() else 0) >= 5) {
                f_2(context.getSystemService(TopicsManager::class.java))
            } else if ((if (Build.VERSION.SDK_INT >= 30) z1.a_2.a.a() else 0) == 4) {
                e_2(context.getSystemService(TopicsManager::class.java))
            } else {
                null
            }

            return api?.let { TopicsManagerFuturesImpl(it) }
        }

    }
}
