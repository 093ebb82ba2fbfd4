/*
 * Flow that, on each collect, wraps the downstream collector in a new SwitchingCollector and has
 * the upstream SourceFlow emit into that wrapper, so every value passes through the wrapper before
 * it reaches the real collector. The kind picks the wrapper's mode: 0 gives 2, 1 gives 3, 2 gives
 * 4, 3 gives 5, 4 gives 8, and any other kind gives 9. Nothing runs until collect is called.
 */
package app.repository;

import app.flow.transform.SwitchingCollector;
import app.source.SourceFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the upstream through a SwitchingCollector whose mode is chosen by the kind.
 */
public final class TransformFlow implements Flow {

    public final SourceFlow upstream;

    public final int kind;

    public TransformFlow(SourceFlow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                SwitchingCollector switchingCollector = new SwitchingCollector(collector,2);
                Object object = upstream.collect(switchingCollector, continuation);
                // Coroutine rule: if the upstream suspended, the COROUTINE_SUSPENDED marker must
                // be returned unchanged so the caller can resume later; otherwise collection has
                // finished and Unit is returned, whatever the upstream returned.
                return object != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : object;
            }
            case 1: {
                SwitchingCollector switchingCollector = new SwitchingCollector(collector,3);
                Object object = upstream.collect(switchingCollector, continuation);
                return object != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : object;
            }
            case 2: {
                SwitchingCollector switchingCollector = new SwitchingCollector(collector,4);
                Object object = upstream.collect(switchingCollector, continuation);
                return object != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : object;
            }
            case 3: {
                SwitchingCollector switchingCollector = new SwitchingCollector(collector,5);
                Object object = upstream.collect(switchingCollector, continuation);
                return object != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : object;
            }
            case 4: {
                SwitchingCollector switchingCollector = new SwitchingCollector(collector,8);
                Object object = upstream.collect(switchingCollector, continuation);
                return object != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : object;
            }
            // Covers kind 5 and any out-of-range kind, including negative values.
            default: {
                SwitchingCollector switchingCollector = new SwitchingCollector(collector,9);
                Object object = upstream.collect(switchingCollector, continuation);
                return object != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : object;
            }
        }
    }
}
