package app.downloadaudio.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PanelBinding

// A row of the download screen's list: its icon deletes or retries the download (ItemClickListener 0), its title
// downloads or cancels (1), its done mark asks first (2).
class DownloadAudioViewHolder(val adapter: DownloadAudioAdapter, val binding: PanelBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.leading.setOnClickListener(ItemClickListener(adapter, this, 0))
        binding.button.setOnClickListener(ItemClickListener(adapter, this, 1))
        binding.trailing.setOnClickListener(ItemClickListener(adapter, this, 2))
    }
}
