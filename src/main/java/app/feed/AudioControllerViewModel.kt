/*
 * Sends playback commands from the UI to the media controller supplied by a PlaybackController,
 * reconnecting first when no connected controller is available. Each public action goes through
 * withController, which runs the command at once or later, on the main thread, when the connection
 * future completes. Clearing the view model releases both the controller and the
 * PlaybackController.
 */
package app.feed

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.session.MediaController
import app.support.PlaybackController
import kotlinx.coroutines.launch

class AudioControllerViewModel(val audioController: PlaybackController) : ViewModel() {

  // The tablet's tab releases the shared controller as it opens (QuranTabletFragment.onCreate): a button connects it again
  private fun withController(action: (MediaController) -> Unit) {
    // When the controller is missing or disconnected, connect() is called and the action is queued
    // on the controller future. A null future or a null controller after connecting means the
    // action never runs.
    audioController.getController()?.takeIf { it.isConnected }?.let(action) ?: audioController.run {
      connect()
      controllerFuture?.addListener({ getController()?.let(action) }, ContextCompat.getMainExecutor(context))
    }
  }

  fun togglePlayPause() = withController { if (it.isPlaying) it.pause() else it.play() }

  fun skipToPrevious() = withController { it.seekToPrevious() }

  fun skipToNext() = withController { it.seekToNext() }

  /**
   * Cycling the speed suspends, so it is launched in viewModelScope rather than run inside the
   * controller callback.
   */
  fun changeSpeed() = withController { viewModelScope.launch { audioController.cyclePlaybackSpeed() } }

  override fun onCleared() {
    // The MediaController is released before the PlaybackController that supplied it.
    audioController.getController()?.release()
    audioController.release()
    super.onCleared()
  }
}
