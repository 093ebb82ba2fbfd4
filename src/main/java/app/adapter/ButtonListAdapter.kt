/*
 * Shows a list of notification sounds as buttons in a RecyclerView and highlights the selected
 * one. ListAdapter holds the current list and diffs each update with the supplied callback.
 * onCreateViewHolder inflates one button layout per row and gives each holder a reference back to
 * this adapter. onBindViewHolder reads the item through that reference and sets the label, text
 * colour and background tint from isSelected.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.ItemDiffer
import app.ui.binding.LayoutButtonBinding
import app.util2.resolveThemeColor
import com.melvanex.quran.R
import prayer.model.NotificationSound

class ButtonListAdapter(
    diffCallback: DiffUtil.ItemCallback<NotificationSound>
) : ListAdapter<NotificationSound, VerseViewHolder>(diffCallback) {

    lateinit var itemDiffer: ItemDiffer

    override fun onBindViewHolder(holder: VerseViewHolder, position: Int) {
        // Reads the item through the holder's adapter reference at its current adapter position,
        // not the position argument.
        val item = holder.listener.getItem(holder.adapterPosition)
        holder.binding.fullButton.text = item.soundName

        val textColor = if (item.isSelected)
            ContextCompat.getColor(holder.itemView.context, R.color.green)
        else
            holder.itemView.context.resolveThemeColor(android.R.attr.textColor)
        holder.binding.fullButton.setTextColor(textColor)

        val backgroundColor = if (item.isSelected) {
            ContextCompat.getColorStateList(holder.itemView.context, R.color.bg_button_enable)
        } else {
            ContextCompat.getColorStateList(holder.itemView.context, R.color.card_background1)
        }
        holder.binding.fullButton.backgroundTintList = backgroundColor
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerseViewHolder {
        val binding = LayoutButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VerseViewHolder(this, binding)
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NotificationSound>() {
            // Sounds are matched by name, so two entries with the same soundName count as one row;
            // contents use full equality.
            override fun areItemsTheSame(oldItem: NotificationSound, newItem: NotificationSound) = oldItem.soundName == newItem.soundName
            override fun areContentsTheSame(oldItem: NotificationSound, newItem: NotificationSound) = oldItem == newItem
        }
    }
}
