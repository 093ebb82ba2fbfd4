/*
 * Maps an integer source code, fixed at construction, to one home-screen action. The actions are
 * opening notification settings, starting view-model work in viewModelScope, or navigating. Only
 * the fallback branch reads the invoke argument.
 */
package app.home

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment
import kotlinx.coroutines.launch
import payment.PermissionUtils

class HomeFragmentActionHandler(
    private val fragment: HomeFragment,
    private val argumentSource: Int,
) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (argumentSource) {
            0 -> PermissionUtils.launchNotificationSettings(fragment.requireContext())
            1 ->
                fragment.viewModel.viewModelScope.launch {
                    EmitFlagLambda(fragment.viewModel)()
                }
            2 ->
                fragment.viewModel.viewModelScope.launch {
                    // Both calls run in one coroutine, so the goal text is emitted only after the
                    // sync call has returned.
                    PrayerLocationSyncCoroutine(fragment.viewModel).execute()
                    EmitGoalTextLambda(fragment.viewModel)()
                }
            // Codes 3 and 4 do the same thing. launch returns at once, so navigation to location
            // settings happens without waiting for the state to be cleared.
            3 -> {
                fragment.viewModel.viewModelScope.launch {
                    ClearStateLambda(fragment.viewModel).emit()
                }
                fragment.findNavController().navigate(R.id.action_home_to_location_settings, Bundle())
            }
            4 -> {
                fragment.viewModel.viewModelScope.launch {
                    ClearStateLambda(fragment.viewModel).emit()
                }
                fragment.findNavController().navigate(R.id.action_home_to_location_settings, Bundle())
            }
            else -> {
                // The cast throws if the argument is null or of another type. prayerName is a
                // string resource id, resolved here so the prayer settings screen receives text.
                val prayer = argument as PrayerTimeUIModel
                val navController = fragment.findNavController()
                val prayerName = fragment.getString(prayer.prayerName)
                val bundle = Bundle()
                bundle.putInt("prayer_id", prayer.prayerId)
                bundle.putString("prayer_name", prayerName)
                navController.navigate(R.id.action_home_to_prayer_settings, bundle)
            }
        }
    }
}
