package app.dialog

import android.content.DialogInterface
import app.base.ThemedActivity
import app.filetransfer.util.PrefsUtil
import app.filetransfer.util.RestartAppAction
import app.language.LanguageUtil

/**
 * Kind 1: the language dialog of Settings. The chosen index (0..18, the order of
 * LanguageUtil.languageNames) is stored under "share_language" and the app restarts in it.
 */
class LanguageClickListener(private val activity: ThemedActivity, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> {
                dialog?.dismiss()
                PrefsUtil.getInstance(activity).prefs.edit().putInt(LanguageUtil.KEY_LANGUAGE, which).commit()
                RestartAppAction(activity).restart()
            }
        }
    }
}
