/*
 * Maps an integer source code, fixed at construction, to a home-screen action and returns a value
 * for it. Code 1 returns the fragment's view-model factory and code 2 returns the result of the
 * permission launcher's call. The other codes launch view-model work or navigate, then return
 * Unit.
 */
package app.home

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.navigation.navigateSafely
import androidx.navigation.fragment.findNavController
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment
import kotlinx.coroutines.launch

class HomeFragmentActionProvider(
    private val fragment: HomeFragment,
    private val getterSource: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (getterSource) {
            // Code 0 returns Unit at once, and the clearing runs later in viewModelScope.
            0 -> {
                fragment.viewModel.viewModelScope.launch {
                    ClearSignalLambda(fragment.viewModel).emit()
                }
                Unit
            }
            1 -> fragment.viewModelFactory
            2 -> fragment.multiplePermissionsLauncher.launch(HomeFragment.backgroundLocationPermissions, null)
            // Here the sync and the goal text run in two separate coroutines, so the goal text
            // does not wait for the sync to finish. In case 2 of HomeFragmentActionHandler they
            // share one coroutine.
            3 -> {
                fragment.viewModel.viewModelScope.launch {
                    PrayerLocationSyncCoroutine(fragment.viewModel).execute()
                }
                fragment.viewModel.viewModelScope.launch {
                    EmitGoalTextLambda(fragment.viewModel)()
                }
                Unit
            }
            4 -> {
                fragment.viewModel.viewModelScope.launch {
                    ResetLambda(fragment.viewModel).run()
                }
                Unit
            }
            5 -> {
                fragment.viewModel.viewModelScope.launch {
                    PrayerTimesLoadCoroutine(fragment.viewModel).execute()
                }
                Unit
            }
            6 -> {
                val navController = fragment.findNavController()
                val bundle = Bundle()
                bundle.putBoolean("@string/arg_show_bottom_navigation", false)
                navController.navigate(R.id.action_home_to_settings_promo, bundle)
                Unit
            }
            else -> {
                navigateSafely(
                        R.id.action_home_to_notification_settings,
                        fragment.findNavController(),
                )
                Unit
            }
        }
    }
}
