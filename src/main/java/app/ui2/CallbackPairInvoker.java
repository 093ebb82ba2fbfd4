/*
 * Zero-argument callback whose behaviour depends on mode. Modes 0, 1 and 2 run action and then
 * followUp, and return Unit. Any other mode hands both callbacks to USBankAccountFormKt.m and
 * returns whatever that call returns.
 */
package app.ui2;

import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackPairInvoker implements Function0 {
    /**
     * Fixed at construction. Any value outside 0 to 2 takes the default branch.
     */
    public final int mode;
    public final Function0 action;
    public final Function0 followUp;

    public CallbackPairInvoker(final int mode, final Function0 action, final Function0 followUp) {
        this.mode = mode;
        this.action = action;
        this.followUp = followUp;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            default: {
                return USBankAccountFormKt.m(this.action, this.followUp);
            }
            case 2: {
                // action always runs before followUp, so if action throws, followUp is not run.
                this.action.invoke();
                this.followUp.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                this.action.invoke();
                this.followUp.invoke();
                return Unit.INSTANCE;
            }
            case 0: {
                this.action.invoke();
                this.followUp.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
