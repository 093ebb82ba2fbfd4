/*
 * Refreshes the qibla screen from one location fix. It writes the distance and bearing to the
 * qibla coordinates into two labels. On the first call it also wires up the tab pager; later calls
 * only change the label text, because the setup is guarded by the adapter being null.
 */
package app.qibla

import android.location.Location
import com.melvanex.quran.presentation.screens.tabs.qibla.QiblaFragment
import app.ui.binding.FragmentQiblaBinding
import app.util2.show
import com.google.android.material.tabs.TabLayoutMediator
import app.statistics.StatisticPagerAdapter
import java.math.BigDecimal

class QiblaLocationUpdater(val location: Location, val fragment: QiblaFragment) {
    fun update() {
        // Distance label
        val qiblaCoordinates = QiblaViewModel.QIBLA_LOCATION
        val meters = location.distanceTo(qiblaCoordinates)
        // distanceTo gives metres, so 4321.56 becomes 4.32156 km, which is shown as 4.3 after
        // half-up rounding to one decimal.
        val distanceStr = meters / 1000f
        // Building the BigDecimal from the float's string avoids the long binary expansion that
        // the float constructor would keep.
        val formattedDistance2 = BigDecimal(distanceStr.toString()).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat().toString()
        val distanceText = fragment.resources.getString(2132083394, formattedDistance2)
        (fragment.binding as FragmentQiblaBinding).distanceLabel.text = distanceText

        // Bearing label (a compass bearing, 0-360°; bearingTo runs from -180° to 180°)
        val bearingValue = BigDecimal(((location.bearingTo(qiblaCoordinates) + 360f) % 360f).toString())
            .setScale(1, BigDecimal.ROUND_HALF_UP)
            .toFloat().toString()
        // For example, a raw bearing of -45 becomes 315.0 before it is formatted here.
        val bearingAngle = fragment.resources.getString(2132083406, bearingValue)
        (fragment.binding as FragmentQiblaBinding).bearingLabel.text = bearingAngle

        // Initialize pager on first location fix
        if ((fragment.binding as FragmentQiblaBinding).viewPager.adapter == null) {
            val viewPager = (fragment.binding as FragmentQiblaBinding).viewPager
            viewPager.show()
            // Keeping as many offscreen pages as there are tabs keeps every tab's page alive.
            // Swiping is disabled below, so users change pages through the tab layout.
            viewPager.offscreenPageLimit = fragment.tabs.value.size
            viewPager.adapter = StatisticPagerAdapter(fragment, fragment.tabs.value)
            viewPager.isUserInputEnabled = false
            TabLayoutMediator(
                (fragment.binding as FragmentQiblaBinding).tabLayout,
                (fragment.binding as FragmentQiblaBinding).viewPager,
                TabConfigurationStrategy(fragment)
            ).attach()
        }
    }
}
