package app.reciter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.quran.audio.LanguageCode
import com.melvanex.quran.R

// The reciter screen's list of the recitations (written from its callers: ReciterViewModelFactory,
// app.quran.audio.CheckedStateUpdate and SubmitListAction): each row names its recitation, checked when it plays
// first; while both recitations play (selectionEnabled), a tap on a row hands it to callback.
class ReciterAdapter(diff: DiffUtil.ItemCallback<ReciterItem>) : ListAdapter<ReciterItem, ReciterAdapter.ReciterViewHolder>(diff) {

    var selectionEnabled = false

    var callback: ((ReciterItem) -> Unit)? = null

    class ReciterViewHolder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReciterViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_reciter, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: ReciterViewHolder, position: Int) {
        val item = getItem(position)
        holder.view.setText(if (item.code == LanguageCode.ENGLISH) R.string.reciter_english else R.string.reciter_arabic)
        holder.view.isChecked = item.isSelected
        holder.view.isEnabled = selectionEnabled
        holder.view.setOnClickListener { if (selectionEnabled) callback?.invoke(item) }
    }
}
