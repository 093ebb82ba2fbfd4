package app.discover.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.search2.items.SearchListItem
import com.melvanex.quran.R

/** A row of the phone's search lists (layout/item_search_row): a title and, below it, a text. */
class SearchRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.search_row_title)
    val text: TextView = view.findViewById(R.id.search_row_text)

    fun bind(title: CharSequence, text: CharSequence?) {
        this.title.text = title
        this.text.text = text
        this.text.isVisible = text != null
    }

    companion object {
        fun create(parent: ViewGroup) = SearchRowViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_row, parent, false)
        )

        // The rows are made anew for each list, so an item is the same only as itself
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchListItem>() {
            override fun areItemsTheSame(oldItem: SearchListItem, newItem: SearchListItem) = oldItem === newItem
            override fun areContentsTheSame(oldItem: SearchListItem, newItem: SearchListItem) = oldItem === newItem
        }
    }
}
