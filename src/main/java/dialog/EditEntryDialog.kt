/*
 * Centered, full-width form dialog for editing two text fields; its owner sets callback and the
 * prefill fields before it is shown. The view is inflated from card_edit_form and bound once.
 * onViewCreated then attaches text watchers, both buttons and a cancel listener, all of which
 * report through callback. Callback is cleared on detach and on dismiss, so no listener is
 * notified after the dialog goes away.
 */
package dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.ui.binding.FormCardBinding
import app.util2.DimensionUtils
import com.melvanex.quran.R
import confirmdialog.CancelListener

class EditEntryDialog : DialogFragment() {
    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: FormCardBinding
    var callback: ActionListener? = null
    /**
     * These two values are the two format arguments of the prompt.
     */
    var minValue: Int? = null
    var maxValue: Int? = null
    /**
     * nameText prefills secondInput; noteText prefills firstInput.
     */
    var nameText: String? = null
    var noteText: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.card_edit_form, container, false)
        val b = FormCardBinding.bind(view)
        binding = b
        return b.getRoot()
    }
    override fun onDetach() {
        callback = null
        super.onDetach()
    }
    override fun onDismiss(dialog: DialogInterface) {
        callback = null
        super.onDismiss(dialog)
    }
    override fun onStart() {
        super.onStart()
        val horizontalMargin = resources.getDimension(R.dimen.dialog_margin).toInt()
        // A transparent background inset by dialog_margin on the left and right keeps the
        // full-width window away from the screen edges.
        val background = InsetDrawable(
            ColorDrawable(Color.TRANSPARENT),
            horizontalMargin,
            DimensionUtils.dpToPx(0),
            horizontalMargin,
            DimensionUtils.dpToPx(0)
        )
        dialog?.window?.run {
            setBackgroundDrawable(background)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.CENTER)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.secondInput.addTextChangedListener(EntryTextWatcher(this, 0))
        binding.firstInput.addTextChangedListener(EntryTextWatcher(this, 1))
        binding.primaryButton.setOnClickListener(EditDialogClickListener(this, 0))
        binding.secondaryButton.setOnClickListener(EditDialogClickListener(this, 1))
        dialog?.setOnCancelListener(CancelListener(this, 2))
        // Set the prompt
        binding.label.text = getString(R.string.prompt_chapter_verse, minValue, maxValue)
        // Set existing values for editing
        binding.secondInput.setText(nameText)
        binding.firstInput.setText(noteText)
    }
}
