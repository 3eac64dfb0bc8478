// Stand-in for the outside tracking SDK's options (only the members the app sets); records nothing.
package tracking

class Analytics {
    class Options {
        var includeLocation: Boolean = false
    }
}
