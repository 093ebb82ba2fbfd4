/*
 * Packs many small callbacks into one function type. The integer kind picks a branch, and that
 * branch casts the target and argument fixed at construction to the types it needs. The invoke
 * parameter carries per-call input such as a draw scope, packed point or velocity, index, event or
 * snapshot, and many kinds ignore it. Registration kinds add to a collection or register a
 * listener, then return a DisposeAction or EmptyDisposeAction holding the same objects for the
 * caller to keep. The other kinds either compute a value (keys, content, back-stack entries,
 * measured items, holders) or perform a side effect and return Unit.
 */
package app.core

import android.content.Context
import android.view.MotionEvent
import android.view.View
import app.callbacks.Callback
import app.bridge.NetworkHelper
import app.draw.ContentScope
import app.draw.NodeReference
import app.entries.EntryFactory
import app.events.Subscription
import app.geometry.Point
import app.grid.ItemContentFactory
import app.insets.InsetsHolder
import app.interaction.Interaction
import app.interaction.InteractionSource
import app.interaction.InteractionSourceImpl
import app.layout.ItemProvider
import app.layout.MeasureScope
import app.layout.MeasureScopeBase
import app.lists.ItemKeyFactory
import app.navigation.BackStackEntry
import app.navigation.Controller
import app.navigation.Destination
import app.navigation.Graph
import app.navigation.Hierarchy
import app.navigation.HostController
import app.navigation.NavigationOptions
import app.navigation.Navigator
import app.navigation.OptionsBuilder
import app.navigation.PopUpBuilder
import app.navigation.PopUpDefaults
import app.nodes.ObservedNode
import app.observe.ObserverSource
import app.pager.PagerHandle
import app.paint.DrawHelpers
import app.platform.ConfigurationCallbacks
import app.platform.MemoryCallbacks
import app.platform.ObserverHolder
import app.platform.WindowRecomposer
import app.runtime.StateValue
import app.saveable.SaveableEntry
import app.saveable.SaveableRegistry
import app.search.DeltaAccumulator
import app.search.DragEvent
import app.search.DragLogic
import app.search.DraggableNode
import app.search.ScrollDispatcher
import app.search.ScrollableNode
import app.search.SizeHolder
import app.search.Velocity
import app.state.SaveableHolder
import app.tap.TapPosition
import app.tap.TapState
import app.touch.DispatchState
import app.touch.TouchFilter
import app.ui.compose3.CoroutineScope
import app.ui.compose3.DeferredResult
import app.ui.compose3.Launcher
import app.ui.compose3.StartMode
import app.util.FillBrush
import app.util.OutlineShape
import app.util.ShapePath
import app.viewcompat.ViewSupport
import app.viewcompat.ViewSupportApi
import flow.state.LoadState
import flow.state.LoadStateSnapshot
import flow.state.LoadStateTracker
import flow.state.LoadStates
import flow.state.LoadType
import java.util.concurrent.CancellationException

/** Kind-dispatched lambdas. */
@Suppress("UNCHECKED_CAST")
class ActionLambda(
    val kind: Int, val target: Any?, val argument: Any?,
) : (Any?) -> Any? {
    /**
     * A target, argument or p of the wrong type for the kind throws ClassCastException only when
     * that branch runs. Any kind outside 0..28, including negative values, runs the final teardown
     * branch.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val registry = target as ListenerRegistry
            val listener = argument as Listener
            registry.listeners.add(listener)
            // The listener is added and active is set to true on every call, even when the
            // registry already held listeners.
            registry.active.value = true
            DisposeAction(0, registry, listener)
        }
        1 -> {
            val controller = argument as ScreenController
            // ControllerJob is launched in the target scope with StartMode.UNDISPATCHED. The
            // returned EmptyDisposeAction keeps no reference to the launched job.
            Launcher.launch(target as CoroutineScope, null, StartMode.UNDISPATCHED, ControllerJob(controller, null), 1)
            EmptyDisposeAction(0)
        }
        2 -> {
            val controller = target as ScreenController
            val child = argument as ScreenController
            controller.children.add(child)
            DisposeAction(1, controller, child)
        }
        // Kinds 2 and 4 add to a list before returning, but this kind only builds the
        // DisposeAction from the controller and pending item.
        3 -> DisposeAction(2, target as ScreenController, argument as PendingItem)
        4 -> {
            val controller = target as ScreenController
            val entry = argument as AttachedEntry
            controller.attachedEntries.add(entry)
            DisposeAction(3, controller, entry)
        }
        5 -> {
            val scope = p as ContentScope
            // Content is drawn first, so the filled path is painted over it rather than under it.
            scope.drawContent()
            DrawHelpers.drawPath(scope, (target as OutlineShape).path, argument as FillBrush, 0.0f, null, 60)
            Unit
        }
        6 -> {
            val scope = p as ContentScope
            scope.drawContent()
            // Works like kind 5, except the ShapePath is passed directly instead of being read
            // from an OutlineShape.
            DrawHelpers.drawPath(scope, target as ShapePath, argument as FillBrush, 0.0f, null, 60)
            Unit
        }
        // The boolean returned by tryEmit is not checked.
        7 -> {
            ((target as InteractionSource) as InteractionSourceImpl).tryEmit(argument as Interaction)
            Unit
        }
        8 -> {
            // The position is captured from p, then the target callback runs, and only afterwards
            // is TapState written. Any read of TapState inside the callback therefore still sees
            // the previous position.
            val position = (p as Point).packed
            (target as Function0<*>).invoke()
            (argument as TapState).position.value = TapPosition(position)
            Unit
        }
        // Removes this drag event from the tracker; p is not used.
        9 -> {
            (target as DragLogic).tracker.remove(argument as DragEvent)
            Unit
        }
        10 -> {
            val velocity = (p as Velocity).packed
            val node = argument as ScrollableNode
            // The factor passed to Point.scale is -1.0 when reverseDirection is set and 1.0
            // otherwise. A vertical node then reinterprets the low 32 bits as Float bits, and
            // every other orientation uses the high 32 bits.
            val scaled = Point.scale(if (node.reverseDirection) -1.0f else 1.0f, velocity)
            // Picks the packed component that matches the scroll axis
            val axisValue = Float.fromBits(
                (if (node.orientation == SizeHolder.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt()
            )
            val state = (target as PagerHandle).state
            val link = state.link
            // The axis value is coerced by the pager state. The result is written to the linked
            // state, not to the pager state itself, and the linked velocity is zeroed.
            val offset = state.coerceOffset(axisValue)
            val linkedState = link.state
            linkedState.offset.set(offset)
            linkedState.velocity.set(0.0f)
            Unit
        }
        11 -> {
            val velocity = (p as Velocity).packed
            // The horizontal branch and the branch for every other orientation differ only in the
            // last argument to Point.copyDefault. The adjusted value is then dispatched with 1.
            val adjusted = if ((argument as DraggableNode).orientation == SizeHolder.Horizontal)
                Point.copyDefault(velocity, 0.0f, 0.0f, 1)
            else
                Point.copyDefault(velocity, 0.0f, 0.0f, 2)
            (target as ScrollDispatcher).dispatch(1, adjusted)
            Unit
        }
        12 -> {
            val accumulator = target as DeltaAccumulator
            // pendingDelta is read and zeroed before the consumer is called. Delta added while the
            // consumer runs therefore stays pending for the next call instead of being wiped.
            // Example: a pending 12.5 is delivered as 12.5, and the accumulator restarts from 0.
            val delta = accumulator.pendingDelta
            accumulator.pendingDelta = 0.0f
            (argument as (Float) -> Any?).invoke(delta)
            Unit
        }
        13 -> {
            // p is truncated with toInt, so 2.9 selects item 2. An index outside the list throws
            // IndexOutOfBoundsException.
            val index = (p as Number).toInt()
            val item = (argument as List<*>)[index]
            (target as ItemKeyFactory).invoke(item)
        }
        14 -> {
            val builder = p as OptionsBuilder
            // Every destination gets enter and exit set to 0 and popEnter and popExit set to -1.
            // Only a Graph goes on to the pop-up setup below.
            val anim = builder.anim
            anim.enter = 0
            anim.exit = 0
            anim.popEnter = -1
            anim.popExit = -1
            val destination = target as Destination
            if (destination is Graph) {
                // The loop walks the destination's hierarchy. Meeting the parent of the
                // controller's current destination stops it with no pop-up change, and only
                // running out of entries sets the pop-up target.
                val iterator = Hierarchy.of(destination).iterator()
                while (true) {
                    val hasNext = iterator.hasNext()
                    val controller = argument as Controller
                    if (!hasNext) {
                        val startId = android.support.v4.media.session.b_2.x(controller.graph()).id
                        val defaults = PopUpDefaults.DEFAULT
                        // The pop-up target comes from the controller's graph, and inclusive ends
                        // up false. saveState is copied from a fresh PopUpBuilder after
                        // PopUpDefaults.DEFAULT has been applied to it.
                        builder.popUpToId = startId
                        builder.inclusive = false
                        val popUp = PopUpBuilder()
                        defaults.invoke(popUp)
                        builder.inclusive = false
                        builder.saveState = popUp.saveState
                        break
                    }
                    val entry = iterator.next() as Destination
                    val current = controller.currentDestination()
                    if (entry == current?.parent) break
                }
            }
            Unit
        }
        15 -> {
            val entry = p as BackStackEntry
            val destination = entry.destination
            var result: BackStackEntry? = null
            // An entry with no destination yields null.
            if (destination != null) {
                val arguments = entry.arguments()
                val navigator = target as Navigator
                val navigated = navigator.navigate(destination, arguments, argument as NavigationOptions)
                // navigate can return null, which leaves the result null, or the same destination,
                // which reuses the original entry. Any other destination gets a new entry with its
                // merged arguments and the controller's context, host lifecycle state and view
                // model.
                if (navigated != null) {
                    if (navigated == destination) {
                        result = entry
                    } else {
                        val state = navigator.state()
                        val merged = navigated.mergeArguments(entry.arguments())
                        val controller = state.controller
                        result = EntryFactory.create(controller.context, navigated, merged, controller.hostLifecycleState(), controller.viewModel)
                    }
                }
            }
            result
        }
        16 -> {
            val event = p as MotionEvent
            val actionMasked = event.actionMasked
            val filter = argument as TouchFilter
            // actionMasked 0 is MotionEvent.ACTION_DOWN. Only the down event's boolean decides the
            // dispatch state stored on the target. Later events still run the filter, but its
            // result is ignored, so the state chosen at gesture start holds until the next down.
            if (actionMasked == 0) {
                val state = if (filter.onTouchEvent.invoke(event) as Boolean) DispatchState.Dispatching
                else DispatchState.NotDispatching
                (target as NetworkHelper).dispatchState = state
            } else {
                filter.onTouchEvent.invoke(event)
            }
            Unit
        }
        17 -> {
            val holder = target as InsetsHolder
            val count = holder.attachCount
            val view = argument as View
            // attachCount acts as a reference count: the insets listener, attach-state listener
            // and animation callback are installed only on the first attach. Every call increments
            // the count, including that first one.
            if (count == 0) {
                val listener = holder.insetsListener
                ViewSupportApi.setInsetsListener(view, listener)
                // Insets are requested explicitly only for a view that is already attached; a
                // detached view receives them when it attaches.
                if (view.isAttachedToWindow) {
                    view.requestApplyInsets()
                }
                view.addOnAttachStateChangeListener(listener)
                ViewSupport.setAnimationCallback(view, listener)
            }
            holder.attachCount++
            DisposeAction(4, holder, view)
        }
        18 -> {
            (target as HostController).attachLifecycleOwner(argument as androidx.lifecycle.J_2)
            EmptyDisposeAction(1)
        }
        // Only builds the DisposeAction from the state value and subscription; nothing is
        // registered here.
        19 -> DisposeAction(6, target as StateValue, argument as Subscription)
        20 -> {
            val snapshot = p as LoadStateSnapshot?
            val source = snapshot?.source ?: LoadStates.IDLE
            val mediator = snapshot?.mediator
            val type = target as LoadType
            val loading = LoadState.NOT_LOADING
            // The load type's ordinal picks which of the three state slots in copyDefault receives
            // NOT_LOADING, and the other two are passed null. An ordinal past 2 throws
            // NoWhenBranchMatchedException.
            val updated = when (type.ordinal) {
                0 -> LoadStates.copyDefault(source, loading, null, null, 6)
                1 -> LoadStates.copyDefault(source, null, loading, null, 5)
                2 -> LoadStates.copyDefault(source, null, null, loading, 3)
                else -> throw NoWhenBranchMatchedException()
            }
            // The tracker receives the original snapshot, the rebuilt source states and the
            // unchanged mediator, and its return value is the result.
            LoadStateTracker.update(argument as LoadStateTracker, snapshot, updated, mediator)
        }
        21 -> {
            val index = (p as Number).toInt()
            val scope: MeasureScopeBase = target as MeasureScope
            val spans = scope.spanLayout
            // The same span looked up for the index is used both to build the constraints and in
            // the measure call, together with the provider's spacing.
            val span = spans.spanOf(index)
            val constraints = scope.constraints(0, span)
            val provider = argument as ItemProvider
            provider.measure(index, constraints, 0, span, provider.spacing)
        }
        22 -> {
            val map = p as Map<*, *>
            val registry = target as SaveableRegistry
            val entry = argument as SaveableEntry
            // Each call creates a new holder over the given restored map.
            SaveableHolder(registry, map, entry)
        }
        23 -> {
            val holder = target as SaveableHolder
            val keys = holder.activeKeys
            val key = argument
            // argument is not cast, so a null key is added as is before the DisposeAction is
            // built.
            keys.add(key)
            DisposeAction(7, holder, key)
        }
        24 -> {
            val error = p as Throwable?
            val completer = target as androidx.concurrent.futures.k_2
            // A null error passes the deferred's completed value to the completer, and a
            // non-cancellation error is passed through unchanged. On cancellation, three fields
            // are cleared only when cancel(true) on the held future returns true.
            if (error != null) {
                if (error is CancellationException) {
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.b.cancel(true)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                } else {
                    completer.b(error)
                }
            } else {
                completer.a((argument as DeferredResult).completedValue())
            }
            Unit
        }
        25 -> {
            val index = (p as Number).toInt()
            val item = (argument as List<*>)[index]
            (target as ItemContentFactory).invoke(item)
        }
        26 -> {
            val context = target as Context
            // The callbacks are registered on the application context, while the DisposeAction
            // keeps the original context.
            val applicationContext = context.applicationContext
            val callbacks = argument as ConfigurationCallbacks
            applicationContext.registerComponentCallbacks(callbacks)
            DisposeAction(8, context, callbacks)
        }
        27 -> {
            val context = target as Context
            val applicationContext = context.applicationContext
            val callbacks = argument as MemoryCallbacks
            // Same as kind 26, but with memory callbacks.
            applicationContext.registerComponentCallbacks(callbacks)
            DisposeAction(9, context, callbacks)
        }
        28 -> {
            val recomposer = argument as WindowRecomposer
            // Wraps the recomposer in a Callback and returns a new ObserverHolder over the target
            // source.
            val callback = Callback(recomposer, 15)
            ObserverHolder(target as ObserverSource, callback)
        }
        else -> {
            val holder = target as ObserverHolder
            // Marking disposed, releasing handles and clearing references all happen under
            // holder.lock, so other holders of that lock never see a partly torn-down list.
            synchronized(holder.lock) {
                holder.disposed = true
                val references = holder.references
                val items = references.content
                val size = references.size
                for (i in 0 until size) {
                    // References whose node is gone and nodes without a handle are skipped. Each
                    // live handle is released and then nulled, so a later pass cannot release it
                    // twice.
                    val node = (items[i] as NodeReference).get() as ObservedNode?
                    if (node != null) {
                        val handle = node.handle
                        if (handle != null) {
                            node.release(handle)
                            node.handle = null
                        }
                    }
                }
                holder.references.clear()
            }
            // The tracker is reset and its job cancelled outside the lock.
            val tracker = (argument as WindowRecomposer).tracker
            tracker.current.set(null)
            tracker.job.cancel()
            Unit
        }
    }
}
