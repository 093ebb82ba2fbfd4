/*
 * Declares an empty abstract type with no members, state or behaviour.
 */
package app.actions;

public abstract class ActionTypeMap{
}
