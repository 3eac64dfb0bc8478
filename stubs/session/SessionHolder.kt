// Stands in for the user-session SDK's holder (session token of the analytics/user backend): there is no session here.
package session

object SessionHolder {
    class Session(@JvmField val token: String?)

    @JvmField
    var session: Session? = null
}
