/*
 * Wraps one iterator and returns that same instance from every iterator() call.
 */
package app.sequence

class IteratorSequence(val source:Iterator<Any>) : Sequence<Any>
{
    override fun iterator(): Iterator<Any> {
        return source
    }
}
