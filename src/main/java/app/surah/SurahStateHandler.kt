/*
 * Submits loaded chapters to the fragment's list adapter on success; a failure leaves the current
 * list unchanged.
 */
package app.surah

import com.melvanex.quran.presentation.screens.tabs.quran.surah.SurahFragment
import result.Failure
import result.Result2
import result.Success

suspend fun SurahStateHandler(list: Result2<List<ChapterEntity>>, ownerProducer: SurahFragment) {
    when (list) {
        is Success -> ownerProducer.adapter.value.submitList(list.data)
        is Failure -> {}
    }
}
