/*
 * Turns a SettingsFlow into a DataFlow by wrapping each downstream collector before collecting the
 * source. The variant chosen at construction picks the wrapper: 0 uses TransformingCollector with
 * code 22, and any other value uses SwitchingFlowCollector with code 20. Each collect call creates
 * a fresh wrapper around the collector passed in.
 */
package app.settings;

import app.flow.transform.DataFlow;

import app.language.SettingsFlow;

import app.quran.ui.TransformingCollector;

import app.flow.collect.SwitchingFlowCollector;

import app.flow.transform.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowMapper implements DataFlow {
    public final int variant;
    public final SettingsFlow source;

    public FlowMapper(SettingsFlow settingsFlow, int variant) {
        this.variant = variant;
        this.source = settingsFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                Object collect = this.source.collect(new TransformingCollector(flowCollector, 22), continuation);
                // Hands back COROUTINE_SUSPENDED so the caller suspends too; any other result
                // means collection finished and is reported as Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                Object collect2 = this.source.collect(new SwitchingFlowCollector(flowCollector, 20), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
