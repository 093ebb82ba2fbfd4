/*
 * Prepares the arguments for CursorUtil.OutlinedField from a form state and label. It adds a
 * stored callback that writes into a MutableState, an optional leading-icon handler and two fixed
 * stored callbacks. Each stored object is read inside its own replace group, and the group starts
 * and ends balance before OutlinedField is called.
 */
package app.paymentsheet.composables;

import app.callbacks.StateSetterFunction;
import app.core.Utils2;
import app.lambdas2.DatabaseCallbackFunction;

import forms.FormState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import modifier.ComposeModifier;

import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import runtime.MutableState;
import runtime.Sentinel;

import textinput.CursorUtil;

public final class OutlinedFieldLambda implements Function2 {
    public final ComposeModifier $modifier;
    public final boolean $hideLeadingIcon;
    public final FormState $formState;
    public final String $label;
    public final Function1 $trailingIcon;
    public final MutableState $iconPositionState;

    public OutlinedFieldLambda(ComposeModifier modifier, boolean hideLeadingIcon, FormState formState, String label, Function1 trailingIcon, MutableState iconPositionState) {
        this.$modifier = modifier;
        this.$hideLeadingIcon = hideLeadingIcon;
        this.$formState = formState;
        this.$label = label;
        this.$trailingIcon = trailingIcon;
        this.$iconPositionState = iconPositionState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl;
        Composer composer = (Composer) obj;
        // The work is skipped only when the low two flag bits equal 2 and the composer reports
        // skipping. For example, flags of 6 give 6 & 3 = 2 and may skip, while flags of 3 give 3
        // and always rebuild.
        if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = (ComposerImpl) composer).getSkipping()) {
            ComposerImpl groupComposer = (ComposerImpl) composer;
            groupComposer.startReplaceGroup(1647448970);
            Object nextSlot = groupComposer.nextSlot();
            Sentinel Empty = ComposerCompanion.Empty;
            // The Empty sentinel means nothing is stored yet, so the callback over
            // iconPositionState is created and stored; otherwise the stored callback is used as
            // is.
            if (nextSlot == Empty) {
                nextSlot = new StateSetterFunction(this.$iconPositionState, 2);
                groupComposer.updateRememberedValue(nextSlot);
            }
            Function1 positionCallback = (Function1) nextSlot;
            groupComposer.endReplaceGroup(false);
            ComposeModifier positionedModifier = androidx.compose.ui.layout.a_2.e(this.$modifier, positionCallback);
            groupComposer.startReplaceGroup(1647472411);
            // Stays null when hideLeadingIcon is true, so OutlinedField then gets no leading-icon
            // handler.
            Function1 leadingIconHandler = null;
            if (!this.$hideLeadingIcon) {
                groupComposer.startReplaceGroup(1647474877);
                Object leadingSlot = groupComposer.nextSlot();
                if (leadingSlot == Empty) {
                    leadingSlot = new DatabaseCallbackFunction(27);
                    groupComposer.updateRememberedValue(leadingSlot);
                }
                leadingIconHandler = (Function1) leadingSlot;
                groupComposer.endReplaceGroup(false);
            }
            // Closes the current group and opens the next one, returning its remembered slot.
            Object primarySlot = Utils2.switchGroup(1647453570, groupComposer, false);
            if (primarySlot == Empty) {
                primarySlot = new DatabaseCallbackFunction(28);
                groupComposer.updateRememberedValue(primarySlot);
            }
            Function1 primaryCallback = (Function1) primarySlot;
            // The primary and secondary callbacks sit in separate groups, so each one has its own
            // stored slot.
            Object secondarySlot = Utils2.switchGroup(1647455938, groupComposer, false);
            if (secondarySlot == Empty) {
                secondarySlot = new DatabaseCallbackFunction(29);
                groupComposer.updateRememberedValue(secondarySlot);
            }
            Function1 secondaryCallback = (Function1) secondarySlot;
            // Closes the last group that switchGroup opened, which leaves the starts and ends
            // balanced.
            groupComposer.endReplaceGroup(false);
            // The modifier passed here is the result of a_2.e over $modifier and the position
            // callback, not the raw $modifier.
            CursorUtil.OutlinedField(this.$formState, this.$label, positionedModifier, null, null, primaryCallback, secondaryCallback, null, null, leadingIconHandler, this.$trailingIcon, groupComposer, 1769472, 0, 408);
        } else {
            // Nothing is rebuilt on a skipped pass, and Unit is still returned.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
