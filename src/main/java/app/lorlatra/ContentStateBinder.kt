package app.lorlatra

import app.playertitle.ChapterInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

// The player's title (AudioViewModel.flow): the sheet's bar shows the chapter and verse on which the player
// stands, with the play or pause images; the hidden sheet comes up collapsed on its bar once there is one (the sheet
// flag lowered, as BottomSheetDirectionHandler does).
class ContentStateBinder(private val fragment: LorlaTraFragment) : suspend (ChapterInfo?) -> Unit {
    override suspend fun invoke(info: ChapterInfo?) {
        if (info == null) return
        val bar = fragment.binding.header.audioProgress
        bar.startTimeText.text = info.chapterName
        bar.endTimeText.text = fragment.getString(R.string.surah_player_verse, info.verseNumber, info.verseCount)
        fragment.updateIcons(info)
        val behavior = fragment.bottomSheetBehavior
        if (behavior != null && behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.pagerViewModel.setPlayWhenReady(false)
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
