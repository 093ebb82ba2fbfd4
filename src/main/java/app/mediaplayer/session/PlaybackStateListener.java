package app.mediaplayer.session;

import Xe.K_2;

import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService;

import coroutines.DispatcherProvider;

import x2.E;
import x2.T_2;

public final class PlaybackStateListener implements T_2 {
    public int state;
    public final PlaybackService service;

    public PlaybackStateListener(PlaybackService service) {
        this.service = service;
    }

    @Override
    public final void T(E mediaItem, int reason) {
        PlaybackService service = this.service;
        cf.c_2 scope = service.serviceScope;
        DispatcherProvider dispatchers = service.getDispatchers();
        CheckAndAdvanceCoroutine block = new CheckAndAdvanceCoroutine(this.service, mediaItem, this, reason, null);
        K_2.s(scope, dispatchers.dispatcher, null, block, 2);
    }

    @Override
    public final void U(boolean enabled) {
        PlaybackService service = this.service;
        cf.c_2 scope = service.serviceScope;
        DispatcherProvider dispatchers = service.getDispatchers();
        RestorePositionCoroutine block = new RestorePositionCoroutine(service, this, enabled, null);
        K_2.s(scope, dispatchers.dispatcher, null, block, 2);
    }
}
