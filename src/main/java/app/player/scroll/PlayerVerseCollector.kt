package app.player.scroll

import app.quran.model.Verse

/**
 * Lambda for collecting player selected verse from flow.
 */
class PlayerVerseCollector(
    private val fragment: VersesFragment
) {
    operator fun invoke(verse: Verse?) {
        verse?.global?.let { global ->
            fragment.adapter.selectVerse(global)
        }
    }
}
