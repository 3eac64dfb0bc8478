/*
 * Rx source that rewrites every selection flag on the search screen from App.appItems, matching by
 * id, then emits true once and completes.
 */
package refresh

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import state.AppSearchState

/**
 * On resume (the selection may have changed on another screen): the search screen's apps and results
 * are marked again as they stand in the selection ([App.appItems]).
 */
class PresenterRefreshTask(@JvmField val state: AppSearchState, @JvmField val kind: Int) : ObservableOnSubscribe<Any?> {
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val activity = state.activity
        if (activity != null) {
            // The loops iterate over snapshots of each list, so changes made elsewhere during the
            // loop cannot break the iteration.
            val selected = ArrayList(App.appItems)
            for (bean in ArrayList(activity.appList)) {
                // Every bean is reset, not only ticked, so one that left the selection on another
                // screen is unticked here.
                bean.isSelected = selected.any { it.id == bean.id }
            }
            for (bean in ArrayList(activity.filteredAppList)) {
                bean.isSelected = selected.any { it.id == bean.id }
            }
            val groups = activity.resultAdapter?.items
            if (groups != null) {
                for (group in ArrayList(groups)) {
                    for (bean in ArrayList(group.items)) {
                        // Result rows with no item behind them keep their current flag.
                        val info = bean.info() ?: continue
                        bean.selected = selected.any { it.id == info.id }
                    }
                }
            }
        }
        // Emitted even when there is no activity, so subscribers always see one value and then
        // completion.
        emitter.onNext(true)
        emitter.onComplete()
    }
}
