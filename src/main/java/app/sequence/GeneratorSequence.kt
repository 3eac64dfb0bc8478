package app.sequence

import lambdas.SupplierAction

class GeneratorSequence<T>(
    val initialValueProvider: SupplierAction,
    val nextFunction: SelectorAction
) : Sequence<T>
{

    override fun iterator(): Iterator<T> {
        return GeneratorIterator()
    }

    private inner class GeneratorIterator :
        Iterator<T> {
        var nextValue: T? = null
        var state = -2 // -2 before the first value, -1 for unknown, 0 for done, 1 for continue

        /**
         * The first call uses the initial provider. Every later call passes the previous value to
         * nextFunction. A null result ends the sequence, so null can never be an element.
         */
        fun computeNext() {
            nextValue =
                (if (state == -2) initialValueProvider.invoke() else nextFunction.invoke(
                    nextValue!!
                )) as T?
            state = if (nextValue == null) 0 else 1
        }

        /**
         * hasNext() computes at most one value ahead. Repeated calls without next() do not advance
         * the sequence.
         */
        override operator fun hasNext(): Boolean {
            if (state < 0) {
                computeNext()
            }
            return state == 1
        }

        override operator fun next(): T {
            if (state < 0) {
                computeNext()
            }
            if (state == 0) {
                throw NoSuchElementException()
            }
            val result = nextValue as T
            state = -1 // force the computation of the next value on the next call to hasNext() or next()
            return result
        }
    }
}
