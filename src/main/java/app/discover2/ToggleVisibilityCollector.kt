/*
 * Shows the main header when true is emitted and removes it from layout with GONE when false.
 */
package app.discover2

import android.view.View
import app.ui.binding.MainBinding
import kotlinx.coroutines.flow.FlowCollector

class ToggleVisibilityCollector(
    val binding: MainBinding
) : FlowCollector<Boolean> {
    override suspend fun emit(visible: Boolean) {
        binding.header.root.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
