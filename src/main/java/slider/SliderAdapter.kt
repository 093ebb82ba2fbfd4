/*
 * Shows QuranNameUi items through ListAdapter, which diffs each submitted list off the main thread
 * and rebinds only the rows that changed. Each bind fills five text views from the item and shows
 * the description only when isExpanded. Opening a name therefore takes a new list whose item
 * differs by equals.
 */
package slider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melvanex.quran.R
import names.QuranNameUi

// The 99 names in the tablet's discover tab (DiscoverTabletFragment): each name's number, Arabic, transliteration
// and meaning, its description when it is opened; a click hands the name and its position to [listener].
class SliderAdapter(
    private val listener: (QuranNameUi, Int) -> Unit
) : ListAdapter<QuranNameUi, SliderAdapter.NameHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NameHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_discover_tablet_name, parent, false))

    override fun onBindViewHolder(holder: NameHolder, position: Int) {
        val name = getItem(position)
        holder.number.text = name.number.toString()
        holder.arabic.text = name.arabic
        holder.transliteration.text = name.transliteration
        holder.english.text = name.english
        holder.description.text = name.description
        holder.description.visibility = if (name.isExpanded) View.VISIBLE else View.GONE
        // bindingAdapterPosition is read when the click happens, not when the row is bound, so it
        // reports the row's current place after moves; during a pending update it can be
        // NO_POSITION.
        holder.itemView.setOnClickListener { listener(name, holder.bindingAdapterPosition) }
    }

    class NameHolder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.tablet_name_number)
        val arabic: TextView = view.findViewById(R.id.tablet_name_arabic)
        val transliteration: TextView = view.findViewById(R.id.tablet_name_transliteration)
        val english: TextView = view.findViewById(R.id.tablet_name_english)
        val description: TextView = view.findViewById(R.id.tablet_name_description)
    }

    companion object {
        // DiffCallback(21)'s comparison: a name is the same by its number.
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<QuranNameUi>() {
            // Matching by number keeps an opened or edited name on the same row;
            // areContentsTheSame then uses equals, so any changed field rebinds it.
            override fun areItemsTheSame(oldItem: QuranNameUi, newItem: QuranNameUi) = oldItem.number == newItem.number
            override fun areContentsTheSame(oldItem: QuranNameUi, newItem: QuranNameUi) = oldItem == newItem
        }
    }
}
