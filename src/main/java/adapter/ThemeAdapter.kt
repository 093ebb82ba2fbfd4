/*
 * Shows JuristicSetting entries as a list of buttons. The selected entry gets white text on a red
 * tint, and the others get the theme's text color on the card background. ListAdapter diffs each
 * submitted list with the given callback. Each row is a ThemeViewHolder wrapping a freshly
 * inflated LayoutButtonBinding.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil.ItemCallback
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.ItemDiffer
import app.ui.binding.LayoutButtonBinding
import app.util2.resolveThemeColor
import com.melvanex.quran.R
import prayer.model.JuristicSetting

internal class ThemeAdapter(diffCallback: ItemCallback<JuristicSetting>): ListAdapter<JuristicSetting, ViewHolder>(diffCallback) {
    lateinit var differ: ItemDiffer

    companion object {
        val DIFF_CALLBACK = object : ItemCallback<JuristicSetting>() {
            // Both checks use full equality. An entry whose isSelected flips is therefore treated
            // as a removed item plus an inserted one, not as the same item changing in place.
            override fun areItemsTheSame(oldItem: JuristicSetting, newItem: JuristicSetting) = oldItem == newItem
            override fun areContentsTheSame(oldItem: JuristicSetting, newItem: JuristicSetting) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ThemeViewHolder(this, LayoutButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as ThemeViewHolder).binding.let { viewBinding ->
            val data = getItem(holder.adapterPosition)
            viewBinding.fullButton.text = data.juristicName
            // The result is a resolved color int, not a resource id. It is white when selected,
            // otherwise the color from the current theme's android:textColor attribute.
            val textResId = when (data.isSelected) {
                true -> ContextCompat.getColor(holder.itemView.context, R.color.white)
                false -> {
                    val t = android.R.attr.textColor
                    holder.itemView.context.resolveThemeColor(t)
                }
            }
            viewBinding.fullButton.setTextColor(textResId)
            // The tint is a color state list, so it replaces the button's background tint in every
            // state.
            viewBinding.fullButton.backgroundTintList = when (data.isSelected) {
                true -> ContextCompat.getColorStateList(holder.itemView.context, R.color.red)
                false -> ContextCompat.getColorStateList(holder.itemView.context, R.color.card_bg)
            }
        }
    }

}
