/*
 * Lists sub-categories as one-TextView rows through ListAdapter, which diffs each submitted list
 * off the main thread with DIFF_CALLBACK and updates only the rows that changed.
 */
package headers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melvanex.quran.R
import discover2.DiscoverSubCategory

// The sub-categories (articles) of the category that the tablet's discover tab opened (DiscoverTabletFragment):
// each one's title; a click hands its id and title to [listener].
class HeaderAdapter(
    private val listener: (String, String) -> Unit
) : ListAdapter<DiscoverSubCategory, HeaderAdapter.ArticleHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ArticleHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_discover_article, parent, false) as TextView)

    override fun onBindViewHolder(holder: ArticleHolder, position: Int) {
        val article = getItem(position)
        holder.title.text = article.title
        // The lambda captures this row's article, so a recycled holder gets a fresh listener with
        // the right id and title on each bind.
        holder.title.setOnClickListener { listener(article.id, article.title) }
    }

    class ArticleHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DiscoverSubCategory>() {
            // Rows are matched by id. A row whose id stays the same but whose data changes is
            // rebound in place, since its contents are compared with equals.
            override fun areItemsTheSame(oldItem: DiscoverSubCategory, newItem: DiscoverSubCategory) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: DiscoverSubCategory, newItem: DiscoverSubCategory) = oldItem == newItem
        }
    }
}
