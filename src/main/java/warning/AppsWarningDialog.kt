/*
 * The OK button has two routes. If listener is set, it alone is called with BUTTON_POSITIVE.
 * Otherwise the SelectedActivity gets pendingAction 101 and a storage check. The host must set
 * activity before OK is used without a listener, and must set disposables before the dialog leaves
 * the window.
 */
package warning

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import app.systembar.ThemedDialog
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity
import config.WarningConfig
import io.reactivex.disposables.CompositeDisposable

/**
 * Warning before apps are sent (the receiver may not be able to install every APK). Continue goes
 * on with the send (storage check, then transfer); "don't show again" turns the warning off.
 */
class AppsWarningDialog(context: Context) : ThemedDialog.CenterDialog(context) {
    lateinit var disposables: CompositeDisposable
    lateinit var activity: SelectedActivity

    /** Set by the search screen instead of [activity]: told of "continue" as BUTTON_POSITIVE. */
    @JvmField
    var listener: DialogInterface.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, since Android refuses window features once content is
        // set.
        requestWindowFeature(1)
        setContentView(R.layout.dialog_apps_warning)
        val dontShow = findViewById<CheckBox>(R.id.apps_warning_never)
        findViewById<View>(R.id.apps_warning_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.apps_warning_ok).setOnClickListener {
            if (dontShow.isChecked) {
                // The checkbox is read only on OK. Cancel leaves the warning on even when it is
                // ticked.
                WarningConfig.turnOff()
            }
            // The dialog is dismissed before either route, so the next step starts with it already
            // closing.
            dismiss()
            val host = listener
            if (host != null) {
                // the search screen goes on with the send itself (SearchActivity.onClick)
                host.onClick(this, DialogInterface.BUTTON_POSITIVE)
                return@setOnClickListener
            }
            // pendingAction is set first so it is in place when checkStoragePermission runs.
            activity.pendingAction = 101
            activity.checkStoragePermission()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear() disposes the current jobs but keeps the container usable. It throws if
        // disposables was never assigned.
        disposables.clear()
    }
}
