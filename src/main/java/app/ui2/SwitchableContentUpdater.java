/*
 * Composable lambda that calls one of eight screen or row composables again with values captured
 * at construction; mode picks which one. The three Object slots hold different types in each mode
 * and are cast back in invoke, so each mode must be paired with a constructor or caller that
 * filled its slots to match. Every mode except 4 sets the low bit of the captured changed value,
 * passes it through b0.b_2.q and ignores the caller's flags. Mode 4 forwards changed and
 * changedArg to AutocompleteScreenKt.e and returns its result.
 */
package app.ui2;

import com.stripe.android.paymentsheet.addresselement.AutocompleteAppearanceContext;
import com.stripe.android.paymentsheet.addresselement.AutocompleteScreenKt;
import com.stripe.android.paymentsheet.addresselement.AutocompleteViewModel;

import host.ScreenHost;

import progress.ProgressType;

import app.dialog.PagerState;

import app.phone.ui.ReaderState;
import app.phone.ui.ItemModel;

import fetch.FetchBookmarkIdsState;

import app.timing.ChapterRepository;

import app.paymentsheet.ui.BookmarkIdsView;

import challenge.ChallengeConfig;

import signup.SignUpComposables;
import signup.NavState;

import app.util2.HashUtils;
import app.util2.AppHelpersKt;

import app.ui.components.UiComposablesKt;

import app.ui.util.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchableContentUpdater implements Function2 {
    /**
     * The typed constructors fix modes 1, 2, 5 and 7. Modes 0, 3, 4 and 6 can only come from the
     * two constructors that take mode as an argument.
     */
    public final int mode;
    public final Object target;
    public final boolean enabled;
    public final Object action;
    public final Object extra;
    public final int changed;

    public SwitchableContentUpdater(final ChallengeConfig target, final boolean enabled, final Function0 action, final Function1 extra, final int changed) {
        this.mode = 1;
        this.target = target;
        this.enabled = enabled;
        this.action = action;
        this.extra = extra;
        this.changed = changed;
    }

    public SwitchableContentUpdater(final Object target, final Object action, final Object extra, final boolean enabled, final int changed, final int mode) {
        this.mode = mode;
        this.target = target;
        this.action = action;
        this.extra = extra;
        this.enabled = enabled;
        this.changed = changed;
    }

    public SwitchableContentUpdater(final n0.q_2 target, final boolean enabled, final String extra, final Function0 action, final int changed) {
        this.mode = 2;
        this.target = target;
        this.enabled = enabled;
        this.extra = extra;
        this.action = action;
        this.changed = changed;
    }

    public SwitchableContentUpdater(final ItemModel extra, final n0.q_2 target, final boolean enabled, final Function0 action, final int changed) {
        this.mode = 7;
        this.extra = extra;
        this.target = target;
        this.enabled = enabled;
        this.action = action;
        this.changed = changed;
    }

    public SwitchableContentUpdater(final boolean enabled, final PagerState action, final ReaderState extra, final n0.q_2 target, final int changed) {
        this.mode = 5;
        this.enabled = enabled;
        this.action = action;
        this.extra = extra;
        this.target = target;
        this.changed = changed;
    }

    /**
     * Here action is typed Function0, which matches the casts in modes 0 and 3.
     */
    public SwitchableContentUpdater(final boolean enabled, final Object target, final Function0 action, final Object extra, final int changed, final int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.target = target;
        this.action = action;
        this.extra = extra;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final int mode = this.mode;
        // The branches are nested: mode 0 is handled at the very end, mode 2 just before it, and
        // modes 1 and 3 to 7 inside.
        if (mode != 0) {
            if (mode == 1) {
                final b0.m composer = (b0.m)composerArg;
                ((Integer)changedArg).intValue();
                final int updatedChanged = b0.b_2.q(this.changed | 0x1);
                final Function0 onAction = (Function0)this.action;
                final Function1 onResult = (Function1)this.extra;
                UiComposablesKt.WebChallengeView((ChallengeConfig)this.target, this.enabled, onAction, onResult, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            if (mode != 2) {
                if (mode == 3) {
                    final b0.m composer2 = (b0.m)composerArg;
                    ((Integer)changedArg).intValue();
                    final int updatedChanged2 = b0.b_2.q(this.changed | 0x1);
                    final ScreenHost screenHost = (ScreenHost)this.extra;
                    final boolean enabled = this.enabled;
                    final Function0 onAction2 = (Function0)this.action;
                    final NavState navState = (NavState)this.target;
                    // The argument order differs from the field order: the flag comes first and
                    // the screen host last.
                    SignUpComposables.SignUpScreen(enabled, navState, onAction2, screenHost, composer2, updatedChanged2);
                    return Unit.INSTANCE;
                }
                if (mode == 4) {
                    final b0.m composer3 = (b0.m)composerArg;
                    // Mode 4 unboxes changedArg, so a null throws NullPointerException. extra must
                    // hold an Integer for the cast below.
                    final int intValue = (Integer)changedArg;
                    // The result of AutocompleteScreenKt.e is returned as is, whereas the other
                    // modes return Unit.
                    return AutocompleteScreenKt.e((AutocompleteViewModel)this.target, (AutocompleteAppearanceContext)this.action, (Integer)this.extra, this.enabled, this.changed, composer3, intValue);
                }
                if (mode == 5) {
                    final b0.m composer4 = (b0.m)composerArg;
                    ((Integer)changedArg).intValue();
                    final int updatedChanged3 = b0.b_2.q(this.changed | 0x1);
                    final boolean enabled2 = this.enabled;
                    final PagerState pagerState = (PagerState)this.action;
                    final ReaderState readerState = (ReaderState)this.extra;
                    final n0.q_2 modifier = (n0.q_2)this.target;
                    // Mode 5 layout: action holds the pager state, extra the reader state and
                    // target the modifier, as the mode 5 constructor stores them.
                    AppHelpersKt.VerseTranslationRow(enabled2, pagerState, readerState, modifier, composer4, updatedChanged3);
                    return Unit.INSTANCE;
                }
                if (mode == 6) {
                    final b0.m composer5 = (b0.m)composerArg;
                    ((Integer)changedArg).intValue();
                    final int updatedChanged4 = b0.b_2.q(this.changed | 0x1);
                    final boolean enabled3 = this.enabled;
                    final FetchBookmarkIdsState fetchBookmarkIdsState = (FetchBookmarkIdsState)this.target;
                    final Function1 onSelect = (Function1)this.action;
                    final ChapterRepository chapterRepository = (ChapterRepository)this.extra;
                    // Mode 6 needs target to be the fetch state, action a one-argument callback
                    // and extra the repository, and passes the flag last.
                    BookmarkIdsView.BookmarkIdsList(fetchBookmarkIdsState, onSelect, chapterRepository, enabled3, composer5, updatedChanged4);
                    return Unit.INSTANCE;
                }
                // mode 7 and any other value
                final b0.m composer6 = (b0.m)composerArg;
                ((Integer)changedArg).intValue();
                final int updatedChanged5 = b0.b_2.q(this.changed | 0x1);
                // extra must hold the item model and target the modifier, as the mode 7
                // constructor stores them. Any other mode value also lands here and throws if the
                // slots hold other types.
                HashUtils.ItemRow((ItemModel)this.extra, (n0.q_2)this.target, this.enabled, (Function0)this.action, composer6, updatedChanged5);
                return Unit.INSTANCE;
            }
            final b0.m composer7 = (b0.m)composerArg;
            ((Integer)changedArg).intValue();
            final int updatedChanged6 = b0.b_2.q(this.changed | 0x1);
            final String label = (String)this.extra;
            final Function0 onAction3 = (Function0)this.action;
            final boolean enabled4 = this.enabled;
            final n0.q_2 modifier2 = (n0.q_2)this.target;
            // Mode 2 layout: extra holds the label string and target the modifier, as the mode 2
            // constructor stores them.
            ProgressType.ProgressLabel(modifier2, enabled4, label, onAction3, composer7, updatedChanged6);
            return Unit.INSTANCE;
        }
        final b0.m composer8 = (b0.m)composerArg;
        ((Integer)changedArg).intValue();
        final int updatedChanged7 = b0.b_2.q(this.changed | 0x1);
        final Function0 onAction4 = (Function0)this.action;
        final Function0 onSecondAction = (Function0)this.extra;
        final boolean enabled5 = this.enabled;
        // Mode 0 needs action and extra to be parameter-free callbacks and target a modifier. They
        // are passed after the flag in that order.
        ComposeHelpers.ShowDeleteShareActions(enabled5, (n0.q_2)this.target, onAction4, onSecondAction, composer8, updatedChanged7);
        return Unit.INSTANCE;
    }
}
