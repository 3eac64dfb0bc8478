/*
 * Holds a fixed index set at construction; get returns it unchanged and nothing can alter it.
 */
package locale

/** The saved language index (-1: none saved, the system language is used). */
class IndexProvider(@JvmField val index: Int) {
    fun get(): Int = index
}
