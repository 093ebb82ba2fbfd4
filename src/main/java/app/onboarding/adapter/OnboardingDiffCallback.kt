package app.onboarding.adapter

import androidx.recyclerview.widget.DiffUtil
import onboarding.TabItem

// The onboarding's pages compared by their number, then whole (written from its caller, OnboardingLazy).
object OnboardingDiffCallback : DiffUtil.ItemCallback<TabItem>() {
    override fun areItemsTheSame(oldItem: TabItem, newItem: TabItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TabItem, newItem: TabItem) = oldItem == newItem
}
