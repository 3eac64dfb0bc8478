// Stand-in for the outside logging SDK's configuration (only the members the app sets); the app's start-up
// takes it as the installer's configuration.
package logger

import app.install.Installer

class LoggerConfig {
    class Builder : Installer.Config() {
        var userAgent: String = ""
        var version: Int = 0
    }
}
