/*
 * Keeps a navigation bar's checked item in line with the current destination. On each change it
 * checks every menu item whose id matches the destination or one of its enclosing graphs. Once the
 * bar has been garbage collected, it unregisters itself from the controller.
 */
package navigation

import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination

import android.os.Bundle

import java.lang.ref.WeakReference

import com.google.android.material.navigation.NavigationBarView

class MenuDestinationListener(
    private val menuRef: WeakReference<NavigationBarView>,
    private val controller: NavController,
    navMenuHelper: NavMenuHelper
) : OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The weak reference keeps this listener from holding the bar view alive after the view is
        // gone.
        val menu = menuRef.get() ?: run {
            // The view is gone, so stop listening for destination changes
            this.controller.removeOnDestinationChangedListener(this)
            return
        }
        val navMenu =
            menu.getMenu()
        for (i in 0 until navMenu.size()) {
            val item = navMenu.getItem(i)
            // The match walks the destination's hierarchy, so a nested screen also checks the item
            // for its parent graph.
            if (NavMenuHelper.hasDestinationId(item.getItemId(), destination)) {
                item.setChecked(true)
            }
        }
    }
}
