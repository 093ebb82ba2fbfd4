/*
 * Dismiss listener that runs a stored action whenever its dialog is dismissed. ConfirmDialog tags
 * each use with a kind from 0 to 4, yet every kind, including any other value, simply invokes the
 * action.
 */
package dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissAction implements DialogInterface.OnDismissListener {
    public final int kind;
    private final Function0 action;

    public DismissAction(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                // The action runs once per dismissal, whether the dialog was closed by a button or
                // by a dismiss call from code.
                this.action.invoke();
                return;
            case 1:
                this.action.invoke();
                return;
            case 2:
                this.action.invoke();
                return;
            case 3:
                this.action.invoke();
                return;
            case 4:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
