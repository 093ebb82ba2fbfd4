package app.alarm

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.database.entity.PrayerEntity
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment

// A prayer's name tapped on the prayer notifications' screen: its own notification setting (DorneLixFragment, with
// DorneLixFragmentArgs' prayer_id and prayer_name). Written from its caller (prayerListBinder).
class PrayerItemClickListener(
    private val prayers: List<PrayerEntity>,
    private val index: Int,
    private val fragment: PrayerNotificationsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val prayer = prayers.getOrNull(index) ?: return
        fragment.findNavController().navigate(
            R.id.dorneLixFragment,
            bundleOf("prayer_id" to prayer.prayerId, "prayer_name" to prayer.name)
        )
    }
}
