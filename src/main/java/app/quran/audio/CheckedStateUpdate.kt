/*
 * Applies a selection-mode flag to the reciter screen: it sets the switch, shows or hides three
 * views together, and tells the adapter so every row redraws.
 */
package app.quran.audio

import android.view.View
import com.melvanex.quran.presentation.screens.reciter.ReciterFragment

class CheckedStateUpdate(private val f: ReciterFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(checked: Boolean) {
        val binding = f.binding
        binding.controlledSwitch.setChecked(checked)
        binding.view.setVisibility(if (checked) View.VISIBLE else View.GONE)
        binding.textView.setVisibility(if (checked) View.VISIBLE else View.GONE)
        binding.textView3.setVisibility(if (checked) View.VISIBLE else View.GONE)
        f.adapter.apply {
            selectionEnabled = checked
            // Rebinds every row so each one picks up the new selectionEnabled value.
            notifyItemRangeChanged(0, currentList.size)
        }
    }
}
