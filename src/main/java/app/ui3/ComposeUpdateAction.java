/*
 * Keeps the arguments of one ShowReaderControls call so that call can be replayed. Each invoke
 * receives a Composer and a boxed int, ignores the int, and runs ShowReaderControls again with the
 * captured values and the Composer it was given.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.phone.ui.ReaderSettings;
import app.phone.ui.ReaderState;
import app.util2.DimensionUtils;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes ShowReaderControls with the captured arguments when the scope recomposes.
 */
public final class ComposeUpdateAction implements Function2 {

    public final ReaderSettings state;

    public final int pageIndex;

    public final int pageCount;

    public final boolean enabled;

    public final boolean visible;

    public final Set selectedIds;

    public final ReaderState theme;

    public final int changedFlags;

    public ComposeUpdateAction(ReaderSettings state, int pageIndex, int pageCount, boolean enabled, boolean visible, Set selectedIds,
                        ReaderState theme, int changedFlags) {
        this.state = state;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.enabled = enabled;
        this.visible = visible;
        this.selectedIds = selectedIds;
        this.theme = theme;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The second argument is unboxed only to force its Integer cast; its value is thrown away
        // and the captured changedFlags are used instead.
        Composer realComposer = (Composer) p1;
        ((Integer) p2).intValue();
        // Sets the low bit before updateChangedFlags rewrites the flags for the replayed call; for
        // example, captured flags 0x6 go in as 0x7.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1);
        DimensionUtils.ShowReaderControls(state, pageIndex, pageCount, enabled, visible, selectedIds, theme, realComposer, updatedChangedFlags);
        return Unit.INSTANCE;
    }
}
