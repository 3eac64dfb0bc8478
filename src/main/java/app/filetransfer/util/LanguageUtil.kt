package app.filetransfer.util

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.base.ThemedActivity
import app.dialog.LanguageClickListener
import app.provider.LanguageNamesSupplier
import strings.StringDecoder
import java.util.Locale

@SuppressLint("ApplySharedPref")
object LanguageUtil {
    val languageNames by lazy(LanguageNamesSupplier(1))

    @JvmStatic
    fun getCurrentLocale(context: Context?): Locale = LanguageDialog.getCurrentLocale(context)

    /** The same locale lookups under the names the Java callers use. */
    object Companion {
        @JvmStatic
        fun getCurrentLocale(context: Context?): Locale = LanguageDialog.getCurrentLocale(context)

        @JvmStatic
        fun getLocale(context: Context?): Locale = LanguageDialog.getCurrentLocale(context)
    }

    object LanguageDialog {

        @JvmStatic
        fun showLanguageDialog(activity: ThemedActivity) {
            try {
                val spHelper = PrefsUtil.getInstance(activity)
                val key = StringDecoder.decode("", "")
                var selectedLanguageIndex = -1
                if (spHelper.prefs.getInt(key, -1) != -1) {
                    selectedLanguageIndex =
                        app.language.LanguageUtil.selectedIndex()
                }
                val builder = AlertDialog.Builder(activity)
                val languageClickListener = LanguageClickListener(activity, 1)
                builder.setSingleChoiceItems(languageNames, selectedLanguageIndex, languageClickListener)
                val dialog = builder.create()
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun getCurrentLocale(context: Context?): Locale {
            return if (context != null) {
                app.language.LanguageUtil.currentLanguage(context).locale
            } else Locale.getDefault()
        }
    }
}
