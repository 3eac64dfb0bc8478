// Stand-in for the outside SDK's settings initializer; nothing to load here.
package settings

object SettingsInitializer {
    @JvmStatic
    fun init() {
    }
}
