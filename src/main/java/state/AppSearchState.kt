/*
 * Plain holder shared by the search screen's code. Its fields are set from outside, and nothing
 * here starts or disposes jobs.
 */
package state

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import app.applist.AppListLoader
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** State of the search screen: its background jobs, the media repository, the chosen category (-1 none, 1000 apps, 1001 photos, 1002 videos). */
class AppSearchState {
    @JvmField
    var disposables: CompositeDisposable? = null

    /**
     * Reading loader before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var loader: AppListLoader

    @JvmField
    var category: Int = -1

    @JvmField
    var activity: SearchActivity? = null

    /** The running copy of the selection for a system share (disposed when the user backs out of its progress dialog). */
    @JvmField
    var prepareObserver: Disposable? = null
}
