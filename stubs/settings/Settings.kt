// Stand-in for the outside SDK's settings switch.
package settings

class Settings private constructor() {
    var enabled: Boolean = false

    companion object {
        private val instance = Settings()

        @JvmStatic
        fun getInstance(): Settings = instance
    }
}
