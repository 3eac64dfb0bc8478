package app.holders

class Tokens {
    companion object Token {
        init {
            la.b_2.b("", "")
            la.b_2.b("", "")
        }
    }
}
