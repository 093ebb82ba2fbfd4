/*
 * Inflates the calendar fragment layout and wraps it in its view binding, taking the same
 * arguments as a generated binding's inflate method.
 */
package app.actions

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melvanex.quran.R
import com.melvanex.quran.databinding.FragmentIslamicCalendarBinding

internal object IslamicCalendarInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentIslamicCalendarBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): FragmentIslamicCalendarBinding {
        // The layout is always inflated unattached, and is added below only when attachToRoot is
        // set and the container is not null.
        val view = inflater.inflate(R.layout.fragment_islamic_calendar, container, false)
        if (attachToRoot) {
            container?.addView(view)
        }
        return FragmentIslamicCalendarBinding.bind(view)
    }
}
