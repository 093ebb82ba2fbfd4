/*
 * Composable lambda that redraws the payment options layout. It calls
 * ComposeHelpers.ShowPaymentOptionsLayout with a bookmark model, a language, two flags, nine
 * callbacks and two flag words, all captured at construction. Every field is final, so each invoke
 * passes the model and language held when the instance was made. Only the two flag words are
 * transformed before the call.
 */
package app.ui2;

import app.bookmarks.BookmarkUIModel;

import app.quran.model.Language;

import app.ui.util.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentUpdater implements Function2 {
    public final BookmarkUIModel model;
    public final Language language;
    public final boolean enabled;
    public final boolean expanded;
    public final Function1 onModelChange;
    public final Function1 onLanguageChange;
    public final Function1 onEnabledChange;
    public final Function1 onExpandedChange;
    /**
     * onDismiss is the only parameter-free callback. The other eight each take one argument.
     */
    public final Function0 onDismiss;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onOptionSelected;
    public final Function1 onValueChange;
    public final int changed;
    /**
     * Second word of change flags, passed to the layout as its last argument.
     */
    public final int changed1;

    public ScreenContentUpdater(final BookmarkUIModel model, final Language language, final boolean enabled, final boolean expanded, final Function1 onModelChange, final Function1 onLanguageChange, final Function1 onEnabledChange, final Function1 onExpandedChange, final Function0 onDismiss, final Function1 onItemClick, final Function1 onItemLongClick, final Function1 onOptionSelected, final Function1 onValueChange, final int changed, final int changed1) {
        this.model = model;
        this.language = language;
        this.enabled = enabled;
        this.expanded = expanded;
        this.onModelChange = onModelChange;
        this.onLanguageChange = onLanguageChange;
        this.onEnabledChange = onEnabledChange;
        this.onExpandedChange = onExpandedChange;
        this.onDismiss = onDismiss;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onOptionSelected = onOptionSelected;
        this.onValueChange = onValueChange;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final b0.m composer = (b0.m)composerArg;
        ((Integer)changedArg).intValue();
        // the low bit forces the composable to run again
        final int updatedChanged = b0.b_2.q(this.changed | 0x1);
        // changed1 is passed through b0.b_2.q without the OR with 1, so only the first word has
        // its low bit set.
        final int updatedChanged1 = b0.b_2.q(this.changed1);
        ComposeHelpers.ShowPaymentOptionsLayout(this.model, this.language, this.enabled, this.expanded, this.onModelChange, this.onLanguageChange, this.onEnabledChange, this.onExpandedChange, this.onDismiss, this.onItemClick, this.onItemLongClick, this.onOptionSelected, this.onValueChange, composer, updatedChanged, updatedChanged1);
        return Unit.INSTANCE;
    }
}
