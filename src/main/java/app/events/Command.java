/*
 * Marker interface for commands given to a CommandHandler; it declares no methods.
 */
package app.events;

public interface Command {
}
