package com.melvanex.quran.presentation.mediaplayer.service

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** The session service running, bound as the system binds it when the app's player connects; destroy it after the test. */
fun boundPlaybackService(context: Context): ServiceController<PlaybackService> =
    Robolectric.buildService(PlaybackService::class.java).create().also {
        // onBind with the session service's action gives the binder that a media controller
        // connects through.
        val binder = it.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        // Robolectric hands this binder to each bindService for the component, so the app's
        // controller reaches this instance.
        shadowOf(context as Application).setComponentNameAndServiceForBindService(ComponentName(context, PlaybackService::class.java), binder)
    }

/** Whether the service's player has reported playing since this call, as its listeners hear each report: the player
 * can race through silent recitations to a verse that isn't downloaded (and stop there) between two of a test's frames. */
fun ServiceController<PlaybackService>.playingReported(): () -> Boolean {
    var reported = false
    get().player.addListener(object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // This is sticky: once a report says playing, it stays true even after the player
            // stops.
            reported = reported || isPlaying
        }
    })
    return { reported }
}
