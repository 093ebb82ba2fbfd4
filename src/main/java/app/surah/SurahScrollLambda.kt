/*
 * Selects and scrolls the Surah list to the given position.
 */
package app.surah

import com.melvanex.quran.presentation.screens.tabs.quran.surah.SurahFragment

suspend fun SurahScrollLambda(pos: Int, ownerProducer: SurahFragment) {
    ownerProducer.selectAndScroll(pos)
}
