package app.systembar

/**
 * Shared function object: case `0` always returns `true`; the other cases take an error
 * and return [Unit].
 *
 * @param _case - Selected case.
 */
class MultiCaseFunction<T, V>(private val _case: Int) : (T) -> V {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: T): V {
        return when (_case) {
            0 -> true as V
            1 -> Unit as V
            else -> Unit as V
        }
    }
}
