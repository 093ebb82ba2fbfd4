/*
 * Holds one static b1_2 wrapping a WrapperFactory created with the argument 1.
 */
package payment.listeners;

import b0.b1_2;

public abstract class CompletionListenerHolder {
    public static final b1_2 numberListenerWrapper = new b1_2(new WrapperFactory(1));
}
