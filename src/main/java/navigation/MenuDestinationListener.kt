package navigation

import F3.NavController
import F3.NavDestination
import F3.OnDestinationChangedListener

import android.os.Bundle

import java.lang.ref.WeakReference

import l6.l

class MenuDestinationListener(
    private val menuRef: WeakReference<l>,
    private val controller: NavController,
    navMenuHelper: NavMenuHelper
) : OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val menu = menuRef.get() ?: run {
            // The view is gone, so stop listening for destination changes
            this.controller.q.remove(this)
            return
        }
        val navMenu =
            menu.getMenu()
        for (i in 0 until navMenu.size()) {
            val item = navMenu.getItem(i)
            if (NavMenuHelper.hasDestinationId(item.getItemId(), destination)) {
                item.setChecked(true)
            }
        }
    }
}
