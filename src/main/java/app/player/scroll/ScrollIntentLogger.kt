/*
 * Writes each scroll intent value it receives to the debug log.
 */
package app.player.scroll

import android.util.Log

internal class ScrollIntentLogger : suspend (VerseState) -> Unit {
    override suspend fun invoke(value: VerseState) {
        Log.d("SCROLL_DEBUG", "[INTENT] Scroll intent changed to: $value")
    }
}
