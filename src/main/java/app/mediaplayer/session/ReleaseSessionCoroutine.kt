/*
 * Releases the session's player and always stops the service; if release throws, the caller's
 * coroutine context is cancelled first.
 */
package app.mediaplayer.session

import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun CoroutineScope.releaseSessionCoroutine(service: PlaybackService) {
    try {
        service.getMediaLibrarySession().player.release()
    } catch (e: Throwable) {
        coroutineContext.cancel()
    } finally {
        service.stopSelf()
    }
}
