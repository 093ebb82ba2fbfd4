package surahlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quran.model.Chapter
import com.melvanex.quran.R

/**
 * The surah list of SurahFragment over [items] (the view model's chapters): each surah's number, name,
 * translated name and verse count; the item at [selectedPosition] is marked; a click hands the surah's
 * number to [onItemClick].
 */
class SurahAdapter(
    private val context: Context,
    private val items: List<Chapter>,
    private val onItemClick: (Int) -> Unit = {},
) : RecyclerView.Adapter<SurahAdapter.SurahViewHolder>() {

    var selectedPosition: Int = RecyclerView.NO_POSITION

    class SurahViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.surah_number)
        val name: TextView = view.findViewById(R.id.surah_name)
        val translation: TextView = view.findViewById(R.id.surah_translation)
        val verses: TextView = view.findViewById(R.id.surah_verses)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurahViewHolder =
        SurahViewHolder(LayoutInflater.from(context).inflate(R.layout.item_surah, parent, false))

    override fun onBindViewHolder(holder: SurahViewHolder, position: Int) {
        val chapter = items[position]
        holder.number.text = chapter.id.toString()
        holder.name.text = chapter.name
        holder.translation.text = chapter.translation
        holder.verses.text = context.getString(R.string.surah_verse_count, chapter.verses)
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener { onItemClick(chapter.id) }
    }
}
