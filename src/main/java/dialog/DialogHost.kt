package dialog

import android.app.Activity
import android.app.Dialog

/**
 * Plain themed dialog that hosts a layout set by its caller (the "thanks" dialog of Settings after
 * feedback). The same class is meant by app.popup.DialogHost and dialogs.DialogHost.
 */
class DialogHost(activity: Activity, themeResId: Int) : Dialog(activity, themeResId)
