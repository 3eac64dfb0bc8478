package app.feedback

import android.view.View

/** Kind 0: the "add photo" slot of the feedback screen's photo list. */
class PhotoAddClickListener(private val adapter: PhotoAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> adapter.listener.onAddClick()
        }
    }
}
