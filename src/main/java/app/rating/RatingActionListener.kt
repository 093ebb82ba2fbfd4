/*
 * Handles both rating dialog buttons, chosen by action: 0 only dismisses, and any other value acts
 * on the star rating first. Low ratings open a feedback dialog; other ratings open this app's
 * store page.
 */
package app.rating

import android.view.View
import android.widget.RatingBar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import app.home.ReloadGoalsLambda
import kotlinx.coroutines.launch
import payment.PermissionUtils
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment

class RatingActionListener(
    val dialog: RatingDialog, val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                // Read before dismiss, since RatingDialog clears callbacks in onDismiss and
                // onDetach. If callbacks is already null, only the dismiss runs.
                val callbacks = dialog.callbacks
                if (callbacks != null) {
                    val stars = (dialog.binding.detailView as RatingBar).rating
                    val targetFragment = callbacks.fragment as HomeFragment
                    val v = targetFragment.viewModel
                    v.viewModelScope.launch { ReloadGoalsLambda(v)() }
                    // A rating of 3.5 opens the feedback dialog, while exactly 4 takes the store
                    // branch.
                    if (stars < 4) {
                        // Prefer feedback dialog when low rating
                        val fm: FragmentManager = targetFragment.childFragmentManager
                        var fragment: RatingFeedbackDialog? =
                            fm.findFragmentByTag("wc.d") as? RatingFeedbackDialog
                        if (fragment == null) fragment = RatingFeedbackDialog()
                        if (fragment.isVisible.not()) {
                            fragment.show(fm, "wc.d")
                        }
                    } else {
                        // High rating -> open the store page
                        val context = targetFragment.requireContext()
                        val pkg = targetFragment.requireContext().packageName
                        val uri = "market://details?id=$pkg"
                        PermissionUtils.openUrl(context, uri)
                    }
                }
                dialog.dismiss()
            }
        }
    }
}
