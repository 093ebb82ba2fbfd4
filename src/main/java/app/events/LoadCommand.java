/*
 * A member-less Command offered as a shared INSTANCE for reuse.
 */
package app.events;

public final class LoadCommand implements Command {
    public static final LoadCommand INSTANCE = new LoadCommand();
}
