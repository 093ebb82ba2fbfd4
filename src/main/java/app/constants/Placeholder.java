/*
 * Declares an empty final class with no members or behavior.
 */
package app.constants;

public final class Placeholder {}
