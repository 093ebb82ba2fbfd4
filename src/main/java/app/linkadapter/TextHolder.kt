package app.linkadapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextVariantBinding

// An entry of the dictionary (LinkAdapter): its text, with its verse references as links.
class TextHolder(
    val adapter: LinkAdapter,
    val binding: TextVariantBinding
) : RecyclerView.ViewHolder(binding.root)
