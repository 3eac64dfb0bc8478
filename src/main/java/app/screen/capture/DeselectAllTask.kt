/*
 * Prunes App.sharedList after a deselect, dropping entries of one content type whose id no longer
 * appears in App.appItems.
 */
package app.screen.capture

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App

/** After "deselect all" of one content type: drops that type's items no longer selected from App.sharedList. */
class DeselectAllTask(private val contentType: Int) : Runnable {
    override fun run() {
        // The ids are copied into a set under the appItems lock first, so the two locks are never
        // held together and each membership test is quick.
        val selectedIds = synchronized(App.appItems) { App.appItems.map { it.id }.toHashSet() }
        synchronized(App.sharedList) {
            App.sharedList.removeAll { it.contentItemType == contentType && it.id !in selectedIds }
        }
    }
}
