/*
 * Walks every row of every group and sets matching flags in place. Null groups or a null item
 * change nothing, and rows with no item are skipped.
 */
package selection

import app.base.ContentGroup
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean

/** Selection marks of grouped result lists. */
object SelectionHelper {
    /** Marks the rows of [groups] that show [item] as [selected]. */
    @JvmStatic
    fun updateSelection(groups: List<ContentGroup<ContentBean, ContentBean>>?, item: AppItemBean?, selected: Boolean) {
        if (groups == null || item == null) return
        for (group in groups) {
            for (bean in group.items) {
                val info = bean.info() ?: continue
                // Both content type and id must match, so an item with the same id but another
                // type is left alone. The row and its item get the same flag.
                if (info.contentItemType == item.contentItemType && info.id == item.id) {
                    bean.selected = selected
                    info.isSelected = selected
                }
            }
        }
    }
}
