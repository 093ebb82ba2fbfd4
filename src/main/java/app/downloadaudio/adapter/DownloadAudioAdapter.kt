/*
 * Shows one row per audio download item and colours each row by how far its download has got. A
 * row counts as complete when its downloaded count equals its total. While a row is downloading,
 * its progress bar and the two bottom views replace the leading icon. The diff callback lets
 * ListAdapter update only the rows that changed when a new list is submitted.
 */
package app.downloadaudio.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.PanelBinding
import utils.resolveColor
import com.google.android.material.button.MaterialButton
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.downloadaudio.DownloadAudioFragment

class DownloadAudioAdapter(
	diffCallback: DiffUtil.ItemCallback<DownloadAudioItem>,
) : ListAdapter<DownloadAudioItem, RecyclerView.ViewHolder>(diffCallback) {

	/**
	 * Reading this before it has been assigned throws UninitializedPropertyAccessException.
	 */
	lateinit var fragment: DownloadAudioFragment

	companion object {
		@JvmField
		val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DownloadAudioItem>() {
			override fun areItemsTheSame(oldItem: DownloadAudioItem, newItem: DownloadAudioItem) = oldItem.id == newItem.id

			override fun areContentsTheSame(oldItem: DownloadAudioItem, newItem: DownloadAudioItem) = oldItem == newItem
		}
	}

	// The row's item, for its clicks (ItemClickListener)
	public override fun getItem(position: Int): DownloadAudioItem = super.getItem(position)

	/**
	 * viewType is ignored, so every row uses the same layout; RecyclerView attaches the inflated
	 * view itself, so it is not attached here.
	 */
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
			val button = button as MaterialButton
			val leading = leading as ImageView
			val frameView = frameView as ProgressBar
			button.text = item.title
			val total = item.total
			val downloaded = item.downloaded
			// For example, 7 of 7 downloaded is complete, and so is 0 of 0.
			val completed = downloaded == total
			val color: Int = if (completed)
				ContextCompat.getColor(holder.itemView.context, R.color.green_500)
			else
				holder.itemView.context.resolveColor(android.R.attr.textColor)
			// SRC_IN keeps the icon's shape and alpha but replaces its colour with the chosen one.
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
			// If every part is still queued (for example queued 5, total 5), there is no real
			// ratio yet, so the bar spins.
			frameView.isIndeterminate = (item.queued == total)
			// max is set before progress because ProgressBar clamps progress to the current max.
			frameView.max = total
			frameView.progress = downloaded

			// This must run after frameView's visibility is set above, so the icon and bar are
			// never shown together.
			leading.isGone = frameView.isVisible
			button.setTextColor(
				if (item.isDownloading)
					ContextCompat.getColor(holder.itemView.context, R.color.green_500)
				else
					holder.itemView.context.resolveColor(android.R.attr.textColor)
			)
		}
	}

}
