/*
 * The VerseState with no position or id. It has one shared instance, compares by identity, and
 * prints None through the base toString.
 */
package app.player.scroll;

public final class NoneState extends VerseState {

    public static final NoneState instance
                            = new NoneState();

}
