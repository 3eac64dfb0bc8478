// Stand-in for the startup action that initialized the outside crash-reporting/analytics SDKs
// (Firebase, Crashlytics) in the background; there is nothing to initialize here.
package callbacks

import io.reactivex.functions.Action

class StartupAction(val target: Any, val kind: Int) : Action {
    override fun run() {
    }
}
