/*
 * Replays one of several composable calls from arguments captured at construction. invoke takes
 * the composer and an Integer flags value, and kind chooses the target function, which receives
 * first and second cast to its parameter types plus the two stored ints. PaymentButtonTheme
 * creates one with kind 0, passing its style, content, changed mask and defaults mask, and stores
 * it on the restart scope so the button can be drawn again with the same inputs.
 */
package ui.compose;

import P8.e0_2;
import P8.f0_2;

import b0.m;

import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingScreenKt;
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingViewModel;
import com.stripe.android.paymentsheet.ui.AddPaymentMethodInteractor;
import com.stripe.android.paymentsheet.ui.AddPaymentMethodKt;
import com.stripe.android.paymentsheet.ui.GooglePayButtonKt;
import com.stripe.android.paymentsheet.ui.PrimaryButton;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodVerticalLayoutInteractor;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodVerticalLayoutUIKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import n0.q_2;

public final class ComposableLambdaAdapter implements Function2
{
	/**
	 * Cases 0 to 2 return Unit, and the rest return whatever their target returns; any value
	 * outside 0 to 6 reaches the default branch.
	 */
	public final int kind;
	public final Object first;
	public final Object second;
	public final int firstInt;
	public final int secondInt;
	
	public ComposableLambdaAdapter(Object first, Object second, int firstInt, int secondInt, int kind)
	{
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.firstInt = firstInt;
		this.secondInt = secondInt;
	}
	
	@Override public final Object invoke(Object composerObject, Object flagsObject)
	{
		switch(kind)
		{
			case 0:
			{
				m composer = (m)composerObject;
				((Integer)flagsObject).getClass();
				// The flags are only null-checked by the getClass call and then dropped; firstInt
				// gets bit 0 forced on before b0.b_2.q, so a changed mask of 0 is passed as q(1).
				PaymentButtonTheme.PaymentButton((oa.m)first, (j0.c_2)second, composer, b0.b_2.q(firstInt | 1), secondInt);
				return Unit.INSTANCE;
			}
			case 1:
			{
				m composer = (m)composerObject;
				((Integer)flagsObject).getClass();
				y2.c_2.d((q_2)first, (j1.f_2)second, composer, b0.b_2.q(firstInt | 1), secondInt);
				return Unit.INSTANCE;
			}
			case 2:
			{
				m composer = (m)composerObject;
				((Integer)flagsObject).getClass();
				// The order is swapped here: firstInt passes unchanged, and secondInt is the one
				// given bit 0 and passed through b0.b_2.q.
				e0_2.a((f0_2)first, (q_2)second, firstInt, composer, b0.b_2.q(secondInt | 1));
				return Unit.INSTANCE;
			}
			// From here on both stored ints pass unchanged, and the flags are unboxed with
			// intValue, which throws on null.
			case 3: return PollingScreenKt.f((Function0)first, (q_2)second, firstInt, secondInt, (m)composerObject, ((Integer)flagsObject).intValue());
			case 4: return PollingScreenKt.a((PollingViewModel)first, (q_2)second, firstInt, secondInt, (m)composerObject, ((Integer)flagsObject).intValue());
			case 5: return AddPaymentMethodKt.d((AddPaymentMethodInteractor)first, (q_2)second, firstInt, secondInt, (m)composerObject, ((Integer)flagsObject).intValue());
			case 6: return GooglePayButtonKt.h((q_2)first, (PrimaryButton.State)second, firstInt, secondInt, (m)composerObject, ((Integer)flagsObject).intValue());
			default: return PaymentMethodVerticalLayoutUIKt.f((PaymentMethodVerticalLayoutInteractor)first, (q_2)second, firstInt, secondInt, (m)composerObject, ((Integer)flagsObject).intValue());
		}
	}
}
