/*
 * An action that, when invoked, updates the owning fragment's verse adapter for a playback item.
 * It sets which row is drawn as playing, then updates the selection to the item's verse id. The
 * kind fixed at construction picks the branch: 0 clears the playing row, and any other value moves
 * it to the item's verse. Both branches return Unit.
 */
package app.player.scroll;

import app.playback.PlaybackState;

import app.verse.VerseAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressWarnings({"Convert2MethodRef", "unchecked", "JavadocBlankLines"})
public final class VerseSelectionAction implements Function0 {
    public final int                 kind;
    public final VersesFragment      owner;
    public final PlaybackState       item;

    public VerseSelectionAction( VersesFragment fragment, PlaybackState item, int kind ){
        this.kind = kind; this.owner = fragment; this.item = item;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object invoke(){
        Object result;
        switch( kind ){
            case 0 -> {
                VersesFragment owner = this.owner;
                VerseAdapter adapter = owner.getAdapter();
                // The old playing row is saved before the field is reset to -1, so that row can be
                // redrawn without its playing state.
                int previous = adapter.playingPosition;
                adapter.playingPosition = -1;
                adapter.notifyItemChanged( previous );
                VerseAdapter adapter2 = owner.getAdapter();
                // The selection is keyed by verse id, not by row position, and is updated only
                // after the playing row has changed.
                adapter2.updateSelection( item.verseId );
                result = Unit.INSTANCE;
            }
            default -> {
                VersesFragment owner = this.owner;
                VerseAdapter adapter = owner.getAdapter();
                // The verse id is mapped to its current row index in the adapter.
                int position = adapter.indexOfVerse( item.verseId );
                int x         = adapter.playingPosition;
                // Rows are redrawn only when the position changes. With old 3 and new 5, row 3 is
                // redrawn, then row 5. With old 5 and new 5, nothing is redrawn. The field is set
                // between the two calls so the new row rebinds as playing.
                if( x != position ){
                    adapter.notifyItemChanged( x );
                    adapter.playingPosition = position;
                    adapter.notifyItemChanged( position );
                }
                VerseAdapter adapter2 = owner.getAdapter();
                adapter2.updateSelection( item.verseId );
                result = Unit.INSTANCE;
            }
        }
        return result;
    }
}
