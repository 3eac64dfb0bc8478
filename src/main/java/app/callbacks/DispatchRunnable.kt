package app.callbacks

import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import listeners.SearchKeyListener
import java.util.ArrayList
import android.content.Context
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import java.util.concurrent.Callable

class DispatchRunnable(
    val x: Int,
    val y: Any?,
    val z: Any?
) : Runnable {
    /**
     * The int x picks the action and fixes how y and z are cast; a mismatched pair fails with
     * ClassCastException.
     */
    override fun run() {
        when (this.x) {
            12 -> {
                val searchActivity = y as SearchActivity
                // Every call rechecks loadingDialog because the dialog field may be null; when it is, each
                // step is skipped.
                if (searchActivity.loadingDialog != null) {
                    searchActivity.loadingDialog!!.setMessage(searchActivity.resources!!.getString(R.string.str_search_pg_message))
                }
                if (searchActivity.loadingDialog != null) {
                    searchActivity.loadingDialog!!.setProgressStyle(1)
                }
                if (searchActivity.loadingDialog != null) {
                    searchActivity.loadingDialog!!.setProgress(0)
                }
                if (searchActivity.loadingDialog != null) {
                    searchActivity.loadingDialog!!.show()
                }

                if (searchActivity.loadingDialog != null) {
                    searchActivity.loadingDialog!!.setOnKeyListener(SearchKeyListener(searchActivity, 0))
                }
                if (searchActivity.loadingDialog != null) {
                    // The progress maximum is the number of items in the list passed as z.
                    searchActivity.loadingDialog!!.setMax((z as ArrayList<*>).size)
                }
            }
        }
    }
}
