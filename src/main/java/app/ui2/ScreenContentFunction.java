/*
 * Holds seven untyped values and a change mask and replays one of three composable calls with
 * them, chosen by switching_field. Each branch casts arg1 to arg7 to the types its target expects,
 * so the values given to the constructor must follow that branch's order. Cases 0 and 1 return
 * Unit; the default forwards to PaymentSheetScreenKt.h and returns its result.
 */
package app.ui2;

import android.content.Context;

import app.bookmarks.BookmarkUIModel;

import app.compose.runtime.Composer2;
import app.compose.runtime.ComposeSupport;

import app.quran.model.Language;

import app.sheet.SheetState;

import app.ui.input.InputFocus;
import app.ui.input.SignUpController;

import app.ui.modifier.ComposeModifier;

import app.ui.platform.PlatformController;

import app.ui.screen.ScreenComposables;
import app.ui.screen.ScreenState;

import com.stripe.android.paymentsheet.model.MandateText;
import com.stripe.android.paymentsheet.navigation.PaymentSheetScreen;
import com.stripe.android.paymentsheet.state.WalletsProcessingState;
import com.stripe.android.paymentsheet.state.WalletsState;
import com.stripe.android.paymentsheet.ui.PaymentSheetScreenKt;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentFunction implements Function2 {
    /**
     * 0 and 1 pick the first two branches; any other value, negatives included, takes the
     * payment-sheet branch.
     */
    public final int switching_field;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final Object arg7;
    public final int changed;

    /**
     * The selector comes last, after the mask: new ScreenContentFunction(a, b, c, d, e, f, g, 5,
     * 1) stores changed = 5 and takes case 1.
     */
    public ScreenContentFunction(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int changed, int i) {
        this.switching_field = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
        this.arg4 = obj4;
        this.arg5 = obj5;
        this.arg6 = obj6;
        this.arg7 = obj7;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                Composer2 composer = (Composer2) obj;
                // Sets the low bit of the mask before updateChangedFlags, so 4 becomes 5; the
                // second invoke argument is not read in cases 0 and 1.
                int flags = ComposeSupport.updateChangedFlags(this.changed | 1);
                BookmarkUIModel bookmarkUIModel = (BookmarkUIModel) this.arg1;
                ComposeModifier composeModifier = (ComposeModifier) this.arg2;
                Language language = (Language) this.arg3;
                Function1 callback1 = (Function1) this.arg4;
                Function1 callback2 = (Function1) this.arg5;
                Function1 callback3 = (Function1) this.arg6;
                Function1 callback4 = (Function1) this.arg7;
                // Receives the seven values in field order, cast to the types shown, followed by
                // the Composer2 and the adjusted mask.
                android.support.v4.media.session.b_2.a(bookmarkUIModel, composeModifier, language, callback1, callback2, callback3, callback4, composer, flags);
                return Unit.INSTANCE;
            case 1:
                Composer2 composer1 = (Composer2) obj;
                int flags1 = ComposeSupport.updateChangedFlags(this.changed | 1);
                // A value of the wrong type in any slot fails here with a ClassCastException, when
                // the call is replayed rather than when the object is built.
                ScreenComposables.Content((ScreenState) this.arg1, (InputFocus) this.arg2, (PlatformController) this.arg3, (SignUpController) this.arg4, (Function0) this.arg5, (Context) this.arg6, (Function0) this.arg7, composer1, flags1);
                return Unit.INSTANCE;
            default:
                Composer2 composer2 = (Composer2) obj;
                // This branch unboxes the second invoke argument and passes the stored mask
                // unchanged, unlike the two branches above.
                int intValue = ((Integer) obj2).intValue();
                BaseSheetViewModel baseSheetViewModel = (BaseSheetViewModel) this.arg1;
                SheetState sheetState = (SheetState) this.arg2;
                WalletsState walletsState = (WalletsState) this.arg3;
                WalletsProcessingState walletsProcessingState = (WalletsProcessingState) this.arg4;
                SheetState sheetState2 = (SheetState) this.arg5;
                PaymentSheetScreen paymentSheetScreen = (PaymentSheetScreen) this.arg6;
                MandateText mandateText = (MandateText) this.arg7;
                return PaymentSheetScreenKt.h(baseSheetViewModel, sheetState, walletsState, walletsProcessingState, sheetState2, paymentSheetScreen, mandateText, this.changed, composer2, intValue);
        }
    }
}
