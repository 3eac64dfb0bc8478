// Stand-in for the outside logging SDK's configuration (only the members the app sets).
package logger

class LoggerConfig {
    class Builder {
        var userAgent: String = ""
        var version: Int = 0
    }
}
