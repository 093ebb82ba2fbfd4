/*
 * Loads chapters from the view model's repository and emits that result into the given flow.
 */
package app.surah

import app.quran.model.Chapter
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

suspend fun SurahFlowEmitter(tags: FlowCollector<Result2<List<Chapter>>>, sharedPreferences: PlaybackViewModel) {
    tags.emit(sharedPreferences.chapterRepository.getChapters())
}
