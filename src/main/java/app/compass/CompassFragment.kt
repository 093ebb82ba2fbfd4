package app.compass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsLogger
import dagger.android.DispatchingAndroidInjector
import app.qibla.QiblaViewModel
import app.qibla.RotateUpdate
import com.melvanex.quran.R
import flows.collectWithLifecycle
import kotlin.math.abs

// The compass page of the qibla tab: an arrow turned by the bearing to the Kaaba less the device's heading,
// and, while that difference is within FACING_TOLERANCE degrees, the text that the user faces the qibla.
class CompassFragment : Fragment() {

    // Set by the object graph (app/di, ViewModelInjector)
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var analyticsLogger: AnalyticsLogger
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // The qibla tab's view model, which the activity keeps (QiblaFragment makes it)
    private val viewModel: QiblaViewModel by activityViewModels { viewModelFactory }

    lateinit var arrow: ImageView
    lateinit var facingText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        arrow = ImageView(context).apply { setImageResource(R.drawable.qibla_arrow) }
        facingText = TextView(context).apply {
            setText(R.string.you_ard_facing_qibla)
            isVisible = false
        }
        return FrameLayout(context).apply {
            addView(arrow)
            addView(facingText)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.compassFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { update ->
            if (update is RotateUpdate) {
                val turn = turnToQibla(update.azimuth, update.qiblaDirectionAngle)
                arrow.rotation = turn
                facingText.isVisible = abs(turn) <= FACING_TOLERANCE
            }
        }
    }

    companion object {
        // How far (degrees) the heading may be off the qibla for the user to face it
        const val FACING_TOLERANCE = 5f

        // The arrow's turn from the heading to the qibla bearing, in (-180, 180]
        fun turnToQibla(heading: Float, qiblaBearing: Float): Float {
            val turn = ((qiblaBearing - heading) % 360f + 360f) % 360f
            return if (turn > 180f) turn - 360f else turn
        }
    }
}
