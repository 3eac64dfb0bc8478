/*
 * Minimal interface for anything that can hand out an Iterator over T.
 */
package app.sequence

interface Sequence<T>{
    fun iterator(): Iterator<T>
}
