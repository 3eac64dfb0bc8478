package app.feedback

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import androidx.recyclerview.widget.RecyclerView
import bravania.shareapps.filetransfer.shareit.bluetooth.R

class PhotoAdapter(context: Context, hasAddButton: Boolean, isGrid: Boolean, uris: ArrayList<Uri>, limit: Int, feedbackPageConfigAdapter: FeedbackHelper, clickListener: FeedbackActivity.b) :
    RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    val listener: FeedbackActivity.b
    val configAdapter: FeedbackHelper
    val limit: Int
    val photoList: ArrayList<Uri>
    val context: Context
    val hasAddButton: Boolean
    val isGrid: Boolean

    override fun getItemCount(): Int {
        var photoCount = photoList.size
        if (photoCount < limit) {
            photoCount += 1
        }
        return photoCount
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, i: Int) {
        val photoCount = photoList.size
        val photoIv = holder.photoIv
        val deleteView = holder.deleteView
        if (i >= photoCount) {
            deleteView.visibility = View.GONE
            photoIv.setImageResource(if (hasAddButton) R.drawable.dt_ui_string_adv_64 else R.drawable.dt_ui_string_adv_63)
            holder.itemView.setOnClickListener(PhotoAddClickListener(this, 0))
            return
        }
        holder.itemView.setOnClickListener(ItemOwner(this, i))
        val uri = photoList[i]
        configAdapter.loadImage(context, uri, photoIv)

        deleteView.visibility = View.VISIBLE
        deleteView.setOnClickListener(PhotoRemoveClickListener(this, i, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): PhotoViewHolder {

        return PhotoViewHolder(
            LayoutInflater.from(context).inflate(
                if (isGrid) R.layout.layout_feedback_picture_grid_item else R.layout.layout_feedback_picture_item,
                parent,
                false
            )
        )
    }

    init {
        this.photoList = uris
        this.limit = limit
        this.context = context
        this.configAdapter = feedbackPageConfigAdapter
        this.listener = clickListener
        this.hasAddButton = hasAddButton
        this.isGrid = isGrid
    }

    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoIv by lazy { itemView.findViewById<ImageView>(R.id.picture) }
        val deleteView by lazy { itemView.findViewById<ImageView>(R.id.delete_picture) }
    }
}
