package app.fenmevik

import android.view.View
import android.widget.EditText
import com.facebook.ads.AdSettings
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPanelActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPrefs
import dialog.SheetHostDialog
import app.filetransfer.util.PrefsUtil
import strings.StringDecoder
class DebugViewClickListener(private val host: Any?, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> { // DebugPanelActivity: save test device id
                val activity = host as DebugPanelActivity
                val text = (activity.inputField.value as EditText).text.toString().trim()
                if (text.isNotEmpty()) {
                    AdSettings.addTestDevice(text)
                    DebugPrefs.holder.getInstance(activity.context)
                    PrefsUtil.getInstance(App.instance!!.applicationContext)
                        .putString(StringDecoder.decode("", ""), text)
                    activity.dismiss()
                }
            }
            2 -> {
                val sheet = host as SheetHostDialog
                sheet.dismiss()
            }
        }
    }
}
