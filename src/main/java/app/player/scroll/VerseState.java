/*
 * The base type for scroll states. NoneState carries nothing, while InitialState,
 * AudioControlState and ManualState each carry a list position and a verse id. Its toString picks
 * the text by testing the concrete subtype with instanceof, and throws
 * NoWhenBranchMatchedException for any subtype it does not list.
 */
package app.player.scroll;

import kotlin.NoWhenBranchMatchedException;

public abstract class VerseState {

    @Override
    public String toString(){
        String string;
        StringBuilder stringbuilder;

        // Of the four listed subtypes, only NoneState relies on this method, because the other
        // three override toString. Their branches here label the position as position= rather than
        // versePosition=.
        if( this instanceof NoneState ) string = "None";
        else if( this instanceof InitialState ){
            stringbuilder = new StringBuilder();
            stringbuilder.append( "Initial(position=" ).append( ( (InitialState) this ).versePosition );
            stringbuilder.append( ", verseId="        ).append( ( (InitialState) this ).verseId ).append( ')' );
            string = stringbuilder.toString();
        }
        else if( this instanceof AudioControlState ){
            stringbuilder = new StringBuilder();
            stringbuilder.append( "AudioControl(position=" ).append( ( (AudioControlState) this ).versePosition );
            stringbuilder.append( ", verseId="             ).append( ( (AudioControlState) this ).verseId ).append( ')' );
            string = stringbuilder.toString();
        }
        else if( this instanceof ManualState ){
            stringbuilder = new StringBuilder();
            stringbuilder.append( "Manual(position=" ).append( ( (ManualState) this ).versePosition );
            stringbuilder.append( ", verseId="       ).append( ( (ManualState) this ).verseId ).append( ')' );
            string = stringbuilder.toString();
        }
        else throw new NoWhenBranchMatchedException();
        return string;
    }
}
