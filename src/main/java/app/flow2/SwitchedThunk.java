/*
 * Runs one of six actions picked by kind on five untyped captured objects, and each branch casts
 * them to its own types. One reads four y0_2 values into a Function4, and two turn a card or saved
 * payment choice into a PaymentResult. Another decides how to handle a selection callback, another
 * passes a lone saved card to a callback or hands a sheet lambda onward, and the last presents a
 * payment action and then records it. A kind paired with objects of the wrong types fails with
 * ClassCastException.
 */
package app.flow2;

import choice.CardChoice;
import choice.LinkAccountNone;
import choice.PaymentChoice;
import choice.SavedChoice;

import F3.W_2;

import app.paymentsheet.composables.FlowLambda;

import Xe.G_2;
import Xe.K_2;

import saved.SavedCardState;

import app.flow.transform.y0_2;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.ConsumerPaymentDetails;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodOptionsParams;

import sheet.AppFragment;

import payment.PaymentAction;
import payment.PaymentCardParams;
import payment.PaymentLauncher;
import payment.PaymentMethodHolder;
import payment.PaymentResult;
import payment.LaunchArgs;

import java.util.List;

import j0.c_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import confirmation.CameraAnimationCallback;

import app.parcel2.ElementState;

import app.ui2.WalletSheetContent;

import intents.IntentModel;

public final class SwitchedThunk implements Function0 {
    /**
     * Values 0 to 4 pick a case; any other value presents and records a payment.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public SwitchedThunk(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Values are read in the order second, third, fourth, fifth and passed in that
                // order, so the function sees them as its first to fourth arguments.
                Object aV = ((y0_2) second).getValue();
                Object bV = ((y0_2) third).getValue();
                Object cV = ((y0_2) fourth).getValue();
                Object dV = ((y0_2) fifth).getValue();
                return ((Function4) first).invoke(aV, bV, cV, dV);
            }

            case 1: {
                CameraAnimationCallback self = (CameraAnimationCallback) first;
                PaymentChoice input = (PaymentChoice) second;
                PaymentResult result;
                // A card choice goes through resolve with the card's details, third as element
                // state, fourth and fifth as strings, and the holder's fragment.
                if (input instanceof CardChoice) {
                    CardChoice card = (CardChoice) input;
                    result = self.resolve(card.details, (ElementState) third, (String) fourth, (String) fifth, self.fragment);
                } else if (input instanceof SavedChoice) {
                    SavedChoice saved = (SavedChoice) input;
                    PaymentMethod method = saved.method;
                    String paymentMethodId = (String) fourth;
                    // The id becomes the card option's first value only when it is present and the
                    // config does not skip CVC; for example, "pm_1" with skipCvc true becomes
                    // null.
                    String token = paymentMethodId == null || self.config.skipCvc ? null : paymentMethodId;

                    PaymentMethodOptionsParams.Card options = new PaymentMethodOptionsParams.Card(
                            token,
                            null,
                            ConfirmPaymentIntentParams.SetupFutureUsage.OffSession,
                            2,
                            null
                    );

                    result = new PaymentResult(new PaymentCardParams(method, options, false, 28), self.fragment);
                } else {
                    // Any PaymentChoice other than a card or saved choice throws here instead of
                    // returning.
                    throw new NoWhenBranchMatchedException();
                }
                return result;
            }

            case 2: {
                CameraAnimationCallback holder = (CameraAnimationCallback) first;
                AppFragment fragment = (holder.fragment);
                ConsumerPaymentDetails.PaymentDetails details = (ConsumerPaymentDetails.PaymentDetails) second;
                // Makes the same resolve call as the card branch of case 1, but the details come
                // straight from second.
                return holder.resolve(details, (ElementState) third, (String) fourth, (String) fifth, fragment);
            }

            case 3: {
                Function3 f = (Function3) first;
                // When first is non-null it is not called, because only its presence matters;
                // fifth goes to K_2.s inside a FlowLambda, with second as the scope.
                if (f != null) {
                    Function1 callback = (Function1) fifth;
                    FlowLambda lambda = new FlowLambda(callback, null);
                    K_2.s((G_2) second, null, null, lambda, 3);
                } else {
                    W_2 screenState = (W_2) third;
                    // Without first, fourth receives LinkAccountNone only when third's u() is
                    // false; otherwise nothing happens.
                    if (!screenState.u()) {
                        Function1 callback = (Function1) fourth;
                        LinkAccountNone none = LinkAccountNone.instance;
                        callback.invoke(none);
                    }
                }
                return Unit.INSTANCE;
            }

            case 4: {
                SavedCardState state = (SavedCardState) first;
                List cards = state.cards;
                Function1 callback = (Function1) second;
                // Exactly one card skips the sheet and goes straight to the callback. Zero or
                // several cards build the sheet content and pass it, wrapped in c_2, to third.
                if (cards.size() == 1) {
                    callback.invoke(cards.get(0));
                } else {
                    WalletSheetContent composable = new WalletSheetContent(state, callback, (G_2) fourth, (Function1) fifth, 3);
                    c_2 lambda = new c_2(1919072903, composable, true);
                    ((Function1) third).invoke(lambda);
                }
                return Unit.INSTANCE;
            }

            default: {
                LaunchArgs args = (LaunchArgs) fourth;
                IntentModel intent = args.intent;
                PaymentMethodHolder holder = (PaymentMethodHolder) second;
                PaymentResult result = (PaymentResult) third;
                PaymentAction action = new PaymentAction(holder, result, intent);

                PaymentLauncher launcher = (PaymentLauncher) first;
                // The action is presented before it is recorded, so record runs only if present
                // returns without throwing.
                launcher.host.present(action, launcher.options);

                Object key = args.key;
                launcher.handler.record(fifth, key, holder, result);
                return Unit.INSTANCE;
            }
        }
    }
}
