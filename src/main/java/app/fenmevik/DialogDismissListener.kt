package app.fenmevik

import app.dialog.InputDialogFragment
import strings.StringDecoder
class DialogDismissListener : InputDialogFragment.Listener {

    override fun onResult(result: String?) {
        StringDecoder.decode("", "")
    }

    override fun onDismiss() {
    }
}
