/*
 * Produces, on each call, one of two objects for the Surah fragment chosen by the selector: its
 * view model factory, or a newly configured list adapter.
 */
package app.surah

import app.quran.model.Language
import callbacks.ItemListener
import com.melvanex.quran.presentation.screens.tabs.quran.surah.SurahFragment
import payment.history.list.ItemAdapter

class SurahViewModelProvider(
    private val superbox: SurahFragment,
    private val selector: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // 0 supplies the view model factory, any other value builds the list adapter
        return when (this.selector) {
            0 -> superbox.factory
            else -> ItemAdapter(ItemAdapter.DIFF_CALLBACK).apply {
                // -1 matches no list index, so no row starts highlighted.
                this.highlightedPosition = -1
                this.displayMode = Language.ENGLISH
                this.listener = ItemListener(superbox, 24)
            }
        }
    }
}
