/*
 * Forwards upstream values to downstream through one of nineteen fixed branches, chosen by the
 * mode given at construction; mode never changes, so a collector behaves the same for its whole
 * life. Each branch casts the value to the type it expects, then maps, unwraps or filters it
 * before emitting. Casts written with as throw ClassCastException when a mode meets a value of
 * another type. Any mode outside 0 to 17, negatives included, falls to the last branch.
 */
package app.flow.transform

import app.analytics.LocationUpdate
import app.bookmark.Bookmark
import counter.CounterFailure
import counter.CounterNone
import counter.CounterPending
import counter.CounterResult
import counter.CounterSuccess
import app.database.entity.BookmarkVerseEntity
import app.database.entity.PartEntity
import app.database.entity.ReadListenEntity
import app.database.entity.VerseWithBookmarkEntity
import flow.state.Flow
import flow.mapItems
import app.forms.FormFieldEntry
import java.util.Locale
import mapper.toReadListenItem
import app.quran.model.ArticleEvent
import app.quran.model.Language
import app.quran.model.PartJuz
import result.Success
import util.toDisplayItems
import util.toTranslationModel
import util.toVerseUiModel

/** Forwards each value to [downstream], mapped or filtered as selected by [mode]. */
class SwitchingCollector(
    val downstream: FlowCollector,
    val mode: Int
) : FlowCollector {
    override suspend fun emit(value: Any?) {
        when (mode) {
            // Null values are dropped; any other value passes through unchanged.
            0 -> if (value != null) downstream.emit(value)
            // A success is unwrapped, a failure rethrows its stored error and ends collection, and
            // the two remaining states raise IllegalStateException through error().
            1 -> when (val result = value as CounterResult) {
                is CounterSuccess -> downstream.emit(result.value)
                is CounterFailure -> throw result.error
                is CounterPending -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                is CounterNone -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            2 -> {
                // Each entity becomes one Bookmark, keeping list order and size; an empty list
                // emits an empty list.
                val result = (value as List<BookmarkVerseEntity>).map {
                    Bookmark(it.bookmarkId, it.verseId, it.chapter, it.verse, it.title, it.note, it.dateAdded, it.verseEnglishText, it.verseGermanText)
                }
                downstream.emit(result)
            }
            3 -> {
                val result = (value as List<PartEntity>).map {
                    PartJuz(it.partId, it.name, it.translation, it.chapter, it.verse, it.endChapter, it.endVerse, it.versesCount)
                }
                downstream.emit(result)
            }
            // Modes 4 and 5 apply the same conversion.
            4 -> {
                val result = toReadListenItem(value as ReadListenEntity)
                downstream.emit(result)
            }
            5 -> {
                val result = toReadListenItem(value as ReadListenEntity)
                downstream.emit(result)
            }
            6 -> {
                // The emitted value is the mapped flow object itself, not its individual items.
                val result = (value as Flow<VerseWithBookmarkEntity>).mapItems { it.toVerseUiModel() }
                downstream.emit(result)
            }
            7 -> {
                val result = (value as Flow<VerseWithBookmarkEntity>).mapItems { it.toDisplayItems() }
                downstream.emit(result)
            }
            8 -> {
                downstream.emit((value as List<VerseWithBookmarkEntity>).map { it.toTranslationModel() })
            }
            // Modes 8 and 9 produce the same result.
            9 -> {
                val result = (value as List<VerseWithBookmarkEntity>).map { it.toTranslationModel() }
                downstream.emit(result)
            }
            10 -> {
                // Any value is wrapped, null included, so this branch never filters.
                val result = Success(value)
                downstream.emit(result)
            }
            11 -> {
                if (value is Language) downstream.emit(value)
            }
            12 -> {
                // GERMAN maps to Locale.GERMAN; every other language maps to the default locale
                // read at emission time.
                val result = when (value as Language) {
                    Language.GERMAN -> Locale.GERMAN
                    else -> Locale.getDefault()
                }
                downstream.emit(result)
            }
            13 -> {
                // Only the first pair is read. Its entry must be non-null and complete and its
                // value non-null before anything is emitted, and an empty list emits nothing.
                val formState = (value as List<Pair<*, FormFieldEntry?>>).firstOrNull()
                val value = formState?.second?.takeIf { formFieldEntry -> formFieldEntry.isComplete }?.value
                if (value != null) downstream.emit(value)
            }
            14 -> {
                // Values that are not Success are skipped, whereas mode 15 throws on them.
                val result = value as? Success<*>
                if (result != null) downstream.emit(result)
            }
            15 -> {
                val result = (value as Success<*>).data
                downstream.emit(result)
            }
            16 -> {
                // Mode 16 applies the same filter as mode 11.
                if (value is Language) downstream.emit(value)
            }
            17 -> {
                if (value is LocationUpdate) downstream.emit(value)
            }
            else -> {
                // Values that are not an ArticleEvent are dropped.
                if (value is ArticleEvent) downstream.emit(value)
            }
        }
    }
}
