/*
 * Callback contract; SignInCallback calls onSuccess after a sign-in result arrives.
 */
package dialog;

public interface DialogHandler {
    void onSuccess();

    void onDone();
}
