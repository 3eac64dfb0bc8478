// Stand-in for the outside crash-reporting SDK's error reporter: records nothing.
package reporting

class ErrorReporter private constructor() {
    fun init() {
    }

    fun report(error: Throwable) {
    }

    companion object {
        private val instance = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = instance
    }
}
