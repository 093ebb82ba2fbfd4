package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.discover.adapter.ArticleItem
import com.melvanex.quran.R

// The articles of a discover category (CategoryArticlesFragment): each article's title.
class HeaderAdapter : RecyclerView.Adapter<HeaderAdapter.ArticleHolder>() {

    var items: List<ArticleItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ArticleHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_discover_article, parent, false) as TextView)

    override fun onBindViewHolder(holder: ArticleHolder, position: Int) {
        holder.title.text = items[position].title
    }

    class ArticleHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
