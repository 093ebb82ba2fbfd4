/*
 * Maps each incoming AuthResult to a PlaybackState and forwards it downstream: DisplayMode asks
 * the owner's loadPlayback for a state, Success and Failure become PlaybackSuccess or
 * PlaybackFailure, and DismissCallback produces nothing.
 */
package app.auth

import androidx.fragment.app.P_2
import app.flow.transform.FlowCollector

class ResultCollector(
    val downstream: FlowCollector<PlaybackState>,
    val owner: LoadPrayerTimesContinuation,
    val fragment: P_2,
    val key: String,
    val value: String,
) : FlowCollector<AuthResult> {
    override suspend fun emit(result: AuthResult) {
        val state: PlaybackState?
        if (result == DisplayMode) {
            state = owner.loadPlayback(fragment, key, value)
        } else if (result == DismissCallback) {
            state = null
        } else if (result is Success) {
            state = PlaybackSuccess(result.token)
        } else {
            // Any AuthResult type other than the four handled here throws
            // NoWhenBranchMatchedException instead of being skipped.
            if (result !is Failure) {
                throw NoWhenBranchMatchedException()
            }

            state = PlaybackFailure(result.error)
        }

        // A null state, from DismissCallback or from loadPlayback returning null, is dropped
        // without emitting.
        if (state != null) {
            downstream.emit(state)
        }
    }
}
