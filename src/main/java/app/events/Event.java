/*
 * Marker interface for events; it declares no methods of its own.
 */
package app.events;

public interface Event {
}
