/*
 * Shows articles as tappable title rows. Assigning a new list redraws every row. A tap opens the
 * article page and passes three things: the article's id, its title, and the category name taken
 * from the arguments of the screen showing this list.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.discover.adapter.ArticleItem
import com.melvanex.quran.R

// The articles of a discover category (CategoryArticlesFragment): each article's title; an article opens its
// page (ArticleFragment) under the category's name, the argument of the category's page.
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
        val article = items[position]
        holder.title.text = article.title
        // The listener is set again on every bind, so a recycled row opens its current article and
        // not the one it showed before.
        holder.title.setOnClickListener { view ->
            val navController = view.findNavController()
            // If the back-stack entry, its arguments or the key is missing, an empty string is
            // sent. ArticleFragmentArgs accepts it, because the key is present and the value is
            // not null.
            val categoryName = navController.currentBackStackEntry?.arguments?.getString("category_name").orEmpty()
            navController.navigate(
                R.id.articleFragment,
                bundleOf("sub_category_id" to article.id, "sub_category_name" to article.title, "category_name" to categoryName)
            )
        }
    }

    class ArticleHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
