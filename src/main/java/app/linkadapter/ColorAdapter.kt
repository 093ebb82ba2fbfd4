/*
 * Displays a list of DictionaryUi entries as single TextViews. The selected entry is drawn in
 * colorPrimary and all others in primaryTextColor. DiffUtil matches rows by their text and rebinds
 * a row when its equality check fails.
 */
package app.linkadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextVariantBinding
import com.melvanex.quran.R
import dictionary.DictionaryUi

class ColorAdapter :
    ListAdapter<DictionaryUi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Rows with the same text count as one item, so toggling isSelected shows up as a content
         * change and rebinds that row instead of replacing it.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DictionaryUi>() {
            override fun areItemsTheSame(oldItem: DictionaryUi, newItem: DictionaryUi) = oldItem.text == newItem.text
            override fun areContentsTheSame(oldItem: DictionaryUi, newItem: DictionaryUi) = oldItem == newItem
        }


    }

    var listener: ColorListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // With attachToRoot false the inflated root is returned, and it is cast to TextView below,
        // so that layout's root must be a TextView.
        val view = LayoutInflater.from(parent.context).inflate(2131624076, parent, false)
            ?: throw NullPointerException("rootView")
        return ColorHolder(this, TextVariantBinding(view as TextView, 1))


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ColorHolder
        val bindingAdapterPosition = holder.bindingAdapterPosition
        // The item is read through the holder's adapter at its current binding position rather
        // than the position argument.
        val item = holder.adapter.getItem(bindingAdapterPosition) as DictionaryUi
        holder.binding.text.text = item.text
        holder.binding.text.run {


            setTextColor(
                resources.getColor(
                    if (item.isSelected) R.color.colorPrimary else {
                        R.color.primaryTextColor
                    }, null
                )
            )
        }

    }


}
