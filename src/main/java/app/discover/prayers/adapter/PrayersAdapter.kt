/*
 * Shows a list of discover prayers, each row with the prayer's text at an adjustable size and its
 * chapter:verse reference. submitList and the fontSize setter both replace state and then redraw
 * every row.
 */
package app.discover.prayers.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quran.model.DiscoverPrayer
import com.melvanex.quran.R

// The prayers of the discover tab (DiscoverPrayersFragment): each prayer's text at the reader's text size,
// and its verse.
class PrayersAdapter : RecyclerView.Adapter<PrayersAdapter.PrayerHolder>() {

    /**
     * Typed loosely, but onBindViewHolder casts every entry to DiscoverPrayer, so any other entry,
     * null included, throws ClassCastException when bound.
     */
    private var items: List<Any?> = emptyList()

    var fontSize: Float = 14f
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun submitList(list: List<Any?>?) {
        // A null list shows as empty.
        items = list.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PrayerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_discover_prayer, parent, false))

    override fun onBindViewHolder(holder: PrayerHolder, position: Int) {
        val prayer = items[position] as DiscoverPrayer
        holder.text.text = prayer.text
        // TextView.setTextSize(float) reads the value as sp, so the default 14f gives 14sp.
        holder.text.textSize = fontSize
        // Chapter 2, verse 255 reads as 2:255.
        holder.verse.text = "${prayer.chapter}:${prayer.verse}"
    }

    class PrayerHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.prayer_text)
        val verse: TextView = view.findViewById(R.id.prayer_verse)
    }
}
