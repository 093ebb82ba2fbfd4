package adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutButtonBinding

// A row of ThemeAdapter: its button; a tap hands the row's position to the adapter's differ.
internal class ThemeViewHolder(
    adapter: ThemeAdapter,
    val binding: LayoutButtonBinding
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.fullButton.setOnClickListener { adapter.differ(bindingAdapterPosition) }
    }
}
