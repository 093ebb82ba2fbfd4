package payment

import android.util.Log
import androidx.datastore.core.DataStore
import app.database.entity.ChapterEntity
import app.database.entity.ReadListenEntity
import app.database.entity.SearchHistoryEntity
import app.quran.model.Chapter
import app.quran.model.ContentType
import app.quran.model.ReadListenItem
import app.quran.model.ReadListenType
import app.quran.model.SearchHistory

// The repositories' helpers: store updates, error logging and the mapping of entities to the core models.

// Writes the value that transform makes of the stored one.
suspend fun <T> DataStore<T>.collectFlow(transform: suspend (T) -> T): T = updateData(transform)

fun logError(exception: Throwable) {
    Log.e("Repository", exception.message, exception)
}

fun SearchHistory.toEntity() = SearchHistoryEntity(timestamp = id, searchQuery = title)

fun SearchHistoryEntity.toSearchHistory() = SearchHistory(title = searchQuery, id = timestamp)

fun ChapterEntity.toChapter() = Chapter(id, verses, name, translation, nameArabic, nameGerman)

fun ReadListenEntity.toReadListenItem() = ReadListenItem(
    ReadListenType.fromValue(itemType), ContentType.valueOf(verseType), title, chapter, verseId, verse, timeStamp
)

fun <T> List<T>.toArrayList() = ArrayList(this)
