/*
 * Handles clicks on the prayer setting screen, with the behaviour fixed by the action code given
 * at construction. Code 0 goes back, 1 marks the clicked button as selected, and 2 opens the
 * notification sound screen for the current prayer id. Code 3 raises the count and any other code
 * lowers it, one step at a time. The count is held at 60 on the way up and at 1 on the way down.
 */
package app.dornelix

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.prayer.ui.ObserveError
import com.google.android.material.button.MaterialButton
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.prayernotifications.prayersetting.DorneLixFragment

internal class DorneLixClickListener(private val fragment: DorneLixFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            // A click on any view that is not a MaterialButton fails here with a cast error.
            1 -> fragment.updateSelectedButton(view as MaterialButton, fragment.getButtons())
            2 -> {
                val navController = NavHostFragment.findNavController(fragment)
                // The stored args must be present; a null value throws before any navigation
                // happens.
                val args = (fragment.settingsViewModel.value as DorneLixFragmentArgs?)!!
                val bundle = Bundle()
                bundle.putInt("prayer_id", args.prayerId)
                navController.navigate(R.id.notificationSoundFragment, bundle, null)
            }
            3 -> {
                val vm = fragment.getViewModel()
                val flow = vm.state
                // Compare-and-set retry: if another update lands between the read and the write,
                // the swap fails and the step is worked out again from the newer state.
                while (true) {
                    val current = flow.value
                    val state = current as ObserveError
                    // Example: 59 becomes 60, while 60 is written back unchanged.
                    val next = if (state.count < 60) state.copy(state.count + 1) else state
                    if (flow.compareAndSet(current, next)) break
                }
            }
            else -> {
                val vm = fragment.getViewModel()
                val flow = vm.state
                while (true) {
                    val current = flow.value
                    val state = current as ObserveError
                    // Mirror of the step up: 2 becomes 1, and 1 stays 1.
                    val next = if (state.count > 1) state.copy(state.count - 1) else state
                    if (flow.compareAndSet(current, next)) break
                }
            }
        }
    }
}
