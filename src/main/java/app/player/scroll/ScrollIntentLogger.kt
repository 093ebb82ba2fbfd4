package app.player.scroll

import android.util.Log

internal class ScrollIntentLogger : suspend (ScrollIntent) -> Unit {
    override suspend fun invoke(value: ScrollIntent) {
        Log.d("SCROLL_DEBUG", "[INTENT] Scroll intent changed to: $value")
    }
}
