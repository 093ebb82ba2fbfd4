package app.qibla

import app.flow.PermissionResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.util.ListUtils
import app.util.TabItem
import com.melvanex.quran.presentation.screens.tabs.qibla.QiblaFragment

class QiblaLazyProvider(val fragment: QiblaFragment, val kind: Int) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.factory
        1 -> fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultCallback(fragment, 10)
        )
        else -> {
            val ctx = fragment.requireContext()
            ListUtils.listOf(
                TabItem(ctx.getString(2132083405), app.map.LocationMapFragment()),
                TabItem(ctx.getString(2132083393), app.compass.CompassFragment())
            )
        }
    }
}
