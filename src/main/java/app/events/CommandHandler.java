/*
 * Handles one Command as a suspending call in Kotlin's continuation-passing form, returning
 * Object.
 */
package app.events;

import kotlin.coroutines.Continuation;

public interface CommandHandler {
    Object handle(Command cmd, Continuation continuation);
}
