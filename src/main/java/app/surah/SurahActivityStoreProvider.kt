package app.surah

import com.melvanex.quran.presentation.screens.tabs.quran.surah.SurahFragment

/**
 * Scopes view models to the host activity; requireActivity throws if the fragment is detached.
 */
class SurahActivityStoreProvider(
    private val superbox: SurahFragment,
    private val selector: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // 0 supplies the activity's view model store, any other value its creation extras
        return when (this.selector) {
            0 -> superbox.requireActivity().viewModelStore
            else -> superbox.requireActivity().defaultViewModelCreationExtras
        }
    }
}
