/*
 * A VerseState that pairs a verse's list position with its id. Equality and hashing use both
 * fields.
 */
package app.player.scroll;

public final class InitialState extends VerseState {

    public final int versePosition;
    public final int verseId;

    public InitialState( int versePosition, int verseId ){
        this.versePosition = versePosition;
        this.verseId = verseId;
    }

    @Override
    public final boolean equals( Object object ){
        boolean equal = this == object;
            if (equal) {
                return true;
            }
        // Only another InitialState with the same position and id is equal. Other VerseState types
        // with the same numbers are not.
        equal =  object instanceof InitialState && this.versePosition == ((InitialState) object).versePosition && this.verseId == ((InitialState) object).verseId ;
        return equal;
    }
    @Override
    public final int hashCode(){
        // Same result as the sibling states: for position 4 and id 10 the hash is 10 + 4*31 = 134.
        return Integer.hashCode(this.verseId) + Integer.hashCode(this.versePosition) * 31;
    }
    @Override
    public final String toString() {

        StringBuilder sb = new StringBuilder();
        // Uses versePosition= in its text, unlike the position= label in VerseState's fallback.
        sb.append( "Initial(versePosition=" ).append( this.versePosition );
        sb.append( ", verseId="      ).append( this.verseId );
        sb.append( ')' );
        return sb.toString();
    }
}
