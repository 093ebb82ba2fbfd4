/*
 * Handles a successful sign-in result for a SignInDialog. It logs the result's user at debug
 * level, notifies the dialog's DialogHandler if one is set, dismisses the dialog, and returns Unit
 * as Function1 requires. Both kind branches do exactly this.
 */
package dialog;

import android.util.Log;

import com.google.firebase.auth.AuthResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SignInCallback implements Function1 {
    public final int kind;
    public final SignInDialog dialog;

    public SignInCallback(SignInDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be an AuthResult; anything else fails here with
                // ClassCastException.
                AuthResult result = (AuthResult) obj;
                Log.d("pc.q", "Apple Sign-in success: " + result.getUser());
                DialogHandler handler = this.dialog.callback;
                // callback may be null; the dialog is then dismissed without notifying anyone.
                if (handler != null) {
                    handler.onSuccess();
                }
                this.dialog.dismiss();
                return Unit.INSTANCE;
            default:
                AuthResult result2 = (AuthResult) obj;
                Log.d("pc.q", "Apple Sign-in success: " + result2.getUser());
                DialogHandler handler2 = this.dialog.callback;
                if (handler2 != null) {
                    handler2.onSuccess();
                }
                this.dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
