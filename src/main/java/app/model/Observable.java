/*
 * Declares an empty interface; implementors gain a common type but no methods.
 */
package app.model;

public abstract interface Observable {
}
