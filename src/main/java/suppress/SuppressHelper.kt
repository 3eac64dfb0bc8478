/*
 * Calls Throwable.addSuppressed through reflection; the method is looked up once, when
 * AddSuppressedHolder is first used.
 */
package suppress

import java.lang.reflect.Method

public open class SuppressHelper {
    public open fun addSuppressed(cause: Throwable, exception: Throwable) {
        AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    public object AddSuppressedHolder {
        private val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { method ->
            method.name == "getSuppressed"
        }

        /**
         * Matched by name and by a single Throwable parameter; when it is absent this is null, and
         * addSuppressed above does nothing.
         */
        @JvmField
        public val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { method ->
            method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
        }
    }
}
