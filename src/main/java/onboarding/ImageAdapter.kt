/*
 * Turns each TabItem into a pager page showing one image: ListAdapter diffs submitted lists with
 * the given callback, onCreateViewHolder wraps the inflated ImageView in a binding and
 * ImageViewHolder, and onBindViewHolder sets the item's drawable.
 */
package onboarding

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiVariantBinding
import com.google.android.gms.internal.firebase_auth_api.InflaterUtils

class ImageAdapter(diffCallback: DiffUtil.ItemCallback<TabItem>) : ListAdapter<TabItem, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = InflaterUtils.inflate(parent, 2131624087, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout root must itself be an ImageView, and the cast throws otherwise; it is passed
        // twice to the binding, so the page is just that view.
        val imageView = view as ImageView
        val binding = MultiVariantBinding(imageView, imageView, 5)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder as ImageViewHolder).binding.primary as ImageView).setImageResource(getItem(position).secondary)
    }
}
