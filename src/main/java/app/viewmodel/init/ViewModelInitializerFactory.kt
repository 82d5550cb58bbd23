/*
 * Builds ViewModels by matching the requested class against the supplied initializers and calling
 * the matching initializer's function with the extras.
 */
package app.viewmodel.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodelsupport.unsupportedCreate

class ViewModelInitializerFactory(
        vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        unsupportedCreate(modelClass)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: BaseListAdapter): T {
        var counterAlgorithm: T? = null

        // Every initializer is checked, so when several match the class, the last one builds the
        // model.
        initializers.forEach {
            if (it.clazz == modelClass) {
                counterAlgorithm = it.initializer.invoke(extras) as? T
            }
        }

        // When no initializer matches, this throws IllegalArgumentException naming the class.
        counterAlgorithm
                ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")

        return counterAlgorithm as T
    }
}
