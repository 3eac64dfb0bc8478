package app.holders

class Tokens {
    companion object Token {
        init {
            strings.StringDecoder.b("", "")
            strings.StringDecoder.b("", "")
        }
    }
}
