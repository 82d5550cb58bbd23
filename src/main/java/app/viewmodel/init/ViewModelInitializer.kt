package app.viewmodel.init

import androidx.lifecycle.ViewModel

/**
 * Pairs a ViewModel class with the function that creates it from the given extras.
 */
class ViewModelInitializer<T : ViewModel>(
        val clazz: Class<T>,
        val initializer: (extras: BaseListAdapter) -> T
)
