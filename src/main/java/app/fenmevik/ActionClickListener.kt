package app.fenmevik

import android.content.Intent
import android.view.View
import android.widget.EditText
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.complete.CompleteActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPanelAltActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPrefs
import app.dialog.ConfirmDialogFragment
import app.filetransfer.util.PrefsUtil
import consent2.ConsentConfig
import strings.StringDecoder

class ActionClickListener(private val host: Any?, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> { // DebugAdActivity: open completion screen
                val activity = host as DebugAdActivity
                activity.intent = Intent(activity, CompleteActivity::class.java).apply {
                    putExtra(StringDecoder.decode("", ""), 1)
                    putExtra(StringDecoder.decode("", ""), true)
                    putExtra(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
                activity.startActivity(activity.intent)
            }
            1 -> { // DebugPanelAltActivity: save test device
                val activity = host as DebugPanelAltActivity
                val text = (activity.inputField.value as EditText).text.toString().trim()
                if (text.isNotEmpty()) {
                    val builder = ConsentConfig.ConfigBuilder(App.instance!!.applicationContext)
                    builder.testDevices.add(text)
                    builder.build()
                    DebugPrefs.holder.getInstance(activity.context)
                    PrefsUtil.getInstance(App.instance!!.applicationContext)
                        .putString(StringDecoder.decode("", ""), text)
                }
                activity.dismiss()
            }
            2 -> { // ConfirmDialogFragment: close dialog and exit MainActivity
                val dialog = host as ConfirmDialogFragment
                try {
                    dialog.g0(true, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val callback = dialog.actionCallback
                if (callback != null) {
                    val act = callback.activity as MainActivity
                    act.finish()
                }
            }
        }
    }
}
