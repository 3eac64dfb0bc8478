// Stand-in for the outside tracking SDK: its options and the listener that the app's start-up hands it
// (only the members the app sets); records nothing.
package tracking

class Analytics {
    open class Listener {
        var enabled: Boolean = false
    }

    class Options : Listener() {
        var includeLocation: Boolean = false
    }

    companion object {
        @JvmStatic
        var listener: Listener? = null
    }
}
