package app.feed

import androidx.lifecycle.ViewModel
import app.support.PlaybackController

class AudioControllerViewModel(val audioController: PlaybackController) : ViewModel() {

  override fun onCleared() {
    audioController.getController()?.release()
    audioController.release()
    super.onCleared()
  }
}
