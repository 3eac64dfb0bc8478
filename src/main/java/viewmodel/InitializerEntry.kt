/*
 * Pairs a ViewModel class with the y_2.d initializer that ViewModelFactory invokes for it.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.y_2

class InitializerEntry<T : ViewModel>(val clazz: Class<T>, val initializer: y_2.d)
