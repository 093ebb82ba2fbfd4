/*
 * Shows discover categories as single-TextView rows in a RecyclerView. Each bind sets the title,
 * makes the selected category bold, and attaches a click handler. The click runs TabContentLoader
 * for that category inside the fragment's view model scope. Until the owner sets fragment, taps do
 * nothing, and list updates are matched through DIFF_CALLBACK.
 */
package articles

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.discover2.TabContentLoader
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import discover.DiscoverCategoryUIModel
import kotlinx.coroutines.launch

// The categories of the tablet's discover tab (DiscoverTabletFragment), the one opened in bold; a category opens
// its page beside the list (TabContentLoader), or closes it when it is open.
class ArticleListAdapter : ListAdapter<DiscoverCategoryUIModel, ArticleListAdapter.CategoryHolder>(DIFF_CALLBACK) {

    /**
     * Set by the owning fragment; while it is null, the click handler returns at once.
     */
    var fragment: DiscoverTabletFragment? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryHolder(
        LayoutInflater.from(parent.context).inflate(com.melvanex.quran.R.layout.item_discover_category, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val category = getItem(position)
        // The islamic_calendar type takes its title from a string resource, and every other
        // category shows its own categoryName.
        holder.title.text = when (category.categoryType) {
            "islamic_calendar" -> holder.title.context.getString(com.melvanex.quran.R.string.discover_islamic_calendar)
            else -> category.categoryName
        }
        // The typeface is set both ways because rows are recycled; setting only BOLD would leave a
        // reused row bold after its category is deselected.
        holder.title.setTypeface(null, if (category.isSelected) Typeface.BOLD else Typeface.NORMAL)
        holder.title.setOnClickListener {
            // The view model is read at tap time rather than bind time, so a fragment set after
            // binding still receives the taps.
            val viewModel = fragment?.viewModel ?: return@setOnClickListener
            // The loader runs in the view model's scope, so its work follows the view model's
            // lifetime rather than the row's.
            viewModel.viewModelScope.launch { TabContentLoader(viewModel, category)(this) }
        }
    }

    class CategoryHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    companion object {
        // DiffCallback(12)'s comparison: a category is the same by its name.
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DiscoverCategoryUIModel>() {
            // Rows are matched by categoryName alone, so a renamed category counts as a new item.
            // areContentsTheSame then decides whether a matched row is rebound, using equals.
            override fun areItemsTheSame(oldItem: DiscoverCategoryUIModel, newItem: DiscoverCategoryUIModel) =
                oldItem.categoryName == newItem.categoryName

            override fun areContentsTheSame(oldItem: DiscoverCategoryUIModel, newItem: DiscoverCategoryUIModel) =
                oldItem == newItem
        }
    }
}
