// Stand-in for the analytics SDK's event reporter (Firebase Analytics): records nothing.
package bravania.shareapps.filetransfer.shareit.bluetooth.report.analytics

import android.content.Context

class Analytics private constructor() {
    fun logEvent(context: Context, name: String, value: String, count: Long) {}

    companion object {
        @JvmField
        val instance = Analytics()
    }
}
