package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A one-field text input dialog: OK hands the text to [listener]; closing it in any way reports
 * [Listener.onDismiss].
 */
class InputDialogFragment : DialogFragment() {

    interface Listener {
        fun onResult(result: String?)

        fun onDismiss()
    }

    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener?.onResult(input.text?.toString() ?: "")
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    fun showDialog(manager: FragmentManager) {
        show(manager, "InputDialogFragment")
    }
}
