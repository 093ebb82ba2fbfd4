package app.qibla

import androidx.activity.result.contract.ActivityResultContracts
import app.tabs.TabItem
import com.melvanex.quran.presentation.screens.tabs.qibla.QiblaFragment

/**
 * Lazy value source for QiblaFragment. Kind 0 gives the view-model factory, 1 a permission
 * launcher, and any other kind the tab list.
 */
class QiblaLazyProvider(val fragment: QiblaFragment, val kind: Int) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.viewModelFactory
        1 -> fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            // app.flow.PermissionResultCallback(fragment, 10), a merged callback not in the tree: the answer comes
            // back to onResume, which checks the permission again (QiblaFragment's own launcher does the same)
            { }
        )
        else -> {
            // requireContext throws if the fragment is not attached when this runs.
            val ctx = fragment.requireContext()
            listOf(
                TabItem(ctx.getString(2132083405), app.map.LocationMapFragment()),
                TabItem(ctx.getString(2132083393), app.compass.CompassFragment())
            )
        }
    }
}
