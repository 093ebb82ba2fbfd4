/*
 * A ListAdapter diffs each submitted list of TabItem with the callback passed in, so only changed
 * pages rebind; each holder looks up its image and title views once, when it is created.
 */
package app.onboarding.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melvanex.quran.R
import onboarding.TabItem

// The pages of OnBoardingFragment's pager: each page's picture and title (layout/item_onboarding_page).
// Written from its caller, OnboardingLazy.
class OnboardingAdapter(diffCallback: DiffUtil.ItemCallback<TabItem>) :
    ListAdapter<TabItem, OnboardingAdapter.PageViewHolder>(diffCallback) {

    class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivOnboardingPage)
        val title: TextView = view.findViewById(R.id.tvOnboardingPage)
    }

    /**
     * attachToRoot is false because the RecyclerView adds the inflated view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding_page, parent, false))

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val page = getItem(position)
        // secondary is used as a drawable resource id and titleRes as a string resource id, so
        // both must name existing resources.
        holder.image.setImageResource(page.secondary)
        holder.title.setText(page.titleRes)
    }
}
