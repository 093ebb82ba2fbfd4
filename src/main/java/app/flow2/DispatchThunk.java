/*
 * Runs one of ten actions chosen by kind, and each action reads the three captured objects as its
 * own types. The kinds combine two y0_2 values through a Function2, derive a column count from
 * width and orientation, or hand a ShopPay or spacing lambda to K_2.s with a scope. Others forward
 * to wallet button, vertical-layout and manage-screen helpers, and the default flags and starts a
 * card scan. The creator must pair kind with matching objects, because a mismatch fails with
 * ClassCastException at invoke time.
 */
package app.flow2;

import N0.J0_2;

import app.paymentsheet.composables.SpacingSource;

import Xe.G_2;
import Xe.K_2;

import app.flow.transform.y0_2;

import android.content.Context;
import android.content.res.Configuration;

import b0.c0_2;

import com.stripe.android.paymentsheet.CustomerStateHolder;
import com.stripe.android.paymentsheet.DisplayableSavedPaymentMethod;
import com.stripe.android.paymentsheet.ui.WalletButtonsContent;
import com.stripe.android.paymentsheet.ui.WalletButtonsInteractor;
import com.stripe.android.paymentsheet.verticalmode.DefaultPaymentMethodVerticalLayoutInteractor;
import com.stripe.android.paymentsheet.verticalmode.ManageScreenInteractor;
import com.stripe.android.paymentsheet.verticalmode.ManageScreenUIKt;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;
import com.stripe.android.shoppay.ShopPayActivity;

import sheet.AppFragment;

import app.model.PlaybackState;

import app.dialog.DialogState;
import app.dialog.LocationFlowCollector;

import checkout.ShopPayLambda;
import checkout.ShopPayRepository;

import scan.CardScanLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import j1.c_2;

import actions.SuspendAction;

public final class DispatchThunk implements Function0 {
    /**
     * Chooses the branch; any value other than 0 to 8 runs the card-scan default.
     */
    public final int kind;
    /**
     * These slots are untyped, their meaning depends on kind, and each branch casts them where it
     * uses them.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchThunk(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                y0_2 a = (y0_2) second;
                y0_2 b = (y0_2) third;
                Function2 fn = (Function2) first;
                // The value of second is read before third's and they reach fn in that order; both
                // are read again on every invoke.
                Object aV = a.getValue();
                Object bV = b.getValue();
                return fn.invoke(aV, bV);
            }
            case 1: {
                J0_2 sizeSource = (J0_2) first;
                c_2 density = (c_2) second;
                Configuration configuration = (Configuration) third;
                long size = sizeSource.a();
                // The width sits in the high 32 bits of the packed size, so shifting right by 32
                // extracts it.
                int width = (int)(size >> 32);
                float widthDp = width / density.a();
                int orientation = configuration.orientation;
                // width buckets at 600dp and 840dp, combined with orientation
                int columns = 3;
                // Truncating widthDp to int means 599.9 counts as below 600. Below 600 gives 1.
                // From 600 to 839, orientation 1 (portrait) gives 2 and anything else gives 1.
                // From 840 up, orientation 2 (landscape) keeps 3, orientation 1 gives 2 and any
                // other value gives 1. Example: width 2000 divided by 2.5 is 800, so portrait
                // yields 2.
                if ((int) widthDp >= 600) {
                    if ((int) widthDp >= 840 || orientation != 1) {
                        if ((int) widthDp < 840 || orientation != 2) {
                            if ((int) widthDp < 840 || orientation != 1) {
                                columns = 1;
                            } else {
                                columns = 2;
                            }
                        }
                    } else {
                        columns = 2;
                    }
                } else {
                    columns = 1;
                }
                return columns;
            }
            case 2: {
                G_2 scope = (G_2) first;
                Function1 a = (Function1) second;
                Function1 b = (Function1) third;
                SpacingSource invoker = new SpacingSource(a, b, null);
                // Nothing returned by K_2.s is kept, and the branch answers Unit.
                K_2.s(scope, null, null, invoker, 3);
                return Unit.INSTANCE;
            }
            case 3: {
                G_2 scope = (G_2) first;
                SuspendAction fnA = (SuspendAction) second;
                ShopPayActivity activity = (ShopPayActivity) third;
                // The repository comes from its shared static instance, not from the captured
                // arguments.
                ShopPayRepository paymentMethodRepo = ShopPayRepository.instance;
                int launchRequestCode = ShopPayActivity.e;
                K_2.s(
                        scope,
                        null,
                        null,
                        new ShopPayLambda(
                                fnA,
                                activity,
                                paymentMethodRepo,
                                null
                        ),
                        3
                );
                return Unit.INSTANCE;
            }
            case 4: {
                WalletButtonsContent self = (WalletButtonsContent) first;
                WalletButtonsInteractor.WalletButton.GooglePay button = (WalletButtonsInteractor.WalletButton.GooglePay) second;
                PlaybackState flag = (PlaybackState) third;
                // Cases 4 to 6 differ only in the button subtype and which WalletButtonsContent
                // helper receives it; the helper's result is returned as is.
                return WalletButtonsContent.b(self, button, flag);
            }
            case 5: {
                WalletButtonsContent self = (WalletButtonsContent) first;
                WalletButtonsInteractor.WalletButton.Link button = (WalletButtonsInteractor.WalletButton.Link) second;
                PlaybackState flag = (PlaybackState) third;
                return WalletButtonsContent.h(self, button, flag);
            }
            case 6: {
                WalletButtonsContent self = (WalletButtonsContent) first;
                WalletButtonsInteractor.WalletButton.ShopPay button = (WalletButtonsInteractor.WalletButton.ShopPay) second;
                PlaybackState flag = (PlaybackState) third;
                return WalletButtonsContent.i(self, button, flag);
            }
            case 7: {
                BaseSheetViewModel self = (BaseSheetViewModel) first;
                AppFragment fragment = (AppFragment) second;
                CustomerStateHolder savedSelectionHolder = (CustomerStateHolder) third;
                return DefaultPaymentMethodVerticalLayoutInteractor.Companion.a(self, fragment, savedSelectionHolder);
            }
            case 8: {
                c0_2 mutableState = (c0_2) first;
                ManageScreenInteractor interactor = (ManageScreenInteractor) second;
                DisplayableSavedPaymentMethod paymentMethod = (DisplayableSavedPaymentMethod) third;
                return ManageScreenUIKt.d(mutableState, interactor, paymentMethod);
            }
            default: {
                LocationFlowCollector self = (LocationFlowCollector) first;
                CardScanLauncher launcher = (CardScanLauncher) second;
                Context context = (Context) third;

                DialogState dialog = self.dialog;
                // The flag is written only when a dialog exists; with no dialog the scan still
                // launches but nothing records it.
                if (dialog != null) {
                    Boolean newValue = true;
                    dialog.store.put(newValue, "KEY_HAS_AUTOMATICALLY_LAUNCHED_CARD_SCAN");
                }

                // The flag is stored before launch runs, so it is already true by the time the
                // launcher is called.
                launcher.launch(context);
                return Unit.INSTANCE;
            }
        }
    }
}
