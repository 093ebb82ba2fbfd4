/*
 * Holds one shared b1_2 built around the singleton DefaultProvider.INSTANCE.
 */
package app.constants3;

import b0.b1_2;

public abstract class ConstantsHolder {
    public static final b1_2 defaultValue = new b1_2(DefaultProvider.INSTANCE);
}
