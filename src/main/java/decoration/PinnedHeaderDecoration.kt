/*
 * Item decoration that paints a header after the list has drawn. It finds the nearest header row
 * at or above the first visible child, binds it into one cached holder, lays it out to the list's
 * inner width and paints it at the top. Once the next header's row enters the band the pinned
 * header covers, the pinned header is shifted up by the overlap, so it looks pushed off.
 */
package decoration

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header row (view type 0) of the group at the top of a grouped list over the list, so the
 * group's header stays pinned while its items scroll; the next header pushes it up.
 */
class PinnedHeaderDecoration : RecyclerView.ItemDecoration() {
    /**
     * Created from the adapter on the first draw that finds a header, then reused for every later
     * frame.
     */
    private var holder: RecyclerView.ViewHolder? = null

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        @Suppress("UNCHECKED_CAST")
        val adapter = parent.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return
        if (parent.childCount == 0) return
        // NO_POSITION here means the top child is being removed or the data is changing, so
        // nothing is pinned for this frame.
        val first = parent.getChildAdapterPosition(parent.getChildAt(0))
        if (first == RecyclerView.NO_POSITION) return
        var headerPosition = first
        // Walks back to the header of the first visible group. If no position at or before it is a
        // header, nothing is drawn.
        while (headerPosition >= 0 && adapter.getItemViewType(headerPosition) != 0) {
            headerPosition--
        }
        if (headerPosition < 0) return
        var header = holder
        if (header == null) {
            header = adapter.createViewHolder(parent, 0)
            holder = header
        }
        // bound on every pass: the rows behind a position change when the results change
        adapter.bindViewHolder(header, headerPosition)
        val view = header.itemView
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        // The height is unspecified, so the header takes its natural height. The width matches the
        // list minus its horizontal padding.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        var offset = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position > headerPosition && position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == 0) {
                // Example: a header height of 48 and a next-header top of 30 give an offset of
                // -18, so the pinned header is drawn from -18 to 30 and its bottom meets the next
                // header. A top of 0 or less, or 48 or more, leaves the offset at 0.
                if (child.top in 1 until view.measuredHeight) {
                    offset = child.top - view.measuredHeight
                }
                // Only the first header below the pinned one matters, so the scan stops there even
                // when no offset was set.
                break
            }
        }
        // save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save()
        canvas.translate(parent.paddingLeft.toFloat(), (parent.paddingTop + offset).toFloat())
        view.draw(canvas)
        canvas.restore()
    }
}
