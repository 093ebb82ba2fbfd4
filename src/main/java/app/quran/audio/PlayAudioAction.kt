package app.quran.audio

import E2.q_2
import H6.a0_2
import app.dispatch2.TaggedDispatcher
import com.melvanex.quran.presentation.screens.reciter.ReciterFragment
import payment.FlowUtils
import x2.E

class PlayAudioAction(private val f: ReciterFragment) : suspend (String) -> Unit {
    override suspend fun invoke(url: String) {
        // Any failure while setting up playback is ignored.
        try {
            f.player?.F0()
            f.player = null
            val ctx = f.requireContext()
            if (FlowUtils.isConnected(ctx)) {
                val player = q_2(f.requireContext()).a()
                f.player = player
                player.s(a0_2.u(E.c(url)))
                f.player?.a()
                f.player?.d()
            } else {
                val childFragmentManager = f.getChildFragmentManager()
                ca.j_2.m0(childFragmentManager, 2132082804, 2132082803, 2132084051, 2132082802, TaggedDispatcher(f, 23))
            }
        } catch (e: Throwable) {
        }
    }
}
