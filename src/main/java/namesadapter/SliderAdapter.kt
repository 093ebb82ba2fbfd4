/*
 * A plain RecyclerView adapter over a private list that submitList replaces whole. Each bind fills
 * a row from its QuranNameUi and sizes the Arabic text with fontSize. It also wires three click
 * handlers. Those handlers read the nullable callbacks at click time, so callbacks set after
 * binding still take effect.
 */
package namesadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvanex.quran.R
import names.QuranNameUi

// The 99 names (QuranNamesFragment): each name's number, Arabic at the reader's text size, transliteration and
// meaning, its description when it is opened (a click on the row hands it to [clickListener]), with its buttons to
// save the name as a picture and to share it.
class SliderAdapter : RecyclerView.Adapter<SliderAdapter.NameHolder>() {

    private var items: List<QuranNameUi> = emptyList()
    /**
     * In sp, as TextView.textSize takes it; a change shows only on rows bound after it.
     */
    var fontSize = 14f

    /**
     * While a callback is null, the matching click does nothing.
     */
    var clickListener: ((QuranNameUi) -> Unit)? = null
    var downloadListener: ((QuranNameUi) -> Unit)? = null
    var shareListener: ((QuranNameUi) -> Unit)? = null

    /**
     * Null becomes an empty list. notifyDataSetChanged rebinds every row without diffing, so rows
     * change without item animations.
     */
    fun submitList(list: List<QuranNameUi>?) {
        items = list.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NameHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_quran_name, parent, false))

    override fun onBindViewHolder(holder: NameHolder, position: Int) {
        val name = items[position]
        holder.number.text = name.number.toString()
        holder.arabic.text = name.arabic
        holder.arabic.textSize = fontSize
        holder.transliteration.text = name.transliteration
        holder.english.text = name.english
        holder.description.text = name.description
        // GONE rather than INVISIBLE, so a closed description takes no space and the row gets
        // shorter.
        holder.description.visibility = if (name.isExpanded) View.VISIBLE else View.GONE
        // Each lambda captures this bind's name, so a click reports the item the row showed when
        // it was last bound.
        holder.itemView.setOnClickListener { clickListener?.invoke(name) }
        holder.download.setOnClickListener { downloadListener?.invoke(name) }
        holder.share.setOnClickListener { shareListener?.invoke(name) }
    }

    class NameHolder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.name_number)
        val arabic: TextView = view.findViewById(R.id.name_arabic)
        val transliteration: TextView = view.findViewById(R.id.name_transliteration)
        val english: TextView = view.findViewById(R.id.name_english)
        val description: TextView = view.findViewById(R.id.name_description)
        val download: View = view.findViewById(R.id.name_download)
        val share: View = view.findViewById(R.id.name_share)
    }
}
