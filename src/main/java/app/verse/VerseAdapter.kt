package app.verse

import android.annotation.SuppressLint
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dravivo.DiffHelper
import app.player.scroll.InitialState
import app.player.scroll.VerseState
import app.quran.model.FontSize
import app.quran.model.Header
import app.quran.model.Language
import app.quran.model.SubHeader
import app.quran.model.Verse
import app.quran.model.VerseItem
import com.melvanex.quran.R
import display.QuranDisplaySettings

/**
 * The rows of a reader's verse list (app.player.scroll.VersesFragment: a chapter; app.dravivo.VersesFragment:
 * a juz): a chapter's header (`layout/item_verse_header`) or a verse (`layout/item_verse`) with its number,
 * Arabic text (or its tajweed text) and translation as the reader settings say, and its buttons. The verse
 * that the player plays is marked activated, the selected one selected; the taps go to [listener].
 */
class VerseAdapter(
    diffCallback: DiffUtil.ItemCallback<VerseItem>,
    var listener: VerseListCallbacks?,
) : ListAdapter<VerseItem, RecyclerView.ViewHolder>(diffCallback) {

    // Opened as the verse of the day: the verse that the list shows first is marked selected.
    private var markInitialVerse = false

    constructor(markInitialVerse: Boolean) : this(DiffHelper(), null) {
        this.markInitialVerse = markInitialVerse
    }

    // A list's first verses come in at once, not through a diff against the empty list, so that the scroll to
    // the verse asked for (sent with them) finds them in the list.
    override fun submitList(list: List<VerseItem>?) {
        if (currentList.isEmpty() && !list.isNullOrEmpty()) super.submitList(null)
        super.submitList(list)
    }

    private var settings = QuranDisplaySettings()
    private var currentVerseId: Int? = null
    private var selectedVerseId: Int? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setVerseSettings(settings: QuranDisplaySettings) {
        if (this.settings == settings) return
        this.settings = settings
        notifyDataSetChanged()
    }

    /** The verse that the player plays (null: none). */
    fun setCurrentVerse(verseId: Int?) {
        if (currentVerseId == verseId) return
        val previous = currentVerseId
        currentVerseId = verseId
        notifyVerse(previous)
        notifyVerse(verseId)
    }

    /** The verse that the user selected (null: none). */
    fun setSelectedVerse(verseId: Int?) {
        if (selectedVerseId == verseId) return
        val previous = selectedVerseId
        selectedVerseId = verseId
        notifyVerse(previous)
        notifyVerse(verseId)
    }

    /** The list's scroll state: the verse shown first is marked when the list opened as the verse of the day. */
    fun updateState(state: VerseState) {
        if (markInitialVerse && state is InitialState) setSelectedVerse(state.verseId)
    }

    private fun notifyVerse(verseId: Int?) {
        if (verseId == null) return
        val position = currentList.indexOfFirst { it is Verse && it.id == verseId }
        if (position >= 0) notifyItemChanged(position)
    }

    override fun getItemViewType(position: Int): Int = if (getItem(position) is Verse) VERSE else HEADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VERSE) {
            VerseRow(inflater.inflate(R.layout.item_verse, parent, false))
        } else {
            HeaderRow(inflater.inflate(R.layout.item_verse_header, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VerseRow -> holder.bind(getItem(position) as Verse)
            is HeaderRow -> holder.bind(getItem(position))
        }
    }

    private fun translationOf(english: String?, german: String?) =
        if (settings.translationLanguage == Language.GERMAN) german else english

    private fun textSize(base: Float) = when (settings.fontSize) {
        FontSize.SMALL -> base - 4
        FontSize.MEDIUM -> base
        FontSize.LARGE -> base + 6
    }

    inner class HeaderRow(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById(R.id.headerName)
        private val translation: TextView = view.findViewById(R.id.headerTranslation)

        fun bind(item: VerseItem) {
            when (item) {
                is Header -> {
                    name.text = item.text
                    translation.text = translationOf(item.meaning, item.germanText).orEmpty()
                }
                is SubHeader -> {
                    name.text = item.text
                    translation.text = ""
                    itemView.isActivated = item.highlighted
                }
                else -> {
                    name.text = ""
                    translation.text = ""
                }
            }
        }
    }

    inner class VerseRow(view: View) : RecyclerView.ViewHolder(view) {
        private val number: TextView = view.findViewById(R.id.verseNumber)
        private val arabic: TextView = view.findViewById(R.id.arabicText)
        private val translation: TextView = view.findViewById(R.id.translationText)
        private val play: View = view.findViewById(R.id.playButton)
        private val bookmark: View = view.findViewById(R.id.bookmarkButton)
        private val share: View = view.findViewById(R.id.shareButton)
        private val copy: View = view.findViewById(R.id.copyButton)
        private val repeat: View = view.findViewById(R.id.repeatButton)

        fun bind(verse: Verse) {
            number.text = "${verse.chapter}:${verse.verse}"
            arabic.visibility = if (settings.isArabicEnabled) View.VISIBLE else View.GONE
            arabic.text = if (settings.isTajweedEnabled && verse.tajweedText.isNotEmpty()) {
                Html.fromHtml(verse.tajweedText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                verse.arabicText
            }
            arabic.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize(ARABIC_SIZE))
            translation.text = translationOf(verse.text, verse.germanText)
            translation.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize(TRANSLATION_SIZE))
            itemView.isActivated = verse.id == currentVerseId
            itemView.isSelected = verse.selected || verse.id == selectedVerseId
            bookmark.isSelected = verse.title != null

            itemView.setOnClickListener {
                listener?.onSelectVerse(verse)
                listener?.onVerseClicked(bindingAdapterPosition)
            }
            play.setOnClickListener { listener?.onPlayAudio(verse) }
            bookmark.setOnClickListener { listener?.onBookmark(verse) }
            share.setOnClickListener { listener?.onShare(verse) }
            copy.setOnClickListener { listener?.onCopyClick(verse) }
            repeat.setOnClickListener { listener?.onRepeat(verse) }
        }
    }

    private companion object {
        const val HEADER = 0
        const val VERSE = 1
        const val ARABIC_SIZE = 24f
        const val TRANSLATION_SIZE = 16f
    }
}
