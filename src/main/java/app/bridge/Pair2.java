/*
 * Injects the payment success fragment. inject casts the object it is given and hands it, with
 * both components kept from construction, to Screens.injectBase. Nothing else is assigned.
 */
package app.bridge;

import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.Screens;

import com.melvanex.quran.presentation.screens.payment.payment_success.PaymentSuccessFragment;

import dagger.android.AndroidInjector;

/** The members injector of the donation's thank-you screen (kind 21), which has no view model. */
public final class Pair2 implements AndroidInjector {
    public final int kind;
    public final AppComponent component;
    public final AppComponent2 parentComponent;

    public Pair2(int kind, AppComponent component, AppComponent2 parentComponent) {
        this.kind = kind;
        this.component = component;
        this.parentComponent = parentComponent;
    }

    @Override
    public final void inject(Object instance) {
        // The cast throws ClassCastException for any object that is not a PaymentSuccessFragment.
        Screens.injectBase((PaymentSuccessFragment) instance, component, parentComponent);
    }
}
