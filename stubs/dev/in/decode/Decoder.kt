// Stand-in for the native string-decoder library's load check: reports it as loaded.
package dev.`in`.decode

object Decoder {
    @JvmStatic
    val isLoaded: Boolean
        get() = true
}
