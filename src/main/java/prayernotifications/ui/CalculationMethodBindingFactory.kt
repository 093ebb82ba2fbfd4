/*
 * A singleton function object that forwards its three arguments unchanged to the binding's
 * inflate, so it can be passed where an inflater function of that shape is expected.
 */
package prayernotifications.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melvanex.quran.databinding.FragmentCalculationMethodBinding

// Inflates CalculationMethodFragment's view (layout/fragment_calculation_method).
object CalculationMethodBindingFactory : (LayoutInflater, ViewGroup?, Boolean) -> FragmentCalculationMethodBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCalculationMethodBinding =
        FragmentCalculationMethodBinding.inflate(inflater, parent, attachToParent)
}
