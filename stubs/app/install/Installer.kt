// Stand-in for the outside SDK's installer that the app's start-up (app.util2.AppInit.initApp) reads: its one
// instance and the configuration's level. It installs nothing.
package app.install

class Installer private constructor() {
    open class Config {
        var level: Int = 0
    }

    companion object {
        private val instance = Installer()

        @JvmStatic
        fun getInstance(): Installer = instance
    }
}
