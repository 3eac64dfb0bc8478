package app.sessions

import androidx.activity.OnBackPressedDispatcher
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument function whose work is picked by [kind]: 0 wraps the data store held in [target],
 * any other value forwards a back press to the dispatcher held in [target].
 */
class KindedLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                i_2(target as d0.j_2)
            }
            else -> {
                (target as OnBackPressedDispatcher).b()
                Unit
            }
        }
    }
}
