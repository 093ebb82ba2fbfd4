package app.lorlatra

import app.quran.model.Verse
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

// A verse selected in the lists (AudioViewModel.verse): the hidden player's sheet comes up collapsed, to play
// from it.
class PopupRequestHandler(private val fragment: LorlaTraFragment) : suspend (Verse?) -> Unit {
    override suspend fun invoke(verse: Verse?) {
        val behavior = fragment.bottomSheetBehavior ?: return
        if (verse != null && behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
