/*
 * Confirmation DialogFragment configured through public fields set before it is shown.
 * onCreateDialog reads the fields when the dialog is built, so later changes do not apply.
 */
package common

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Confirm dialog with a title, a message and two buttons: OK goes to [listener]
 * (BUTTON_POSITIVE), cancel to [cancelListener] (BUTTON_NEGATIVE). [kind] names the caller.
 */
class TwoButtonDialog(@JvmField val kind: Int = 0) : DialogFragment() {
    @JvmField
    var title: String? = null

    @JvmField
    var message: String? = null

    /** Label of the OK button; the platform's "OK" when not set. */
    @JvmField
    var positiveText: String? = null

    @JvmField
    var listener: DialogInterface.OnClickListener? = null

    @JvmField
    var cancelListener: DialogInterface.OnClickListener? = null

    /**
     * A null title or message leaves that part out. A null listener makes its button only dismiss
     * the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText ?: getString(android.R.string.ok)) { dialog, which -> listener?.onClick(dialog, which) }
            .setNegativeButton(android.R.string.cancel) { dialog, which -> cancelListener?.onClick(dialog, which) }
            .create()
    }

    /** Shows the dialog; allowed after the state was saved. */
    fun showDialog(fm: FragmentManager, tag: String?) {
        // commitAllowingStateLoss lets this run after onSaveInstanceState without throwing, though
        // the add can be lost if state is restored.
        fm.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }
}
