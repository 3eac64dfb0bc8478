package app.callbacks

import app.search.callbacks.SelectedBackKeyListener

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity

import java.util.ArrayList
import android.content.Context
import android.util.Pair
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import java.lang.ref.WeakReference
import strings.StringDecoder as StringCodec

/**
 * Runnable that performs one of several deferred actions; [kind] selects the action,
 * [target] and [arg] are its inputs.
 */
class DispatchRunnable2(  val kind: Int,
                          val target: Any?,
                          val arg: Any?,
    ) : Runnable {
    /**
     * Each branch casts target and arg to the types its kind expects, so a mismatched pair fails
     * with ClassCastException rather than being ignored.
     */
    override fun run() {
        when (kind) {
            11 -> {(target as SelectedActivity).run {
                loadingDialog?.setMessage(resources!!.getString(2131755436))
                loadingDialog?.setProgressStyle(1)
                loadingDialog?.setProgress(0)
                loadingDialog?.show()
                loadingDialog?.setOnKeyListener(SelectedBackKeyListener(this))
                // The maximum is the number of items to send, so progress counts items, not bytes.
                loadingDialog?.setMax((arg as ArrayList<*>).size)
            }}
            else -> {
                with((target as AppCompatEditText)) {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                    val serviceName = StringCodec.decode("Hm5HdUxfVWUVaCdk", "6zySOCU4")
                    // The soft keyboard is shown only if the service returned is an
                    // InputMethodManager; otherwise the field just takes focus.
                    val service = (arg as Context).getSystemService(serviceName)
                    if (service is InputMethodManager) {
                        service.showSoftInput(this, 0)
                    }
                }
            }
        }
    }
}
