/*
 * Plain mutable holder shared by the Selected screen and its Rx consumers. ScanNextConsumer reads
 * host to reach the loading dialog, and ScanErrorConsumer clears observer and closes the dialog
 * through host. Every field starts null or false, and nothing here disposes anything.
 */
package presenter

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** State of the Selected screen's background work: its disposables, the screen, the running copy. */
class SharePresenter {
    @JvmField
    var disposables: CompositeDisposable? = null

    @JvmField
    var host: SelectedActivity? = null

    /** The running copy of the selected files (cancelled from the progress dialog). */
    @JvmField
    var observer: Disposable? = null

    /** Set when the selection sheet is to be shown again once the screen is back in front. */
    @JvmField
    var showDialogOnResume = false

    /** The share method chosen in the action dialog. */
    @JvmField
    var title: String? = null
}
