/*
 * A VerseState that pairs a verse's list position with its id. Equality and hashing use both
 * fields, matching the other positional states.
 */
package app.player.scroll;

public final class ManualState extends VerseState {

    public final int versePosition;
    public final int verseId;

    public ManualState( int versePosition, int verseId ){
        this.versePosition = versePosition;
        this.verseId = verseId;
    }

    @Override
    public final boolean equals( Object object ){
        // Identity returns true at once. Otherwise the result starts false and becomes true only
        // for a ManualState whose position and id both match.
        boolean equal = this == object;
        boolean value;
        if( equal ) value = true;
        else {
            equal = false;
            if( object instanceof ManualState &&
                versePosition == ( (ManualState) object ).versePosition &&
                verseId == ( (ManualState) object ).verseId )
                equal = true;
            value = equal;
        }
        return value;
    }
    @Override
    public final int hashCode(){
        int result;
        int position = Integer.hashCode( versePosition );
        // The position hash is multiplied by 31 and then the id hash is added. For position 3 and
        // id 12 the hash is 3*31+12 = 105, so swapped values give a different hash.
        result = position * 0x1F;
        position = Integer.hashCode( verseId );
        result += position;
        return result;
    }
    @Override
    public final String toString(){
        StringBuilder sb = new StringBuilder();
        // This override replaces the base toString, so ManualState text reads
        // Manual(versePosition=…, verseId=…).
        sb.append( "Manual(versePosition=" ).append( versePosition );
        sb.append( ", verseId="      ).append( verseId );
        sb.append( ')' );
        return sb.toString();
    }
}
