/*
 * Writes each scroll intent change to the debug log under SCROLL_DEBUG.
 */
package app.dravivo

import android.util.Log
import app.player.scroll.VerseState

 class ScrollIntentLogger {
    operator fun invoke(intent: VerseState) {
        Log.d("SCROLL_DEBUG", "[INTENT] Scroll intent changed to: $intent")
    }
}
