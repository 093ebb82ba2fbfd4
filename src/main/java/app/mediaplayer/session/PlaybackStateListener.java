/*
 * Forwards two media3 player callbacks into coroutines on the service's own scope, so the work
 * runs on the main dispatcher instead of inside the callback. A media-item transition launches
 * checkAndAdvanceCoroutine with the new item and reason. A playing-state change launches
 * restorePositionCoroutine with the new flag. Both coroutines receive the service and this
 * listener, so the public repeatCount field is state they can share across calls.
 */
package app.mediaplayer.session;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService;

import concurrency.CoroutineDispatchers;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class PlaybackStateListener implements Player.Listener {
    /**
     * Mutable and public. Nothing here reads it, but each launched coroutine is given this
     * listener and can reach it.
     */
    public int repeatCount;
    public final PlaybackService service;

    public PlaybackStateListener(PlaybackService service) {
        this.service = service;
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        PlaybackService service = this.service;
        CoroutineScope scope = service.getServiceScope();
        CoroutineDispatchers dispatchers = service.getCoroutineDispatchers();
        BuildersKt.launch(scope, dispatchers.getMain(), CoroutineStart.DEFAULT,
                (block, continuation) -> CheckAndAdvanceCoroutineKt.checkAndAdvanceCoroutine(this.service, mediaItem, this, reason, continuation));
    }

    @Override
    public final void onIsPlayingChanged(boolean enabled) {
        PlaybackService service = this.service;
        CoroutineScope scope = service.getServiceScope();
        CoroutineDispatchers dispatchers = service.getCoroutineDispatchers();
        BuildersKt.launch(scope, dispatchers.getMain(), CoroutineStart.DEFAULT,
                (block, continuation) -> RestorePositionCoroutineKt.restorePositionCoroutine(service, this, enabled, continuation));
    }
}
