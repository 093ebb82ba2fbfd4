package app.player.scroll

import android.util.Log
import app.quran.model.Verse

/**
 * Lambda for logging player selected global verse collection.
 */
class PlayerSelectedLogger(private val verse: Verse?) {
    /**
     * Only logs; a null verse logs as null.
     */
    operator fun invoke() {
        Log.d("SCROLL_DEBUG", "[FRAGMENT] playerSelectedGlobalVerse collected: ${verse?.id}")
    }
}
