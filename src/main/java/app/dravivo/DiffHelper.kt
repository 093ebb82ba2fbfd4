package app.dravivo

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.quran.model.Header
import app.quran.model.Verse
import app.quran.model.VerseItem

// How the verse lists' adapter (app.verse.VerseAdapter) compares its rows: a verse by its id, a chapter's
// header by its chapter; their contents by equality (a verse also by whether it is selected).
class DiffHelper : DiffUtil.ItemCallback<VerseItem>() {
    override fun areItemsTheSame(oldItem: VerseItem, newItem: VerseItem): Boolean = when {
        oldItem is Verse && newItem is Verse -> oldItem.id == newItem.id
        oldItem is Header && newItem is Header -> oldItem.chapter == newItem.chapter
        else -> oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: VerseItem, newItem: VerseItem): Boolean =
        oldItem == newItem && (oldItem !is Verse || oldItem.selected == (newItem as Verse).selected)
}
