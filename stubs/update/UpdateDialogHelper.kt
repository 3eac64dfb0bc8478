// Stand-in for the ad/update SDK's "new version" dialog: shows nothing.
package update

import android.app.Activity

object UpdateDialogHelper {
    @JvmStatic
    fun show(activity: Activity, marketUrl: String, title: String, info: String, version: Int) {
    }
}
