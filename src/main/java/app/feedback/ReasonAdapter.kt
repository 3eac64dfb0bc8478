package app.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import app.feedback2.OnReasonClickListener

class ReasonAdapter(val isGrid: Boolean, var items: ArrayList<ReasonType>, val itemListener: OnReasonClickListener) :
    RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder>() {
    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, i: Int) {
        val item = items[i]
        item.content.let {
            holder.primaryText.setText(it)
        }
        item.content.let {
            holder.secondaryText.setText(it)
        }
        if (item.selected) {
            holder.primaryText.visibility = View.VISIBLE
            holder.secondaryText.visibility = View.INVISIBLE
        } else {
            holder.primaryText.visibility = View.INVISIBLE
            holder.secondaryText.visibility = View.VISIBLE
        }

        holder.itemView.setOnClickListener(PeerListener(item, this, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ReasonViewHolder {
        val from = LayoutInflater.from(
            parent.getContext());
        val view: View

        if (isGrid) {
            view = from.inflate(
                R.layout.layout_feedback_reason_grid_item,
                parent,
                false
            )
        } else {
            view = from.inflate(
                R.layout.layout_feedback_reason_item,
                parent,
                false
            )
        }
        val reasonViewHolder = ReasonViewHolder(view)
        reasonViewHolder.primaryText = view.findViewById<TextView>(R.id.tag_view_clicked)
        reasonViewHolder.secondaryText = view.findViewById<TextView>(R.id.tag_view)

        return reasonViewHolder
    }


    inner class ReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var primaryText: TextView

        lateinit var secondaryText: TextView
    }
}
