/*
 * Sets the list adapter's display mode to the given language.
 */
package app.surah

import app.quran.model.Language
import com.melvanex.quran.presentation.screens.tabs.quran.surah.SurahFragment

suspend fun SurahSettingsUpdater(it: Language, ownerProducer: SurahFragment) {
    ownerProducer.adapter.value.displayMode = it
}
