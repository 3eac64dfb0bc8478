/*
 * Runs on subscribe. It drops every app entry with a matching package name from the app selection,
 * the pending list and each group of the search results. It then emits true and completes, so the
 * subscriber can refresh the screen.
 */
package cleanup

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/** A package was removed: its app leaves the selection, the scanned apps and the search results. */
class RemovedAppCleanup(@JvmField val activity: SearchActivity, @JvmField val packageName: String) :
    ObservableOnSubscribe<Any?> {
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        // Type 1 marks app entries; other content with the same name is kept.
        App.appItems.removeAll { it.contentItemType == 1 && it.apkName == packageName }
        App.pendingList.removeAll { it is AppItemBean && it.apkName == packageName }
        // With no adapter or no items, only the shared lists are cleaned.
        val groups = activity.resultAdapter?.items
        if (groups != null) {
            for (group in groups) {
                group.items.removeAll { bean ->
                    val info = bean.info()
                    info != null && info.contentItemType == 1 && info.apkName == packageName
                }
            }
        }
        emitter.onNext(true)
        emitter.onComplete()
    }
}
