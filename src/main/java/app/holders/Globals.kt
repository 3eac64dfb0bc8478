package app.holders

class Globals {
    companion object Sentinel {
        init {
            strings.StringDecoder.b("", "")
            strings.StringDecoder.b("", "")
        }
    }
}
