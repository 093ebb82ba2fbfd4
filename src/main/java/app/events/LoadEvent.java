/*
 * A member-less Event offered as a shared INSTANCE for reuse.
 */
package app.events;

public final class LoadEvent implements Event {
    public static final LoadEvent INSTANCE = new LoadEvent();
}
