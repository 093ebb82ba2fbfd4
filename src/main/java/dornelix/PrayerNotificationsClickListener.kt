package dornelix

import android.view.View
import androidx.navigation.fragment.findNavController
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment

// The rows of the prayer notifications' screen that lead on: kind 0 the calculation method, 1 the location, 2 the
// juristic method; 3 (the back arrow) leaves the screen. Written from its callers.
class PrayerNotificationsClickListener(
    private val fragment: PrayerNotificationsFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val navController = fragment.findNavController()
        when (kind) {
            0 -> navController.navigate(R.id.calculationMethodFragment)
            1 -> navController.navigate(R.id.locationFragment)
            2 -> navController.navigate(R.id.juristicSettingsFragment)
            else -> navController.popBackStack()
        }
    }
}
