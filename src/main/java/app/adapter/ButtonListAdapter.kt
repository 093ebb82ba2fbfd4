package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.v_2
import app.downloadaudio.adapter.DiffCallback
import app.ui.ItemDiffer
import app.ui.binding.LayoutButtonBinding
import payment.PreferenceKeys
import com.melvanex.quran.R
import prayer.model.NotificationSound

class ButtonListAdapter(
    diffCallback: v_2<NotificationSound>
) : ListAdapter<NotificationSound, VerseViewHolder>(diffCallback) {

    lateinit var itemDiffer: ItemDiffer

    override fun onBindViewHolder(holder: VerseViewHolder, position: Int) {
        val item = holder.listener.getItem(holder.adapterPosition)
        holder.binding.button.text = item.soundName

        val textColor = if (item.isSelected)
            ContextCompat.getColor(holder.itemView.context, R.color.green)
        else
            PreferenceKeys.getThemeColor(holder.itemView.context, android.R.attr.textColor)
        holder.binding.button.setTextColor(textColor)

        val backgroundColor = if (item.isSelected) {
            ContextCompat.getColorStateList(holder.itemView.context, R.color.bg_button_enable)
        } else {
            ContextCompat.getColorStateList(holder.itemView.context, R.color.card_background1)
        }
        holder.binding.button.backgroundTintList = backgroundColor
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerseViewHolder {
        val binding = LayoutButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VerseViewHolder(this, binding)
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = DiffCallback(6)
    }
}
