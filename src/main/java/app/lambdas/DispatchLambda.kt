/*
 * Routes one argument to one of many small behaviours, chosen by a case index fixed when the
 * object is built, with the stored receiver cast to whatever type that case needs. The larger
 * cases paint a border for a shape outline, consume drag or scroll deltas against clamped or
 * sub-pixel state, and forward load states either synchronously or through a handler. The smaller
 * ones toggle flags, cancel or close on errors, build wrapper objects, register or remove
 * observers, and write semantics. No state lives in the object beyond the receiver and index;
 * every side effect goes to the receiver or the argument.
 */
package app.lambdas

import app.core.ActionLambda
import app.core.StateRegistry
import app.core2.ScrollBounds
import app.core2.ServiceStopCancelLambda
import app.core2.SpacingSource
import app.dispatch.PrefHelper
import app.animation.HomeViewModel
import app.animation.TransformCallback
import app.animation.ValueSource
import app.canvas.Canvas
import app.channel.ChannelSink
import app.collections.ObserverSet
import app.corners.BundleFactory
import app.debug.Log
import app.draw.DrawContext
import app.drawing.DrawScope
import app.drawing.Fill
import app.drawing.RoundRectStroke
import app.drawing.StyleHolder
import app.entries.PaymentSelectionPair
import app.events.Event
import app.events.Node
import app.filter.ItemFilter
import app.flow.transform.MutableEventFlow
import app.flow.transform.MutableStateFlow
import app.foundation.BoolToggleTwoContinuation
import app.foundation.BoundsDraw
import app.foundation.DrawCache
import app.foundation.FlagHolder
import app.foundation.ShapeDraw
import app.foundation.ShapeEmpty
import app.foundation.ShapeFill
import app.foundation.ShapePainter
import app.geometry.OffsetValue
import app.geometry.RoundRect
import app.geometry.SizeUtils
import app.graphics.BitmapConfig
import app.graphics.ColorBlack
import app.graphics.ColorFilter
import app.graphics.EmptyOutline
import app.graphics.FloatArrayHolder
import app.graphics.ImageBitmap
import app.graphics.LayoutCoordinatesB
import app.graphics.MutablePath
import app.graphics.Path
import app.graphics.PathFactory
import app.graphics.PathOutline
import app.graphics.RectOutline
import app.graphics.ViewRectKt
import app.grid.DragStateB
import app.grid.PageItemB
import app.input.Candidate
import app.input.SearchStage
import app.io.ReadState
import app.layers.TextStyleValue
import app.layout.LayoutCoordinates
import app.layout.ViewUtils
import app.lazy.LazyValue
import app.list.DragState
import app.list.PageItem
import app.list.ScrollCallback
import app.navigation.EntryMapper
import app.navigation.EntryWrapper
import app.notify.Notification
import app.platform.FlowScope
import app.platform.ItemProvider
import app.platform.SubscriberHolder
import app.platform.Use24HourContinuation
import app.registry.Dispatcher
import app.runtime.ScreenState
import app.search.BoolToggleThreeContinuation
import app.search.FlingTracker
import app.semantics.SemanticsScope
import app.semantics.SemanticsWriter
import app.sizing.GeometryUtils
import app.units.DpMath
import app.updates.PendingStateRunnable
import flow.state.LoadState
import flow.state.MergeState
import flow.state.ScopedCollector
import flow.state.ScopedCollectorHolder
import selection.HandleAnchor
import selection.LongProvider
import selection.SelectionHandleDefaults
import selection.SelectionHandleInfo
import android.graphics.Bitmap
import android.os.Handler
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The index and receiver must agree: each branch casts both receiver and p1 without checks, so a
 * mismatched pairing throws ClassCastException on the first call rather than at construction.
 */
class DispatchLambda(
    val receiver: Any?,
    val caseIndex: Int
) : (Any?) -> Any? {
    /**
     * Side-effect branches return Unit; the others return a Float, a Boolean, a wrapped offset or
     * the object produced by a draw context, so callers must know which case they hold.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {

                val event = p1 as ScreenEventFirst

                val markers = receiver as ObserveMarkers

                // The markers see the event before the optional listener does, so the listener
                // observes state already updated by dispatch.
                markers.dispatch(event)

                val listener = markers.onEvent

                if (listener != null) {

                    listener(event)

                }

                return Unit

            }
            1 -> {

                // Computes a border width from painter.scale and drawContext.fraction(), then
                // chooses how to paint it from the kind of outline returned for the current size.
                val drawContext = p1 as DrawContext

                val painter = receiver as ShapePainter

                val scale = painter.scale

                // Every branch assigns result exactly once; a negative width product or a zero
                // shorter side falls through to ShapeEmpty at the end.
                val result: Any?

                if (drawContext.fraction() * scale >= 0.0F && SizeUtils.minDimension(drawContext.scope.size) > 0.0F) {

                    val strokeWidth: Float

                    // A scale equal to zero still gives a one-unit stroke; otherwise the product
                    // is rounded up, e.g. fraction 2.5 times scale 1.5 is 3.75, which becomes 4.
                    if (DpMath.areEqual(painter.scale, 0.0F)) {

                        strokeWidth = 1.0F

                    } else {

                        val currentScale = painter.scale

                        strokeWidth = ceil(drawContext.fraction() * currentScale)

                    }

                    val minDimension = SizeUtils.minDimension(drawContext.scope.size)

                    val divisor = 2f

                    // The inset is capped at half the shorter side, rounded up: a 10 by 6 size
                    // gives ceil(3) = 3, so a stroke of 4 is cut to 3.
                    val inset = min(strokeWidth, ceil(minDimension / divisor))

                    // Half the inset is where a stroke of width inset must be centred so that its
                    // outer edge touches the bounds.
                    val halfInset = inset / divisor

                    // both halves of the packed value hold the same coordinate
                    val insetOffset = (halfInset.toRawBits().toLong() shl 32) or (halfInset.toRawBits().toLong() and 0xffffffffL)

                    // The size packs the width's float bits in the high 32 bits and the height's
                    // in the low 32; a width of 100 with inset 4 gives an inner width of 96.
                    val innerWidth = Float.fromBits((drawContext.scope.size shr 32).toInt()) - inset

                    val innerHeight = Float.fromBits((drawContext.scope.size and 0xffffffffL).toInt()) - inset

                    val innerSize = (innerWidth.toRawBits().toLong() shl 32) or (innerHeight.toRawBits().toLong() and 0xffffffffL)

                    val doubleInset = inset * divisor

                    // The border covers the whole shape when twice the inset exceeds the shorter
                    // side: shorter side 5 gives inset ceil(2.5) = 3, and 6 > 5, so fillsShape is
                    // true; a shorter side of 6 with inset 3 gives 6 > 6, false.
                    val fillsShape = doubleInset > SizeUtils.minDimension(drawContext.scope.size)

                    val outline = painter.outlines.outlineFor(drawContext.scope.size, drawContext.scope.layoutDirection, drawContext)

                    // Path outlines either hand the whole path to ActionLambda case 5 when the
                    // border fills it, or render the border into a cached offscreen bitmap.
                    if (outline is PathOutline) {

                        val brush = painter.brush

                        val pathOutline = outline

                        if (fillsShape) {

                            result = drawContext.produce(ActionLambda(5, pathOutline, brush))

                        } else {

                            val configValue: Int

                            var colorFilter: ColorFilter? = null

                            // A non-null brush yields a colour filter from its colour at full
                            // alpha and bitmap config 1; without a brush the config is 0 and no
                            // filter is set.
                            if (brush != null) {

                                val tint = ColorBlack.withAlpha(1.0F, brush.color)

                                colorFilter = ColorFilter(tint, 5)

                                configValue = 1

                            } else {

                                configValue = 0

                            }

                            val path = pathOutline.path

                            val bounds = path.bounds()

                            // The cache is created lazily on the painter and reused across calls;
                            // its path is reset each time so earlier content does not carry over.
                            if (painter.cache == null) {

                                painter.cache = DrawCache()

                            }

                            val cache = painter.cache!!

                            val cachePath = cache.path ?: PathFactory.create().also { cache.path = it }

                            val mutablePath = cachePath as MutablePath

                            mutablePath.reset()

                            // The cached path becomes the outline's bounding rectangle, then is
                            // combined with the outline path by op mode 0.
                            Path.addRect(cachePath, bounds)

                            mutablePath.op(mutablePath, path, 0)

                            val ref = Ref.ObjectRef<ImageBitmap?>()

                            val right = bounds.right

                            val left = bounds.left

                            val widthPx = ceil(right - left).toInt()

                            val bottom = bounds.bottom

                            val top = bounds.top

                            // Bitmap dimensions are the bounds rounded up and packed like a size:
                            // bounds spanning 0.5 to 10.2 give ceil(9.7) = 10.
                            val boundsSize = (widthPx.toLong() shl 32) or (ceil(bottom - top).toInt().toLong() and 0xffffffffL)

                            val drawCache = painter.cache!!

                            var image = drawCache.image

                            var imageCanvas = drawCache.info

                            val config = image?.let { BitmapConfig(it.config()) }

                            val configUsable: Int

                            // The existing image counts as usable when BitmapConfig.matches
                            // accepts its config for mode 0 or when its config equals configValue;
                            // with no image both paths give 0.
                            if (config == null || !BitmapConfig.matches(config.value, 0)) {

                                val currentConfig = image?.let { BitmapConfig(it.config()) }

                                val sameConfig = if (currentConfig != null && configValue == currentConfig.value) 1 else 0

                                configUsable = if (sameConfig == 0) 0 else 1

                            } else {

                                configUsable = 1

                            }

                            // the cached bitmap is kept while it is large enough and its config fits
                            run reuse@{

                                // Reuse requires both an image and its canvas, and compares the
                                // full draw size, not boundsSize, against the bitmap; otherwise a
                                // new image sized from boundsSize and its canvas replace the
                                // cached pair.
                                if (image != null && imageCanvas != null) {

                                    val width = Float.fromBits((drawContext.scope.size shr 32).toInt())

                                    val bitmap: Bitmap = image!!.bitmap

                                    if (!(width > bitmap.width) && !(Float.fromBits((drawContext.scope.size and 0xffffffffL).toInt()) > bitmap.height) && configUsable != 0) {

                                        return@reuse

                                    }

                                }

                                image = ViewRectKt.createImage((boundsSize shr 32).toInt(), (boundsSize and 0xffffffffL).toInt(), configValue)

                                drawCache.image = image

                                imageCanvas = ViewRectKt.createCanvas(image!!)

                                drawCache.info = imageCanvas

                            }

                            // The style holder is created once per cache and shared by later
                            // calls.
                            var canvasScope = drawCache.style

                            if (canvasScope == null) {

                                canvasScope = StyleHolder()

                                drawCache.style = canvasScope

                            }

                            val canvasSize = GeometryUtils.toSize(boundsSize)

                            val layoutDirection = drawContext.scope.layoutDirection

                            val drawParams = canvasScope.state

                            // The holder's previous density, direction, canvas and size are saved
                            // here and restored after drawing, so later use of the same holder
                            // does not keep pointing at the offscreen canvas.
                            val previousDensity = drawParams.density

                            val previousLayoutDirection = drawParams.layoutDirection

                            val previousCanvas = drawParams.info

                            val previousSize = drawParams.size

                            drawParams.density = drawContext

                            drawParams.layoutDirection = layoutDirection

                            drawParams.info = imageCanvas

                            drawParams.size = canvasSize

                            // This reset is paired with the restore after drawing and brackets all
                            // offscreen work.
                            imageCanvas!!.reset()

                            // The bitmap is first covered with black over the full canvas size, so
                            // stale pixels from a reused image do not show.
                            DrawScope.drawRectDefault(canvasScope, ColorBlack.black, canvasSize, 0.0F, null, 58)

                            // Translating by the negated bounds origin maps path coordinates onto
                            // the bitmap's origin; the finally block undoes it even if drawing
                            // throws.
                            val translateX = -left

                            val translateY = -top

                            val drawState = canvasScope.network

                            (drawState.owner as Canvas).translate(translateX, translateY)

                            try {

                                // The stroke is twice the inset so the part on each side of the
                                // path is inset wide.
                                DrawScope.drawPathDefault(canvasScope, pathOutline.path, brush, 0.0F, RoundRectStroke(doubleInset, 0.0F, 0, 0, 30), 52)

                                val scopeWidth = Float.fromBits((canvasScope.size() shr 32).toInt())

                                val one = 1f

                                // The scale grows the canvas by one unit per axis about its
                                // centre: a width of 100 gives 101 / 100 = 1.01.
                                val scaleX = (scopeWidth + one) / Float.fromBits((canvasScope.size() shr 32).toInt())

                                val scaleY = (Float.fromBits((canvasScope.size() and 0xffffffffL).toInt()) + one) / Float.fromBits((canvasScope.size() and 0xffffffffL).toInt())

                                val center = canvasScope.center()

                                // duration and coreInfo are saved and restored around the scaled
                                // draw so the scale does not leak into the outer translation.
                                val savedSize = drawState.duration

                                drawState.coreInfo.reset()

                                try {

                                    (drawState.owner as Canvas).scale(scaleX, scaleY, center)

                                    DrawScope.drawPathDefault(canvasScope, cachePath, brush, 0.0F, null, 28)

                                } finally {

                                    drawState.coreInfo.restore()

                                    drawState.duration = savedSize

                                }

                            } finally {

                                (drawState.owner as Canvas).translate(-translateX, -translateY)

                            }

                            imageCanvas!!.restore()

                            drawParams.density = previousDensity

                            drawParams.layoutDirection = previousLayoutDirection

                            drawParams.info = previousCanvas

                            drawParams.size = previousSize

                            // Bitmap.prepareToDraw lets the platform prepare the bitmap before it
                            // is drawn, after all pixels are written.
                            image!!.bitmap.prepareToDraw()

                            ref.element = image

                            // The ref carries the finished image into BoundsDraw together with the
                            // bounds, pixel size and optional colour filter.
                            result = drawContext.produce(BoundsDraw(bounds, ref, boundsSize, colorFilter))

                        }

                    } else if (outline is RectOutline) {

                        val brush = painter.brush

                        val roundRect = outline.rrect

                        // Rounded rectangles that GeometryUtils.isSimple accepts are drawn
                        // directly with the top-left radius; others go through a path.
                        if (GeometryUtils.isSimple(roundRect)) {

                            val stroke = RoundRectStroke(inset, 0.0F, 0, 0, 30)

                            result = drawContext.produce(ShapeDraw(fillsShape, brush, roundRect.topLeftRadius, halfInset, inset, insetOffset, innerSize, stroke))

                        } else {

                            if (painter.cache == null) {

                                painter.cache = DrawCache()

                            }

                            val cache = painter.cache!!

                            val cachePath = cache.path ?: PathFactory.create().also { cache.path = it }

                            val mutablePath = cachePath as MutablePath

                            mutablePath.reset()

                            Path.addRoundRect(mutablePath, roundRect)

                            // Unless the border fills the shape, an inner rounded rectangle inset
                            // on every side, with each radius shrunk by the inset, is combined
                            // with the outer path by op mode 0.
                            if (!fillsShape) {

                                val innerPath = PathFactory.create()

                                // The inner rectangle spans inset to size minus inset, e.g. width
                                // 50 with inset 3 gives 3 to 47.
                                val innerRight = roundRect.width() - inset

                                val innerBottom = roundRect.height() - inset

                                val topLeft = BundleFactory.shrink(inset, roundRect.topLeftRadius)

                                val topRight = BundleFactory.shrink(inset, roundRect.topRightRadius)

                                val bottomLeft = BundleFactory.shrink(inset, roundRect.bottomLeftRadius)

                                val bottomRight = BundleFactory.shrink(inset, roundRect.bottomRightRadius)

                                Path.addRoundRect(innerPath, RoundRect(inset, inset, innerRight, innerBottom, topLeft, topRight, bottomRight, bottomLeft))

                                mutablePath.op(mutablePath, innerPath, 0)

                            }

                            result = drawContext.produce(ActionLambda(6, mutablePath, brush))

                        }

                    } else {

                        // Only path, rounded-rect and empty outlines are handled; any other
                        // outline type throws NoWhenBranchMatchedException.
                        if (outline !is EmptyOutline) {

                            throw NoWhenBranchMatchedException()

                        }

                        val brush = painter.brush

                        // A filling border is painted as a filled rectangle from the origin over
                        // the full size; otherwise a stroked rectangle starts at the half-inset
                        // offset with the inner size.
                        val topLeft = if (fillsShape) 0L else insetOffset

                        val rectSize = if (fillsShape) drawContext.scope.size else innerSize

                        val style = if (fillsShape) Fill else RoundRectStroke(inset, 0.0F, 0, 0, 30)

                        result = drawContext.produce(ShapeFill(brush, topLeft, rectSize, style, 0))

                    }

                } else {

                    result = drawContext.produce(ShapeEmpty)

                }

                return result

            }
            2 -> {

                val holder = receiver as FlagHolder

                // The action runs only while the holder is enabled; the call returns Unit either
                // way.
                if (holder.enabled) {

                    holder.action()

                }

                return Unit

            }
            3 -> {

                val delta = (p1 as Number).toFloat()

                val state = receiver as BoolToggleTwoContinuation

                // The carried remainder is added before clamping to 0 through the max value;
                // coerceIn throws IllegalArgumentException if that max is negative.
                val target = state.valueState.value + delta + state.accumulated

                val clamped = target.coerceIn(0.0F, state.maxValueState.value)

                val withinBounds = if (target == clamped) 1 else 0

                val valueState = state.valueState

                val consumed = clamped - valueState.value

                // The state moves by whole units: value 10, delta 2.4, carry 0.3, max 100 gives
                // target 12.7, consumed 2.7, rounded 3, value 13, carry -0.3, and returns 2.4.
                val rounded = Math.round(consumed)

                valueState.set(valueState.value + rounded)

                // the fraction lost by rounding is carried over to the next call
                state.accumulated = consumed - rounded

                // When clamping changed the target, only the consumed part is returned; otherwise
                // the caller gets its full delta back.
                return if (withinBounds == 0) consumed else delta

            }
            4 -> {

                val candidate = p1 as Candidate

                (receiver as ServiceStopCancelLambda).invoke()

                return Unit

            }
            5 -> {

                val coordinates = p1 as LayoutCoordinates

                val tracker = (receiver as BoolToggleThreeContinuation).focusTracker

                // The coordinates are stored on every call, even when no check is pending.
                tracker.coordinates = coordinates

                if (tracker.checkPending) {

                    val bounds = tracker.focusedBounds()

                    // A scroll is requested only when focused bounds exist and lie outside the
                    // viewport.
                    if (bounds != null && !tracker.isVisible(bounds, tracker.viewportSize)) {

                        tracker.scrollRequested = true

                        tracker.requestScroll()

                    }

                }

                // The pending flag is cleared unconditionally, so one arming gives at most one
                // visibility check.
                tracker.checkPending = false

                return Unit

            }
            6 -> {

                val offset = (p1 as OffsetValue).packedValue

                val tracker = receiver as FlingTracker

                // The packed offset is passed through FlingTracker.adjust with the tracker's own
                // bounds and direction, then wrapped again.
                val adjusted = FlingTracker.adjust(tracker, tracker.bounds, offset, tracker.direction)

                return OffsetValue(adjusted)

            }
            7 -> {

                val error = p1 as IOException

                (receiver as ReadState).hasError = true

                return Unit

            }
            8 -> {

                val error = p1 as Throwable

                val stage = receiver as SearchStage

                val continuation = stage.continuation

                // The continuation is cancelled with the error and then dropped, so a repeated
                // call finds null and does nothing.
                continuation?.cancel(error)

                stage.continuation = null

                return Unit

            }
            9 -> {

                val entry = p1 as PaymentSelectionPair

                // Each call builds a new wrapper from tag 0, the mapper and the entry.
                return EntryWrapper(0, receiver as EntryMapper, entry)

            }
            10 -> {

                val index = (p1 as Number).toInt()

                val callback = receiver as ScrollCallback

                // The index is resolved against the callback's current layout info.
                return callback.resolve(index, callback.layoutInfo)

            }
            11 -> {

                // The incoming delta is negated here and the result negated on return, so callers
                // use the opposite sign convention from the state.
                var delta = -(p1 as Number).toFloat()

                val state = receiver as DragState

                // Dragging toward a side that cannot scroll consumes nothing, and 0 is returned.
                if (delta < 0.0F && !state.canScrollForward() || delta > 0.0F && !state.canScrollBackward()) {

                    delta = 0.0F

                } else {

                    if (!(abs(state.pendingScroll) <= 0.5F)) {

                        Log.reportError("entered drag with non-zero pending scroll")

                    }

                    // Sub-pixel movement accumulates in pendingScroll and is only applied once it
                    // exceeds half a unit.
                    state.pendingScroll += delta

                    if (abs(state.pendingScroll) > 0.5F) {

                        val pending = state.pendingScroll

                        val rounded = Math.round(pending)

                        // The main and approach layouts are both shifted by the same rounded
                        // amount; if either copy returns null, no shift is applied and a remeasure
                        // is forced.
                        var shifted = (state.layoutInfoState.value as PageItem).copyWithScrollDelta(rounded, !state.lookaheadDone)

                        if (shifted != null) {

                            val approach = state.approachLayoutInfo

                            if (approach != null) {

                                val approachShifted = approach.copyWithScrollDelta(rounded, true)

                                if (approachShifted != null) {

                                    state.approachLayoutInfo = approachShifted

                                } else {

                                    shifted = null

                                }

                            }

                        }

                        if (shifted != null) {

                            state.applyResult(shifted, state.lookaheadDone, true)

                            val unit = Unit

                            state.placementInvalidator.value = unit

                            // The prefetch hint receives how much pending scroll changed during
                            // the apply or remeasure step.
                            state.notifyPrefetch(pending - state.pendingScroll, shifted)

                        } else {

                            val remeasurement = state.remeasurement

                            remeasurement?.forceRemeasure()

                            state.notifyPrefetch(pending - state.pendingScroll, state.layoutInfo())

                        }

                    }

                    // Leftover pending scroll beyond half a unit counts as not consumed: delta 3.4
                    // with 3.4 still pending returns 0, while 0.4 pending leaves 3.4 consumed.
                    if (!(abs(state.pendingScroll) <= 0.5F)) {

                        delta -= state.pendingScroll

                        state.pendingScroll = 0.0F

                    }

                }

                return -delta

            }
            12 -> {

                val loadState = p1 as LoadState

                val registry = receiver as StateRegistry

                // While the loading flag is false, listeners run synchronously in list order;
                // iterating a CopyOnWriteArrayList uses a snapshot, so listeners may change the
                // list during the loop.
                if (!((registry.loadingFlow as MutableStateFlow).value as Boolean)) {

                    for (function in registry.listeners as CopyOnWriteArrayList<(Any?) -> Any?>) {

                        function.invoke(loadState)

                    }

                } else {

                    val handler = (registry.handlerLazy as LazyValue).value as Handler

                    val runnable = registry.preDrawRunnable as PendingStateRunnable

                    // Any queued post is removed before the newest state is stored and reposted,
                    // so at most one post from here is pending and it carries the latest state.
                    handler.removeCallbacks(runnable)

                    (runnable.pending as AtomicReference<Any?>).set(loadState)

                    handler.post(runnable)

                }

                return Unit

            }
            13 -> {

                val error = p1 as Throwable

                ((receiver as PrefHelper).eventFlow as MutableEventFlow).emitValue(null)

                return Unit

            }
            14 -> {

                val error = p1 as Throwable

                ((receiver as ScopedCollector) as ScopedCollectorHolder).owner.close(false, null)

                return Unit

            }
            15 -> {

                val mergeState = p1 as MergeState

                val offsets = mergeState.pageOffsets

                // Returns true as soon as one page offset lies inside the receiver's range; an
                // empty offset list gives false.
                val matches = run {

                    for (offset in offsets) {

                        if ((receiver as IntRange).contains(offset)) {

                            return@run true

                        }

                    }

                    false

                }

                return (matches)

            }
            16 -> {

                var delta = -(p1 as Number).toFloat()

                // Mirrors case 11 for DragStateB and PageItemB, rounding with roundToInt; the same
                // sign inversion, half-unit threshold and remeasure fallback apply.
                val state = receiver as DragStateB

                if (delta < 0.0F && !state.canScrollForward() || delta > 0.0F && !state.canScrollBackward()) {

                    delta = 0.0F

                } else {

                    if (!(abs(state.pendingScroll) <= 0.5F)) {

                        Log.reportError("entered drag with non-zero pending scroll")

                    }

                    state.pendingScroll += delta

                    if (abs(state.pendingScroll) > 0.5F) {

                        val pending = state.pendingScroll

                        val rounded = pending.roundToInt()

                        var shifted = (state.layoutInfoState.value as PageItemB).copyWithScrollDelta(rounded, !state.lookaheadDone)

                        if (shifted != null) {

                            val approach = state.approachLayoutInfo

                            if (approach != null) {

                                val approachShifted = approach.copyWithScrollDelta(rounded, true)

                                if (approachShifted != null) {

                                    state.approachLayoutInfo = approachShifted

                                } else {

                                    shifted = null

                                }

                            }

                        }

                        if (shifted != null) {

                            state.applyResult(shifted, state.lookaheadDone, true)

                            val unit = Unit

                            state.placementInvalidator.value = unit

                            state.notifyPrefetch(pending - state.pendingScroll, shifted)

                        } else {

                            val remeasurement = state.remeasurement

                            remeasurement?.forceRemeasure()

                            state.notifyPrefetch(pending - state.pendingScroll, state.layoutInfo())

                        }

                    }

                    if (!(abs(state.pendingScroll) <= 0.5F)) {

                        delta -= state.pendingScroll

                        state.pendingScroll = 0.0F

                    }

                }

                return -delta

            }
            17 -> {

                val screenState = p1 as ScreenState

                // A new callback is built with tag 0 around the value source on each call.
                return TransformCallback(receiver as ValueSource, 0)

            }
            18 -> {

                val screenState = p1 as ScreenState

                // The same construction with tag 2 around the view model.
                return TransformCallback(receiver as HomeViewModel, 2)

            }
            19 -> {

                // A null filter accepts every item.
                val filter = receiver as ItemFilter?

                return filter?.accept(p1) ?: true

            }
            20 -> {

                val notification = p1 as Notification

                (receiver as ObserverSet).add(notification)

                // Returns true whatever the observer set's add does with a duplicate.
                return true

            }
            21 -> {

                val screenState = p1 as ScreenState

                // The same construction with tag 3 around the item provider.
                return TransformCallback(receiver as ItemProvider, 3)

            }
            22 -> {

                // The started flag is a single static flag, so only the first call across all
                // instances sends; every later call does nothing.
                if (Use24HourContinuation.started.compareAndSet(false, true)) {

                    (receiver as ChannelSink).send(Unit)

                }

                return Unit

            }
            23 -> {

                val drawScope = p1 as DrawScope

                val canvas = drawScope.drawContext().coreInfo

                val drawBlock = (receiver as SubscriberHolder).drawBlock

                // Nothing is drawn when no draw block is set.
                drawBlock?.invoke(canvas, drawScope.drawContext().layer as TextStyleValue)

                return Unit

            }
            24 -> {

                val node = p1 as Node

                val observer = node.observer

                // The node's own observer is unregistered and cleared before the node is removed
                // from the scope.
                if (observer != null) {

                    node.unregister(observer)

                    node.observer = null

                }

                val scope = receiver as FlowScope

                val observers = scope.observers

                val content = observers.content

                val size = observers.size

                // The search uses equals and removes only the first matching entry; no match
                // leaves the list unchanged.
                val index: Int = (0 until size).firstOrNull<Int> { i -> content[i] == node } ?: -1

                val remaining = scope.observers

                if (index >= 0) {

                    remaining.removeAt(index)

                }

                // onEmpty also runs when the node was not found but the list was already empty.
                if (remaining.size == 0) {

                    scope.onEmpty()

                }

                return Unit

            }
            25 -> {

                val canvas = p1 as LayoutCoordinatesB

                (receiver as (Any?, Any?) -> Unit)(canvas, null)

                return Unit

            }
            26 -> {

                val semanticsScope = p1 as SemanticsScope

                val key = SelectionHandleDefaults.logTag

                // The handle info uses the provider's current value, the middle anchor and true,
                // and is stored under the defaults' key.
                val handleInfo = SelectionHandleInfo(SpacingSource.Cursor, (receiver as LongProvider).value, HandleAnchor.Middle, true)

                (semanticsScope as SemanticsWriter).set(key, handleInfo)

                return Unit

            }
            27 -> {

                val matrix = (p1 as FloatArrayHolder).values

                val coordinates = receiver as LayoutCoordinates

                // Detached coordinates leave the matrix unchanged.
                if (coordinates.isAttached()) {

                    ViewUtils.ownerOf(coordinates).applyTransform(coordinates, matrix)

                }

                return Unit

            }
            28 -> {

                var delta = (p1 as Number).toFloat()

                val bounds = receiver as ScrollBounds

                val offset = bounds.offset

                val target = offset.value + delta

                val limit = bounds.limit

                // The delta is clamped so the offset stays between 0 and the limit: offset 90,
                // limit 100 and delta 15 give 10; offset 5 and delta -8 give -5.
                if (target > limit.value) {

                    delta = limit.value - offset.value

                } else if (target < 0.0F) {

                    delta = -offset.value

                }

                offset.set(offset.value + delta)

                // The returned value is the delta actually applied, not the one requested.
                return delta

            }
            else -> {

                // Any index outside 0 to 28, negative ones included, treats p1 as an Event for the
                // dispatcher.
                val event = p1 as Event

                (receiver as Dispatcher).dispatch(event)

                return Unit

            }
        }
    }
}
