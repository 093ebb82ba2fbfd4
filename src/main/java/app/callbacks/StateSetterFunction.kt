/*
 * Reads or writes one shared ValueHolder, with caseIndex choosing what happens. It can store a
 * Function3 block, a PackedSize, a TextLayout, a Boolean or a focus flag, or convert a pixel
 * height to a dp value. It can also return the negation of a processing flag held in state.
 */
package app.callbacks

import android.content.res.Resources
import focus.FocusInfo
import focus.FocusInfoState
import input.ToggleKeys
import runtime.ValueHolder
import screen.ScreenState
import text.TextLayout
import unit.DpValue
import unit.PackedSize

class StateSetterFunction(
    val state: ValueHolder<Any?>,
    val caseIndex: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val state = this.state
        // Case 0 and the last branch only read state and return a Boolean. The rest write
        // state.value and return Unit. A caseIndex below 0 or above 8 reaches the last branch.
        return when (caseIndex) {
            0 -> {
                val keys = (p1 as ToggleKeys)
                val current =
                    (state.value as ProcessingState)
                !current.isProcessing()
            }
            1 -> {
                val block = p1 as Function3<*, *, *, *>
                state.value = block
                Unit
            }
            2 -> {
                val mods = (p1 as PackedSize)
                state.value = mods
                Unit
            }
            3 -> {
                val focusEvent = p1 as FocusInfo
                val focusState = focusEvent as FocusInfoState
                // Cases 3, 4 and 5 are identical: each stores whether the focus event reports
                // focus.
                val isFocusedState = focusState.isFocused()
                state.value = isFocusedState
                Unit
            }
            4 -> {
                val focusEvent = p1 as FocusInfo
                val focusState = focusEvent as FocusInfoState
                val isFocusedState = focusState.isFocused()
                state.value = isFocusedState
                Unit
            }
            5 -> {
                val focusEvent = p1 as FocusInfo
                val focusState = focusEvent as FocusInfoState
                val isFocusedState = focusState.isFocused()
                state.value = isFocusedState
                Unit
            }
            6 -> {
                val createState = p1 as TextLayout
                state.value = createState
                Unit
            }
            7 -> {
                val it = p1 as PackedSize
                // lower 32 bits of the packed size hold the height in pixels
                val heightPx = (it.packed and 0xffffffffL).toInt()
                // System resources give the device's display density, whatever the app's
                // configuration. An Int divided by a Float gives a Float, so 300 px at density 2.0
                // becomes 150.0 dp with no truncation.
                val density = Resources.getSystem().displayMetrics.density
                val newState = heightPx / density
                state.value = DpValue(newState)
                Unit
            }
            8 -> {
                val newState = p1 as Boolean
                state.value = newState
                Unit
            }
            else -> {
                val keys = (p1 as ToggleKeys)
                val currentData = (state
                    .value as ScreenState)
                !currentData.isProcessing
            }
        }
    }
}
