/*
 * Opens the reading screen for a chosen item: juz items go to the juz screen with part, verse and
 * mode arguments, others go to the destination built by AppHelpers.createFullOptions from chapter
 * and verse.
 */
package app.quran.ui

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import app.quran.model.ChapterRange
import app.quran.model.ContentType
import app.quran.model.ReadListenItem
import app.util.AppHelpers

internal fun QuranFragment.observePlaybackState(it: ReadListenItem) {
    val verseItemType = it.verseType
    val readListenType = it.itemType
    if (verseItemType == ContentType.JUZ) {
        // The juz is the first ChapterRange whose inclusive startId..endId range holds the
        // verseId; when none matches, no navigation happens.
        ChapterRange.entries
            .firstOrNull { juz -> it.verseId in juz.startId..juz.endId }?.let { juz ->

                findNavController().navigate(R.id.juzFragment, Bundle().apply {
                    putInt("partId", juz.partId)
                    putInt("selectedVerseId", it.verseId)
                    putInt("readListenType", readListenType.value)
                }, null)
            }
    } else {
        findNavController().navigate(
            AppHelpers.createFullOptions(
                it.chapter, it.verse,
                readListenType.value
            )
        )
    }
}
