/*
 * Builds dialogs from several inflated layouts and wires their buttons to caller callbacks. Each
 * constructor except the context-only one follows the same order: inflate, look up the required
 * children one at a time while recording which id is being checked, set the root as content, size
 * the window full-width with an inset background, attach the click and dismiss listeners, then
 * turn off back-press and outside-touch cancellation. ButtonClickListener runs its callback before
 * dismissing, so where a DismissAction is set, its onDismiss runs after the button callback.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import app.dialog2.CancelClickListener;
import app.dialog2.ConfirmClickListener;
import app.language.DismissOnClickListener;
import app.util2.DimensionUtils;
import app.util2.ViewBindings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Non-cancelable dialogs; each constructor inflates its layout and fails like view binding
 * when a required child view is missing.
 */
public final class ConfirmDialog extends Dialog {
    /**
     * Picks the layout by variant: 1 selects one layout, and any other value, such as 0 or 2,
     * selects the other. Both branches check the same three children and differ only in the kind
     * codes given to the listeners, so onConfirm runs on a confirm tap and onDismiss on every
     * dismissal.
     */
    public ConfirmDialog(Context context, Function0 onConfirm, Function0 onDismiss, int variant) {
        super(context);
        switch (variant) {
            case 1:
                {
                    // Inflated with no parent and left unattached; setContentView below attaches
                    // it to the dialog.
                    View view = getLayoutInflater().inflate(2131624002, null, false);
                    // missingId moves to the next id before each lookup, so when a lookup returns
                    // null the message below names exactly that view. If the confirm button is
                    // absent, it names this first id.
                    int missingId = 2131427529;
                    View confirmButton = (MaterialButton) ViewBindings.findChildView(view, 2131427529);
                    if (confirmButton != null) {
                        missingId = 2131427539;
                        View cancelButton = (MaterialButton) ViewBindings.findChildView(view, 2131427539);
                        if (cancelButton != null) {
                            missingId = 2131428719;
                            // The message view is only checked for presence here; this constructor
                            // leaves its text as the layout defines it.
                            if ((TextView) ViewBindings.findChildView(view, 2131428719) != null) {
                                // The cast requires the layout root to be a ConstraintLayout; any
                                // other root throws ClassCastException.
                                setContentView((ConstraintLayout) view);
                                // The background drawable is inset by 24 on the left and right and
                                // by 16 at the top and bottom, each passed through
                                // DimensionUtils.dpToPx, so the drawable sits inside the
                                // full-width window.
                                InsetDrawable inset = new InsetDrawable(ContextCompat.getDrawable(context, 2131231443),
                                        DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(16));
                                Window window = getWindow();
                                // getWindow can return null; sizing and background are then
                                // skipped, but the listeners below are still attached.
                                if (window != null) {
                                    // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for
                                    // the height, so the window spans its available width and fits
                                    // its content vertically.
                                    window.setLayout(-1, -2);
                                    window.setBackgroundDrawable(inset);
                                }
                                // ButtonClickListener treats every kind alike, so a confirm tap
                                // runs onConfirm and then dismisses.
                                confirmButton.setOnClickListener(new ButtonClickListener(onConfirm, this, 17));
                                cancelButton.setOnClickListener(new DismissOnClickListener(this, 25));
                                // DismissAction calls onDismiss on every dismissal, so a confirm
                                // tap triggers onConfirm first and onDismiss after it.
                                setOnDismissListener(new DismissAction(1, onDismiss));
                                // With both flags false, neither the back key nor an outside touch
                                // closes the dialog; it closes only through its buttons or a
                                // dismiss call from code.
                                setCancelable(false);
                                setCanceledOnTouchOutside(false);
                                // Returning here skips the failure path, which is reached only
                                // when a lookup returned null.
                                return;
                            }
                        }
                    }
                    // getResourceName turns the recorded id into its full resource name for the
                    // error message.
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            // Reached for every variant except 1; it matches the branch above apart from the
            // layout and the kind codes 16, 24 and 0.
            default:
                {
                    View view = getLayoutInflater().inflate(2131624001, null, false);
                    int missingId = 2131427529;
                    View confirmButton = (MaterialButton) ViewBindings.findChildView(view, 2131427529);
                    if (confirmButton != null) {
                        missingId = 2131427539;
                        View cancelButton = (MaterialButton) ViewBindings.findChildView(view, 2131427539);
                        if (cancelButton != null) {
                            missingId = 2131428719;
                            if ((TextView) ViewBindings.findChildView(view, 2131428719) != null) {
                                setContentView((ConstraintLayout) view);
                                InsetDrawable inset = new InsetDrawable(ContextCompat.getDrawable(context, 2131231443),
                                        DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(16));
                                Window window = getWindow();
                                if (window != null) {
                                    window.setLayout(-1, -2);
                                    window.setBackgroundDrawable(inset);
                                }
                                confirmButton.setOnClickListener(new ButtonClickListener(onConfirm, this, 16));
                                cancelButton.setOnClickListener(new DismissOnClickListener(this, 24));
                                setOnDismissListener(new DismissAction(0, onDismiss));
                                setCancelable(false);
                                setCanceledOnTouchOutside(false);
                                return;
                            }
                        }
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
        }
    }

    /**
     * Shows a caller-chosen message with a single caller callback. A confirm tap runs onConfirm
     * and then dismisses. No dismiss listener is registered, and the cancel button's listener
     * receives no caller callback.
     */
    public ConfirmDialog(Context context, int messageResId, Function0 onConfirm) {
        super(context);
        View view = getLayoutInflater().inflate(2131624003, null, false);
        int missingId = 2131427529;
        View confirmButton = (MaterialButton) ViewBindings.findChildView(view, 2131427529);
        if (confirmButton != null) {
            missingId = 2131427539;
            View cancelButton = (MaterialButton) ViewBindings.findChildView(view, 2131427539);
            if (cancelButton != null) {
                missingId = 2131428719;
                // Unlike the variant constructor, this one keeps the message view so that its text
                // can be set.
                TextView messageView = (TextView) ViewBindings.findChildView(view, 2131428719);
                if (messageView != null) {
                    setContentView((ConstraintLayout) view);
                    InsetDrawable inset = new InsetDrawable(ContextCompat.getDrawable(context, 2131231443), DimensionUtils.dpToPx(24),
                            DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(16));
                    Window window = getWindow();
                    if (window != null) {
                        window.setLayout(-1, -2);
                        window.setBackgroundDrawable(inset);
                    }
                    // The int overload of setText treats messageResId as a string resource id; a
                    // value that is not one throws Resources.NotFoundException.
                    messageView.setText(messageResId);
                    confirmButton.setOnClickListener(new ButtonClickListener(onConfirm, this, 19));
                    cancelButton.setOnClickListener(new DismissOnClickListener(this, 26));
                    setCancelable(false);
                    setCanceledOnTouchOutside(false);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Requires six children, checked in order: the primary button, a TextView used as the
     * secondary button, the close image, another image, another text and the message text. The
     * last three are only checked, never used.
     */
    public ConfirmDialog(Context context, Function0 onPrimary, Function0 onSecondary, Function0 onDismiss) {
        super(context);
        View view = getLayoutInflater().inflate(2131624000, null, false);
        int missingId = 2131427538;
        View primaryButton = (MaterialButton) ViewBindings.findChildView(view, 2131427538);
        if (primaryButton != null) {
            missingId = 2131427561;
            // The secondary action is a TextView rather than a MaterialButton, but any View can
            // take a click listener.
            View secondaryButton = (TextView) ViewBindings.findChildView(view, 2131427561);
            if (secondaryButton != null) {
                missingId = 2131427979;
                View closeButton = (ImageView) ViewBindings.findChildView(view, 2131427979);
                if (closeButton != null) {
                    missingId = 2131427998;
                    if ((ImageView) ViewBindings.findChildView(view, 2131427998) != null) {
                        missingId = 2131428620;
                        if ((TextView) ViewBindings.findChildView(view, 2131428620) != null) {
                            missingId = 2131428719;
                            if ((TextView) ViewBindings.findChildView(view, 2131428719) != null) {
                                setContentView((ConstraintLayout) view);
                                // This layout uses a different background drawable, and 8 instead
                                // of 16 for the top and bottom insets.
                                InsetDrawable inset = new InsetDrawable(ContextCompat.getDrawable(context, 2131231444),
                                        DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(8));
                                Window window = getWindow();
                                if (window != null) {
                                    window.setLayout(-1, -2);
                                    window.setBackgroundDrawable(inset);
                                }
                                closeButton.setOnClickListener(new CancelClickListener(this, 0));
                                // Primary and secondary both go through ButtonClickListener, so a
                                // primary tap runs onPrimary, dismisses, and then DismissAction
                                // runs onDismiss.
                                primaryButton.setOnClickListener(new ButtonClickListener(onPrimary, this, 0));
                                secondaryButton.setOnClickListener(new ButtonClickListener(onSecondary, this, 1));
                                setOnDismissListener(new DismissAction(4, onDismiss));
                                setCancelable(false);
                                setCanceledOnTouchOutside(false);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Performs the same six-child check as the previous constructor, but with its own layout and
     * its own primary and secondary ids. Its three Function1 callbacks are each wrapped in a
     * ConfirmClickListener, with kinds 0, 1 and 2 for close, primary and secondary.
     */
    public ConfirmDialog(Context context, Function1 onPrimary, Function1 onSecondary, Function1 onClose, Function0 onDismiss) {
        super(context);
        View view = getLayoutInflater().inflate(2131623995, null, false);
        int missingId = 2131427530;
        View primaryButton = (MaterialButton) ViewBindings.findChildView(view, 2131427530);
        if (primaryButton != null) {
            missingId = 2131427533;
            View secondaryButton = (TextView) ViewBindings.findChildView(view, 2131427533);
            if (secondaryButton != null) {
                missingId = 2131427979;
                View closeButton = (ImageView) ViewBindings.findChildView(view, 2131427979);
                if (closeButton != null) {
                    missingId = 2131427998;
                    if ((ImageView) ViewBindings.findChildView(view, 2131427998) != null) {
                        missingId = 2131428620;
                        if ((TextView) ViewBindings.findChildView(view, 2131428620) != null) {
                            missingId = 2131428719;
                            if ((TextView) ViewBindings.findChildView(view, 2131428719) != null) {
                                setContentView((ConstraintLayout) view);
                                InsetDrawable inset = new InsetDrawable(ContextCompat.getDrawable(context, 2131231444),
                                        DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(8));
                                Window window = getWindow();
                                if (window != null) {
                                    window.setLayout(-1, -2);
                                    window.setBackgroundDrawable(inset);
                                }
                                closeButton.setOnClickListener(new ConfirmClickListener(onClose, this, 0));
                                primaryButton.setOnClickListener(new ConfirmClickListener(onPrimary, this, 1));
                                secondaryButton.setOnClickListener(new ConfirmClickListener(onSecondary, this, 2));
                                // onDismiss is the only Function0 here, and DismissAction runs it
                                // on every dismissal.
                                setOnDismissListener(new DismissAction(3, onDismiss));
                                setCancelable(false);
                                setCanceledOnTouchOutside(false);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * primaryText only chooses which of two string resources fills the message. Both buttons run
     * their callback and then dismiss, after which DismissAction runs onDismiss, so a cancel tap
     * calls onCancel and then onDismiss.
     */
    public ConfirmDialog(Context context, boolean primaryText, Function0 onConfirm, Function0 onCancel, Function0 onDismiss) {
        super(context);
        View view = getLayoutInflater().inflate(2131624006, null, false);
        int missingId = 2131427529;
        View confirmButton = (MaterialButton) ViewBindings.findChildView(view, 2131427529);
        if (confirmButton != null) {
            missingId = 2131427539;
            View cancelButton = (MaterialButton) ViewBindings.findChildView(view, 2131427539);
            if (cancelButton != null) {
                missingId = 2131428719;
                TextView messageView = (TextView) ViewBindings.findChildView(view, 2131428719);
                if (messageView != null) {
                    setContentView((ConstraintLayout) view);
                    InsetDrawable inset = new InsetDrawable(ContextCompat.getDrawable(context, 2131231443), DimensionUtils.dpToPx(24),
                            DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(16));
                    Window window = getWindow();
                    if (window != null) {
                        window.setLayout(-1, -2);
                        window.setBackgroundDrawable(inset);
                    }
                    // true picks the first string id and false the second; the text is resolved
                    // once, at construction.
                    messageView.setText(primaryText ? context.getString(2132083105) : context.getString(2132083104));
                    confirmButton.setOnClickListener(new ButtonClickListener(onConfirm, this, 0));
                    cancelButton.setOnClickListener(new ButtonClickListener(onCancel, this, 1));
                    setOnDismissListener(new DismissAction(2, onDismiss));
                    setCancelable(false);
                    setCanceledOnTouchOutside(false);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sets no content, window styling, listeners or cancel flags, so the dialog keeps Dialog's
     * defaults, including being cancelable.
     */
    public ConfirmDialog(Context context) {
        super(context);
    }
}
