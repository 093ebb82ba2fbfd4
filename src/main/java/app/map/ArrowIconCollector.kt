/*
 * Sets the checked text's background from one of two drawables chosen by enabled, then toggles its
 * checked state.
 */
package app.map

class ArrowIconCollector(val enabled: Boolean, val fragment: LocationMapFragment) {
    fun collect() {
        val binding = fragment.binding
        val resources = fragment.resources
        val drawable = if (enabled) 2131231160 else 2131231182
        val theme = null
        val icon = resources.getDrawable(drawable, theme)
        binding.checkedText.background = icon
        // This flips the state rather than setting it, so the checked state follows how many calls
        // were made, not the value of enabled.
        fragment.binding.checkedText.toggle()
    }
}
