/*
 * Adds a fixed gap around RecyclerView items, with the gap read once from a dimension resource;
 * which side gets it depends on the activity's grid and camera flags and on the item position.
 */
package app.feedback2

import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(
    private val activity: FeedbackActivity
) : RecyclerView.ItemDecoration() {

    private val spacing: Int = activity.resources
        .getDimension(2131100188)
        .toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val activity = this.activity
        val useGrid = activity.useGridLayout()
        // Grid mode gives every item a left gap; otherwise only positions with position % 3 of 1
        // or 2 get a side gap, e.g. position 4 gives 1, position 3 gives 0.
        if (useGrid) {
            outRect.left = spacing
        } else if (position % 3 > 0) {
            val cameraEnabled = activity.isCameraEnabled()
            if (cameraEnabled) {
                // Assumes gridDisabled already holds a Boolean; with the camera enabled, true puts
                // the gap on the left and false on the right.
                val gridDisabled = activity.gridDisabled.value as Boolean
                if (gridDisabled) {
                    outRect.left = spacing
                } else {
                    outRect.right = spacing
                }
            } else {
                outRect.right = spacing
            }
        }

        // Items from position 3 onward get a top gap, so the first three have none; a view with no
        // adapter position (-1) gets neither a side gap nor a top gap.
        if (position >= 3) {
            outRect.top = spacing
        }
    }
}
