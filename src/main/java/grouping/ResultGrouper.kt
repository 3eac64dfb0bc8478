/*
 * Turns a list of AppItemBean into ContentGroups, one per content type, in the fixed order 1, 3,
 * 2. Each group is expanded and selectable. Its header bean holds a fresh random groupId, a label
 * string and the item count. Each row is converted with toContentBean, shares the header's
 * groupId, and is marked selected when App.appItems holds it. The header is selected only when all
 * its rows are.
 */
package grouping

import android.content.Context
import app.applist.AppListLoader
import app.base.ContentGroup
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean
import io.reactivex.functions.Function
import java.util.UUID

/**
 * Groups the merged search results by kind, apps (content type 1), photos (3) and videos (2), one group
 * each with a header row (its label and count); the rows are marked as they stand in the selection.
 */
class ResultGrouper(@JvmField val loader: AppListLoader, @JvmField val context: Context) : Function<Any?, Any?> {
    override fun apply(value: Any): Any {
        // Input that is not a list, and elements that are not AppItemBean, are dropped, so wrong
        // input gives an empty group list.
        val list = (value as? List<*>)?.filterIsInstance<AppItemBean>() ?: emptyList()
        val groups = ArrayList<ContentGroup<ContentBean, ContentBean>>()
        val kinds = intArrayOf(1, 3, 2)
        // labels[k] is the string resource shown for kinds[k], so both arrays must keep the same
        // order.
        val labels = intArrayOf(2131755070, 2131755408, 2131755617)
        for (k in kinds.indices) {
            val beans = list.filter { it.contentItemType == kinds[k] }
            // A type with no items gets no group. For example, results with only photos give a
            // single group.
            if (beans.isEmpty()) continue
            val group = ContentGroup<ContentBean, ContentBean>()
            group.expanded = true
            group.selectable = true
            val header = ContentBean()
            header.groupId = UUID.randomUUID().toString()
            header.groupContent = context.getString(labels[k])
            header.contentNumber = beans.size
            var allSelected = true
            val items = ArrayList<ContentBean>()
            for (bean in beans) {
                val row = bean.toContentBean()
                row.groupId = header.groupId
                // Rows are matched by content type and id, the same rule as
                // ApkInstallHelper.isSelected.
                row.selected = App.appItems.any { it.contentItemType == bean.contentItemType && it.id == bean.id }
                if (!row.selected) allSelected = false
                items.add(row)
            }
            header.selected = allSelected
            group.header = header
            group.items = items
            groups.add(group)
        }
        return groups
    }
}
