/*
 * Turns one stored source value into a DataFlow, choosing how to collect it from the integer kind
 * fixed at construction. Most kinds cast the source to a specific flow type and collect it through
 * a wrapping collector (TransformingCollector, PrefSettingFlow or SwitchingFlowCollector) built
 * with a fixed number. Kinds 27 and 28 emit array elements or the source itself. Every other kind
 * runs the source as a suspend block on the collector. Because source and kind never change, each
 * collect call repeats the same dispatch.
 */
package app.quran.ui

import app.flow.collect.SwitchingFlowCollector
import app.flow.safe.CheckedCollector
import app.flow.transform.DataCollector
import app.flow.transform.DataFlow
import app.flow.transform.ProgressFlow
import app.flow.transform.StateDataFlow
import app.language.SettingsFlow
import app.settings2.PrefSettingFlow
import flow.state.EventFlow
import kotlin.coroutines.coroutineContext

/**
 * The kind must match the runtime type of source. A mismatch is not detected here but fails with
 * ClassCastException when collect casts the source.
 */
class FlowWrapper(private val source: Any?, private val kind: Int) : DataFlow<Any?> {
    /**
     * Kind 29 lies outside 0 to 28, so a function wrapped this way always reaches the else branch
     * and runs as a suspend block against the collector.
     */
    constructor(function: Function2<*, *, *>) : this(function, 29)

    override suspend fun collect(collector: DataCollector<Any?>) {
        when (kind) {
            // The downstream collector is wrapped together with a branch-specific number, so the
            // wrapper decides what finally reaches the caller's collector.
            0 -> (source as MappingFlow).collect(TransformingCollector(collector, 2))
            1 -> (source as MappingFlow).collect(TransformingCollector(collector, 3))
            2 -> (source as EventFlow).collect(TransformingCollector(collector, 5))
            3 -> (source as SettingsFlow).collect(TransformingCollector(collector, 10))
            // Kind 4 nests another FlowWrapper. The inner wrapper's own kind chooses its dispatch
            // before this level's TransformingCollector sees any value.
            4 -> (source as FlowWrapper).collect(TransformingCollector(collector, 11))
            5 -> (source as StateDataFlow<*>).collect(TransformingCollector(collector, 12))
            6 -> (source as MappingFlow).collect(TransformingCollector(collector, 14))
            7 -> (source as MappingFlow).collect(TransformingCollector(collector, 16))
            8 -> (source as MappingFlow).collect(TransformingCollector(collector, 19))
            9 -> (source as MappingFlow).collect(TransformingCollector(collector, 20))
            10 -> (source as SettingsFlow).collect(TransformingCollector(collector, 21))
            11 -> (source as MappingFlow).collect(TransformingCollector(collector, 25))
            12 -> (source as SettingsFlow).collect(PrefSettingFlow(collector, 23))
            13 -> (source as MappingFlow).collect(PrefSettingFlow(collector, 28))
            14 -> (source as MappingFlow).collect(PrefSettingFlow(collector, 29))
            15 -> (source as MappingFlow).collect(SwitchingFlowCollector(collector, 0))
            16 -> (source as ProgressFlow).collect(SwitchingFlowCollector(collector, 2))
            17 -> (source as MappingFlow).collect(SwitchingFlowCollector(collector, 4))
            18 -> (source as MappingFlow).collect(SwitchingFlowCollector(collector, 6))
            19 -> (source as MappingFlow).collect(SwitchingFlowCollector(collector, 8))
            20 -> (source as MappingFlow).collect(SwitchingFlowCollector(collector, 13))
            21 -> (source as MappingFlow).collect(SwitchingFlowCollector(collector, 14))
            22 -> (source as MappingFlow).collect(SwitchingFlowCollector(collector, 15))
            23 -> (source as SettingsFlow).collect(SwitchingFlowCollector(collector, 17))
            24 -> (source as SettingsFlow).collect(SwitchingFlowCollector(collector, 18))
            25 -> (source as SettingsFlow).collect(SwitchingFlowCollector(collector, 19))
            26 -> (source as SettingsFlow).collect(SwitchingFlowCollector(collector, 22))
            // Elements are emitted in array order, suspending on each emit. An empty array emits
            // nothing and collection completes at once.
            27 -> (source as Array<*>).forEach { collector.emit(it) }
            // The source is emitted exactly once, and that includes a null source.
            28 -> collector.emit(source)
            else -> {
                // Runs the wrapped block against a checked collector and always releases it afterwards.
                val checkedCollector = CheckedCollector(collector, coroutineContext)
                // A throw or cancellation from the block still passes through finally before it
                // propagates out of collect.
                try {
                    @Suppress("UNCHECKED_CAST")
                    (source as suspend DataCollector<Any?>.() -> Unit).invoke(checkedCollector)
                } finally {
                    checkedCollector.releaseIntercepted()
                }
            }
        }
    }
}
