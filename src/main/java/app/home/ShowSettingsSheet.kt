/*
 * When visible is true, shows a RatingDialog under a fixed tag, reusing the instance the child
 * fragment manager already holds if there is one.
 */
package app.home

import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment
import app.util.CameraMoveListener
import app.rating.RatingDialog

class ShowSettingsSheet(
    private val visible: Boolean,
    private val fragment: HomeFragment
) {
    operator fun invoke() {
        if (visible) {
            val fragmentManager = fragment.childFragmentManager

            val callback = CameraMoveListener(fragment, 18)
            val tag = "wc.b"

            val existingFragment = fragmentManager.findFragmentByTag(tag)
            val dialog = if (existingFragment is RatingDialog) {
                existingFragment
            } else {
                null
            } ?: RatingDialog()

            // Callbacks are reassigned on every call, so a reused dialog reports to the current
            // fragment.
            dialog.callbacks = callback

            // The visibility check keeps an already showing instance from being shown again.
            if (!dialog.isVisible) {
                dialog.show(fragmentManager, tag)
            }
        }
    }
}
