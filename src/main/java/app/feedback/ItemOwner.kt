package app.feedback

import android.view.View

/** Click on the photo at [index] of the feedback screen's photo list: pick another one in its place. */
class ItemOwner(private val adapter: PhotoAdapter, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener.onPhotoClick(index)
    }
}
