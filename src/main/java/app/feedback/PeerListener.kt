package app.feedback

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Click on a reason of the feedback screen: toggles it, redraws its row and tells the adapter's listener. */
class PeerListener(
    private val item: ReasonType,
    private val adapter: ReasonAdapter,
    private val holder: ReasonAdapter.ReasonViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.selected = !item.selected
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position)
        }
        adapter.itemListener.onReasonClick(item)
    }
}
