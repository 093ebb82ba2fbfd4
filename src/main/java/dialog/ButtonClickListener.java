/*
 * Click listener that runs a stored action and then dismisses its ConfirmDialog. Every kind value
 * takes this same path.
 */
package dialog;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 action;
    public final ConfirmDialog dialog;

    public ButtonClickListener(Function0 action, ConfirmDialog dialog, int kind) {
        this.kind = kind;
        this.action = action;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // The action runs before dismiss, so any dismiss listener on the dialog fires only
                // after the action has finished.
                this.action.invoke();
                this.dialog.dismiss();
                break;
            default:
                this.action.invoke();
                this.dialog.dismiss();
                break;
        }
    }
}
