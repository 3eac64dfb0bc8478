/*
 * Rx mapping step that turns a raw list into a new list holding only the AppItemBean matches.
 */
package query

import android.text.TextUtils
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import io.reactivex.functions.Function
import java.util.Locale

/** Keeps the items whose name contains the query (ignoring case); an empty query keeps everything. */
class QueryFilter(@JvmField val query: String?, @JvmField val kind: Int) : Function<Any?, Any?> {
    override fun apply(value: Any): Any {
        // Anything that is not a List yields an empty result instead of an error.
        val list = value as? List<*> ?: return ArrayList<AppItemBean>()
        val result = ArrayList<AppItemBean>()
        // A null or blank query becomes empty and matches everything. " Cam " becomes "cam" and
        // keeps "Camera".
        val needle = query?.trim()?.lowercase(Locale.getDefault()) ?: ""
        for (item in list) {
            // Entries that are not AppItemBean are dropped even when the query is empty.
            val bean = item as? AppItemBean ?: continue
            if (TextUtils.isEmpty(needle) || bean.name.lowercase(Locale.getDefault()).contains(needle)) {
                result.add(bean)
            }
        }
        return result
    }
}
