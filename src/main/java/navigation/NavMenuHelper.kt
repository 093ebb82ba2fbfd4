package navigation

import F3.K_2
import F3.NavDestination

import android.content.Context

class NavMenuHelper(val context: Context) {
    companion object {
        fun hasDestinationId(destinationId: Int, navDestination: NavDestination): Boolean {
            for (node in K_2.b(navDestination)) {
                if (node.id == destinationId) {
                    return true
                }
            }
            return false
        }
    }
}
