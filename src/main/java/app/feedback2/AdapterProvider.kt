/*
 * Supplier bound to a FeedbackActivity whose index picks the result: index 0 makes a
 * FeedbackHelper from the class in the "adapter" intent extra, and any other index returns the
 * activity's RecyclerView found by resource id.
 */
package app.feedback2

import app.feedback.FeedbackHelper
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import androidx.recyclerview.widget.RecyclerView

class AdapterProvider(
    private val activity: FeedbackActivity,
    private val index: Int
) : () -> Any? {

    override fun invoke(): Any? {
        val activity = this.activity
        return when (index) {
            0 -> {
                val adapterClass = activity.intent.getSerializableExtra("adapter") as Class<*>
                val helper = try {
                    // Needs a public no-argument constructor; reflection failures are caught
                    // below, and an instance of another type becomes null through as?.
                    val instance = adapterClass.getConstructor().newInstance()
                    instance as? FeedbackHelper
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // Falls back to a default FeedbackHelper when reflection failed or produced
                // another type.
                helper ?: FeedbackHelper()
            }
            else -> {
                activity.findViewById<RecyclerView>(2131231409)
            }
        }
    }
}
