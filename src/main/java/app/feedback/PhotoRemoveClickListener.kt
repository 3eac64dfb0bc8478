package app.feedback

import android.view.View

/** Kind 0: the delete mark of the photo at [index] of the feedback screen's photo list. */
class PhotoRemoveClickListener(private val adapter: PhotoAdapter, private val index: Int, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> adapter.listener.onRemoveClick(index)
        }
    }
}
