package app.core2

import app.selection.StyledRange
import app.selection.TextStyleSpan
import kotlin.jvm.internal.Ref

// LAMBDA: a range that follows one equal to the origin gets the replacement style
// when it carries a text style and has the origin's bounds
class SelectionFilterLambda(
    private val changed: Ref.BooleanRef,
    private val origin: StyledRange,
    private val replacement: TextStyleSpan?,
) : (StyledRange) -> StyledRange {
    override fun invoke(item: StyledRange): StyledRange {
        val wasChanged = changed.element
        val result: StyledRange = if (wasChanged && item.style is TextStyleSpan) {
            if (item.start == origin.start) {
                if (item.end == origin.end) {
                    // A null replacement falls back to a default TextStyleSpan.
                    StyledRange(item.start, item.end, replacement ?: TextStyleSpan())
                } else {
                    item
                }
            } else {
                item
            }
        } else {
            item
        }
        // Set after the check, so it describes the previous item. For [origin, x], x is restyled
        // only if it has origin's bounds and a TextStyleSpan.
        changed.element = origin == item
        return result
    }
}
