/*
 * Shows a centred star-rating dialog with two buttons and hands their clicks to
 * RatingActionListener. onCreateView checks each required view in turn and stores them in binding,
 * which onViewCreated then uses; binding is valid only after onCreateView returns. The callbacks
 * field links the dialog to whatever handles the rating, and it is cleared when the dialog is
 * dismissed or detached.
 */
package app.rating

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.ui.binding.IncludeViewBinding
import app.util.CameraMoveListener
import app.util2.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.melvanex.quran.R

class RatingDialog : DialogFragment() {

    /**
     * May be null; RatingActionListener then skips the rating branch and only dismisses.
     */
    var callbacks: CameraMoveListener? = null
    /**
     * Assigned only on the success path of onCreateView; reading it before then throws.
     */
    lateinit var binding: IncludeViewBinding

    companion object {
        const val VERSION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_rating, container, false)
        // Id of the first required view that is missing
        var missingId = R.id.buttonPrimary
        val b1 = ViewBindings.findChildViewById(view, R.id.buttonPrimary) as MaterialButton?
        if (b1 != null) {
            missingId = R.id.buttonSecondary
            val b2 = ViewBindings.findChildViewById(view, R.id.buttonSecondary) as MaterialButton?
            if (b2 != null) {
                missingId = 2131428057
                if (ViewBindings.findChildViewById(view, 2131428057) as ConstraintLayout? != null) {
                    missingId = R.id.stars
                    val stars = ViewBindings.findChildViewById(view, R.id.stars) as RatingBar?
                    if (stars != null) {
                        missingId = 2131428719
                        if (ViewBindings.findChildViewById(view, 2131428719) as AppCompatTextView? != null) {
                            val root = view as MaterialCardView
                            // Two of the views checked above are not stored. The rating bar goes
                            // in the detail slot that RatingActionListener reads.
                            binding = IncludeViewBinding(root, b1, b2, stars, 2)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDetach() {
        // Clearing this here stops a later click from reaching the handler after the dialog leaves
        // its host.
        callbacks = null
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        callbacks = null
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        if (window != null) {
            // A transparent window background leaves only the inflated card visible, sized to its
            // content and centred.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        // Action 0 on the primary button only dismisses; action 1 on the secondary button handles
        // the rating.
        super.onViewCreated(view, savedInstanceState)
        (binding.primaryView as MaterialButton).setOnClickListener(RatingActionListener(this, 0))
        (binding.secondaryView as MaterialButton).setOnClickListener(RatingActionListener(this, 1))
    }
}
