/*
 * Holds one static b1_2 wrapping a WrapperFactory created with the argument 0.
 */
package payment.listeners;

import b0.b1_2;

public abstract class DisallowedBrandListenerHolder {
    public static final b1_2 brandListenerWrapper = new b1_2(new WrapperFactory(0));
}
