/*
 * Holds one button row's view binding together with the adapter that created it.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutButtonBinding

class VerseViewHolder(
    val listener: ButtonListAdapter,
    val binding: LayoutButtonBinding
) : RecyclerView.ViewHolder(binding.root)
