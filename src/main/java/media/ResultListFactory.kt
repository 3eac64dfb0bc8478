/*
 * Each call hands back a new mutable ArrayList, so no two collections share storage.
 */
package media

import java.util.concurrent.Callable

/** Supplies the empty list that the merged search results are collected into. */
class ResultListFactory : Callable<MutableList<Any?>> {
    override fun call(): MutableList<Any?> = ArrayList()
}
