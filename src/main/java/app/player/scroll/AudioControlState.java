/*
 * A VerseState that pairs a verse's list position with its id. Two instances are equal, and hash
 * the same, exactly when both fields match.
 */
package app.player.scroll;

public final class AudioControlState extends VerseState {

    public final int versePosition;
    public final int verseId;

    public AudioControlState( int versePosition, int verseId ){
        this.versePosition = versePosition;
        this.verseId = verseId;
    }

    @Override
    public final boolean equals( Object o ){
        // Identity short-circuits. Otherwise the other object must also be an AudioControlState,
        // so a ManualState with the same two numbers is not equal.
        boolean isEqual = this == o;
        if( !isEqual ){
            isEqual = o instanceof AudioControlState &&
                    versePosition == ( (AudioControlState) o  ).versePosition &&
                    verseId == ( ( AudioControlState) o ).verseId ;
        }
        return isEqual;
    }

    @Override
    public final int hashCode(){
        // Position times 31 plus id: for position 2 and id 7 the hash is 2*31+7 = 69.
        int hash  = Integer.hashCode( versePosition ) * 0x1F;
            hash += Integer.hashCode( verseId );
        return hash;
    }
    @Override
    public final String toString(){
        StringBuilder sb = new StringBuilder();
        // Overrides VerseState's text, printing versePosition= where the base prints position=.
        sb.append( "AudioControl(versePosition=" ).append( versePosition );
        sb.append( ", verseId="      ).append( verseId );
        sb.append( ')' );
        return sb.toString();
    }
}
