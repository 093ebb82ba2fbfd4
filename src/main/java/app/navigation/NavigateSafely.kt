package app.navigation

import androidx.navigation.NavController

// Takes the action only where the current destination has it (a second tap, once the screen has moved on,
// would find no such action and make Navigation throw). Written from its caller, HomeFragmentActionProvider.
fun navigateSafely(actionId: Int, navController: NavController) {
    if (navController.currentDestination?.getAction(actionId) != null) {
        navController.navigate(actionId)
    }
}
