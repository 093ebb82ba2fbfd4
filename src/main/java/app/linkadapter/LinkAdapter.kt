/*
 * Shows DictionaryUi entries in two row kinds. Single-character texts use the link_local_item
 * layout; all other texts use a TextView in which references such as "12:3,5-7" become clickable
 * LinkSpans. A tap on a span calls callback.onColorPicked with the surah number and the ayah
 * number. The layout resource ID doubles as the view type, so getItemViewType and
 * onCreateViewHolder must agree on it.
 */
package app.linkadapter

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiVariantBinding
import app.ui.binding.TextVariantBinding
import app.util2.ViewBindings
import com.melvanex.quran.R
import dictionary.DictionaryUi
import java.util.regex.Matcher
import java.util.regex.Pattern

class LinkAdapter :
    ListAdapter<DictionaryUi, RecyclerView.ViewHolder>(
        DIFF_CALLBACK
    ) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DictionaryUi>() {
            override fun areItemsTheSame(oldItem: DictionaryUi, newItem: DictionaryUi) = oldItem.text == newItem.text
            override fun areContentsTheSame(oldItem: DictionaryUi, newItem: DictionaryUi) = oldItem == newItem
        }
    }

    var callback: DismissCallback? = null
    /**
     * For example, text "A" (length 1) gets link_local_item, while "2:255" or an empty text gets
     * reusable_text_item.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) as DictionaryUi


        return if (item.text.length == 1) R.layout.link_local_item else R.layout.reusable_text_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == R.layout.link_local_item) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.link_local_item, parent, false)
            // If the layout lacks this child, the exception names the missing resource ID.
            val textView = ViewBindings.findChildViewById(view, 2131428627) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(2131428627))
                )

            LinkHolder(this, MultiVariantBinding(view as LinearLayout, textView, 3))

        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.reusable_text_item, parent, false)
                ?: throw NullPointerException("rootView")
            TextHolder(this, TextVariantBinding(view as TextView, 0))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is LinkHolder) {
            val bindingAdapterPosition = holder.bindingAdapterPosition

            val item = holder.adapter.getItem(bindingAdapterPosition) as DictionaryUi
            val s = holder.binding.secondary as TextView
            s.text = item.text


        } else if (holder is TextHolder) {
            val bindingAdapterPosition = holder.bindingAdapterPosition

            val item = holder.adapter.getItem(bindingAdapterPosition) as DictionaryUi
            holder.binding.text.text = item.text

            val text = holder.binding.text
            val textView = text
            val adapter = holder.adapter
            // The callback is read from the adapter at click time, so a callback set after binding
            // is still used; the surah string holds only digits because of the pattern.
            val onLinkClick = { surah: String, verse: Int -> adapter.callback?.onColorPicked(surah.toInt(), verse); Unit }
            val spannable = SpannableString.valueOf(textView.text)

            // References look like "12:3,5-7": a surah number, a colon and a list of ayahs or ranges
            val pattern = Pattern.compile("\\b(\\d+):([0-9][0-9,-]*)")
            val matcher: Matcher = pattern.matcher(spannable)
            while (matcher.find()) {
                val start = matcher.start()


                val surahId = matcher.group(1) ?: ""
                val pagePattern = Pattern.compile("([0-9]+)(-[0-9]+)?")

                // A single find yields the first ayah or range of the list. For "12:3,5-7",
                // group(2) is "3,5-7" and this first match is "3".
                val reference =
                    pagePattern.matcher(matcher.group(2) ?: "").also {
                        it.find()
                    }

                val pages = reference.group(1) ?: ""

                // The first span covers the surah, the colon and the first entry. For "12:3,5-7"
                // that is the four characters "12:3", and it links to ayah 3.
                spannable.setSpan(
                    LinkSpan(onLinkClick, surahId, pages.toInt(), 1),
                    start,
                    start + "$surahId:${reference.group(0)}".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // This skips past the first entry and one comma. In "12:3,5-7" it lands on "5-7",
                // five characters after the start.
                var startAt = start + "$surahId:${reference.group(0)},".length
                // Each further entry gets its own span, linked to its first number. For example,
                // "5-7" spans three characters and links to ayah 5.
                while (reference.find()) {


                    spannable.setSpan(
                        LinkSpan(onLinkClick, surahId, (reference.group(1) ?: "").toInt(), 0),
                        startAt,
                        startAt + reference.group(0).length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    startAt += "${reference.group(0)},".length


                }


            }

            text.text = spannable
            val method = text.movementMethod
            // Spans only get taps when LinkMovementMethod is set. It is installed only if it is
            // missing and the view allows clickable links.
            if ((method == null || method !is LinkMovementMethod)
            ) {
                if (text.linksClickable) {
                    text.movementMethod = LinkMovementMethod.getInstance()
                }
            }


        }
    }


}
