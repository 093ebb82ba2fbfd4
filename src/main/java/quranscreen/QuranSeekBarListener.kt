package quranscreen

import android.widget.SeekBar
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment

// The full player's seek bar: where the user lets go, the player goes. The Quran tab's case (kind 0) of
// app.quran.ui.SeekBarListener, whose other cases are the pagers' and the prayer and goal screens'.
class QuranSeekBarListener(val fragment: QuranFragment, val kind: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, value: Int, dragging: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.quranViewModel.audioController.getController()?.seekTo(seekBar.progress.toLong())
    }
}
