package app.core2

import app.selection.SelectionState

// LAMBDA: kinds 0 and 1 delegate to kind 2 when a holder is present;
// kind 2 checks whether the holder's range is the range of the current selection
class ConditionCheckLambda(
    private val holder: SelectionHolder?,
    private val kind: Int,
) : () -> Boolean {
    override fun invoke(): Boolean {
        when (kind) {
            0, 1 -> {
                // A null holder yields false here instead of reaching the non-null assertion in
                // kind 2.
                return if (holder != null) ConditionCheckLambda(holder, 2).invoke() else false
            }
            else -> {
                // Kind 2 requires a holder; created directly with null it throws.
                val range = holder!!.range
                val value = holder.state.value as SelectionState?
                val span = value?.span
                val selectedRange = span?.range
                // Also false when there is no selection or span, unless range is itself null.
                return range == selectedRange
            }
        }
    }
}
