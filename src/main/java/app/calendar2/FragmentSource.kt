package app.calendar2

import java.time.ZonedDateTime

/** Supplies the view model factory, the parent fragment or the month argument, depending on [kind]. */
internal class FragmentSource(
    private val fragment: CalendarMonthFragment, private val kind: Int
) : () -> Any {
    /**
     * Kinds 0, 2 and 4 return the factory, 1 and 3 the parent fragment, and any other value the
     * month argument.
     */
    override fun invoke(): Any = when (kind) {
        0, 2, 4 -> fragment.factory
        // Throws if the fragment has no parent fragment.
        1, 3 -> fragment.requireParentFragment()
        else -> fragment.requireArguments().getSerializable("ARG_MONTH") as ZonedDateTime
    }
}
