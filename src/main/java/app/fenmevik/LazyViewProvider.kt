package app.fenmevik

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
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
import common.NoOpUnit
import database.DatabaseConfig
import listeners.AdListener
import java.io.File

class LazyViewProvider(private val host: Any?, private val type: Int) : AdListener {

    override fun invoke(): Any? {
        when (type) {
            0 -> return (host as DebugAdActivity).findViewById<TextView>(R.id.device_id_text)
            1 -> return (host as Context).resources.getDimensionPixelSize(R.dimen.item_height)
            2 -> {
                host as androidx.room.c_2
                return NoOpUnit.INSTANCE
            }
            3 -> {
                val config = host as DatabaseConfig
                val name = config.name
                val factory = config.factory
                val dbName = config.name
                val act = config.context

                val handler: SQLiteOpenHelper

                // Place the database in the no-backup directory when requested
                if (name != null && config.useNoBackup) {
                    val dir = act.getNoBackupFilesDir()
                    val dbPath = File(dir, dbName).getAbsolutePath()
                    val cb = DatabaseConfig.DefaultCallback()
                    handler = DatabaseConfig.ConfigHelper(act, dbPath, cb, factory)
                } else {
                    val cb = DatabaseConfig.DefaultCallback()
                    handler = DatabaseConfig.ConfigHelper(act, dbName, cb, factory)
                }
                handler.setWriteAheadLoggingEnabled(config.writeAheadLogging)
                return handler
            }
            4 -> return (host as ThemePickerDialog).currentRootView?.findViewById<TextView>(R.id.theme_btn_auto)
            5 -> {
                return (host as FeedbackActivity).intent.getBooleanExtra("isDark", false)
            }
            6 -> return (host as PermissionDetailsActivity).findViewById<ImageView>(R.id.show_x)
            7 -> return (host as SelectedActivity).findViewById<TextView>(R.id.btn_done)
            8 -> return (host as SettingActivity).findViewById<View>(R.id.switch_5ghz)
        }

        val refresh = host as AppSelectFragment
        return refresh.findView(R.id.refresh_layout) as SwipeRefreshLayout?
    }
}
