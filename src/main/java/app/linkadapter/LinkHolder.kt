package app.linkadapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiVariantBinding

// A letter's heading among the dictionary's entries (LinkAdapter).
class LinkHolder(
    val adapter: LinkAdapter,
    val binding: MultiVariantBinding
) : RecyclerView.ViewHolder(binding.root)
