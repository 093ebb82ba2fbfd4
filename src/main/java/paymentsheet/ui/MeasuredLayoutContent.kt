/*
 * Subcompose measure step that sizes expandable text. It first measures a single sample line to
 * get its height, stores it in measureState and derives how many lines fit. It then composes the
 * real content with that line limit, measures it and lays it out at the maximum width and the
 * content's height, placed at the origin.
 */
package paymentsheet.ui

import composable.ComposableLambda
import app.callbacks.ScreenContentLambda
import measure.Measurable
import measure.SubcomposeLayoutScope
import runtime.JuzViewModel
import runtime.MutableFloatHolder
import runtime.MutableIntHolder
import runtime.MutableState
import text.TestCallback
import unit.Constraints_Packed
import unit.Density

class MeasuredLayoutContent(val density: Density,
    val style: TestCallback,
    val measureState: JuzViewModel,
    val expandedState: MutableState<Boolean>,
    val widthDp: Float,
    val showMore: Boolean,
    val label: String,
    val contentStyle: MutableIntHolder
) : (SubcomposeLayoutScope, Constraints_Packed) -> Any {
    override fun invoke(arg0: SubcomposeLayoutScope, arg1: Constraints_Packed): Any {
        
        val subcomposeLayoutScope = arg0
        
        val constraints = arg1

        val style = this.style
        val measureLine = ScreenContentLambda(style, 10)

        // Height of a single line, used to work out how many lines fit
        val lineHeight = (subcomposeLayoutScope.subcompose("measure-line", ComposableLambda(1785354121, measureLine, true)).first() as Measurable)
            .measure(constraints.value).height.toFloat()
        val lineState = measureState as MutableFloatHolder
        // The height is kept in measureState and read back from there below.
        lineState.setFloat(lineHeight)

        val expandedState = this.expandedState
        val f3 = if (expandedState.value) 48.0f else 16.0f
        // From the width in pixels, 56 and 32 are subtracted, plus 48 when expanded or 16
        // otherwise; for example, 360 dp at density 2 gives 720 − 56 − 16 − 32 = 616.
        val available = density.toPx(widthDp) - 56.0f - f3 - 32.0f
        // With an 80 px line, 616 / 80 = 7.7 truncates to 7; a zero line height falls back to 4,
        // and the result is clamped to 2..10, so a negative width still gives 2.
        val maxLines = (if (lineState.getFloat() > 0.0f) (available / lineState.getFloat()).toInt() else 4).coerceIn(2, 10)

        val content = MeasuredTextContent(showMore, maxLines, label, style, expandedState, contentStyle)
        val measurable = subcomposeLayoutScope.subcompose("content", ComposableLambda(1749905636, content, true)).first() as Measurable
        val packed = constraints.value
        val placeable = measurable.measure(packed)
        // The layout always takes the maximum width allowed, whatever the content measured.
        val width = Constraints_Packed.maxWidth(packed)
        val b = placeable.height
        
        return subcomposeLayoutScope.layout(
            width,
            b,
            emptyMap(),
            LayoutOrSelectionCallback(placeable, 0)
        )
    }
}
