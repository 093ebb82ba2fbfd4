/*
 * Shows a list of Chapter rows in a RecyclerView through a ListAdapter, so list diffing is done by
 * the item callback passed to the constructor. onCreateViewHolder inflates a row, checks that each
 * required child view exists, and wraps them in a MultiRootBinding inside an ItemViewHolder that
 * also keeps this adapter. onBindViewHolder reads the item and the adapter state back through that
 * holder. Two pieces of adapter state shape every bind: highlightedPosition picks the one row
 * drawn in a fixed color, and displayMode picks which secondary name appears in the detail text.
 */
package payment.history.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.downloadaudio.adapter.DiffCallback
import app.listener.ItemListener
import app.quran.model.Chapter
import app.quran.model.Language
import app.theme.ThemeUtils
import app.ui.binding.MultiRootBinding
import app.util2.ViewUtils
import com.google.android.gms.internal.firebase_auth_api.a_2

class ItemAdapter(diffCallback : DiffUtil.ItemCallback<Chapter>) : ListAdapter<Chapter, ItemViewHolder>(diffCallback) {

    companion object {
        @JvmField
        val DIFF_CALLBACK : DiffCallback = DiffCallback(3)
    }

    var listener : ItemListener? = null

    /**
     * Read on every bind, so it must be assigned before the first row is bound, or the access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var displayMode : Language

    /**
     * Starts at 0, so the first row is highlighted until a caller changes it.
     */
    var highlightedPosition : Int = 0

    override fun onBindViewHolder(holder : ItemViewHolder, position : Int) {
        // The position parameter is not used; the row is found from the holder's
        // bindingAdapterPosition and the adapter the holder was created with.
        val bindingAdapterPosition : Int = holder.bindingAdapterPosition
        val adapter : ItemAdapter = holder.adapter
        val item : Chapter = adapter.getItem(bindingAdapterPosition)
        val bindingAdapterPosition1 : Int = holder.bindingAdapterPosition
        val highlighted : Int = adapter.highlightedPosition
        val binding : MultiRootBinding = holder.binding
        // Both branches set both text colors because holders are recycled: a holder last bound as
        // the highlighted row would otherwise keep the highlight color.
        if (bindingAdapterPosition1 == highlighted) {
            binding.numberText.setTextColor(binding.numberText.resources.getColor(2131099777, null))
            binding.nameText.setTextColor(binding.nameText.resources.getColor(2131099777, null))
        } else {
            val numberText : TextView = binding.numberText
            // Both colors are resolved from the name view's context.
            val nameContext : Context = binding.nameText.context
            numberText.setTextColor(ThemeUtils.themeColor(nameContext, 16842806))
            val nameContext1 : Context = binding.nameText.context
            val nameColor : Int = ThemeUtils.themeColor(nameContext1, 16842806)
            binding.nameText.setTextColor(nameColor)
        }
        binding.numberText.text = item.number.toString()
        binding.nameText.text = item.name
        // ALTERNATE shows alternateName; every other mode shows translatedName, and either one may
        // be null.
        val name : String? = when (adapter.displayMode) {
            Language.ALTERNATE -> item.alternateName
            else -> item.translatedName
        }
        (binding.detailText as TextView).text = holder.itemView.context.getString(2132083130, name, item.count)
        (binding.iconView as ImageView).setImageResource(item.imageRes)
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : ItemViewHolder {
        // The returned view is cast to ConstraintLayout on the next line, so a layout with any
        // other root throws ClassCastException.
        val view : View = a_2.d(parent, 2131624108, parent, false)
        val itemConstraintLayout : ConstraintLayout = view as ConstraintLayout
        // Each required child is looked up by id; a missing one throws NullPointerException naming
        // the resource, so a broken layout fails when the row is created rather than when it is
        // bound.
        val ivThumbnail : ImageView = ViewUtils.findChildViewById(view, 2131428032) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131428032)}")
        val surahTitle : TextView = ViewUtils.findChildViewById(view, 2131428593) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131428593)}")
        val surahTranslatedTitle : TextView = ViewUtils.findChildViewById(view, 2131428594) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131428594)}")
        val textView2 : TextView = ViewUtils.findChildViewById(view, 2131428735) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131428735)}")
        val binding : MultiRootBinding = MultiRootBinding(
            itemConstraintLayout,
            ivThumbnail,
            surahTitle,
            surahTranslatedTitle,
            textView2,
            2,
        )
        return ItemViewHolder(this, binding)
    }
}
