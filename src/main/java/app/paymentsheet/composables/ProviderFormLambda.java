/*
 * Feeds SetSealer.FormContent from captured callbacks plus three values it derives during
 * composition: the current content read from a MutableState, a stored setter for that same state,
 * and a stored error observer built from the SuspendAction. It captures no flag masks and passes
 * the fixed values 24576 and 0 instead. The incoming flags only decide whether the whole pass can
 * be skipped.
 */
package app.paymentsheet.composables;

import actions.SuspendAction;

import app.callbacks.StateSetterFunction;
import app.dialog.SetSealer;

import events.LifecycleEventHandler;

import forms.FormState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import modifier.ComposeModifier;

import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import runtime.MutableState;
import runtime.Sentinel;

public final class ProviderFormLambda implements Function2 {
    public final ComposeModifier $modifier;
    public final FormState $formState;
    public final LoadPrayerTimesContinuation $loadPrayerTimes;
    /**
     * Used only as the change key and input of the error observer; it is never passed to
     * FormContent directly.
     */
    public final SuspendAction $controller;
    public final Function1 $onClick;
    public final Function2 $onError;
    public final Function1 $onEvent;
    public final Function0 $onConfirm;
    public final Function1 $onRoute;
    public final Function0 $onCompleted;
    public final Function0 $onValueChange;
    public final Function0 $onSubmit;
    public final LifecycleEventHandler $onLifecycleEvent;
    /**
     * Holds a Function3 that is read on each pass and handed to FormContent; the same state backs
     * the stored setter.
     */
    public final MutableState $viewModel;

    public ProviderFormLambda(ComposeModifier modifier, FormState formState, LoadPrayerTimesContinuation loadPrayerTimes, SuspendAction controller, Function1 onEvent, Function2 onError, Function1 onRoute, Function0 onConfirm, Function0 onCompleted, Function1 onClick, Function0 onValueChange, Function0 onSubmit, LifecycleEventHandler onLifecycleEvent, MutableState viewModel) {
        this.$modifier = modifier;
        this.$formState = formState;
        this.$loadPrayerTimes = loadPrayerTimes;
        this.$controller = controller;
        this.$onEvent = onEvent;
        this.$onError = onError;
        this.$onRoute = onRoute;
        this.$onConfirm = onConfirm;
        this.$onCompleted = onCompleted;
        this.$onClick = onClick;
        this.$onValueChange = onValueChange;
        this.$onSubmit = onSubmit;
        this.$onLifecycleEvent = onLifecycleEvent;
        this.$viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl;
        Composer composer = (Composer) obj;
        // Same skip rule as OutlinedFieldLambda: flags whose low two bits are 2 skip only if the
        // composer is skipping, e.g. 10 & 3 = 2.
        if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = (ComposerImpl) composer).getSkipping()) {
            // Read before any group opens, so each pass hands FormContent whatever Function3 the
            // state holds at that moment.
            Function3 stateContent = (Function3) this.$viewModel.getValue();
            ComposerImpl groupComposer = (ComposerImpl) composer;
            groupComposer.startReplaceGroup(-645239907);
            MutableState mutableState = this.$viewModel;
            Object nextSlot = groupComposer.nextSlot();
            Sentinel Empty = ComposerCompanion.Empty;
            if (nextSlot == Empty) {
                nextSlot = new StateSetterFunction(mutableState, 1);
                groupComposer.updateRememberedValue(nextSlot);
            }
            Function1 stateSetter = (Function1) nextSlot;
            groupComposer.endReplaceGroup(false);
            groupComposer.startReplaceGroup(-645235667);
            // The observer is rebuilt when changed reports a different controller or when the slot
            // is still Empty; otherwise the stored observer is reused.
            boolean changed = groupComposer.changed(this.$controller);
            Object errorSlot = groupComposer.nextSlot();
            if (changed || errorSlot == Empty) {
                errorSlot = new ObserveError(this.$controller, null);
                groupComposer.updateRememberedValue(errorSlot);
            }
            Function1 errorObserver = (Function1) errorSlot;
            groupComposer.endReplaceGroup(false);
            // By type, the derived Function3 and the two derived Function1 values take the first
            // three callback slots of FormContent, and the captured callbacks fill the rest.
            SetSealer.FormContent(this.$modifier, this.$formState, this.$loadPrayerTimes, stateContent, stateSetter, errorObserver, this.$onEvent, this.$onError, this.$onRoute, this.$onConfirm, this.$onCompleted, this.$onClick, this.$onValueChange, this.$onSubmit, this.$onLifecycleEvent, groupComposer, 24576, 0);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
