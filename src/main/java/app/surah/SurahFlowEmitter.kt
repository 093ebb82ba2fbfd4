package app.surah

import kotlinx.coroutines.flow.FlowCollector
import result.Result2

suspend fun SurahFlowEmitter(tags: FlowCollector<Result2<List<ChapterEntity>>>, sharedPreferences: PlaybackViewModel) {
    tags.emit(sharedPreferences.chapterRepository.getChapters())
}
