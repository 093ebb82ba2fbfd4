/*
 * Holds two shared FieldType instances, created once at class load.
 */
package app.constants;

import app.callbacks.FieldType;

public abstract class Constants {
    public static final FieldType primary = new FieldType(11);
    public static final FieldType secondary = new FieldType(12);
}
