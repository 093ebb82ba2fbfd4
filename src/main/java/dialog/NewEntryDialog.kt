/*
 * Form dialog for entering a title and a note for an entry, built on the same card_edit_form
 * layout as the edit dialog. The owner sets entry and listener. onViewCreated fills the prompt
 * with the entry's chapter and verse, prefills the fields from its title and note, and hands the
 * buttons to DialogButtonListener, which reads binding, entry and listener back from this
 * fragment. Listener is cleared on detach and dismiss, so no result arrives after the dialog
 * closes.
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
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.bookmarks.BookmarkNoteCallback
import app.bookmarks.BookmarkUIModel
import app.ui.binding.FormCardBinding
import app.util2.DimensionUtils
import com.melvanex.quran.R
import confirmdialog.CancelListener

internal class NewEntryDialog : DialogFragment() {
    /**
     * Assigned in onCreateView and read by DialogButtonListener during clicks.
     */
    lateinit var binding: FormCardBinding
    var listener: BookmarkNoteCallback? = null
    var entry: BookmarkUIModel? = null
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
        listener = null
        super.onDetach()
    }
    override fun onDismiss(dialog: DialogInterface) {
        listener = null
        super.onDismiss(dialog)
    }
    override fun onStart() {
        super.onStart()
        // A transparent background with a 16 dp inset on each side gives the full-width,
        // wrap-height window a side margin.
        val background = InsetDrawable(
            ColorDrawable(Color.TRANSPARENT),
            DimensionUtils.dpToPx(16),
            DimensionUtils.dpToPx(0),
            DimensionUtils.dpToPx(16),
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
        // Primary is cancel and secondary is save; the secondary button's label is replaced with
        // form_save.
        val cancelBtn = binding.primaryButton
        val saveBtn = binding.secondaryButton
        cancelBtn.setOnClickListener(DialogButtonListener(this, 0))
        saveBtn.setOnClickListener(DialogButtonListener(this, 1))
        saveBtn.setText(R.string.form_save)
        dialog?.setOnCancelListener(CancelListener(this, 1))
        // Set the prompt
        val v1 = entry?.chapter
        val v2 = entry?.verse
        binding.label.text = getString(R.string.prompt_chapter_verse, v1, v2)
        // Set existing values for editing
        binding.secondInput.setText(entry?.title, TextView.BufferType.EDITABLE)
        binding.firstInput.setText(entry?.note, TextView.BufferType.EDITABLE)
    }
}
