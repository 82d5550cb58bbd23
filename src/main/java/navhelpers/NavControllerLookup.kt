package navhelpers

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Finds the navigation controller of the navigation host that an activity's layout holds.
 */
object NavControllerLookup {

    /**
     * The layout must already be set and hold a NavHostFragment, or this throws.
     */
    fun findNavController(activity: FragmentActivity): NavController =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
}
