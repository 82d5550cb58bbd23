package app.ui

import androidx.fragment.app.Fragment

/**
 * A configuration screen that loads its data from the server; its retry button asks for it again.
 */
abstract class ConfigurationActivityFragment : Fragment() {
    abstract fun fetchData()
}
