package app.holders

class Globals {
    companion object Sentinel {
        init {
            la.b_2.b("", "")
            la.b_2.b("", "")
        }
    }
}
