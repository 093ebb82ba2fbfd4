package app.downloadaudio.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.v_2
import app.ui.binding.PanelBinding
import app.util.resolveColor
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.downloadaudio.DownloadAudioFragment
import y1.a_2

class DownloadAudioAdapter(
	diffCallback: v_2<DownloadAudioItem>,
) : ListAdapter<DownloadAudioItem, RecyclerView.ViewHolder>(diffCallback) {

	lateinit var fragment: DownloadAudioFragment

	companion object {
		@JvmField
		val DIFF_CALLBACK = DiffCallback(0)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return DownloadAudioViewHolder(
			this,
			PanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val holder = holder as DownloadAudioViewHolder
		val item = holder.adapter.getItem(holder.bindingAdapterPosition)
		with(holder.binding) {
			button.text = item.title
			val total = item.total
			val downloaded = item.downloaded
			val completed = downloaded == total
			val color: Int = if (completed)
				a_2.getColor(holder.itemView.context, R.color.green_500)
			else
				holder.itemView.context.resolveColor(android.R.attr.textColor)
			leading.setColorFilter(
				/* color = */ color,
				/* mode = */ PorterDuff.Mode.SRC_IN
			)
			frameView.apply {
				isVisible = item.isDownloading
				bottomLeft.isVisible = item.isDownloading
				bottomRight.isVisible = item.isDownloading
			}
			trailing.isVisible = completed
			frameView.isIndeterminate = (item.queued == total)
			frameView.max = total
			frameView.progress = downloaded

			leading.isGone = frameView.isVisible
			button.setTextColor(
				if (item.isDownloading)
					a_2.getColor(holder.itemView.context, R.color.green_500)
				else
					holder.itemView.context.resolveColor(android.R.attr.textColor)
			)
		}
	}

}
