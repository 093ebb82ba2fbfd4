/*
 * Shows a centred feedback dialog whose message has one substring coloured, bolded and underlined.
 * onCreateView checks the required views in order and fills binding. onViewCreated then uses
 * binding to attach DismissCallback listeners to both buttons and to set the styled message.
 * Unlike RatingDialog, it keeps no callbacks field.
 */
package app.rating

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.ui.binding.IncludeViewBinding
import app.util2.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.melvanex.quran.R

class RatingFeedbackDialog : DialogFragment() {

    /**
     * Assigned only when every required view is found in onCreateView.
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
        val root = inflater.inflate(R.layout.dialog_rating_feedback, container, false)
        // Id of the first required view that is missing
        var missingId = R.id.buttonPrimary
        val b1 = ViewBindings.findChildViewById(root, R.id.buttonPrimary) as MaterialButton?
        if (b1 != null) {
            missingId = R.id.buttonSecondary
            val b2 = ViewBindings.findChildViewById(root, R.id.buttonSecondary) as MaterialButton?
            if (b2 != null) {
                missingId = 2131428057
                if (ViewBindings.findChildViewById(root, 2131428057) as ConstraintLayout? != null) {
                    missingId = R.id.message
                    val message = ViewBindings.findChildViewById(root, R.id.message) as AppCompatTextView?
                    if (message != null) {
                        missingId = 2131428719
                        if (ViewBindings.findChildViewById(root, 2131428719) as AppCompatTextView? != null) {
                            val card = root as MaterialCardView
                            // The message view fills the detail slot that onViewCreated later
                            // styles.
                            binding = IncludeViewBinding(card, b1, b2, message, 3)
                            return card
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        // The dialog and its window can be null, so the styling is skipped then. Otherwise a
        // transparent background leaves just the card visible, sized to its content and centred.
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.primaryView as MaterialButton).setOnClickListener(DismissCallback(this, 0))
        (binding.secondaryView as MaterialButton).setOnClickListener(DismissCallback(this, 1))
        // Colour, bold and underline the highlighted part of the message
        val phone = resources.getString(2132083454)
        // phone is the substring to highlight inside this message text.
        val input = getString(2132083453)
        val span = SpannableString(input)
        // Resources.getColor with a null theme resolves the colour without theme attributes.
        val accent = ForegroundColorSpan(
            resources.getColor(2131099777, null)
        )
        // All three spans cover the same range, from the first index of phone to that index plus
        // its length. For a message "Write to X today" with phone "X", that range is 9 to 10.
        span.setSpan(accent, span.indexOf(phone), span.indexOf(phone) + phone.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        val bold = StyleSpan(Typeface.BOLD)
        // Spans on the same range combine, so that text ends up coloured, bold and underlined
        // together.
        span.setSpan(bold, span.indexOf(phone), span.indexOf(phone) + phone.length, 0)
        val underline = UnderlineSpan()
        span.setSpan(underline, span.indexOf(phone), span.indexOf(phone) + phone.length, 0)
        (binding.detailView as AppCompatTextView).text = span
    }
}
