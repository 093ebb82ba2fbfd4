/*
 * Holds one shared default limit, a FieldType built with the value 20.
 */
package app.constants2;

import app.callbacks.FieldType;

public abstract class Limits {
    public static final FieldType defaultLimit = new FieldType(20);
}
