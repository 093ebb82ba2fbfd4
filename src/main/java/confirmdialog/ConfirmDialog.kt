/*
 * Shows a centred confirmation card whose title, message and two button labels come from nullable
 * string resource ids, which are set before the dialog is shown. onCreateView inflates the layout
 * and wraps its children in a MultiRootBinding. onViewCreated then attaches the click and cancel
 * listeners and fills in the texts, and onStart sizes the window. The listener is cleared on
 * detach and on dismiss, so it has to be assigned again each time the dialog is shown.
 */
package confirmdialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.ui.binding.MultiRootBinding
import app.util2.ViewBindings
import app.util2.hide
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

class ConfirmDialog: DialogFragment() {


    companion object {
        const val NO_ID = 0
    }

    /**
     * Receives the button callbacks. It is reset to null in onDetach and onDismiss, which is why
     * callers reach it only through safe calls.
     */
    var listener: DialogListener? = null
    /**
     * Assigned only in onCreateView and read in onViewCreated, so it cannot be used before the
     * view exists.
     */
    lateinit var binding: MultiRootBinding
    /**
     * A null id makes bindTexts hide the matching view instead of leaving it blank. The same rule
     * holds for the three ids below.
     */
    var titleResId: Int? = null
    var messageResId: Int? = null
    var positiveButtonTextResId: Int? = null
    var negativeButtonTextResId: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131623991, container, false)
        // Every required child is looked up in turn; the first missing id is reported
        var missingId = 2131427539
        val negativeButton = ViewBindings.findChildViewById(view, 2131427539) as MaterialButton?
        if (negativeButton != null) {
            missingId = 2131427548
            val positiveButton = ViewBindings.findChildViewById(view, 2131427548) as MaterialButton?
            if (positiveButton != null) {
                missingId = 2131428057
                // This container only has to be present; it is not kept in the binding.
                if ((ViewBindings.findChildViewById(view, 2131428057) as ConstraintLayout?) != null) {
                    missingId = 2131428609
                    val messageView = ViewBindings.findChildViewById(view, 2131428609) as AppCompatTextView?
                    if (messageView != null) {
                        missingId = 2131428719
                        val titleView = ViewBindings.findChildViewById(view, 2131428719) as AppCompatTextView?
                        if (titleView != null) {
                            // The cast assumes the layout's root view is itself the
                            // MaterialCardView.
                            val root = view as MaterialCardView
                            // The views are passed by position. bindTexts later reads first as the
                            // negative button and footer as the positive one, so this order
                            // decides which label goes on which button.
                            binding = MultiRootBinding(root, negativeButton, titleView, messageView, positiveButton, 0)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // A transparent window background leaves only the card's own drawing visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Wrap-content width and height size the window to the card, and the gravity call
            // centres it.
            setLayout(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.CENTER)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Any route to dismissal drops the listener here. ButtonClickListener calls onDismiss on
        // it before dismiss(), so that call still reaches it.
        listener = null
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The first (negative) button dismisses and the footer (positive) button confirms. A
            // cancel of the dialog itself goes to CancelListener.
            first.setOnClickListener(ButtonClickListener(this@ConfirmDialog, ButtonClickListener.ACTION_DISMISS))
            footer.setOnClickListener(ButtonClickListener(this@ConfirmDialog, ButtonClickListener.ACTION_CONFIRM))
            dialog?.setOnCancelListener(CancelListener(this@ConfirmDialog, 0))
            bindTexts()
        }
    }

    private fun MultiRootBinding.bindTexts() {
        // let only scopes each block. A non-null id sets the text and a null id hides the view;
        // for example, a null messageResId hides subtitleText.
        titleResId.let { res ->
            val view = titleText
            if (res != null) {
                view.setText(res)
            } else {
                view.hide()
            }
        }

        messageResId.let { res ->
            val view = subtitleText
            if (res != null) {
                view.setText(res)
            } else {
                view.hide()
            }
        }

        positiveButtonTextResId.let { res ->
            val view = footer as MaterialButton
            if (res != null) {
                view.setText(res)
            } else {
                view.hide()
            }
        }

        negativeButtonTextResId.let { res ->
            val view = first as MaterialButton
            if (res != null) {
                view.setText(res)
            } else {
                view.hide()
            }
        }
    }
}
