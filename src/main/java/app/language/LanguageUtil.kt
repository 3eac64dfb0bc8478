package app.language

import android.content.Context
import android.content.res.Configuration
import app.core.AppContextHolder
import app.filetransfer.util.PrefsUtil
import locale.IndexProvider
import java.util.Locale

/**
 * The app's one locale helper: the language chosen in Settings (an index into [locales], stored as
 * "share_language"; -1 = the system language) is applied by wrapping each base context.
 */
object LanguageUtil {
    const val KEY_LANGUAGE = "share_language"

    /** Locales in the order of the language names of the language dialog (index 0..18). */
    @JvmField
    val locales: Array<Locale> = arrayOf(
        Locale("en"), Locale("ar"), Locale("de"), Locale("es"), Locale("fr"),
        Locale("hi"), Locale("in"), Locale("it"), Locale("ja"), Locale("ko"),
        Locale("ms"), Locale("pt"), Locale("ru"), Locale("th"), Locale("tr"),
        Locale("vi"), Locale("zh", "CN"), Locale("zh", "TW"), Locale("fa")
    )

    /** A language entry as the callers read it. */
    class Language(@JvmField val index: Int, @JvmField val locale: Locale)

    private var savedIndex = -1

    /** Remembers the saved index and returns [base] wrapped with its locale. */
    @JvmStatic
    fun init(base: Context, provider: IndexProvider): Context {
        savedIndex = provider.index
        return wrap(base, provider.index)
    }

    /** Wraps [base] with the locale saved in its preferences. */
    @JvmStatic
    fun wrapContext(base: Context): Context {
        val index = try {
            PrefsUtil.getInstance(base).prefs.getInt(KEY_LANGUAGE, -1)
        } catch (e: Throwable) {
            -1
        }
        return wrap(base, index)
    }

    @JvmStatic
    fun wrap(base: Context): Context = wrapContext(base)

    /** The saved language index, -1 when none is saved. */
    @JvmStatic
    fun selectedIndex(): Int {
        val ctx = AppContextHolder.context ?: return savedIndex
        return try {
            PrefsUtil.getInstance(ctx).prefs.getInt(KEY_LANGUAGE, savedIndex)
        } catch (e: Throwable) {
            savedIndex
        }
    }

    @JvmStatic
    fun getSelectedIndex(): Int = selectedIndex()

    /** The language in use: the saved one, or the system's when none is saved. */
    @JvmStatic
    fun currentLanguage(context: Context?): Language {
        val index = selectedIndex()
        val locale = if (index in locales.indices) locales[index] else systemLocale()
        return Language(index, locale)
    }

    @JvmStatic
    fun getCurValidLanguage(context: Context?): Language = currentLanguage(context)

    @JvmStatic
    fun getCurrentLocale(context: Context?): Locale = currentLanguage(context).locale

    @JvmStatic
    fun getLocale(context: Context?): Locale = getCurrentLocale(context)

    private fun systemLocale(): Locale {
        val locales = android.content.res.Resources.getSystem().configuration.locales
        return if (locales.isEmpty) Locale.getDefault() else locales[0]
    }

    private fun wrap(base: Context, index: Int): Context {
        if (index !in locales.indices) return base
        val locale = locales[index]
        Locale.setDefault(locale)
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return base.createConfigurationContext(config)
    }
}
