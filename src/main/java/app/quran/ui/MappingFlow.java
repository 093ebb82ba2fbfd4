/*
 * Adapts one source flow so that each collection passes through a wrapper collector picked by
 * kind. On collect, the downstream collector is wrapped in a new TransformingCollector,
 * PrefSettingFlow, SwitchingFlowCollector or W_2 built with a fixed integer, and the source is
 * collected into that wrapper. The object holds no state beyond its two final fields, so one
 * instance can be collected many times, each time with a fresh wrapper. The result is either the
 * suspension marker or Unit.
 */
package app.quran.ui;

import app.flow.collect.SwitchingFlowCollector;
import app.settings2.PrefSettingFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MappingFlow implements af.i_2 {
    // Selects which collector wraps the downstream collector
    public final int kind;
    /**
     * Upstream flow, collected directly into the chosen wrapper on each call to collect.
     */
    public final J3.d1_2 source;

    public MappingFlow(J3.d1_2 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object collect(af.j_2 flowCollector, Continuation continuation) {
        J3.d1_2 source = this.source;
        // In most cases the kind and the wrapper integer differ: kind 2 passes 13 and kind 13
        // passes 10. The same integer can appear with different wrappers, as 24 does with
        // TransformingCollector in kind 6 and with SwitchingFlowCollector in kind 16, so a number
        // only has meaning together with its wrapper class.
        switch (this.kind) {
            case 0: {
                Object result = source.collect(new TransformingCollector(flowCollector, 0), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 1: {
                Object result = source.collect(new TransformingCollector(flowCollector, 1), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 2: {
                Object result = source.collect(new TransformingCollector(flowCollector, 13), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 3: {
                Object result = source.collect(new TransformingCollector(flowCollector, 15), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 4: {
                Object result = source.collect(new TransformingCollector(flowCollector, 17), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 5: {
                Object result = source.collect(new TransformingCollector(flowCollector, 18), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 6: {
                Object result = source.collect(new TransformingCollector(flowCollector, 24), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 7: {
                // Kinds 7 to 9 wrap with PrefSettingFlow and the integers 25, 26 and 27. Kinds 17
                // to 19 pass the same three integers to SwitchingFlowCollector instead.
                Object result = source.collect(new PrefSettingFlow(flowCollector, 25), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 8: {
                Object result = source.collect(new PrefSettingFlow(flowCollector, 26), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 9: {
                Object result = source.collect(new PrefSettingFlow(flowCollector, 27), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 10: {
                // Kinds 10 to 20 all use SwitchingFlowCollector, with the ascending but gapped
                // integers 3, 5, 7, 10, 11, 12, 24, 25, 26, 27 and 29.
                Object result = source.collect(new SwitchingFlowCollector(flowCollector, 3), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 11: {
                Object result = source.collect(new SwitchingFlowCollector(flowCollector, 5), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 12: {
                Object result = source.collect(new SwitchingFlowCollector(flowCollector, 7), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 13: {
                Object result = source.collect(new SwitchingFlowCollector(flowCollector, 10), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 14: {
                Object result = source.collect(new SwitchingFlowCollector(flowCollector, 11), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 15: {
                Object result = source.collect(new SwitchingFlowCollector(flowCollector, 12), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 16: {
                Object result = source.collect(new SwitchingFlowCollector(flowCollector, 24), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 17: {
                Object result = source.collect(new SwitchingFlowCollector(flowCollector, 25), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 18: {
                Object result = source.collect(new SwitchingFlowCollector(flowCollector, 26), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 19: {
                Object result = source.collect(new SwitchingFlowCollector(flowCollector, 27), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            case 20: {
                Object result = source.collect(new SwitchingFlowCollector(flowCollector, 29), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
            default: {
                // Any kind outside 0 to 20, negatives included, lands here and wraps with W_2 and
                // 14. An unlisted kind therefore never throws and always selects this wrapper.
                Object result = source.collect(new app.flow.transform.W_2(flowCollector, 14), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
            }
        }
    }
}
