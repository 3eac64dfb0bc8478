package app.fenmevik

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PermissionDetailsActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SettingActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity
import app.dialog.ThemePickerDialog
import app.list.AppSelectFragment

class LazyViewProvider(private val host: Any?, private val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (type) {
            0 -> return (host as DebugAdActivity).findViewById<TextView>(R.id.device_id_text)
            1 -> return (host as Context).resources.getDimensionPixelSize(R.dimen.item_height)
            4 -> return (host as ThemePickerDialog).rootView?.findViewById<TextView>(R.id.theme_btn_auto)
            5 -> {
                return (host as FeedbackActivity).intent.getBooleanExtra("isDark", false)
            }
            6 -> return (host as PermissionDetailsActivity).findViewById<ImageView>(R.id.show_x)
            7 -> return (host as SelectedActivity).findViewById<TextView>(R.id.btn_done)
            8 -> return (host as SettingActivity).findViewById<View>(R.id.switch_5ghz)
        }

        val refresh = host as AppSelectFragment
        return refresh.findCachedViewById(R.id.refresh_layout) as SwipeRefreshLayout?
    }
}
