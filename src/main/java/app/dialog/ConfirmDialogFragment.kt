package app.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.fenmevik.ActionClickListener
import bravania.shareapps.filetransfer.shareit.bluetooth.R

/**
 * The main screen's exit confirmation: "cancel" closes it, "exit" closes it and finishes the screen
 * of [actionCallback] (ActionClickListener kind 2).
 */
class ConfirmDialogFragment : DialogFragment() {

    /** The screen that asked, finished by the exit button. */
    class ActionCallback(@JvmField val activity: Activity)

    @JvmField
    var actionCallback: ActionCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_main_exit, container, false)
        view.findViewById<View>(R.id.main_exit_ok).setOnClickListener(ActionClickListener(this, 2))
        view.findViewById<View>(R.id.main_exit_no).setOnClickListener { dismissAllowingStateLoss() }
        return view
    }

    /** Closes the dialog (the library's dismissInternal(allowStateLoss, fromOnDismiss)). */
    fun g0(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    fun showDialog(manager: FragmentManager) {
        show(manager, "ConfirmDialogFragment")
    }
}
