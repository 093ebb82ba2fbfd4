/*
 * Turns a one-argument callback into a no-argument function by storing the callback together with
 * its argument.
 */
package app.lambdas2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Binds a TajweedDetailsUiItem as argument for a Function1 callback.
 */
public final class CallbackInvoker implements Function0 {
    public final Function1 callback;
    public final TajweedDetailsUiItem argument;

    public CallbackInvoker(Function1 callback, TajweedDetailsUiItem argument) {
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // The callback's own return value is discarded, so callers always get Unit.
        callback.invoke(argument);
        return Unit.INSTANCE;
    }
}
