package app.lorlatra

import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

// The top bar's title: the name of the chapter whose page is in front (VersesViewModel.verseTitle).
class VerseTitleBinder(private val fragment: LorlaTraFragment) : suspend (String) -> Unit {
    override suspend fun invoke(title: String) {
        fragment.binding.title.text = title
    }
}
