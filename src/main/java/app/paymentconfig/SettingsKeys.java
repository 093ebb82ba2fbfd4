/*
 * Four shared FieldType constants built from the codes 24, 25, 27 and 28.
 */
package app.paymentconfig;

import app.callbacks.FieldType;

public abstract class SettingsKeys {
    public static final FieldType keyFirst = new FieldType(24);
    public static final FieldType keySecond = new FieldType(25);
    public static final FieldType keyThird = new FieldType(27);
    public static final FieldType keyFourth = new FieldType(28);
}
