/*
 * Reacts to navigation changes in one of two ways, chosen by kind. With kind 0 the owner is a
 * QuranTabletFragment, and reaching a reader destination launches ObserveError in that fragment's
 * lifecycle scope. Any other kind treats the owner as MainActivity and shows or hides its bottom
 * navigation from a boolean destination argument.
 */
package app.feed

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletFragment
import kotlinx.coroutines.launch

class NavDestinationListener(private val owner: Any, private val kind: Int) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        when (kind) {
            0 -> {
                // The cast throws if the owner's type does not match kind.
                val fragment1 = owner as QuranTabletFragment

                when (destination.id) {
                    R.id.readerItemFragment,
                    R.id.readerSettingsFragment,
                    R.id.readerFragment,
                    -> {
                        // A new coroutine starts on each such change, tied to the fragment's
                        // lifecycle.
                        fragment1.lifecycleScope.launch(block = ObserveError(fragment1))
                    }
                }
            }

            else -> {
                val activity = owner as MainActivity

                val bottomNavView: BottomNavigationView = activity.binding.bottomNavigation

                // Used only for its context, to look up the argument key.
                val isVisibleBottomNav = activity.bottomNavHelper.value

                // Falls back to the current destination's default argument value when no arguments are passed
                val shouldShowBottomNav = arguments?.getBoolean(
                    isVisibleBottomNav.context.getString(R.string.is_visible_bottom_nav),
                ) ?: (controller.currentDestination!!.arguments[
                    isVisibleBottomNav.context.getString(R.string.is_visible_bottom_nav),
                ]?.defaultValue?.toString()?.toBoolean() ?: false)
                // Bundle.getBoolean returns false for a missing key, so the destination's default
                // is consulted only when arguments is null. For example, null arguments with a
                // default of "true" show the bar, and no default hides it.
                bottomNavView.isVisible = shouldShowBottomNav
            }
        }
    }
}
