/*
 * Inflates the month fragment's view binding for BaseFragment, passing the inflater, parent group
 * and attach flag straight to the generated binding's inflate.
 */
package app.calendar2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melvanex.quran.databinding.FragmentIslamicCalendarMonthBinding

internal class FragmentBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentIslamicCalendarMonthBinding {
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attach: Boolean
    ): FragmentIslamicCalendarMonthBinding {
        return FragmentIslamicCalendarMonthBinding.inflate(inflater, group, attach)
    }
}
