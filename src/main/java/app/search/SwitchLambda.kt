/*
 * Combines nine three-argument bodies in one function class: the constructor takes a captured
 * object and a case index, and invoke casts its arguments and forwards them to the matching
 * private body. Most bodies open a composer group, cache objects through rememberedValue and
 * updateRememberedValue, and close the group. Two bodies measure a child and lay it out. Case 4
 * builds a LayoutCache and wraps it in a case 3 instance, whose measure block reads the cache's
 * minSize each time it runs. Case 5 updates a text field's selection and reports whether it did.
 */
package app.search

import app.anchors.PlacementState
import app.common.EmptyEntries
import app.core.ActionScope
import app.core.ScopeContent
import app.core.ScrollHandler
import app.core2.LayoutCache
import app.core2.LayoutKeyFactory
import app.core2.Recorder
import app.core2.SelectionMode
import app.dialog.SetSealer
import app.editing.EditValue
import app.field.TextFieldState
import app.font.FontFamilyResolver
import app.font.FontResolverImpl
import app.font.FontWeightSpec
import app.geometry.OffsetValue
import app.gestures.PointerHandler
import app.input.ChangeHandler
import app.input.ChangeState
import app.input.PlaceCallback
import app.input.ValueChangeCallback
import app.measure.Constraints
import app.measure.MeasureScope
import app.platform.CompositionLocals
import app.platform.InspectorDefaults
import app.pointer.Candidate
import app.runtime.CandidateState
import app.runtime.ComposeState
import app.runtime.ComposeSupport
import app.runtime.ComposerDefaults
import app.runtime.ComposerImpl
import app.style.LayoutNodeFactory
import app.text.TextToDimension
import app.ui.ComposeModifier
import app.ui.FillModifier
import app.ui.ModifierFactory
import app.unit.Constraints_Packed
import app.unit.Density
import app.unit.IntOffsetPacked
import app.unit.LayoutDirection
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min
import selection.FocusCallback
import selection.TextFieldController
import v4.ClickHandler

/**
 * Each case casts captured to its own type. A caseIndex that does not match the captured object
 * fails with ClassCastException on the first call.
 */
class SwitchLambda(@JvmField val captured: Any?, @JvmField val caseIndex: Int) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Indexes 0 to 7 each select their own body. Any other value, including a negative one, falls
     * through to invoke8.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (caseIndex) {
        0 -> invoke0(p1 as Candidate, p2 as Candidate, p3 as OffsetValue)
        1 -> invoke1(p1 as ComposeModifier, p2 as ComposerImpl, p3 as Number)
        2 -> invoke2(p1 as ComposeModifier, p2 as ComposerImpl, p3 as Number)
        3 -> invoke3(p1 as MeasureScope, p2 as Constraints, p3 as Constraints_Packed)
        4 -> invoke4(p1 as ComposeModifier, p2 as ComposerImpl, p3 as Number)
        5 -> invoke5((p1 as Number).toInt(), (p2 as Number).toInt(), p3 as Boolean)
        6 -> invoke6(p1 as ComposeModifier, p2 as ComposerImpl, p3 as Number)
        7 -> invoke7(p1 as MeasureScope, p2 as Constraints, p3 as Constraints_Packed)
        else -> invoke8(p1 as ActionScope, p2 as ComposerImpl, p3 as Number)
    }

    /**
     * Only the item's position is used. It is recorded in the captured Recorder's cache, and the
     * other two arguments are ignored.
     */
    private fun invoke0(
        parent: Candidate,
        item: Candidate,
        measured: OffsetValue,
    ): Any {
        val position: Long = item.position
        val recorder = captured as Recorder
        recorder.cache.record(position)
        return Unit
    }

    private fun invoke1(
        modifier: ComposeModifier,
        composer: ComposerImpl,
        flags: Number,
    ): Any? {
        flags.toInt()
        composer.startGroup(-1608161351)
        val handler = captured as Function1<*, *>
        // A new callback is built only when the captured handler differs from the one seen last
        // time or when nothing has been stored yet. Otherwise the stored instance is returned, so
        // callers get the same object across calls with an unchanged handler. invoke2 follows the
        // same pattern with ChangeState.
        val v: Boolean = composer.changed(handler)
        var result: Any? = composer.rememberedValue()
        if (v || result === ComposerDefaults.empty) {
            result = ValueChangeCallback(handler)
            composer.updateRememberedValue(result)
        }
        val callback = result as ValueChangeCallback
        composer.endGroup(false)
        return callback
    }

    private fun invoke2(
        modifier: ComposeModifier,
        composer: ComposerImpl,
        flags: Number,
    ): Any? {
        flags.toInt()
        composer.startGroup(-1415685722)
        val h: ChangeHandler = captured as ChangeHandler
        val v: Boolean = composer.changed(h)
        var value: Any? = composer.rememberedValue()
        if (v || value === ComposerDefaults.empty) {
            value = ChangeState(h)
            composer.updateRememberedValue(value)
        }
        val state = value as ChangeState
        composer.endGroup(false)
        return state
    }

    private fun invoke3(
        measureScope: MeasureScope,
        constraints: Constraints,
        packed: Constraints_Packed,
    ): Any? {
        val packed2: Long = packed.value
        val m: LayoutCache = captured as LayoutCache
        // minSize holds the width in its upper 32 bits and the height in its lower 32 bits.
        val mValue: Long = m.minSize
        // Each dimension is clamped to the incoming bounds. If minSize holds 100 and 40 and the
        // constraints allow widths 0..80 and heights 50..200, the child is asked for width 80 and
        // height 50.
        val width: Int = (mValue shr 32).toInt()
            .coerceIn(Constraints_Packed.minWidth(packed2), Constraints_Packed.maxWidth(packed2))
        val height: Int = (mValue and 0xffffffffL).toInt()
            .coerceIn(Constraints_Packed.minHeight(packed2), Constraints_Packed.maxHeight(packed2))
        // The layout uses the child's measured size, which may differ from the clamped request.
        val placeable = constraints.measure(Constraints_Packed.copy(packed2, width, 0, height, 0, 10))
        return measureScope.layout(placeable.width, placeable.height, EmptyEntries.instance, PlaceCallback(placeable, 8))
    }

    private fun invoke4(
        modifier: ComposeModifier,
        composer: ComposerImpl,
        flags: Number,
    ): Any? {
        flags.toInt()
        composer.startGroup(1582736677)
        val strength: Density = composer.consume(CompositionLocals.localDensity) as Density
        val fontFamilyResolver: FontFamilyResolver = composer.consume(CompositionLocals.localFontFamilyResolver) as FontFamilyResolver
        val layoutDirection: LayoutDirection = composer.consume(CompositionLocals.localLayoutDirection) as LayoutDirection
        val f2: TextToDimension = captured as TextToDimension
        // The resolved style is recomputed only when the captured style or the layout direction
        // changes.
        val v: Boolean = composer.changed(f2) or composer.changed(layoutDirection)
        var value: Any? = composer.rememberedValue()
        if (v || value === ComposerDefaults.empty) {
            value = LayoutNodeFactory.resolveDefaults(f2, layoutDirection)
            composer.updateRememberedValue(value)
        }
        val resolved = value as TextToDimension
        // The typeface state depends on the resolver and the resolved style. Before resolving, a
        // missing weight, style or synthesis is replaced by FontWeightSpec.normal, 0 and 65535.
        val r2: Boolean = composer.changed(fontFamilyResolver) or composer.changed(resolved)
        var c2: Any? = composer.rememberedValue()
        if (r2 || c2 === ComposerDefaults.empty) {
            val spanStyle = resolved.spanStyle
            val fontWeight = spanStyle.fontWeight
            val weight = if (fontWeight == null) FontWeightSpec.normal else fontWeight
            val fontStyle = spanStyle.fontStyle
            val style: Int = if (fontStyle != null) fontStyle.value else 0
            val fontSynthesis = spanStyle.fontSynthesis
            val synthesis: Int = if (fontSynthesis != null) fontSynthesis.value else 65535
            c2 = (fontFamilyResolver as FontResolverImpl).resolve(spanStyle.fontFamily, weight, style, synthesis)
            composer.updateRememberedValue(c2)
        }
        val typefaceState = c2 as ComposeState
        // These remembered reads are each cast to a different type, so their order must stay
        // fixed. The LayoutCache is created only when nothing is stored, and later calls change
        // that same instance.
        var innerValue: Any? = composer.rememberedValue()
        if (innerValue === ComposerDefaults.empty) {
            val delegate = typefaceState.getValue()
            val cache = LayoutCache()
            cache.layoutDirection = layoutDirection
            cache.density = strength
            cache.fontFamilyResolver = fontFamilyResolver
            cache.style = f2
            cache.typeface = delegate
            cache.minSize = LayoutKeyFactory.computeMinSize(f2, strength, fontFamilyResolver)
            innerValue = cache
            composer.updateRememberedValue(innerValue)
        }
        val layoutCache = innerValue as LayoutCache
        val delegateValue = typefaceState.getValue()
        // Direction is compared by identity and the other inputs by equality. If any input
        // differs, every field is refreshed and minSize is recomputed, so after this block the
        // cache matches the current inputs.
        if (layoutDirection !== layoutCache.layoutDirection ||
            strength != layoutCache.density ||
            fontFamilyResolver != layoutCache.fontFamilyResolver ||
            resolved != layoutCache.style ||
            delegateValue != layoutCache.typeface
        ) {
            layoutCache.layoutDirection = layoutDirection
            layoutCache.density = strength
            layoutCache.fontFamilyResolver = fontFamilyResolver
            layoutCache.style = resolved
            layoutCache.typeface = delegateValue
            layoutCache.minSize = LayoutKeyFactory.computeMinSize(resolved, strength, fontFamilyResolver)
        }
        // Because the cache is changed in place, its instance stays the same and the stored case 3
        // block is reused. That block reads minSize when it measures, so it still sees the
        // refreshed size.
        val changedCache: Boolean = composer.changedInstance(layoutCache)
        var measureBlock: Any? = composer.rememberedValue()
        if (changedCache || measureBlock === ComposerDefaults.empty) {
            measureBlock = SwitchLambda(layoutCache, 3)
            composer.updateRememberedValue(measureBlock)
        }
        val result = androidx.compose.ui.layout.a_2.b(FillModifier.instance, measureBlock as Function3<*, *, *, *>)
        composer.endGroup(false)
        return result
    }

    /**
     * Returns true only when the field is editable, the requested range differs from the current
     * selection, and both ends lie within 0..text length. In every other case it returns false.
     */
    private fun invoke5(
        start: Int,
        end: Int,
        isStart: Boolean,
    ): Any {
        val state: TextFieldState = captured as TextFieldState
        var startOff: Int = start
        // If isStart is false, both ends are first passed through the field's offset mapping. If
        // it is true, they are used as given.
        if (!isStart) {
            startOff = state.offsetMapping.mapOffset(start)
        }
        var endOff: Int = end
        if (!isStart) {
            endOff = state.offsetMapping.mapOffset(end)
        }
        var handled = true
        if (state.editable) {
            val sb: Long = state.textValue.selection
            if (startOff != (sb shr 32).toInt() || endOff != (sb and 0xffffffffL).toInt()) {
                // Take text of length 5 with selection 2..2 and an identity mapping. A call with
                // 1, 4 and false enters selection mode, sends 1..4 and returns true. A call with 1
                // and 9 is out of range, so it hides the toolbar, clears the handle state and
                // returns false.
                if (min(startOff, endOff) >= 0 && max(startOff, endOff) <= state.textValue.text.content.length) {
                    // Selection mode is entered only for a non-empty range with isStart false.
                    // Otherwise the toolbar is hidden and the handle state is cleared.
                    if (!isStart && startOff != endOff) {
                        state.controller.enterSelectionMode(true)
                    } else {
                        val controller: TextFieldController = state.controller
                        controller.setToolbarShown(false)
                        controller.setHandleState(SelectionMode.None)
                    }
                    // The new range is sent through the session's onValueChange with the current
                    // text. The field state itself is not written here.
                    val reqHandler = state.session.onValueChange
                    val text = state.textValue.text
                    val range: Long = SetSealer.packRange(startOff, endOff)
                    reqHandler.invoke(EditValue(text, range, null))
                } else {
                    val controller: TextFieldController = state.controller
                    controller.setToolbarShown(false)
                    controller.setHandleState(SelectionMode.None)
                    handled = false
                }
            } else {
                handled = false
            }
        } else {
            handled = false
        }
        return handled
    }

    private fun invoke6(
        modifier: ComposeModifier,
        composer: ComposerImpl,
        flags: Number,
    ): Any? {
        flags.toInt()
        composer.startGroup(1980580247)
        val density: Density = composer.consume(CompositionLocals.localDensity) as Density
        var state: Any? = composer.rememberedValue()
        // The offset state starts at a packed zero offset and is created only once. The scroll
        // handler and the focus callback below both share it.
        if (state === ComposerDefaults.empty) {
            state = ComposeSupport.stateOf(IntOffsetPacked(0L))
            composer.updateRememberedValue(state)
        }
        val offsetState: CandidateState = state as CandidateState
        val controller: TextFieldController = captured as TextFieldController
        // The scroll handler is rebuilt when the controller instance changes, and the focus
        // callback when the density changes. Each is rebuilt independently of the other.
        var v: Boolean = composer.changedInstance(controller)
        var value: Any? = composer.rememberedValue()
        if (v || value === ComposerDefaults.empty) {
            value = ScrollHandler(20, controller, offsetState)
            composer.updateRememberedValue(value)
        }
        val sourceCenter = value as Function0<*>
        v = composer.changed(density)
        var callback: Any? = composer.rememberedValue()
        if (v || callback === ComposerDefaults.empty) {
            callback = FocusCallback(density, offsetState, 1)
            composer.updateRememberedValue(callback)
        }
        val onSizeChanged = callback as Function1<*, *>
        // A new pointer handler is built on every call from the two remembered pieces.
        val pointerHandler = PointerHandler(4, sourceCenter, onSizeChanged)
        val result = ModifierFactory.composed(modifier, InspectorDefaults.none, pointerHandler)
        composer.endGroup(false)
        return result
    }

    private fun invoke7(
        measureScope: MeasureScope,
        constraints: Constraints,
        packed: Constraints_Packed,
    ): Any? {
        // The child is measured with the incoming constraints as they are, and the layout takes
        // exactly the child's size. Placement is handed to a ClickHandler that holds the placeable
        // and the captured PlacementState.
        val placeable = constraints.measure(packed.value)
        val width: Int = placeable.width
        val height: Int = placeable.height
        val placementState = captured as PlacementState
        return measureScope.layout(width, height, EmptyEntries.instance, ClickHandler(1, placeable, placementState))
    }

    private fun invoke8(
        scope: ActionScope,
        composer: ComposerImpl,
        flags: Number,
    ): Any? {
        flags.toInt()
        // The group is opened and closed with nothing inside it. The captured ScopeContent is
        // returned as it is.
        composer.startGroup(438406499)
        composer.endGroup(false)
        return captured as ScopeContent
    }
}
