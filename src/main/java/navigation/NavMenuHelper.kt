/*
 * Tells whether a destination, or any graph enclosing it, has the given id by walking its
 * hierarchy. For example, it returns true when the id belongs to the parent graph.
 */
package navigation

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

import android.content.Context

class NavMenuHelper(val context: Context) {
    companion object {
        fun hasDestinationId(destinationId: Int, navDestination: NavDestination): Boolean {
            for (node in navDestination.hierarchy) {
                if (node.id == destinationId) {
                    return true
                }
            }
            return false
        }
    }
}
