package app.player.scroll

import app.quran.model.Verse

/**
 * Lambda for collecting player selected verse from flow.
 */
class PlayerVerseCollector(
    private val fragment: VersesFragment
) {
    operator fun invoke(verse: Verse?) {
        // A null verse or id leaves the adapter's current verse unchanged.
        verse?.id?.let { global ->
            fragment.adapter.setCurrentVerse(global)
        }
    }
}
