package app.util

import androidx.fragment.app.Fragment

// The rating dialog's callbacks (RatingDialog.callbacks): the fragment that shows it, whose view model
// the dialog's answer goes to (RatingActionListener), and the case of the first commit's merged listener
// (18, app.home.ShowSettingsSheet). Written from its callers.
class CameraMoveListener(
    val fragment: Fragment,
    val kind: Int
)
