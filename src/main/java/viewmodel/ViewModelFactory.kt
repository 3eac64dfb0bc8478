/*
 * Creates ViewModels only from CreationExtras, by finding the initializer registered for exactly
 * the requested class and invoking it with the extras.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(vararg val initializers: InitializerEntry<*>) : ViewModelProvider.Factory {

    /**
     * The overload without extras always throws, so callers must use the one that passes
     * CreationExtras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        for (initializer in initializers) {
            // Classes are compared by identity, so an initializer for a superclass does not match
            // a subclass request.
            if (initializer.clazz === modelClass) {
                // The loop does not stop at a match, so when two entries share a class the last
                // one wins.
                viewModel = initializer.initializer.invoke(extras) as T
            }
        }
        // A class with no registered initializer throws IllegalArgumentException naming that
        // class.
        return viewModel ?: throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
    }
}
