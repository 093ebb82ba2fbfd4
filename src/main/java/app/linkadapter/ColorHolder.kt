package app.linkadapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextVariantBinding

// A letter of the dictionary's letters (ColorAdapter); a click chooses it.
class ColorHolder(
    val adapter: ColorAdapter,
    val binding: TextVariantBinding
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                adapter.listener?.onColorSelected(adapter.currentList[position])
            }
        }
    }
}
