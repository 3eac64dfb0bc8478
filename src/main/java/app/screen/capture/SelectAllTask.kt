/*
 * After a select-all, passes every App.appItems entry of one content type to
 * AppUtils.updateApkSelection as selected.
 */
package app.screen.capture

import app.filetransfer.util.AppUtils
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App

/** After "select all" of one content type: keeps the remembered selection (App.sharedList) in step. */
class SelectAllTask(private val contentType: Int) : Runnable {
    override fun run() {
        // A copy is taken under the appItems lock, so the loop does not hold that lock and changes
        // to the list meanwhile do not disturb it.
        val selected = synchronized(App.appItems) { ArrayList(App.appItems) }
        synchronized(App.sharedList) {
            for (bean in selected) {
                if (bean.contentItemType == contentType) AppUtils.updateApkSelection(bean, true)
            }
        }
    }
}
