package lorlatra

import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

// The player's speed (AudioViewModel.playbackSpeedState) on the expanded sheet's speed button.
class FontSizeStateCollector(private val fragment: LorlaTraFragment) : suspend (Float) -> Unit {
    override suspend fun invoke(speed: Float) {
        fragment.binding.header.audioLoading.speedButton.text = fragment.getString(R.string.surah_player_speed, speed)
    }
}
