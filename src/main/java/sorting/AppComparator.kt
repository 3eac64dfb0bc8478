/*
 * Comparator whose mode is fixed per instance and picks the sort key. Null rows always sort after
 * real rows.
 */
package sorting

import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean

/** Orders app rows: 1 by name (A-Z), 2 by size (largest first), 3 by install date (newest first). */
class AppComparator(private val mode: Int) : Comparator<AppItemBean?> {
    override fun compare(a: AppItemBean?, b: AppItemBean?): Int {
        // If a is null and b is not, the result is 1, so nulls go last. If both are null, the
        // result is 0.
        if (a == null || b == null) return if (a == null) (if (b == null) 0 else 1) else -1
        return when (mode) {
            1 -> a.name.compareTo(b.name, ignoreCase = true)
            // The arguments are swapped to sort in descending order.
            2 -> b.apkSize.compareTo(a.apkSize)
            3 -> b.apkDate.compareTo(a.apkDate)
            else -> a.apkName.compareTo(b.apkName)
        }
    }
}
