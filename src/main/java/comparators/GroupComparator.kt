/*
 * Sorts descending by header contentDate: dates 5 and 9 put 9 first. A null group, header or date
 * counts as 0, so it sorts after any positive date.
 */
package comparators

import app.base.ContentGroup
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean

/** Orders groups of a grouped list by their header's date, newest first. */
class GroupComparator(private val kind: Int) : Comparator<ContentGroup<ContentBean, ContentBean>?> {
    override fun compare(a: ContentGroup<ContentBean, ContentBean>?, b: ContentGroup<ContentBean, ContentBean>?): Int {
        val first = a?.header?.contentDate ?: 0
        val second = b?.header?.contentDate ?: 0
        return second.compareTo(first)
    }
}
