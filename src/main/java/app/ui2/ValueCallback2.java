/*
 * Zero-argument action that passes its stored BookmarkUIModel to the stored Function1 and returns
 * Unit. All eight branches do the same, so switching_field does not change the outcome. The
 * Function1's own result is discarded.
 */
package app.ui2;

import app.bookmarks.BookmarkUIModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallback2 implements Function0 {
    public final int switching_field;
    /**
     * The Function1 called with arg on each invoke; nothing is cleared, so repeated invokes call
     * it again.
     */
    public final Function1 invoke;
    public final BookmarkUIModel arg;

    public ValueCallback2(Function1 function1, BookmarkUIModel bookmarkUIModel, int i) {
        this.switching_field = i;
        this.invoke = function1;
        this.arg = bookmarkUIModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // Any exception thrown by the target passes through to the caller.
                this.invoke.invoke(this.arg);
                return Unit.INSTANCE;
            case 1:
                this.invoke.invoke(this.arg);
                return Unit.INSTANCE;
            case 2:
                this.invoke.invoke(this.arg);
                return Unit.INSTANCE;
            case 3:
                this.invoke.invoke(this.arg);
                return Unit.INSTANCE;
            case 4:
                this.invoke.invoke(this.arg);
                return Unit.INSTANCE;
            case 5:
                this.invoke.invoke(this.arg);
                return Unit.INSTANCE;
            case 6:
                this.invoke.invoke(this.arg);
                return Unit.INSTANCE;
            default:
                this.invoke.invoke(this.arg);
                return Unit.INSTANCE;
        }
    }
}
