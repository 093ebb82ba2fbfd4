package app.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.support.PlaybackController
import kotlinx.coroutines.launch

class AudioControllerViewModel(val audioController: PlaybackController) : ViewModel() {

  fun togglePlayPause() {
    val controller = audioController.getController() ?: return
    if (controller.isPlaying) controller.pause() else controller.play()
  }

  fun skipToPrevious() {
    audioController.getController()?.seekToPrevious()
  }

  fun skipToNext() {
    audioController.getController()?.seekToNext()
  }

  fun changeSpeed() {
    viewModelScope.launch { audioController.cyclePlaybackSpeed() }
  }

  override fun onCleared() {
    audioController.getController()?.release()
    audioController.release()
    super.onCleared()
  }
}
