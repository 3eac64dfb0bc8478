/*
 * Supplies the language names as a function value, building a new array on every call, so a caller
 * that changes its copy does not change later results.
 */
package app.provider

/**
 * Kind 1: the names of the languages of the language dialog, each in its own language, in the
 * order of app.language.LanguageUtil.locales (index 0..18).
 */
class LanguageNamesSupplier(private val kind: Int) : () -> Array<String> {
    /**
     * The positions here are an index contract with the locale list, so a name added or moved here
     * must be added or moved there too.
     */
    override fun invoke(): Array<String> = arrayOf(
        "English", "العربية", "Deutsch", "Español", "Français",
        "हिन्दी", "Bahasa Indonesia", "Italiano", "日本語", "한국어",
        "Bahasa Melayu", "Português", "Русский", "ไทย", "Türkçe",
        "Tiếng Việt", "简体中文", "繁體中文", "فارسی"
    )
}
