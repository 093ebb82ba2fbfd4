package app.reciter

import androidx.recyclerview.widget.DiffUtil
import app.quran.audio.LanguageCode

// A row of the reciter screen's list (written from its callers, app.quran.audio.AudioViewModel and
// ReciterViewModelFactory): a recitation (the translation's or the Arabic), selected when it plays first.
data class ReciterItem(
    val code: LanguageCode,
    val isSelected: Boolean,
) {
    companion object {
        // The list's comparison (the row of a recitation stays the same row; its selection changes its content).
        @JvmField
        val DEFAULT_PARAMS = object : DiffUtil.ItemCallback<ReciterItem>() {
            override fun areItemsTheSame(oldItem: ReciterItem, newItem: ReciterItem) = oldItem.code == newItem.code

            override fun areContentsTheSame(oldItem: ReciterItem, newItem: ReciterItem) = oldItem == newItem
        }
    }
}
