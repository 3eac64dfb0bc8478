/*
 * Walks every bean in every result group, recomputes its mark and copies it to the bean's info,
 * skipping beans with null info. It then emits true once and completes, even when there is no
 * result adapter.
 */
package work

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Brings the selection marks of the search results up to date: [selectAll] false clears them all,
 * otherwise each result is marked as it stands in the selection ([App.appItems]).
 */
class SelectionTask(@JvmField val kind: Int, @JvmField val activity: SearchActivity, @JvmField val selectAll: Boolean?) :
    ObservableOnSubscribe<Any?> {
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val groups = activity.resultAdapter?.items
        if (groups != null) {
            for (group in groups) {
                for (bean in group.items) {
                    val info = bean.info() ?: continue
                    // If selectAll is false, the mark is false. If it is true or null, the mark is
                    // whether any selected item has the same id. For example, with selectAll null
                    // and id 7 in App.appItems, the bean is marked. Each bean scans the whole
                    // selection.
                    bean.selected = selectAll != false && App.appItems.any { it.id == info.id }
                    info.isSelected = bean.selected
                }
            }
        }
        emitter.onNext(true)
        emitter.onComplete()
    }
}
