/*
 * A list adapter of juz rows. ListAdapter diffs each submitted list against the shown one through
 * DIFF_CALLBACK. Binding fills a row's three texts from its PartJuz and marks the row whose
 * position equals selectedPosition, and a click passes that juz's partId to the callback. Setting
 * selectedPosition rebinds nothing, so the mark moves only when rows are bound again.
 */
package juzlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.quran.model.PartJuz
import com.melvanex.quran.R

/**
 * The juz list of JuzFragment: each juz's number, name and the verse it starts with (chapter:verse);
 * the item at [selectedPosition] is marked; a click hands the juz's number to [onItemClick].
 */
class JuzAdapter(
    private val context: Context,
    private val onItemClick: (Int) -> Unit = {},
) : ListAdapter<PartJuz, JuzAdapter.JuzViewHolder>(DIFF_CALLBACK) {

    // NO_POSITION (-1) equals no row's position, so no row is marked until a real position is set.
    var selectedPosition: Int = RecyclerView.NO_POSITION

    class JuzViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.juz_number)
        val name: TextView = view.findViewById(R.id.juz_name)
        val start: TextView = view.findViewById(R.id.juz_start)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JuzViewHolder =
        JuzViewHolder(LayoutInflater.from(context).inflate(R.layout.item_juz, parent, false))

    override fun onBindViewHolder(holder: JuzViewHolder, position: Int) {
        val juz = getItem(position)
        holder.number.text = juz.partId.toString()
        holder.name.text = juz.name
        holder.start.text = context.getString(R.string.juz_start_verse, juz.chapter, juz.verse)
        // Set on every bind, true or false, because a recycled view keeps the selected state of
        // the row it last showed.
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener { onItemClick(juz.partId) }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PartJuz>() {
            // Rows are matched by partId; a matched row is rebound only when the old and new items
            // are not equal.
            override fun areItemsTheSame(oldItem: PartJuz, newItem: PartJuz) = oldItem.partId == newItem.partId
            override fun areContentsTheSame(oldItem: PartJuz, newItem: PartJuz) = oldItem == newItem
        }
    }
}
