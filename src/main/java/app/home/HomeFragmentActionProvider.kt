package app.home

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.navigation.navigateSafely
import app.ui.components.findNavController
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment
import kotlinx.coroutines.launch

class HomeFragmentActionProvider(
    private val fragment: HomeFragment,
    private val getterSource: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (getterSource) {
            0 -> {
                fragment.viewModel.viewModelScope.launch {
                    dismissSignalResetLambda(fragment.viewModel)
                }
                Unit
            }
            1 -> fragment.factory
            2 -> fragment.backgroundLocationPermissionLauncher.launch(HomeFragment.BACKGROUND_LOCATION_PERMISSIONS, null)
            3 -> {
                fragment.viewModel.viewModelScope.launch {
                    refreshSchedulesAtLambda(fragment.viewModel)
                }
                fragment.viewModel.viewModelScope.launch {
                    refreshSettingsLambda(fragment.viewModel)
                }
                Unit
            }
            4 -> {
                fragment.viewModel.viewModelScope.launch {
                    resetLambda(fragment.viewModel)
                }
                Unit
            }
            5 -> {
                fragment.viewModel.viewModelScope.launch {
                    bindViewPrayersToWidgetPanelWithLast(fragment.viewModel)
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
