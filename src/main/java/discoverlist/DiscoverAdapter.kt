/*
 * Shows the discover categories as one-TextView rows and turns a tap into a navigation step. The
 * category's type string decides both the row's title and its destination.
 */
package discoverlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.melvanex.quran.R
import discover.DiscoverCategoryUIModel

// The discover tab's categories (DiscoverFragment); a category opens its screen by its type: the Islamic
// calendar, the dictionary, the prayers, the 99 names, or a category's articles.
class DiscoverAdapter : RecyclerView.Adapter<DiscoverAdapter.CategoryHolder>() {

    /**
     * Replaced whole by submitList; a null list shows as empty.
     */
    private var items: List<DiscoverCategoryUIModel> = emptyList()

    fun submitList(list: List<DiscoverCategoryUIModel>?) {
        items = list.orEmpty()
        // Redraws every row, since old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_discover_category, parent, false) as TextView)

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val category = items[position]
        // Only the calendar takes its title from a string resource. Every other type, including
        // the other fixed screens, shows categoryName.
        holder.title.text = when (category.categoryType) {
            "islamic_calendar" -> holder.title.context.getString(R.string.discover_islamic_calendar)
            else -> category.categoryName
        }
        // The listener captures this row's category, so rebinding a recycled holder replaces it.
        // Any type not matched below, such as an unknown new one, opens the articles screen with
        // the category's id and name as arguments.
        holder.title.setOnClickListener { view ->
            val navController = view.findNavController()
            when (category.categoryType) {
                "islamic_calendar" -> navController.navigate(R.id.islamicCalendarFragment)
                "dictionary" -> navController.navigate(R.id.dictionaryFragment)
                "prayers" -> navController.navigate(R.id.discoverPrayersFragment)
                "99names" -> navController.navigate(R.id.quranNamesFragment)
                else -> navController.navigate(
                    R.id.categoryArticlesFragment,
                    bundleOf("category_id" to category.id, "category_name" to category.categoryName)
                )
            }
        }
    }

    class CategoryHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
