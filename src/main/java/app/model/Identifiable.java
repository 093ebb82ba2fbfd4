/*
 * Declares an interface with no members, usable only as a shared type tag.
 */
package app.model;

public abstract interface Identifiable {
}
