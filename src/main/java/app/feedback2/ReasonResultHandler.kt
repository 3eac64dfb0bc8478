/*
 * Callback run with a success flag for a chosen photo: on success it puts the Uri from the shared
 * Ref into the activity's photo list, then refreshes the adapter and the hint; on failure it shows
 * a long toast.
 */
package app.feedback2

import android.widget.Toast
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import kotlin.jvm.internal.Ref

class ReasonResultHandler(
    private val isEdit: Boolean,
    private val activity: FeedbackActivity,
    private val reason: Ref.ObjectRef<Any>
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        val activity = this.activity
        if (success) {
            // The Ref must hold an android.net.Uri by this point, or the cast throws.
            val item = this.reason.element as android.net.Uri
            if (isEdit) {
                val size = activity.photoUris.size
                val index = activity.photoIndex
                // In edit mode photoIndex is replaced only when in range, e.g. index 2 of 3
                // photos; an index such as -1 or 3 appends instead.
                if (index >= 0 && index < size) {
                    activity.photoUris.set(index, item)
                } else {
                    activity.photoUris.add(item)
                }
            } else {
                activity.photoUris.add(item)
            }
            val adapter = activity.photoAdapter.value
            adapter?.notifyDataSetChanged()
            activity.updateHintVisibility()
        } else {
            // "20" fills the placeholder in the formatted string resource.
            val message = activity.getString(2131755180, "20")
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
    }
}
