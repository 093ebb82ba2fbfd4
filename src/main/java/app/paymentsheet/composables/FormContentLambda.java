/*
 * Captures every argument of a form-content call, including a modifier, the form state, a
 * LoadPrayerTimesContinuation, a lifecycle handler and eleven Function callbacks. It replays them
 * through SetSealer.FormContent each time it is invoked with a composer. The captured changed mask
 * gets bit 0 set and passes through updateChangedFlags, while the default mask is forwarded
 * unchanged.
 */
package app.paymentsheet.composables;

import app.dialog.SetSealer;

import events.LifecycleEventHandler;

import forms.FormState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import modifier.ComposeModifier;

import runtime.ComposeSupport;
import runtime.Composer;

public final class FormContentLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final ComposeModifier $modifier;
    public final FormState $formState;
    public final LoadPrayerTimesContinuation $loadPrayerTimes;
    public final Function3 $onCheckedChange;
    public final Function1 $onValueChange;
    public final Function1 $onClickSettings;
    public final Function1 $onSelect;
    public final Function2 $onError;
    public final Function1 $onFailure;
    public final Function0 $onConfirm;
    public final Function0 $onCompleted;
    public final Function1 $onSubmit;
    public final Function0 $onFocusChange;
    public final Function0 $onClick;
    public final LifecycleEventHandler $onLifecycleEvent;

    /**
     * Parameters map one to one onto the fields of the same name. The call in invoke passes them
     * in this same order and appends the composer and the two masks.
     */
    public FormContentLambda(ComposeModifier modifier, FormState formState, LoadPrayerTimesContinuation loadPrayerTimes, Function3 onCheckedChange, Function1 onValueChange, Function1 onClickSettings, Function1 onSelect, Function2 onError, Function1 onFailure, Function0 onConfirm, Function0 onCompleted, Function1 onSubmit, Function0 onFocusChange, Function0 onClick, LifecycleEventHandler onLifecycleEvent, int changed, int defaults) {
        this.$modifier = modifier;
        this.$formState = formState;
        this.$loadPrayerTimes = loadPrayerTimes;
        this.$onCheckedChange = onCheckedChange;
        this.$onValueChange = onValueChange;
        this.$onClickSettings = onClickSettings;
        this.$onSelect = onSelect;
        this.$onError = onError;
        this.$onFailure = onFailure;
        this.$onConfirm = onConfirm;
        this.$onCompleted = onCompleted;
        this.$onSubmit = onSubmit;
        this.$onFocusChange = onFocusChange;
        this.$onClick = onClick;
        this.$onLifecycleEvent = onLifecycleEvent;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The incoming int flags are ignored and only the captured masks matter, e.g. a captured
        // changed mask of 8 is sent as updateChangedFlags(9).
        int changedFlags = ComposeSupport.updateChangedFlags(this.$$changed | 1);
        int defaultFlags = this.$$default;
        SetSealer.FormContent(this.$modifier, this.$formState, this.$loadPrayerTimes, this.$onCheckedChange, this.$onValueChange, this.$onClickSettings, this.$onSelect, this.$onError, this.$onFailure, this.$onConfirm, this.$onCompleted, this.$onSubmit, this.$onFocusChange, this.$onClick, this.$onLifecycleEvent, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
